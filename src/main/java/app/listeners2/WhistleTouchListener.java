/*
 * Toggles the first whistle effect from touches on either of two buttons. A press shrinks the
 * button. A release flips the activity's guitarPlaying flag, starts or pauses the sound, saves the
 * flag under boolGuitarPlaying, and updates the seek bar and both buttons' drawables. Every event
 * is consumed by returning true. The flag lives on the shared activity and is saved on each
 * toggle, so a listener on either button starts from the state the other one left.
 */
package app.listeners2;

import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import com.BrareLio.RealWhistleSounds.R;
import com.BrareLio.RealWhistleSounds.ui.SongDetailActivity;

import util.ViewAnimator;

/**
 * Touch listener for the first whistle effect. Mode 0 animates guitarFab, and any other mode
 * animates guitarSoundControlButton. Both modes toggle the same guitarPlaying flag and set the same
 * drawable on both buttons, so the two buttons always show the same state.
 */
public final class WhistleTouchListener implements View.OnTouchListener
{
    /**
     * Value 0 is one button, and every other value is the other button.
     */
    public final int mode;
    /**
     * Supplies the activity whose flag, views and preferences are changed.
     */
    public final ListenerBinder holder;

    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent)
    {
        switch(this.mode)
        {
            default:
            {
                // On press, the button shrinks to 0.75 scale over 200 ms with an overshoot. On
                // release, it is restored to 1.0.
                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN)
                {
                    ViewAnimator.animateScale(this.holder.activity.guitarSoundControlButton, 0.75f, 0.75f, 200L).setInterpolator(new OvershootInterpolator()).start();
                }
                else
                {
                    // Any action other than down or up, such as a move or a cancel, is consumed
                    // with no state change.
                    if (motionEvent.getAction() != MotionEvent.ACTION_UP) {
                        return true;
                    }
                    // A release while playing stops the effect. It pauses the sound, zeroes the
                    // seek bar, clears the flag, saves it, and sets the deselected drawable on
                    // both buttons.
                    if (this.holder.activity.guitarPlaying) {
                        this.holder.activity.pauseGuitar();
                        this.holder.activity.guitarSeekBar.setProgress(0);
                        this.holder.activity.guitarPlaying = false;
                        // The saved value is read from the flag set just above, so the flag must
                        // change before the write.
                        final SharedPreferences.Editor edit = ViewAnimator.getPrefsEditor(this.holder.activity, "MY_PREFS_NAME", 0, "boolGuitarPlaying");
                        edit.putBoolean("boolGuitarPlaying", this.holder.activity.guitarPlaying);
                        edit.apply();
                        this.holder.activity.guitarSoundControlButton.setBackgroundResource(R.drawable.whistle1_deselect);
                        this.holder.activity.guitarFab.setBackgroundResource(R.drawable.whistle1_deselect);
                        ViewAnimator.animateScale(this.holder.activity.guitarSoundControlButton, 1.0f, 1.0f, 200L).setInterpolator(new OvershootInterpolator()).start();
                        return true;
                    }
                    // A release while stopped starts the effect. It starts the sound, shows the
                    // seek bar at 100, sets the flag, saves it, and sets the selected drawable on
                    // both buttons.
                    if (!this.holder.activity.guitarPlaying) {
                        SongDetailActivity.startGuitarSound(this.holder.activity);
                        this.holder.activity.guitarSeekBar.setVisibility(View.VISIBLE);
                        this.holder.activity.guitarSeekBar.setProgress(100);
                        this.holder.activity.guitarPlaying = true;
                        final SharedPreferences.Editor edit2 = ViewAnimator.getPrefsEditor(this.holder.activity, "MY_PREFS_NAME", 0, "boolGuitarPlaying");
                        edit2.putBoolean("boolGuitarPlaying", this.holder.activity.guitarPlaying);
                        edit2.apply();
                        this.holder.activity.guitarSoundControlButton.setBackgroundResource(R.drawable.whistle1_select);
                        this.holder.activity.guitarFab.setBackgroundResource(R.drawable.whistle1_select);
                        ViewAnimator.animateScale(this.holder.activity.guitarSoundControlButton, 1.0f, 1.0f, 200L).setInterpolator(new OvershootInterpolator()).start();
                        return true;
                    }
                }
                // Returning true for ACTION_DOWN is what lets the view receive the rest of the
                // gesture, including the ACTION_UP that toggles.
                return true;
            }

            case 0:
            {
                // Same toggle as the other mode, but the press animation targets guitarFab
                // instead of the panel copy.
                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN)
                {
                    ViewAnimator.animateScale(this.holder.activity.guitarFab, 0.75f, 0.75f, 200L).setInterpolator(new OvershootInterpolator()).start();
                }
                else
                {
                    if(motionEvent.getAction() != MotionEvent.ACTION_UP)
                    {
                        return true;
                    }
                    if(this.holder.activity.guitarPlaying)
                    {
                        this.holder.activity.pauseGuitar();
                        this.holder.activity.guitarSeekBar.setProgress(0);
                        this.holder.activity.guitarPlaying = false;
                        final SharedPreferences.Editor edit = ViewAnimator.getPrefsEditor(this.holder.activity, "MY_PREFS_NAME", 0, "boolGuitarPlaying");
                        edit.putBoolean("boolGuitarPlaying", this.holder.activity.guitarPlaying);
                        edit.apply();
                        this.holder.activity.guitarFab.setBackgroundResource(R.drawable.whistle1_deselect);
                        this.holder.activity.guitarSoundControlButton.setBackgroundResource(R.drawable.whistle1_deselect);
                        ViewAnimator.animateScale(this.holder.activity.guitarFab, 1.0f, 1.0f, 200L).setInterpolator(new OvershootInterpolator()).start();
                        return true;
                    }
                    if(!this.holder.activity.guitarPlaying)
                    {
                        // In this mode the seek bar is shown and filled before the sound starts,
                        // the reverse of the order in the other mode.
                        this.holder.activity.guitarSeekBar.setVisibility(View.VISIBLE);
                        this.holder.activity.guitarSeekBar.setProgress(100);
                        SongDetailActivity.startGuitarSound(this.holder.activity);
                        this.holder.activity.guitarPlaying = true;
                        final SharedPreferences.Editor edit = ViewAnimator.getPrefsEditor(this.holder.activity, "MY_PREFS_NAME", 0, "boolGuitarPlaying");
                        edit.putBoolean("boolGuitarPlaying", this.holder.activity.guitarPlaying);
                        edit.apply();
                        this.holder.activity.guitarFab.setBackgroundResource(R.drawable.whistle1_select);
                        this.holder.activity.guitarSoundControlButton.setBackgroundResource(R.drawable.whistle1_select);
                        ViewAnimator.animateScale(this.holder.activity.guitarFab, 1.0f, 1.0f, 200L).setInterpolator(new OvershootInterpolator()).start();
                        return true;
                    }
                }
                return true;
            }
        }
    }

    /**
     * The arguments come in the order binder then mode, which differs from the field order.
     */
    public WhistleTouchListener(ListenerBinder binder, int i) {
        this.mode = i;
        this.holder = binder;
    }
}
