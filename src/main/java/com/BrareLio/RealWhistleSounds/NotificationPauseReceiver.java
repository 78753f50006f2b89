/*
 * Relays a notification pause tap as an app broadcast, then records in MY_PREFS_NAME that music is
 * no longer playing.
 */
package com.BrareLio.RealWhistleSounds;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class NotificationPauseReceiver extends BroadcastReceiver {

    public final Intent pauseIntent = new Intent("com.BrareLio.RealWhistleSounds.sendpause");

    @Override
    public final void onReceive(Context context, Intent intent) {
        pauseIntent.putExtra("counterforPause", "");
        // The broadcast goes out before the preference write.
        context.sendBroadcast(pauseIntent);

        //saving the pause to pref
        SharedPreferences mPrefs = context.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mPrefs.edit();
        // The remove is followed by a put of the same key in the same edit, so the stored value
        // ends up false.
        editor.remove("boolMusicPlaying");
        editor.putBoolean("boolMusicPlaying", false);
        // apply() writes asynchronously, so a read right after onReceive may still see the old
        // value.
        editor.apply();
    }

}
