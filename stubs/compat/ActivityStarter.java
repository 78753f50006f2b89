// Stand-in for ContextCompat.startActivity: starts an activity with its options.
package compat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class ActivityStarter {
    public static void startActivity(Context context, Intent intent, Bundle options) {
        context.startActivity(intent, options);
    }
}
