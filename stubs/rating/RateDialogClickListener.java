// Stand-in for android-rate's other two buttons: 0 = remind later (stores now as the reminder date), 1 = no thanks (never asks again).
package rating;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import util.RateListener;

public final class RateDialogClickListener implements DialogInterface.OnClickListener {
    final Context context;
    final int kind;
    final Object listener;

    public RateDialogClickListener(Context context, int kind, Object listener) {
        this.context = context;
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SharedPreferences.Editor editor = context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).edit();
        if (kind == 0)
            editor.putLong("android_rate_remind_interval", System.currentTimeMillis());
        else
            editor.putBoolean("android_rate_is_agree_show_dialog", false);
        editor.apply();
        if (listener != null)
            ((RateListener) listener).onClickButton(which);
    }
}
