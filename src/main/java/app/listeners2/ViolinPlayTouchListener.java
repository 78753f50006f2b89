/*
 * Toggles a violin sound from a touch on one of two activity views, with the index picking which
 * view is animated. Pressing shrinks that view to 0.75 scale. Releasing reads the activity's
 * violinPlaying flag and either pauses the sound or starts it through the activity's static
 * starter, then updates the seek bar, the flag, the stored preference, both backgrounds and the
 * view's scale. The flag lives on the activity, so the fab and the control button always read the
 * same state.
 */
package app.listeners2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import util.ViewAnimator;
import com.BrareLio.RealWhistleSounds.R;
import com.BrareLio.RealWhistleSounds.ui.SongDetailActivity;

/**
 * Toggles violin playback from either of two views. Index 0 drives violinFab and any other
 * index violinSoundControlButton. Whichever one is tapped, both views get the matching whistle4 background.
 */
public final class ViolinPlayTouchListener implements View.OnTouchListener {
    /**
     * 0 routes touches to the fab branch, and any other value routes them to the control button
     * branch.
     */
    public final int index;
    /**
     * Its activity supplies every view and flag the handler uses.
     */
    public final ListenerBinder holder;

    public ViolinPlayTouchListener(ListenerBinder binder, int index_) {
        index = index_;
        holder = binder;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Each touch reads holder.activity again rather than caching it. Only down (0) and up (1)
        // actions do anything, and every event returns true, so the view gets no further handling
        // of it.
        switch (index){case 0:{final SongDetailActivity activity=holder.activity;if(event.getAction()==0){ViewAnimator.animateScale(activity.violinFab, 0.75f, 0.75f, 200L).setInterpolator(new OvershootInterpolator()).start();}else if(event.getAction()==1) {
            if(activity.violinPlaying){
                activity.pauseViolin();
                // Zero progress is the paused marker. Starting sets it to 100.
                activity.violinSeekBar.setProgress(0);
                activity.violinPlaying = false;
                // Written under the "boolViolinPlaying" key after the flag changes, so the
                // preference holds the state just entered.
                ViewAnimator.getPrefsEditor(activity, "MY_PREFS_NAME", Context.MODE_PRIVATE, "boolViolinPlaying").putBoolean("boolViolinPlaying", activity.violinPlaying).apply();
                activity.violinFab.setBackgroundResource(R.drawable.whistle4_deselect);
                activity.violinSoundControlButton.setBackgroundResource(R.drawable.whistle4_deselect);
                ViewAnimator.animateScale(activity.violinFab, 1f, 1f, 200L).setInterpolator(new OvershootInterpolator()).start();
            }
            else if(!activity.violinPlaying) {
                SongDetailActivity.startViolinSound(activity);
                // Shown on start, since the pause path leaves the bar visible and only resets its
                // progress.
                activity.violinSeekBar.setVisibility(View.VISIBLE);
                activity.violinSeekBar.setProgress(100);
                activity.violinPlaying = true;
                ViewAnimator.getPrefsEditor(activity, "MY_PREFS_NAME", Context.MODE_PRIVATE, "boolViolinPlaying").putBoolean("boolViolinPlaying", activity.violinPlaying).apply();
                activity.violinFab.setBackgroundResource(R.drawable.whistle4_select);
                activity.violinSoundControlButton.setBackgroundResource(R.drawable.whistle4_select);
                ViewAnimator.animateScale(activity.violinFab, 1f, 1f, 200L).setInterpolator(new OvershootInterpolator()).start();
            }
        };return true;}default:{final SongDetailActivity activity=holder.activity;if(event.getAction()==0){ViewAnimator.animateScale(activity.violinSoundControlButton, 0.75f, 0.75f, 200L).setInterpolator(new OvershootInterpolator()).start();}else if(event.getAction()==1) {
            // The control button branch repeats the fab logic but sets the button's background
            // before the fab's.
            if(activity.violinPlaying){
                activity.pauseViolin();
                activity.violinSeekBar.setProgress(0);
                activity.violinPlaying = false;
                ViewAnimator.getPrefsEditor(activity, "MY_PREFS_NAME", Context.MODE_PRIVATE, "boolViolinPlaying").putBoolean("boolViolinPlaying", activity.violinPlaying).apply();
                activity.violinSoundControlButton.setBackgroundResource(R.drawable.whistle4_deselect);
                activity.violinFab.setBackgroundResource(R.drawable.whistle4_deselect);
                ViewAnimator.animateScale(activity.violinSoundControlButton, 1f, 1f, 200L).setInterpolator(new OvershootInterpolator()).start();
            }
            else if(!activity.violinPlaying) {
                SongDetailActivity.startViolinSound(activity);
                activity.violinSeekBar.setVisibility(View.VISIBLE);
                activity.violinSeekBar.setProgress(100);
                activity.violinPlaying = true;
                ViewAnimator.getPrefsEditor(activity, "MY_PREFS_NAME", Context.MODE_PRIVATE, "boolViolinPlaying").putBoolean("boolViolinPlaying", activity.violinPlaying).apply();
                activity.violinSoundControlButton.setBackgroundResource(R.drawable.whistle4_select);
                activity.violinFab.setBackgroundResource(R.drawable.whistle4_select);
                // The release animation targets the same view the press shrank, so that view
                // returns to scale 1.
                ViewAnimator.animateScale(activity.violinSoundControlButton, 1f, 1f, 200L).setInterpolator(new OvershootInterpolator()).start();
            }
        };return true;}}
    }
}
