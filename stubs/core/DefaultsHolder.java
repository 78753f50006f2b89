// Stand-in for ContextCompat's colour lookup.
package core;

import android.content.Context;

public final class DefaultsHolder {
    public static int getColor(Context context, int colorRes) {
        // Calls Context.getColor directly, so it needs API 23, unlike ContextCompat, which falls
        // back.
        return context.getColor(colorRes);
    }
}
