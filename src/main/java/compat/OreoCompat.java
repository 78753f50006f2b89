/*
 * Builds the low-importance notification channel with id "playback"; NotificationChannel requires
 * API 26, so callers must check the version first.
 */
package compat;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * The playback notification channel (API 26+), shared by every notification the service posts.
 */
public final class OreoCompat {

    // Low importance, so the notification makes no sound.
    public static NotificationChannel createChannel() {
        return new NotificationChannel("playback", "Playback", NotificationManager.IMPORTANCE_LOW);
    }
}
