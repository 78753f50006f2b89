/*
 * Handles touches on the home screen, with action choosing the behaviour. Action 0 drives the
 * floating play/pause button: a press shrinks it, and a release toggles playback by broadcasting
 * intents and saving playing flags to the "MY_PREFS_NAME" preferences, then springs the button
 * back. Any other action opens the song detail screen on release. All state is read and written on
 * the HomeActivity reached through the owning HomeInitTask. Every path returns true, so each event
 * is consumed.
 */
package ui.home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import util.ViewAnimator;

import com.BrareLio.RealWhistleSounds.Home.HomeActivity;
import com.BrareLio.RealWhistleSounds.R;
import com.BrareLio.RealWhistleSounds.ui.SongDetailActivity;

public final class HomeTouchListener implements View.OnTouchListener {
    public final int action;
    /**
     * Used only to reach its activity; the listener keeps no state of its own.
     */
    public final HomeInitTask owner;

    public HomeTouchListener(HomeInitTask homeInitTask, int action) {
        this.action = action;
        this.owner = homeInitTask;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int action = this.action;
        HomeInitTask homeInitTask = this.owner;
        switch (action) {
            case 0:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // Shrinks the button to 75% over 200 ms with an overshoot as visual press
                    // feedback.
                    ViewAnimator.animateScale(homeInitTask.activity.floatingButton, 0.75f, 0.75f, 200).setInterpolator(new OvershootInterpolator()).start();
                    return true;
                } else if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
                    // Moves and other actions are consumed without effect.
                    return true;
                } else {
                    // Ignore taps within one second of the previous one
                    if (SystemClock.elapsedRealtime() - homeInitTask.activity.lastBackTime < 1000) {
                        // Restores the button's scale even when ignoring the tap, so it does not
                        // stay shrunk. lastBackTime is left unchanged here, so the window counts
                        // from the last accepted tap: with one accepted at 5000 ms, a tap at 5800
                        // is ignored and one at 6100 is handled.
                        ViewAnimator.animateScale(homeInitTask.activity.floatingButton, 1.0f, 1.0f, 200).setInterpolator(new OvershootInterpolator()).start();
                        return true;
                    }
                    // Recorded before the service check, so a release while no service runs still
                    // starts the one-second window.
                    homeInitTask.activity.lastBackTime = SystemClock.elapsedRealtime();
                    HomeActivity homeActivity = homeInitTask.activity;
                    // When the playback service is not running, the only effect is the scale
                    // restore below.
                    if (homeActivity.isServiceRunning()) {
                        if (homeActivity.isPlaying) {
                            // Each of the seven pause intents carries the service intent's
                            // "counter" extra under its own key before being broadcast.
                            homeActivity.pauseIntent.putExtra("counterforPause", homeActivity.serviceIntent.getStringExtra("counter"));
                            homeActivity.sendBroadcast(homeActivity.pauseIntent);
                            homeActivity.guitarPauseIntent.putExtra("counterforGuitarPause", homeActivity.serviceIntent.getStringExtra("counter"));
                            homeActivity.sendBroadcast(homeActivity.guitarPauseIntent);
                            homeActivity.pianoPauseIntent.putExtra("counterforPianoPause", homeActivity.serviceIntent.getStringExtra("counter"));
                            homeActivity.sendBroadcast(homeActivity.pianoPauseIntent);
                            homeActivity.musicBoxPauseIntent.putExtra("counterforMusicBoxPause", homeActivity.serviceIntent.getStringExtra("counter"));
                            homeActivity.sendBroadcast(homeActivity.musicBoxPauseIntent);
                            homeActivity.violinPauseIntent.putExtra("counterforViolinPause", homeActivity.serviceIntent.getStringExtra("counter"));
                            homeActivity.sendBroadcast(homeActivity.violinPauseIntent);
                            homeActivity.wavePauseIntent.putExtra("counterforTreePause", homeActivity.serviceIntent.getStringExtra("counter"));
                            homeActivity.sendBroadcast(homeActivity.wavePauseIntent);
                            homeActivity.marimbaPauseIntent.putExtra("counterforMarimbaPause", homeActivity.serviceIntent.getStringExtra("counter"));
                            homeActivity.sendBroadcast(homeActivity.marimbaPauseIntent);
                            // Shrinks the mini card to 85% over 700 ms and swaps in the play icon
                            // to show the paused state.
                            ViewAnimator.runAnimation(ViewAnimator.animateScale(homeActivity.MiniCard, 0.85f, 0.85f, 700));
                            homeActivity.floatingButton.setBackgroundResource(R.drawable.rounded_play_button);
                            homeActivity.isPlaying = false;
                            homeActivity.guitarPlaying = false;
                            homeActivity.pianoPlaying = false;
                            homeActivity.musicBoxPlaying = false;
                            homeActivity.violinPlaying = false;
                            homeActivity.treePlaying = false;
                            homeActivity.marimbaPlaying = false;
                            // Every flag was just set to false, so each stored boolean, including
                            // "boolMusicPlaying", is saved as false.
                            SharedPreferences.Editor edit = homeActivity.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE).edit();
                            edit.remove("boolMusicPlaying");
                            edit.putBoolean("boolMusicPlaying", homeActivity.guitarPlaying);
                            edit.remove("boolGuitarPlaying");
                            edit.putBoolean("boolGuitarPlaying", homeActivity.guitarPlaying);
                            edit.remove("boolPianoPlaying");
                            edit.putBoolean("boolPianoPlaying", homeActivity.pianoPlaying);
                            edit.remove("boolMusicBoxPlaying");
                            edit.putBoolean("boolMusicBoxPlaying", homeActivity.musicBoxPlaying);
                            edit.remove("boolViolinPlaying");
                            edit.putBoolean("boolViolinPlaying", homeActivity.violinPlaying);
                            edit.remove("boolTreePlaying");
                            edit.putBoolean("boolTreePlaying", homeActivity.treePlaying);
                            edit.remove("boolMarimbaPlaying");
                            edit.putBoolean("boolMarimbaPlaying", homeActivity.marimbaPlaying);
                            edit.apply();
                        } else if (!homeActivity.isPlaying) {
                            // The play path sends a single play intent and updates only isPlaying;
                            // the per-instrument flags keep their values.
                            homeActivity.playIntent.putExtra("counterforPlay", homeActivity.serviceIntent.getStringExtra("counter"));
                            homeActivity.sendBroadcast(homeActivity.playIntent);
                            ViewAnimator.runAnimation(ViewAnimator.animateScale(homeActivity.MiniCard, 1.0f, 1.0f, 700));
                            homeActivity.floatingButton.setBackgroundResource(R.drawable.rounded_pause_button);
                            homeActivity.isPlaying = true;
                            // Only "boolMusicPlaying" is rewritten here, as true; the other stored
                            // flags are left alone.
                            SharedPreferences.Editor edit2 = homeActivity.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE).edit();
                            edit2.remove("boolMusicPlaying");
                            edit2.putBoolean("boolMusicPlaying", homeActivity.isPlaying);
                            edit2.apply();
                        }
                    }
                    // Restores full scale after any accepted release, whichever path ran.
                    ViewAnimator.animateScale(homeActivity.floatingButton, 1.0f, 1.0f, 200).setInterpolator(new OvershootInterpolator()).start();
                    return true;
                }
            default:
                // A release on the mini image opens SongDetailActivity, but only while the playback
                // service runs; other actions do nothing.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    HomeActivity homeActivity2 = homeInitTask.activity;
                    if (homeActivity2.isServiceRunning()) {
                        Intent intent = new Intent(homeActivity2, SongDetailActivity.class);
                        // Passes "bilgiDegis" as the int 1.
                        intent.putExtra("bilgiDegis", 1);
                        // REORDER_TO_FRONT brings an existing SongDetailActivity instance forward
                        // instead of stacking a new one.
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        homeActivity2.startActivity(intent);
                        homeActivity2.overridePendingTransition(R.anim.bottom_up, R.anim.nothing);
                    }
                }
                return true;
        }
    }
}
