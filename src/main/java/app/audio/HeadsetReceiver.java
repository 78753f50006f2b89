/*
 * Tracks the connection state given by the "state" extra of incoming broadcasts and mirrors it
 * into the service's playMode, 1 for connected and 0 for disconnected. Whenever playMode is 0
 * after that update, it sends the service's song-ended and playback broadcasts. It then pauses
 * playerPair through transportControls, and pauses each of the six static players that is playing.
 */
package app.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.BrareLio.RealWhistleSounds.myPlayService;

public final class HeadsetReceiver extends BroadcastReceiver {
    public final myPlayService service;
    /**
     * Starts false, so on the first delivery a state of 0 changes nothing here, and only a state
     * of 1 can change playMode.
     */
    public boolean connected = false;

    public HeadsetReceiver(myPlayService service) {
        this.service = service;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent != null) {
            if (intent.hasExtra("state")) {
                // Only transitions are applied: 0 while connected, or 1 while disconnected, flips
                // both the flag and playMode. Repeated values and any other number leave both
                // unchanged.
                if (this.connected && intent.getIntExtra("state", 0) == 0) {
                    this.connected = false;
                    this.service.playMode = 0;
                } else if (!this.connected && intent.getIntExtra("state", 0) == 1) {
                    this.connected = true;
                    this.service.playMode = 1;
                }
            }
            // Checked on every non-null intent, not only on a disconnect transition. Any later
            // broadcast while playMode is 0, with or without a state extra, repeats the broadcasts
            // and the pauses.
            if (this.service.playMode == 0) {
                // The values are the strings "2" and "1". They are written into the service's
                // shared intent objects, replacing any earlier value under the same key before
                // each send.
                this.service.songEndedIntent.putExtra("song_ended", String.valueOf(2));
                this.service.sendBroadcast(this.service.songEndedIntent);
                this.service.playbackIntent.putExtra("effect_buttons", String.valueOf(1));
                this.service.sendBroadcast(this.service.playbackIntent);
                // Each player has its own null check and try block, so a missing or failing player
                // is skipped without stopping the pauses that follow.
                if (this.service.playerPair != null) {
                    try {
                        if (this.service.playerPair.isPlaying()) {
                            this.service.transportControls.pause();
                        }
                    } catch (IllegalStateException e) {
                        Log.e("Constraints", "private void headsetDisConnected mediaplayer pause catch'i");
                    }
                }
                if (myPlayService.mediaPlayer0 != null) {
                    try {
                        if (myPlayService.mediaPlayer0.isPlaying()) {
                            myPlayService.mediaPlayer0.pause();
                        }
                    } catch (IllegalStateException e) {
                        Log.e("Constraints", "private void headsetDisConnected guitarmediaplayer pause catch'i");
                    }
                }
                if (myPlayService.mediaPlayer1 != null) {
                    try {
                        if (myPlayService.mediaPlayer1.isPlaying()) {
                            myPlayService.mediaPlayer1.pause();
                        }
                    } catch (IllegalStateException e) {
                        Log.e("Constraints", "private void headsetDisConnected pianomediaplayer pause catch'i");
                    }
                }
                if (myPlayService.mediaPlayer2 != null) {
                    try {
                        if (myPlayService.mediaPlayer2.isPlaying()) {
                            myPlayService.mediaPlayer2.pause();
                        }
                    } catch (IllegalStateException e) {
                        Log.e("Constraints", "private void headsetDisConnected musicboxmediaplayer pause catch'i");
                    }
                }
                if (myPlayService.mediaPlayer3 != null) {
                    try {
                        if (myPlayService.mediaPlayer3.isPlaying()) {
                            myPlayService.mediaPlayer3.pause();
                        }
                    } catch (IllegalStateException e) {
                        Log.e("Constraints", "private void headsetDisConnected violinmediaplayer pause catch'i");
                    }
                }
                if (myPlayService.mediaPlayer4 != null) {
                    try {
                        if (myPlayService.mediaPlayer4.isPlaying()) {
                            myPlayService.mediaPlayer4.pause();
                        }
                    } catch (IllegalStateException e) {
                        Log.e("Constraints", "private void headsetDisConnected treemediaplayer pause catch'i");
                    }
                }
                if (myPlayService.mediaPlayer5 != null) {
                    try {
                        if (myPlayService.mediaPlayer5.isPlaying()) {
                            myPlayService.mediaPlayer5.pause();
                        }
                    } catch (IllegalStateException e) {
                        Log.e("Constraints", "private void headsetDisConnected marimbamediaplayer pause catch'i");
                    }
                }
            }
        }
    }
}
