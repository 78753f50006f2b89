package ui.home;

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

/**
 * Touch handler for the floating button (action 0) and the mini image (any other action). Every
 * event returns true so the view keeps receiving the rest of the gesture.
 */
public final class HomeTouchListener implements View.OnTouchListener {
    public final int action;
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
                // Action 0 shrinks the button to 75% over 200 ms, action 1 runs the toggle, and
                // every other action is consumed with no effect.
                if (motionEvent.getAction() == 0) {
                    ViewAnimator.animateScale(homeInitTask.activity.floatingButton, 0.75f, 0.75f, 200).setInterpolator(new OvershootInterpolator()).start();
                    return true;
                } else if (motionEvent.getAction() != 1) {
                    return true;
                } else {
                    // Ignore taps within one second of the previous one
                    if (SystemClock.elapsedRealtime() - homeInitTask.activity.lastBackTime < 1000) {
                        ViewAnimator.animateScale(homeInitTask.activity.floatingButton, 1.0f, 1.0f, 200).setInterpolator(new OvershootInterpolator()).start();
                        return true;
                    }
                    homeInitTask.activity.lastBackTime = SystemClock.elapsedRealtime();
                    HomeActivity homeActivity = homeInitTask.activity;
                    // Nothing is toggled unless the playback service runs; the button still
                    // springs back to full size below.
                    if (homeActivity.isServiceRunning()) {
                        // Sends the service counter to all seven pause receivers, each under its
                        // own extra key. The counter is read again from serviceIntent before each
                        // one.
                        if (homeActivity.isPlaying) {
                            String stringExtra = homeActivity.serviceIntent.getStringExtra("counter");
                            homeActivity.pauseIntent.putExtra("counterforPause", stringExtra);
                            homeActivity.sendBroadcast(homeActivity.pauseIntent);
                            String stringExtra2 = homeActivity.serviceIntent.getStringExtra("counter");
                            homeActivity.guitarPauseIntent.putExtra("counterforGuitarPause", stringExtra2);
                            homeActivity.sendBroadcast(homeActivity.guitarPauseIntent);
                            String stringExtra3 = homeActivity.serviceIntent.getStringExtra("counter");
                            homeActivity.pianoPauseIntent.putExtra("counterforPianoPause", stringExtra3);
                            homeActivity.sendBroadcast(homeActivity.pianoPauseIntent);
                            String stringExtra4 = homeActivity.serviceIntent.getStringExtra("counter");
                            homeActivity.musicBoxPauseIntent.putExtra("counterforMusicBoxPause", stringExtra4);
                            homeActivity.sendBroadcast(homeActivity.musicBoxPauseIntent);
                            String stringExtra5 = homeActivity.serviceIntent.getStringExtra("counter");
                            homeActivity.violinPauseIntent.putExtra("counterforViolinPause", stringExtra5);
                            homeActivity.sendBroadcast(homeActivity.violinPauseIntent);
                            String stringExtra6 = homeActivity.serviceIntent.getStringExtra("counter");
                            homeActivity.wavePauseIntent.putExtra("counterforTreePause", stringExtra6);
                            homeActivity.sendBroadcast(homeActivity.wavePauseIntent);
                            String stringExtra7 = homeActivity.serviceIntent.getStringExtra("counter");
                            homeActivity.marimbaPauseIntent.putExtra("counterforMarimbaPause", stringExtra7);
                            homeActivity.sendBroadcast(homeActivity.marimbaPauseIntent);
                            // Shrinks the mini card to 85% over 700 ms while paused; the play
                            // branch restores it to 100%.
                            ViewAnimator.runAnimation(ViewAnimator.animateScale(homeActivity.MiniCard, 0.85f, 0.85f, 700));
                            homeActivity.floatingButton.setBackgroundResource(R.drawable.rounded_play_button);
                            // Clears the playing flag and six others before they are saved.
                            homeActivity.isPlaying = false;
                            homeActivity.isLoading = false;
                            homeActivity.isReady = false;
                            homeActivity.isRated = false;
                            homeActivity.isAdLoaded = false;
                            homeActivity.isConnected = false;
                            homeActivity.isRegistered = false;
                            // Each play key is removed, then rewritten with one of the flags just
                            // cleared, so every stored value is false. apply() writes in the
                            // background.
                            SharedPreferences.Editor edit = homeActivity.getSharedPreferences("MY_PREFS_NAME", 0).edit();
                            edit.remove("boolMusicPlaying");
                            edit.putBoolean("boolMusicPlaying", homeActivity.isLoading);
                            edit.remove("boolGuitarPlaying");
                            edit.putBoolean("boolGuitarPlaying", homeActivity.isLoading);
                            edit.remove("boolPianoPlaying");
                            edit.putBoolean("boolPianoPlaying", homeActivity.isReady);
                            edit.remove("boolMusicBoxPlaying");
                            edit.putBoolean("boolMusicBoxPlaying", homeActivity.isRated);
                            edit.remove("boolViolinPlaying");
                            edit.putBoolean("boolViolinPlaying", homeActivity.isAdLoaded);
                            edit.remove("boolTreePlaying");
                            edit.putBoolean("boolTreePlaying", homeActivity.isConnected);
                            edit.remove("boolMarimbaPlaying");
                            edit.putBoolean("boolMarimbaPlaying", homeActivity.isRegistered);
                            edit.apply();
                        } else if (!homeActivity.isPlaying) {
                            String stringExtra8 = homeActivity.serviceIntent.getStringExtra("counter");
                            homeActivity.playIntent.putExtra("counterforPlay", stringExtra8);
                            homeActivity.sendBroadcast(homeActivity.playIntent);
                            ViewAnimator.runAnimation(ViewAnimator.animateScale(homeActivity.MiniCard, 1.0f, 1.0f, 700));
                            homeActivity.floatingButton.setBackgroundResource(R.drawable.rounded_pause_button);
                            homeActivity.isPlaying = true;
                            SharedPreferences.Editor edit2 = homeActivity.getSharedPreferences("MY_PREFS_NAME", 0).edit();
                            edit2.remove("boolMusicPlaying");
                            edit2.putBoolean("boolMusicPlaying", homeActivity.isPlaying);
                            edit2.apply();
                        }
                    }
                    // Springs the button back from the press-down scale on every release that
                    // passes the one-second check.
                    ViewAnimator.animateScale(homeActivity.floatingButton, 1.0f, 1.0f, 200).setInterpolator(new OvershootInterpolator()).start();
                    return true;
                }
            default:
                motionEvent.getAction();
                // Action 1 on the mini image opens SongDetailActivity, but only while the playback
                // service runs; other actions do nothing.
                if (motionEvent.getAction() == 1) {
                    int defaultFlags = HomeActivity.DEFAULT_FLAGS;
                    HomeActivity homeActivity2 = homeInitTask.activity;
                    if (homeActivity2.isServiceRunning()) {
                        homeActivity2.getSharedPreferences("MY_PREFS_NAME", 0).getAll();
                        Intent intent = new Intent(homeActivity2, SongDetailActivity.class);
                        // bilgiDegis goes out as the int 1 here, while OfflineFragment stores the
                        // same name as a boolean preference.
                        intent.putExtra("bilgiDegis", 1);
                        intent.addFlags(131072);
                        homeActivity2.startActivity(intent);
                        homeActivity2.overridePendingTransition(R.anim.bottom_up, R.anim.nothing);
                    } else {
                        homeActivity2.isServiceRunning();
                    }
                }
                return true;
        }
    }
}
