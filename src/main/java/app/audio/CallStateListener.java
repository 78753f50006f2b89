/*
 * Pauses playback when a phone call rings or is answered, and resumes it when the line goes idle
 * again. On ringing or off-hook, a playing pair is paused through the service's transport
 * controls, song_ended "2" and effect_buttons "1" are broadcast, and isLooping is set as a marker.
 * On idle, and only when that marker is set, it is cleared, song_ended "5" is broadcast, and play
 * is requested if the pair is not already playing. Other call states are ignored.
 */
package app.audio;

import android.media.MediaPlayer;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.BrareLio.RealWhistleSounds.myPlayService;

public final class CallStateListener extends PhoneStateListener {

    /**
     * Used only to reach its service; the initializer that registers this listener passes itself.
     */
    public final ServiceInitializer owner;

    public CallStateListener(ServiceInitializer owner) {
        this.owner = owner;
    }

    @Override
    public final void onCallStateChanged(int state, String incomingNumber) {
        String logMessage;
        Log.v("Constraints", "Starting CallStateChange");
        switch (state) {
            case TelephonyManager.CALL_STATE_RINGING:
            case TelephonyManager.CALL_STATE_OFFHOOK: {
                myPlayService mPlay = this.owner.service;
                myPlayService svc = this.owner.service;
                if (mPlay.playerPair == null) {
                    return;
                } else {
                    logMessage = "phonestatethread case TelephonyManager.CALL_STATE_OFFHOOK/CALL_STATE_RINGING case catch";
                    try {
                        if (mPlay.playerPair.isPlaying()) {
                            svc.transportControls.pause();
                            svc.songEndedIntent.putExtra("song_ended", String.valueOf(2));
                            svc.sendBroadcast(svc.songEndedIntent);
                            svc.playbackIntent.putExtra("effect_buttons", String.valueOf(1));
                            svc.sendBroadcast(svc.playbackIntent);
                            // Marks that this listener caused the pause, so the idle case resumes
                            // only playback it interrupted.
                            svc.isLooping = true;
                        }
                        // Returning here skips the final error log, which is reached only when
                        // isPlaying or a transport call throws IllegalStateException.
                        return;
                    } catch (IllegalStateException e) {
                    }
                }
                break;
            }
            case TelephonyManager.CALL_STATE_IDLE: {
                myPlayService mPlay = this.owner.service;
                myPlayService svc = this.owner.service;
                // A call that ends without this listener having paused anything, or with no player
                // pair, leaves playback as it is.
                if (mPlay.playerPair == null || mPlay.isLooping == false) {
                    return;
                } else {
                    mPlay.isLooping = false;
                    MediaPlayer mp2 = myPlayService.mediaPlayer0;
                    mPlay.songEndedIntent.putExtra("song_ended", String.valueOf(5));
                    mPlay.sendBroadcast(mPlay.songEndedIntent);
                    logMessage = "phonestatethread case TelephonyManager.CALL_STATE_IDLE case catch";
                    try {
                        if (!svc.playerPair.isPlaying()) {
                            svc.transportControls.play();
                        }
                        return;
                    } catch (IllegalStateException e) {
                    }
                }
                break;
            }
            default:
                return;
        }
        Log.e("Constraints", logMessage);
    }
}
