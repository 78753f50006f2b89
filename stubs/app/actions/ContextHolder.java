// Stand-in for Google Mobile Ads' holder of the Context a dialog was shown in.
package app.actions;

import android.content.Context;

public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
