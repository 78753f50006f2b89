/*
 * Toggles piano playback from either of two buttons and keeps playback, seek bar, saved preference
 * and button look consistent. Touch down scales the touched view to 0.75 over 200 ms with an
 * overshoot interpolator. Touch up reads activity.pianoPlaying: if it is set, it calls
 * pausePiano() and puts the bar at 0; otherwise it calls SongDetailActivity.startPianoSound() and
 * shows the bar at 100. Either way the new flag is written as boolPianoPlaying in MY_PREFS_NAME
 * and the view scales back to 1.0.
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
 * Piano button pair. Index 0 animates pianoFab and any other value animates pianoSoundControlButton.
 * activity.pianoPlaying is the single flag for both, and each toggle repaints both backgrounds.
 */
public final class PianoTouchListener implements View.OnTouchListener {
    /**
     * Gives access to the activity, the single home of the piano flag, bar and buttons this
     * listener changes.
     */
    public final ListenerBinder owner;
    public final int index;

    public PianoTouchListener(ListenerBinder owner, int index) {
        this.index = index;
        this.owner = owner;
    }


    @Override
    public final boolean onTouch(View innerView, MotionEvent action) {
        int i = this.index;
        // Shared editor variable; both branches obtain a new editor from
        // ViewAnimator.getPrefsEditor each time before writing.
        SharedPreferences.Editor pianoword;
        final ListenerBinder binder = this.owner;
        switch (i) {
            case 0:
                // Scoped to the whole switch even though declared in case 0; default assigns and
                // uses it, so it must stay outside any case-0-only block.
                ViewPropertyAnimator animator;
                if (action.getAction() == MotionEvent.ACTION_DOWN) {
                    // on user tap
                    animator = ViewAnimator.animateScale(binder.activity.pianoFab,
                            0.75f, 0.75f,200L);
                    animator.setInterpolator(new OvershootInterpolator()).start();

                    return true;
                } else if (action.getAction() == MotionEvent.ACTION_UP) {
                    // on user release
                    if (binder.activity.pianoPlaying) {
                        // Stop sequence: pause, bar to 0, flag false, then persist, so the
                        // preference always records the state just entered.
                        binder.activity.pausePiano();
                        // Goes through VolumeSeekListener case 1 with touched false; the volume is
                        // computed but not broadcast.
                        binder.activity.pianoSeekBar.setProgress(0);
                        binder.activity.pianoPlaying = false;

                        pianoword = ViewAnimator.getPrefsEditor(binder.activity,"MY_PREFS_NAME",Context.MODE_PRIVATE,"boolPianoPlaying");
                        pianoword.putBoolean("boolPianoPlaying", binder.activity.pianoPlaying);
                        // apply() writes to memory now and to disk later without blocking the
                        // touch callback.
                        pianoword.apply();

                        // Both buttons change together so the fab and the control button never
                        // disagree about whether piano is on.
                        binder.activity.pianoFab.setBackgroundResource(R.drawable.whistle2_deselect);
                        binder.activity.pianoSoundControlButton.setBackgroundResource(R.drawable.whistle2_deselect);
                        animator = ViewAnimator.animateScale(binder.activity.pianoFab,
                                1.0f, 1.0f,200L);
                        animator.setInterpolator(new OvershootInterpolator()).start();
                        return true;
                    } else if (binder.activity.pianoPlaying) {
                        return true;
                    } else {
                        // Start sequence mirrors stop: start the sound, show the bar at full, set
                        // and save the flag, then repaint both buttons.
                        SongDetailActivity.startPianoSound(binder.activity);
                        binder.activity.pianoSeekBar.setVisibility(View.VISIBLE);
                        // Full progress would be volume 1.0 in VolumeSeekListener, but as a
                        // programmatic change it triggers no broadcast.
                        binder.activity.pianoSeekBar.setProgress(100);
                        binder.activity.pianoPlaying = true;

                        pianoword = ViewAnimator.getPrefsEditor(binder.activity,"MY_PREFS_NAME",Context.MODE_PRIVATE,"boolPianoPlaying");
                        pianoword.putBoolean("boolPianoPlaying", binder.activity.pianoPlaying);
                        pianoword.apply();

                        binder.activity.pianoFab.setBackgroundResource(R.drawable.whistle2_select);
                        binder.activity.pianoSoundControlButton.setBackgroundResource(R.drawable.whistle2_select);
                        animator = ViewAnimator.animateScale(binder.activity.pianoFab,
                                1.0f, 1.0f,200L);
                        animator.setInterpolator(new OvershootInterpolator()).start();
                        return true;
                    }
                } else {
                    // Any action other than down or up, for example a move or cancel, is consumed
                    // and leaves all state as it was.
                    return true;
                }
            // This copies case 0 with pianoSoundControlButton as the animated view. An edit to one branch
            // needs the same edit in the other.
            default:
                if (action.getAction() == MotionEvent.ACTION_DOWN) {
                    // on user tap
                    animator = ViewAnimator.animateScale(binder.activity.pianoSoundControlButton,
                            0.75f, 0.75f,200L);
                    animator.setInterpolator(new OvershootInterpolator()).start();
                    return true;
                } else if (action.getAction() == MotionEvent.ACTION_UP) {
                    // on user release
                    if (binder.activity.pianoPlaying) {
                        binder.activity.pausePiano();
                        binder.activity.pianoSeekBar.setProgress(0);
                        binder.activity.pianoPlaying = false;

                        pianoword = ViewAnimator.getPrefsEditor(binder.activity,"MY_PREFS_NAME",Context.MODE_PRIVATE,"boolPianoPlaying");
                        pianoword.putBoolean("boolPianoPlaying", binder.activity.pianoPlaying);
                        pianoword.apply();
                        // Only the repaint order and the view being scaled differ from case 0.
                        binder.activity.pianoSoundControlButton.setBackgroundResource(R.drawable.whistle2_deselect);
                        binder.activity.pianoFab.setBackgroundResource(R.drawable.whistle2_deselect);
                        animator = ViewAnimator.animateScale(binder.activity.pianoSoundControlButton,
                                1.0f, 1.0f,200L);
                        animator.setInterpolator(new OvershootInterpolator()).start();
                        return true;
                    } else if (binder.activity.pianoPlaying) {
                        return true;
                    } else {
                        SongDetailActivity.startPianoSound(binder.activity);
                        binder.activity.pianoSeekBar.setVisibility(View.VISIBLE);
                        binder.activity.pianoSeekBar.setProgress(100);
                        binder.activity.pianoPlaying = true;

                        pianoword = ViewAnimator.getPrefsEditor(binder.activity,"MY_PREFS_NAME",Context.MODE_PRIVATE,"boolPianoPlaying");
                        pianoword.putBoolean("boolPianoPlaying", binder.activity.pianoPlaying);
                        pianoword.apply();

                        binder.activity.pianoSoundControlButton.setBackgroundResource(R.drawable.whistle2_select);
                        binder.activity.pianoFab.setBackgroundResource(R.drawable.whistle2_select);
                        animator = ViewAnimator.animateScale(binder.activity.pianoSoundControlButton,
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
