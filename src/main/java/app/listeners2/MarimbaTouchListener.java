/*
 * Toggles marimba playback from either of two buttons, animating the one touched. A press shrinks
 * the view to 75% over 200 ms with an overshoot. A release flips activity.marimbaPlaying and calls
 * pauseMarimba() or SongDetailActivity.startMarimbaSound(). It then sets the marimba seek bar to 0
 * or 100, saves the new flag as boolMarimbaPlaying in MY_PREFS_NAME, and scales the view back to
 * full size. Every other action is consumed and changes nothing.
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
 * Marimba button pair. Index 0 animates marimbaFab and any other value animates marimbaSoundControlButton.
 * Both buttons share activity.marimbaPlaying and get both backgrounds repainted, so they always
 * show the same state.
 */
public final class MarimbaTouchListener implements View.OnTouchListener {
    /**
     * Binder that created this listener; its activity field holds every flag, view and method this
     * class uses.
     */
    public final ListenerBinder owner;
    public final int index;

    public MarimbaTouchListener(ListenerBinder owner, int index) {
        this.index = index;
        this.owner = owner;
    }


    @Override
    public final boolean onTouch(View innerView, MotionEvent touchAction) {
        int i = this.index;
        ListenerBinder binder = this.owner;
        switch (i) {
            case 0:
                // animator and marword are declared in case 0 but are in scope for the whole
                // switch block, and default assigns both before use. Putting case 0 in its own
                // braces would stop default from compiling.
                ViewPropertyAnimator animator;
                SharedPreferences.Editor marword;
                if (touchAction.getAction() == MotionEvent.ACTION_DOWN) {
                    // on user tap
                    animator = ViewAnimator.animateScale(binder.activity.marimbaFab,
                            0.75f, 0.75f,200L);
                    animator.setInterpolator(new OvershootInterpolator()).start();
                    return true;
                } else if (touchAction.getAction() == MotionEvent.ACTION_UP) {
                    // on user release
                    if (binder.activity.marimbaPlaying) {
                        binder.activity.pauseMarimba();

                        // A programmatic setProgress reaches VolumeSeekListener case 4 with
                        // touched false. That computes a volume but sends no broadcast, so this
                        // line only moves the bar.
                        binder.activity.marimbaSeekBar.setProgress(0);
                        binder.activity.marimbaPlaying =false;
                        marword = ViewAnimator.getPrefsEditor(binder.activity,"MY_PREFS_NAME",Context.MODE_PRIVATE,"boolMarimbaPlaying");
                        marword.putBoolean("boolMarimbaPlaying", binder.activity.marimbaPlaying);
                        // apply() updates the in-memory preferences at once and writes to disk in
                        // the background, so the touch callback does not wait on storage.
                        marword.apply();

                        // Both backgrounds change together here; painting only the touched one
                        // would leave the pair showing different states.
                        binder.activity.marimbaFab.setBackgroundResource(R.drawable.signal_deselect);
                        binder.activity.marimbaSoundControlButton.setBackgroundResource(R.drawable.signal_deselect);
                        animator = ViewAnimator.animateScale(binder.activity.marimbaFab,
                                1.0f, 1.0f,200L);
                        animator.setInterpolator(new OvershootInterpolator()).start();
                        return true;
                    } else if (binder.activity.marimbaPlaying) {
                        return true;
                    } else {
                        // Start path mirrors the stop path: start the sound, show the bar at full,
                        // then set, save and paint the playing state.
                        SongDetailActivity.startMarimbaSound(binder.activity);
                        binder.activity.marimbaSeekBar.setVisibility(View.VISIBLE);

                        // Progress 100 maps to volume 1.0 in VolumeSeekListener, but because
                        // touched is false for this call no volume broadcast is sent.
                        binder.activity.marimbaSeekBar.setProgress(100);
                        binder.activity.marimbaPlaying = true;
                        marword = ViewAnimator.getPrefsEditor(binder.activity,"MY_PREFS_NAME",Context.MODE_PRIVATE,"boolMarimbaPlaying");
                        marword.putBoolean("boolMarimbaPlaying", binder.activity.marimbaPlaying);
                        marword.apply();
                        binder.activity.marimbaFab.setBackgroundResource(R.drawable.signal_select);
                        binder.activity.marimbaSoundControlButton.setBackgroundResource(R.drawable.signal_select);
                        animator = ViewAnimator.animateScale(binder.activity.marimbaFab,
                                1.0f, 1.0f,200L);
                        animator.setInterpolator(new OvershootInterpolator()).start();
                        return true;
                    }
                } else {
                    // ACTION_MOVE, ACTION_CANCEL and other actions fall here and are consumed
                    // without any state change.
                    return true;
                }
            // These are the same steps as case 0, with marimbaSoundControlButton as the animated view. Change
            // both branches together.
            default:
                if (touchAction.getAction() == MotionEvent.ACTION_DOWN) {
                    // on user tap
                    animator = ViewAnimator.animateScale(binder.activity.marimbaSoundControlButton,
                            0.75f, 0.75f,200L);
                    animator.setInterpolator(new OvershootInterpolator()).start();
                    return true;
                } else if (touchAction.getAction() == MotionEvent.ACTION_UP) {
                    // on user release
                    if (binder.activity.marimbaPlaying) {


                        binder.activity.pauseMarimba();

                        binder.activity.marimbaSeekBar.setProgress(0);
                        binder.activity.marimbaPlaying = false;
                        marword = ViewAnimator.getPrefsEditor(binder.activity,"MY_PREFS_NAME",Context.MODE_PRIVATE,"boolMarimbaPlaying");
                        marword.putBoolean("boolMarimbaPlaying", binder.activity.marimbaPlaying);
                        marword.apply();

                        // Same steps as case 0, but the control button is repainted first and is
                        // the view scaled back.
                        binder.activity.marimbaSoundControlButton.setBackgroundResource(R.drawable.signal_deselect);
                        binder.activity.marimbaFab.setBackgroundResource(R.drawable.signal_deselect);
                        animator = ViewAnimator.animateScale(binder.activity.marimbaSoundControlButton,
                                1.0f, 1.0f,200L);
                        animator.setInterpolator(new OvershootInterpolator()).start();
                        return true;
                    } else if (binder.activity.marimbaPlaying) {
                        return true;
                    } else {
                        SongDetailActivity.startMarimbaSound(binder.activity);
                        binder.activity.marimbaSeekBar.setVisibility(View.VISIBLE);

                        binder.activity.marimbaSeekBar.setProgress(100);
                        binder.activity.marimbaPlaying = true;

                        marword = ViewAnimator.getPrefsEditor(binder.activity,"MY_PREFS_NAME",Context.MODE_PRIVATE,"boolMarimbaPlaying");
                        marword.putBoolean("boolMarimbaPlaying", binder.activity.marimbaPlaying);
                        marword.apply();
                        binder.activity.marimbaSoundControlButton.setBackgroundResource(R.drawable.signal_select);
                        binder.activity.marimbaFab.setBackgroundResource(R.drawable.signal_select);
                        animator = ViewAnimator.animateScale(binder.activity.marimbaSoundControlButton,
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
