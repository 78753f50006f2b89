/*
 * Starts playback once a LoopingPlayer finishes preparing, using the holder's currentPlayer at
 * callback time rather than the MediaPlayer passed in.
 */
package app.audio;

import android.media.MediaPlayer;

public final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {

    public final LoopingPlayer loopingPlayer;

    public PlayerPreparedListener(LoopingPlayer loopingPlayer) {
        this.loopingPlayer = loopingPlayer;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        this.loopingPlayer.currentPlayer.start();
    }
}
