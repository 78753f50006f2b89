/*
 * Toggles music box playback from either of two buttons, with a press-and-release scale animation
 * on the touched view. On press the view scales to 0.75 over 200 ms with an overshoot. On release
 * activity.musicBoxPlaying decides the direction: pauseMusicBox() and a bar at 0, or
 * SongDetailActivity.startMusicBoxSound() and a visible bar at 100. The new flag is then stored as
 * boolMusicBoxPlaying in MY_PREFS_NAME and the view returns to full scale. All other actions
 * return true with no effect.
 */
package app.listeners2;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.OvershootInterpolator;

import util.ViewAnimator;
import com.BrareLio.RealWhistleSounds.R;
import com.BrareLio.RealWhistleSounds.ui.SongDetailActivity;

/**
 * Music box button pair. Index 0 animates musicBoxFab and any other value animates
 * musicBoxSoundControlButton. Both share activity.musicBoxPlaying, and both backgrounds are repainted on each
 * toggle so the pair stays matched.
 */
public final class MusicBoxTouchListener implements View.OnTouchListener {
    /**
     * Source of the activity whose music box flag, seek bar, buttons and pause method this
     * listener drives.
     */
    public final ListenerBinder owner;
    public final int index;

    public MusicBoxTouchListener(ListenerBinder owner, int index) {
        this.index = index;
        this.owner = owner;
    }


    @Override
    public final boolean onTouch(View innerView, MotionEvent action) {
        int i = this.index;
        ListenerBinder binder = this.owner;
        // One editor variable is shared by both branches; each toggle fetches a fresh editor
        // before writing.
        SharedPreferences.Editor musicboxword;
        switch (i) {
            case 0:
                // Declared inside case 0 but visible across the whole switch; default relies on
                // that, so it cannot move into a block local to case 0.
                ViewPropertyAnimator animator;
                if (action.getAction() == MotionEvent.ACTION_DOWN) {
                    // on user tap
                    animator = ViewAnimator.animateScale(binder.activity.musicBoxFab,
                            0.75f, 0.75f,200L);
                    animator.setInterpolator(new OvershootInterpolator()).start();
                    return true;
                } else if (action.getAction() == MotionEvent.ACTION_UP) {
                    // on user release
                    if (binder.activity.musicBoxPlaying) {
                        // Turning off: pause, reset the bar, clear the flag, then persist.
                        // Persisting after the flag change means the saved value is the state just
                        // entered.
                        binder.activity.pauseMusicBox();
                        // This reaches VolumeSeekListener case 2 with touched false, so no volume
                        // broadcast results; only the bar position changes.
                        binder.activity.musicBoxSeekBar.setProgress(0);
                        binder.activity.musicBoxPlaying = false;

                        musicboxword = ViewAnimator.getPrefsEditor(binder.activity,"MY_PREFS_NAME",Context.MODE_PRIVATE,"boolMusicBoxPlaying");
                        musicboxword.putBoolean("boolMusicBoxPlaying", binder.activity.musicBoxPlaying);
                        // apply() commits to memory immediately and to disk asynchronously,
                        // keeping the UI thread free.
                        musicboxword.apply();

                        // The fab and the control button are both repainted, so whichever one is
                        // tapped, the pair ends with the same background.
                        binder.activity.musicBoxFab.setBackgroundResource(R.drawable.whistle3_deselect);
                        binder.activity.musicBoxSoundControlButton.setBackgroundResource(R.drawable.whistle3_deselect);
                        animator = ViewAnimator.animateScale(binder.activity.musicBoxFab,
                               1.0f, 1.0f,200L);
                        animator.setInterpolator(new OvershootInterpolator()).start();
                        return true;
                    } else if (binder.activity.musicBoxPlaying) {
                        return true;
                    } else {
                        // Turning on repeats the same order in reverse: start, reveal the bar at
                        // full, set the flag, save it, then repaint both buttons.
                        SongDetailActivity.startMusicBoxSound(binder.activity);
                        binder.activity.musicBoxSeekBar.setVisibility(View.VISIBLE);
                        // 100 corresponds to volume 1.0 in VolumeSeekListener, yet being
                        // programmatic it sends no broadcast from there.
                        binder.activity.musicBoxSeekBar.setProgress(100);
                        binder.activity.musicBoxPlaying = true;

                        musicboxword = ViewAnimator.getPrefsEditor(binder.activity,"MY_PREFS_NAME",Context.MODE_PRIVATE,"boolMusicBoxPlaying");
                        musicboxword.putBoolean("boolMusicBoxPlaying", binder.activity.musicBoxPlaying);
                        musicboxword.apply();

                        binder.activity.musicBoxFab.setBackgroundResource(R.drawable.whistle3_select);
                        binder.activity.musicBoxSoundControlButton.setBackgroundResource(R.drawable.whistle3_select);
                        animator = ViewAnimator.animateScale(binder.activity.musicBoxFab,
                                1.0f, 1.0f,200L);
                        animator.setInterpolator(new OvershootInterpolator()).start();
                        return true;
                    }
                } else {
                    // Moves, cancels and any other action types land here; they are consumed and
                    // leave every flag and view untouched.
                    return true;
                }
            // This mirrors case 0 for musicBoxSoundControlButton. Keep the two branches in step.
            default:
                if (action.getAction() == MotionEvent.ACTION_DOWN) {
                    // on user tap
                    animator = ViewAnimator.animateScale(binder.activity.musicBoxSoundControlButton,
                            0.75f, 0.75f,200L);
                    animator.setInterpolator(new OvershootInterpolator()).start();
                    return true;
                } else if (action.getAction() == MotionEvent.ACTION_UP) {
                    // on user release
                    if (binder.activity.musicBoxPlaying) {
                        binder.activity.pauseMusicBox();
                        binder.activity.musicBoxSeekBar.setProgress(0);
                        binder.activity.musicBoxPlaying = false;

                        musicboxword = ViewAnimator.getPrefsEditor(binder.activity,"MY_PREFS_NAME",Context.MODE_PRIVATE,"boolMusicBoxPlaying");
                        musicboxword.putBoolean("boolMusicBoxPlaying", binder.activity.musicBoxPlaying);
                        musicboxword.apply();
                        // Order differs from case 0 only in which button is repainted first and
                        // which view animates back.
                        binder.activity.musicBoxSoundControlButton.setBackgroundResource(R.drawable.whistle3_deselect);
                        binder.activity.musicBoxFab.setBackgroundResource(R.drawable.whistle3_deselect);
                        animator = ViewAnimator.animateScale(binder.activity.musicBoxSoundControlButton,
                                1.0f, 1.0f,200L);
                        animator.setInterpolator(new OvershootInterpolator()).start();
                        return true;
                    } else if (binder.activity.musicBoxPlaying) {
                        return true;
                    } else {
                        SongDetailActivity.startMusicBoxSound(binder.activity);
                        binder.activity.musicBoxSeekBar.setVisibility(View.VISIBLE);
                        binder.activity.musicBoxSeekBar.setProgress(100);
                        binder.activity.musicBoxPlaying = true;

                        musicboxword = ViewAnimator.getPrefsEditor(binder.activity,"MY_PREFS_NAME",Context.MODE_PRIVATE,"boolMusicBoxPlaying");
                        musicboxword.putBoolean("boolMusicBoxPlaying", binder.activity.musicBoxPlaying);
                        musicboxword.apply();

                        binder.activity.musicBoxSoundControlButton.setBackgroundResource(R.drawable.whistle3_select);
                        binder.activity.musicBoxFab.setBackgroundResource(R.drawable.whistle3_select);
                        animator = ViewAnimator.animateScale(binder.activity.musicBoxSoundControlButton,
                                1.0f, 1.0f,200L);
                        animator.setInterpolator(new OvershootInterpolator()).start();
                        return true;
                    }
                } else {
                    return true;
                }
        }
    }
}
