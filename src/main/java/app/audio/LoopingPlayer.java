package app.audio;

import android.content.Context;
import android.media.MediaPlayer;

import com.BrareLio.RealWhistleSounds.myPlayService;

/**
 * Fields are public because CompletionLoopListener rewires currentPlayer, nextPlayer and loopCount
 * on every completion.
 */
public final class LoopingPlayer {
    public static final int IDLE_STATE = 0;
    public Context context = null;
    public int resourceId = 0;
    public int loopCount = 1;
    public MediaPlayer currentPlayer = null;
    public MediaPlayer nextPlayer = null;
    public final CompletionLoopListener completionListener = new CompletionLoopListener(this);

    // Chains two players on the same resource so playback loops without a gap.
    public LoopingPlayer(myPlayService svc, int resource) {
        context = svc;
        resourceId = resource;
        // MediaPlayer.create returns null when the resource cannot be opened. The next call would
        // then throw NullPointerException.
        currentPlayer = MediaPlayer.create(svc, resource);
        currentPlayer.setOnPreparedListener(new PlayerPreparedListener(this));
        nextPlayer = MediaPlayer.create(svc, resource);
        // Linking before playback starts lets the platform begin nextPlayer as soon as
        // currentPlayer ends, without a gap.
        currentPlayer.setNextMediaPlayer(nextPlayer);
        currentPlayer.setOnCompletionListener(completionListener);
    }

    // A prepared stream plays on its own, with no chained copy: it is both links, so releasing
    // both releases it.
    public LoopingPlayer(myPlayService svc, MediaPlayer player) {
        context = svc;
        currentPlayer = player;
        nextPlayer = player;
    }

    public final boolean isPlaying(){
        return currentPlayer.isPlaying();
    }

}
