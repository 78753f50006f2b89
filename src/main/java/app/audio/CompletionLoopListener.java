/*
 * When a LoopingPlayer's current MediaPlayer finishes, releases it, promotes the already chained
 * next player, creates and chains a fresh one from the same context and resource, and counts the
 * loop.
 */
package app.audio;

import android.media.MediaPlayer;
import android.util.Log;

public final class CompletionLoopListener implements MediaPlayer.OnCompletionListener {

    public final LoopingPlayer loopingPlayer;

    public CompletionLoopListener(LoopingPlayer loopingPlayer) {
        this.loopingPlayer = loopingPlayer;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.release();
        LoopingPlayer looping = this.loopingPlayer;
        looping.currentPlayer = looping.nextPlayer;
        looping.nextPlayer = MediaPlayer.create(looping.context, looping.resourceId);
        looping.currentPlayer.setNextMediaPlayer(looping.nextPlayer);
        // The promoted player must get this listener again; without it the chain stops after its
        // next completion.
        looping.currentPlayer.setOnCompletionListener(looping.completionListener);
        int i = looping.loopCount + 1;
        looping.loopCount = i;
        int idleState = LoopingPlayer.IDLE_STATE;
        Log.d("d", String.format("Loop #%d", Integer.valueOf(i)));
    }
}
