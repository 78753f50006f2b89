// Stand-in for Google Mobile Ads' client logger.
package client;

import android.util.Log;

public final class AdLogger {
    static final String TAG = "Ads";

    public static void warn(String message, Throwable throwable) {
        Log.w(TAG, message, throwable);
    }

    public static void error(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
