/*
 * Relays a tap on a notification's next control as an app broadcast with an empty counterforNext
 * extra.
 */
package com.BrareLio.RealWhistleSounds;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotificationNextReceiver extends BroadcastReceiver {

    /**
     * One intent is made per receiver instance; each putExtra overwrites the same key.
     */
    public final Intent nextIntent = new Intent("com.BrareLio.RealWhistleSounds.sendnext");

    @Override
    public final void onReceive(Context context, Intent intent) {
        nextIntent.putExtra("counterforNext",  "");

        context.sendBroadcast(nextIntent);
    }
}
