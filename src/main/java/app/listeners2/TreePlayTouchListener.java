/*
 * Toggles a tree sound from a touch on one of two activity views, chosen by a fixed index. A press
 * scales the touched view down to 0.75. A release flips the activity's treePlaying flag, starts or
 * pauses the sound, moves the seek bar to 100 or 0, saves the flag to private preferences and
 * springs the view back to full size. All state lives in the activity reached through the binder,
 * so listeners on both views read and change the same flag.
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
 * Toggles tree playback from either of two views. Index 0 reacts to treeFab and any other index
 * to treeSoundControlButton. Both paths give the two views the same background.
 */
public final class TreePlayTouchListener implements View.OnTouchListener {
    /**
     * Fixed at construction. 0 selects the fab branch, and every other value, negative ones
     * included, selects the sound control button branch.
     */
    public final int index;
    /**
     * Gives access to the activity whose views, flags and playback methods each touch reads and
     * writes.
     */
    public final ListenerBinder holder;

    public TreePlayTouchListener(ListenerBinder binder, int index_) {
        index = index_;
        holder = binder;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Action 0 is ACTION_DOWN and 1 is ACTION_UP. Any other action, such as a move, changes
        // nothing but is still consumed, because both branches return true.
        switch (index){case 0:{final SongDetailActivity activity=holder.activity;if(event.getAction()==0){ViewAnimator.animateScale(activity.treeFab, 0.75f, 0.75f, 200L).setInterpolator(new OvershootInterpolator()).start();}else if(event.getAction()==1) {
            if(activity.treePlaying){
                activity.pauseTree();
                // Progress 0 marks the stopped state, and the seek bar keeps whatever visibility
                // it had.
                activity.treeSeekBar.setProgress(0);
                activity.treePlaying = false;
                // The flag is set just before this write, so the stored value is the new state.
                // apply() saves it without blocking the touch handler.
                ViewAnimator.getPrefsEditor(activity, "MY_PREFS_NAME", Context.MODE_PRIVATE, "boolTreePlaying").putBoolean("boolTreePlaying", activity.treePlaying).apply();
                activity.treeFab.setBackgroundResource(R.drawable.alert_deselect);
                activity.treeSoundControlButton.setBackgroundResource(R.drawable.alert_deselect);
                // Brings the view back from the 0.75 press scale to full size over 200
                // milliseconds, overshooting slightly before settling.
                ViewAnimator.animateScale(activity.treeFab, 1f, 1f, 200L).setInterpolator(new OvershootInterpolator()).start();
            }
            else if(!activity.treePlaying) {
                SongDetailActivity.startTreeSound(activity);
                // Made visible here because the stop path never hides it.
                activity.treeSeekBar.setVisibility(View.VISIBLE);
                activity.treeSeekBar.setProgress(100);
                activity.treePlaying = true;
                ViewAnimator.getPrefsEditor(activity, "MY_PREFS_NAME", Context.MODE_PRIVATE, "boolTreePlaying").putBoolean("boolTreePlaying", activity.treePlaying).apply();
                activity.treeFab.setBackgroundResource(R.drawable.alert_select);
                activity.treeSoundControlButton.setBackgroundResource(R.drawable.alert_select);
                ViewAnimator.animateScale(activity.treeFab, 1f, 1f, 200L).setInterpolator(new OvershootInterpolator()).start();
            }
        };return true;}default:{final SongDetailActivity activity=holder.activity;if(event.getAction()==0){ViewAnimator.animateScale(activity.treeSoundControlButton, 0.75f, 0.75f, 200L).setInterpolator(new OvershootInterpolator()).start();}else if(event.getAction()==1) {
            // Same toggle as the fab branch, except that both scale animations run on the sound
            // control button instead.
            if(activity.treePlaying){
                activity.pauseTree();
                activity.treeSeekBar.setProgress(0);
                activity.treePlaying = false;
                ViewAnimator.getPrefsEditor(activity, "MY_PREFS_NAME", Context.MODE_PRIVATE, "boolTreePlaying").putBoolean("boolTreePlaying", activity.treePlaying).apply();
                activity.treeSoundControlButton.setBackgroundResource(R.drawable.alert_deselect);
                activity.treeFab.setBackgroundResource(R.drawable.alert_deselect);
                ViewAnimator.animateScale(activity.treeSoundControlButton, 1f, 1f, 200L).setInterpolator(new OvershootInterpolator()).start();
            }
            else if(!activity.treePlaying) {
                SongDetailActivity.startTreeSound(activity);
                activity.treeSeekBar.setVisibility(View.VISIBLE);
                activity.treeSeekBar.setProgress(100);
                activity.treePlaying = true;
                ViewAnimator.getPrefsEditor(activity, "MY_PREFS_NAME", Context.MODE_PRIVATE, "boolTreePlaying").putBoolean("boolTreePlaying", activity.treePlaying).apply();
                activity.treeSoundControlButton.setBackgroundResource(R.drawable.alert_select);
                activity.treeFab.setBackgroundResource(R.drawable.alert_select);
                ViewAnimator.animateScale(activity.treeSoundControlButton, 1f, 1f, 200L).setInterpolator(new OvershootInterpolator()).start();
            }
        };return true;}}
    }
}
