// Stand-in for Google Mobile Ads' helper that opens a URI in another app.
package app.actions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class UriLauncher {
    public void openUri(Context context, Uri uri) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
