// Stand-in for android-rate's "rate now" button: opens the app's store page and never asks again.
package rating;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import util.RateListener;

public final class RatePositiveListener implements DialogInterface.OnClickListener {
    final RateListener listener;
    final Context context;

    public RatePositiveListener(RateListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Unlike android-rate, this always opens the Google Play market URI; the library can also
        // target another store.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
        context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).edit()
                .putBoolean("android_rate_is_agree_show_dialog", false).apply();
        if (listener != null)
            listener.onClickButton(which);
    }
}
