/*
 * Relays a notification play tap as an app broadcast, then stores true under boolMusicPlaying in
 * MY_PREFS_NAME.
 */
package com.BrareLio.RealWhistleSounds;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class NotificationPlayReceiver extends BroadcastReceiver {

    public final Intent playIntent = new Intent("com.BrareLio.RealWhistleSounds.sendplay");
    public boolean isPlaying;

    @Override
    public final void onReceive(Context context, Intent intent) {
        playIntent.putExtra("counterforPlay", "");
        context.sendBroadcast(playIntent);
        // The field is set to true on every receive and is never cleared here, so the written
        // value is always true.
        isPlaying = true;

        //saving the play to pref
        SharedPreferences mPrefs = context.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.remove("boolMusicPlaying");
        editor.putBoolean("boolMusicPlaying", isPlaying);
        // apply() writes in the background and does not report failure to this receiver.
        editor.apply();
    }

}
