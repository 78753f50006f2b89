/*
 * Registers one broadcast receiver and hands back a fresh filter for the next action, so callers
 * can chain registrations step by step.
 */
package helpers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

public final class ReceiverChain {

    // Registers receiver for filter and returns the filter for the next action.
    public static IntentFilter register(Context context, BroadcastReceiver receiver, IntentFilter filter, String nextAction) {
        context.registerReceiver(receiver, filter);
        return new IntentFilter(nextAction);
    }
}
