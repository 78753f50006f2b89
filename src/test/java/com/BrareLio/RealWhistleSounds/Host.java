package com.BrareLio.RealWhistleSounds;

import android.media.MediaPlayer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The host's part in tests: media info for every sound, and letting the app's worker threads finish. */
public final class Host {
    private Host() {
    }

    /** As the platform does, a player's chained next player starts when it ends. */
    @Implements(MediaPlayer.class)
    public static class GaplessPlayer extends ShadowMediaPlayer {
        /**
         * Null until setNextMediaPlayer is called, in which case completion only runs the
         * listener.
         */
        private MediaPlayer next;

        @Implementation
        protected void setNextMediaPlayer(MediaPlayer next) {
            this.next = next;
        }

        @Override
        public void invokeCompletionListener() {
            // The chained player starts before the completion listener runs, so the listener
            // already sees it playing.
            if (next != null) {
                next.start();
            }
            super.invokeCompletionListener();
        }
    }

    /** Under Robolectric, MediaPlayer.create returns null until media info is known; every sound lasts 400 ms. */
    public static void knowAllMedia() {
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(400, 0));
    }

    /** Runs the main looper until the app's background threads have posted and finished their work. */
    public static void settle() {
        // Twenty rounds of idling with 25 ms sleeps give worker threads about half a second of
        // real time, and the last idle runs anything posted during the final sleep.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                // Restores the interrupt flag instead of swallowing it.
                Thread.currentThread().interrupt();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    public static boolean playing(MediaPlayer player) {
        // False for a null player, so callers need no null check.
        return player != null && player.isPlaying();
    }
}
