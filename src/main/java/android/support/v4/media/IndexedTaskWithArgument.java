/*
 * Runs one of several follow-up jobs chosen by index, carrying an extra argument alongside its
 * target. Case 12 completes a ConstraintTrackingWorker's future once the delegate's future has
 * finished; IndexedTask's setupAndRunConstraintTrackingWork registers it as that future's
 * listener. Cases 13, 14 and 16 wrap this object itself, so the task on the UI thread reads the
 * screen back through this object's target. Every other index starts playback for a myPlayService
 * from the start intent held in argument.
 */
package android.support.v4.media;

import android.content.Intent;
import android.media.MediaPlayer;
import android.util.Log;

import androidx.activity.IndexedTask;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.BrareLio.RealWhistleSounds.Home.HomeActivity;
import com.BrareLio.RealWhistleSounds.R;
import com.BrareLio.RealWhistleSounds.myPlayService;
import com.BrareLio.RealWhistleSounds.ui.SongDetailActivity;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

import app.audio.LoopingPlayer;
import future.ResultFuture;
import ui.home.HomeInitTask;
import work.RetryResult;

/**
 * Runnable whose case is chosen by index; target is the object it works on, argument the extra one.
 * Cases 13, 14 and 16 refresh a screen on its UI thread through IndexedTask cases 15, 16 and 19.
 */
public final class IndexedTaskWithArgument implements Runnable {
    /**
     * Each case casts this without checking, so its type must match index.
     */
    public final Object target;
    public final int index;
    /**
     * Holds the delegate's ResultFuture for case 12 and the start Intent for the playback case.
     * The UI cases ignore it.
     */
    public final Object argument;

    public IndexedTaskWithArgument(Object target, int index, Object argument) {
        this.target = target;
        this.index = index;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Any index other than 12, 13, 14 and 16 takes the playback path, so an unlisted index
        // still casts target to myPlayService.
        switch (this.index) {
            case 12: {
                // The delegate's future argument is done: pass its result on, or a retry if the
                // constraints became unmet meanwhile.
                ConstraintTrackingWorker worker = (ConstraintTrackingWorker) this.target;
                // worker.lock is the same monitor setupAndRunConstraintTrackingWork takes when
                // startWork throws, so areConstraintsUnmet is read and the future is set while no
                // other holder of that lock can run.
                synchronized (worker.lock) {
                    if (worker.areConstraintsUnmet) {
                        worker.future.set(new RetryResult());
                    } else {
                        try {
                            // Because the delegate future has already finished, get() returns at
                            // once instead of blocking this listener's thread.
                            worker.future.set(((ResultFuture) this.argument).get());
                        } catch (ExecutionException e) {
                            // The ExecutionException is unwrapped, so the worker's future fails
                            // with the delegate's own exception rather than with the wrapper.
                            worker.future.setException(e.getCause());
                        } catch (InterruptedException e) {
                            worker.future.setException(e);
                        }
                    }
                }
                return;
            }
            // The task passes itself as target, so IndexedTask case 15 reaches HomeActivity
            // through this.target.
            case 13:
                ((HomeActivity) this.target).runOnUiThread(new IndexedTask(15, this));
                return;
            // Here the activity comes from the HomeInitTask, and IndexedTask case 16 reads it back
            // the same way.
            case 14:
                ((HomeInitTask) this.target).activity.runOnUiThread(new IndexedTask(16, this));
                return;
            case 16:
                ((SongDetailActivity) this.target).runOnUiThread(new IndexedTask(19, this));
                return;
            default:
                // For this path argument has to be the Intent that carries the song extras.
                startPlayback((myPlayService) this.target, (Intent) this.argument);
                return;
        }
    }

    /**
     * Case 15, on the thread onStartCommand starts: takes the song from the start intent, creates
     * the six effect players and the song's player, then plays.
     */
    private static void startPlayback(myPlayService svc, Intent intent) {
        // songIndex falls back to 0, and songUrl is null when the intent lacks "resourceOnline".
        svc.songIndex = intent.getIntExtra("resource", 0);
        svc.songUrl = intent.getStringExtra("resourceOnline");
        String category = intent.getStringExtra("category");
        // The six effect players are stored in static fields shared by every service instance.
        // IndexedTask case 18 later releases and recreates the ones that are idle.
        myPlayService.mediaPlayer0 = MediaPlayer.create(svc, R.raw.whistlemax);
        myPlayService.mediaPlayer1 = MediaPlayer.create(svc, R.raw.whistlesos);
        myPlayService.mediaPlayer2 = MediaPlayer.create(svc, R.raw.refereewhistle);
        myPlayService.mediaPlayer3 = MediaPlayer.create(svc, R.raw.referee2);
        myPlayService.mediaPlayer4 = MediaPlayer.create(svc, R.raw.alert);
        myPlayService.mediaPlayer5 = MediaPlayer.create(svc, R.raw.signal);
        // Calling equals on the constant means a missing category, which is null, simply matches
        // no branch.
        if ("Whistle".equals(category)) {
            // Local whistles build their player from songIndex, while the online branch builds it
            // around a stream player fed by songUrl.
            svc.playerPair = new LoopingPlayer(svc, svc.songIndex);
        } else if ("Forest (Online)".equals(category) || "Water (Online)".equals(category) || "Fire (Online)".equals(category)) {
            // The service handles the stream player's events; onPrepared sets isPrepared and plays
            // it as playerPair.
            MediaPlayer streamPlayer = new MediaPlayer();
            streamPlayer.setOnPreparedListener(svc);
            streamPlayer.setOnCompletionListener(svc);
            streamPlayer.setOnErrorListener(svc);
            streamPlayer.setOnSeekCompleteListener(svc);
            streamPlayer.setOnInfoListener(svc);
            streamPlayer.setOnBufferingUpdateListener(svc);
            svc.playerPair = new LoopingPlayer(svc, streamPlayer);
            try {
                // The pair already holds the stream player before setDataSource and prepareAsync
                // run, so the pair is in place when preparation finishes.
                streamPlayer.setDataSource(svc.songUrl);
                streamPlayer.prepareAsync();
            } catch (IOException e) {
                // On IOException prepareAsync is skipped and the error is only logged. Playback
                // still goes on to play() below.
                Log.e("Constraints", "startPlayback setDataSource catch");
            }
        }
        // play() is reached on every path, including a category that matches neither branch, where
        // playerPair keeps whatever it held before.
        svc.transportControls.play();
    }
}
