/*
 * Relays a notification previous-track tap as an app broadcast carrying an empty
 * counterforPrevious extra.
 */
package com.BrareLio.RealWhistleSounds;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotificationPreviousReceiver extends BroadcastReceiver {


    /**
     * The intent is built once per receiver instance, and later calls reuse it.
     */
    public final Intent previousIntent = new Intent("com.BrareLio.RealWhistleSounds.sendprevious");


    @Override
    public final void onReceive(Context context, Intent intent) {
        previousIntent.putExtra("counterforPrevious",  "");

        context.sendBroadcast(previousIntent);
    }
}
