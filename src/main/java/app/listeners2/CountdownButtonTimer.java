/*
 * Runs the on-screen countdown for one timer option of the song detail screen and puts that screen
 * back to its idle look when the time runs out. Each instance holds a click listener and an option
 * index. Both callbacks cast the listener to ClickHandler, follow its target to a ListenerBinder
 * and reach the SongDetailActivity through it. onTick writes the remaining time into
 * timerCountDownTextView, shows the timer labels and sets the option's running flag to true.
 * onFinish clears that flag, restores the option button, rescales songCard, calls pauseMusic() and
 * hides the shared timer views. Neither callback runs until start() has been called on the
 * instance.
 */
package app.listeners2;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.View;

import util.ViewAnimator;
import app.interpolator.SmoothInterpolator;
import app.listeners.ClickHandler;

import com.BrareLio.RealWhistleSounds.R;
import com.BrareLio.RealWhistleSounds.ui.SongDetailActivity;

import java.util.concurrent.TimeUnit;

// Counts down one of the timer option buttons of the detail screen, ticking once per second.
public final class CountdownButtonTimer extends CountDownTimer
{
    /**
     * Used only to reach the activity. Each callback casts it and walks from target to activity
     * again instead of keeping the activity in a field, so the lookup is repeated on every tick
     * and at finish. The constructor assigns it once.
     */
    public final View.OnClickListener holder;

    /**
     * Values 0 to 9 select button10Hours to button6Hours and their matching running
     * flags. Any other value, including a negative one, falls through to the default branches and
     * drives button8Hours and timer8HoursRunning.
     */
    public final int buttonIndex;

    /**
     * CountDownTimer calls this once the whole duration has passed. A timer stopped with cancel()
     * never gets here, so in that case the running flag that onTick set stays true and this class
     * does not make the button clickable again. Every branch runs the same sequence of steps on
     * its own button and flag.
     */
    @Override
    public final void onFinish()
    {
        // Each case declares its own x and activity inside a braced block. That scoping is what
        // lets every case reuse the same local names without a compile error.
        switch (this.buttonIndex)
        {
            case 0:
                {
                    // The cast to ClickHandler and the later cast of x.target to ListenerBinder
                    // throw ClassCastException if other types were supplied. A null holder or null
                    // target throws NullPointerException when it is dereferenced.
                    ClickHandler x = (ClickHandler) this.holder;
                    // The activity is read through the binder on every call. The same lookup chain
                    // is repeated in every branch of both callbacks.
                    SongDetailActivity activity = ((ListenerBinder) x.target).activity;

                    // Re-enabling the button and clearing timer10HoursRunning happen together
                    // here. onTick keeps the flag true for as long as this timer is running.
                    activity.button10Hours.setClickable(true);
                    activity.timer10HoursRunning = false;
                    // onTick never touches the button's background, text colour or clickability.
                    // onFinish is therefore the only place in this class that sets them, and these
                    // lines give the button its idle capsule background and black text.
                    activity.button10Hours.setBackgroundResource(R.drawable.capsule_sape);
                    activity.button10Hours.setTextColor(Color.BLACK);
                    // roundedTimerBackground, timerCountDownTextView, timerTimeTextView, detailTimerButton
                    // and songCard are shared by all options. Any option's timer finishing
                    // hides or resets them, whichever option started it.
                    activity.roundedTimerBackground.setVisibility(View.GONE);
                    // Animates songCard to 0.85 on both axes over 700 ms and starts it at
                    // once. Every branch uses the same values, so a change here has to be repeated
                    // in all of them.
                    ViewAnimator.animateScale(activity.songCard, 0.85F, 0.85F, 700L).setInterpolator(new SmoothInterpolator()).start();

                    // The play icon is put back before pauseMusic() runs, and this happens in
                    // every branch.
                    activity.playButton.setBackgroundResource(R.drawable.rounded_play_button);
                    // pauseMusic() is called on every finish, with no check here on whether
                    // playback is active. How it handles idle playback is left to
                    // SongDetailActivity.
                    activity.pauseMusic();

                    // Hiding both labels undoes what every tick shows. No final zero value is
                    // written, so the last text that onTick set stays in timerCountDownTextView
                    // while the view is hidden.
                    activity.timerCountDownTextView.setVisibility(View.GONE);
                    activity.timerTimeTextView.setVisibility(View.GONE);

                    if (activity.timerTimeTextView.getVisibility() == View.VISIBLE)
                    {
                        activity.detailTimerButton.setBackgroundResource(R.drawable.timer_button2);
                    }
                    else if (activity.timerTimeTextView.getVisibility() == View.GONE)
                    {
                        activity.detailTimerButton.setBackgroundResource(R.drawable.timer_button);
                    }
                    // Without this break, control would fall into case 1 and also reset
                    // button10Min and its flag.
                    break;
                }
            // onTick shows option 1 in the MM:SS layout, like options 3, 5, 6 and 8. The finish
            // steps here do not depend on which layout was used.
            case 1:
                {
                    ClickHandler x = (ClickHandler) this.holder;
                    SongDetailActivity activity = ((ListenerBinder) x.target).activity;

                    // Option 1 counterpart of the reset in case 0, touching button10Min and
                    // timer10MinRunning only.
                    activity.button10Min.setClickable(true);
                    activity.timer10MinRunning = false;
                    activity.button10Min.setBackgroundResource(R.drawable.capsule_sape);
                    activity.button10Min.setTextColor(Color.BLACK);
                    activity.roundedTimerBackground.setVisibility(View.GONE);
                    ViewAnimator.animateScale(activity.songCard, 0.85F, 0.85F, 700L).setInterpolator(new SmoothInterpolator()).start();

                    activity.playButton.setBackgroundResource(R.drawable.rounded_play_button);
                    activity.pauseMusic();

                    activity.timerCountDownTextView.setVisibility(View.GONE);
                    activity.timerTimeTextView.setVisibility(View.GONE);

                    if (activity.timerTimeTextView.getVisibility() == View.VISIBLE)
                    {
                        activity.detailTimerButton.setBackgroundResource(R.drawable.timer_button2);
                    }
                    if (activity.timerTimeTextView.getVisibility() == View.GONE)
                    {
                        activity.detailTimerButton.setBackgroundResource(R.drawable.timer_button);
                    }
                    break;
                }
            // onTick shows option 2 in the H:MM:SS layout, like options 0, 4, 7, 9 and the
            // default. Its reset matches case 0 step for step.
            case 2:
                {
                    ClickHandler x = (ClickHandler) this.holder;
                    SongDetailActivity activity = ((ListenerBinder) x.target).activity;


                    // Option 2 counterpart of the reset in case 0, touching button12Hours and
                    // timer12HoursRunning only.
                    activity.button12Hours.setClickable(true);
                    activity.timer12HoursRunning = false;
                    activity.button12Hours.setBackgroundResource(R.drawable.capsule_sape);
                    activity.button12Hours.setTextColor(Color.BLACK);
                    activity.roundedTimerBackground.setVisibility(View.GONE);
                    ViewAnimator.animateScale(activity.songCard, 0.85F, 0.85F, 700L).setInterpolator(new SmoothInterpolator()).start();

                    activity.playButton.setBackgroundResource(R.drawable.rounded_play_button);
                    activity.pauseMusic();

                    activity.timerCountDownTextView.setVisibility(View.GONE);
                    activity.timerTimeTextView.setVisibility(View.GONE);

                    if (activity.timerTimeTextView.getVisibility() == View.VISIBLE)
                    {
                        activity.detailTimerButton.setBackgroundResource(R.drawable.timer_button2);
                    }
                    if (activity.timerTimeTextView.getVisibility() == View.GONE)
                    {
                        activity.detailTimerButton.setBackgroundResource(R.drawable.timer_button);
                    }
                    break;
                }
            // onTick shows option 3 in the MM:SS layout. Only the button and flag named in the
            // comment below differ from case 0.
            case 3:
                {
                    ClickHandler x = (ClickHandler) this.holder;
                    SongDetailActivity activity = ((ListenerBinder) x.target).activity;

                    // Option 3 counterpart of the reset in case 0, touching button1Hour and
                    // timer1HourRunning only.
                    activity.button1Hour.setClickable(true);
                    // Only timer1HourRunning is cleared here. The flags of the other options keep
                    // their current values, so each flag reflects only the timers built with its
                    // own index.
                    activity.timer1HourRunning = false;
                    activity.button1Hour.setBackgroundResource(R.drawable.capsule_sape);
                    activity.button1Hour.setTextColor(Color.BLACK);
                    activity.roundedTimerBackground.setVisibility(View.GONE);
                    ViewAnimator.animateScale(activity.songCard, 0.85F, 0.85F, 700L).setInterpolator(new SmoothInterpolator()).start();

                    activity.playButton.setBackgroundResource(R.drawable.rounded_play_button);
                    activity.pauseMusic();

                    activity.timerCountDownTextView.setVisibility(View.GONE);
                    activity.timerTimeTextView.setVisibility(View.GONE);

                    if (activity.timerTimeTextView.getVisibility() == View.VISIBLE)
                    {
                        activity.detailTimerButton.setBackgroundResource(R.drawable.timer_button2);
                    }
                    if (activity.timerTimeTextView.getVisibility() == View.GONE)
                    {
                        activity.detailTimerButton.setBackgroundResource(R.drawable.timer_button);
                    }
                    break;
                }
            // onTick shows option 4 in the H:MM:SS layout. Its reset is otherwise identical to
            // case 0.
            case 4:
                {
                    ClickHandler x = (ClickHandler) this.holder;
                    SongDetailActivity activity = ((ListenerBinder) x.target).activity;

                    // Option 4 counterpart of the reset in case 0, touching button2Hours and
                    // timer2HoursRunning only.
                    activity.button2Hours.setClickable(true);
                    activity.timer2HoursRunning = false;
                    activity.button2Hours.setBackgroundResource(R.drawable.capsule_sape);
                    activity.button2Hours.setTextColor(Color.BLACK);
                    activity.roundedTimerBackground.setVisibility(View.GONE);
                    ViewAnimator.animateScale(activity.songCard, 0.85F, 0.85F, 700L).setInterpolator(new SmoothInterpolator()).start();

                    activity.playButton.setBackgroundResource(R.drawable.rounded_play_button);
                    activity.pauseMusic();

                    activity.timerCountDownTextView.setVisibility(View.GONE);
                    activity.timerTimeTextView.setVisibility(View.GONE);

                    if (activity.timerTimeTextView.getVisibility() == View.VISIBLE)
                    {
                        activity.detailTimerButton.setBackgroundResource(R.drawable.timer_button2);
                    }
                    if (activity.timerTimeTextView.getVisibility() == View.GONE)
                    {
                        activity.detailTimerButton.setBackgroundResource(R.drawable.timer_button);
                    }
                    break;
                }
            // onTick shows option 5 in the MM:SS layout. Its reset is otherwise identical to case
            // 0.
            case 5:
                {
                    ClickHandler x = (ClickHandler) this.holder;
                    SongDetailActivity activity = ((ListenerBinder) x.target).activity;

                    // Option 5 counterpart of the reset in case 0, touching button30Min and
                    // timer30MinRunning only.
                    activity.button30Min.setClickable(true);
                    activity.timer30MinRunning = false;
                    activity.button30Min.setBackgroundResource(R.drawable.capsule_sape);
                    activity.button30Min.setTextColor(Color.BLACK);
                    activity.roundedTimerBackground.setVisibility(View.GONE);
                    ViewAnimator.animateScale(activity.songCard, 0.85F, 0.85F, 700L).setInterpolator(new SmoothInterpolator()).start();

                    activity.playButton.setBackgroundResource(R.drawable.rounded_play_button);
                    activity.pauseMusic();

                    activity.timerCountDownTextView.setVisibility(View.GONE);
                    activity.timerTimeTextView.setVisibility(View.GONE);

                    if (activity.timerTimeTextView.getVisibility() == View.VISIBLE)
                    {
                        activity.detailTimerButton.setBackgroundResource(R.drawable.timer_button2);
                    }
                    if (activity.timerTimeTextView.getVisibility() == View.GONE)
                    {
                        activity.detailTimerButton.setBackgroundResource(R.drawable.timer_button);
                    }
                    break;
                }
            // onTick shows option 6 in the MM:SS layout. Its reset is otherwise identical to case
            // 0.
            case 6:
                {
                    ClickHandler x = (ClickHandler) this.holder;
                    SongDetailActivity activity = ((ListenerBinder) x.target).activity;


                    // Option 6 counterpart of the reset in case 0, touching button45Min and
                    // timer45MinRunning only.
                    activity.button45Min.setClickable(true);
                    activity.timer45MinRunning = false;
                    activity.button45Min.setBackgroundResource(R.drawable.capsule_sape);
                    activity.button45Min.setTextColor(Color.BLACK);
                    activity.roundedTimerBackground.setVisibility(View.GONE);
                    ViewAnimator.animateScale(activity.songCard, 0.85F, 0.85F, 700L).setInterpolator(new SmoothInterpolator()).start();

                    activity.playButton.setBackgroundResource(R.drawable.rounded_play_button);
                    activity.pauseMusic();

                    activity.timerCountDownTextView.setVisibility(View.GONE);
                    activity.timerTimeTextView.setVisibility(View.GONE);

                    if (activity.timerTimeTextView.getVisibility() == View.VISIBLE)
                    {
                        activity.detailTimerButton.setBackgroundResource(R.drawable.timer_button2);
                    }
                    if (activity.timerTimeTextView.getVisibility() == View.GONE)
                    {
                        activity.detailTimerButton.setBackgroundResource(R.drawable.timer_button);
                    }
                    break;
                }
            // onTick shows option 7 in the H:MM:SS layout. Its reset is otherwise identical to
            // case 0.
            case 7:
                {
                    ClickHandler x = (ClickHandler) this.holder;
                    SongDetailActivity activity = ((ListenerBinder) x.target).activity;

                    // Option 7 counterpart of the reset in case 0, touching button4Hours and
                    // timer4HoursRunning only.
                    activity.button4Hours.setClickable(true);
                    activity.timer4HoursRunning = false;
                    activity.button4Hours.setBackgroundResource(R.drawable.capsule_sape);
                    activity.button4Hours.setTextColor(Color.BLACK);
                    activity.roundedTimerBackground.setVisibility(View.GONE);
                    ViewAnimator.animateScale(activity.songCard, 0.85F, 0.85F, 700L).setInterpolator(new SmoothInterpolator()).start();

                    activity.playButton.setBackgroundResource(R.drawable.rounded_play_button);
                    activity.pauseMusic();

                    activity.timerCountDownTextView.setVisibility(View.GONE);
                    activity.timerTimeTextView.setVisibility(View.GONE);

                    if (activity.timerTimeTextView.getVisibility() == View.VISIBLE)
                    {
                        activity.detailTimerButton.setBackgroundResource(R.drawable.timer_button2);
                    }
                    if (activity.timerTimeTextView.getVisibility() == View.GONE)
                    {
                        activity.detailTimerButton.setBackgroundResource(R.drawable.timer_button);
                    }
                    break;
                }
            // onTick shows option 8 in the MM:SS layout. Its reset is otherwise identical to case
            // 0.
            case 8:
                {
                    ClickHandler x = (ClickHandler) this.holder;
                    SongDetailActivity activity = ((ListenerBinder) x.target).activity;

                    // Option 8 counterpart of the reset in case 0, touching button5Min and
                    // timer5MinRunning only.
                    activity.button5Min.setClickable(true);
                    activity.timer5MinRunning = false;
                    activity.button5Min.setBackgroundResource(R.drawable.capsule_sape);
                    activity.button5Min.setTextColor(Color.BLACK);
                    activity.roundedTimerBackground.setVisibility(View.GONE);
                    ViewAnimator.animateScale(activity.songCard, 0.85F, 0.85F, 700L).setInterpolator(new SmoothInterpolator()).start();

                    activity.playButton.setBackgroundResource(R.drawable.rounded_play_button);
                    activity.pauseMusic();

                    activity.timerCountDownTextView.setVisibility(View.GONE);
                    activity.timerTimeTextView.setVisibility(View.GONE);

                    if(activity.timerTimeTextView.getVisibility() == View.VISIBLE) {
                        activity.detailTimerButton.setBackgroundResource(R.drawable.timer_button2);
                    } else if(activity.timerTimeTextView.getVisibility() == View.GONE) {
                        activity.detailTimerButton.setBackgroundResource(R.drawable.timer_button);
                    }

                    break;
                }
            // onTick shows option 9 in the H:MM:SS layout. Its reset is otherwise identical to
            // case 0.
            case 9:
                {
                    ClickHandler x = (ClickHandler) this.holder;
                    SongDetailActivity activity = ((ListenerBinder) x.target).activity;

                    // Option 9 counterpart of the reset in case 0, touching button6Hours and
                    // timer6HoursRunning only.
                    activity.button6Hours.setClickable(true);
                    activity.timer6HoursRunning = false;
                    activity.button6Hours.setBackgroundResource(R.drawable.capsule_sape);
                    activity.button6Hours.setTextColor(Color.BLACK);
                    activity.roundedTimerBackground.setVisibility(View.GONE);
                    ViewAnimator.animateScale(activity.songCard, 0.85F, 0.85F, 700L).setInterpolator(new SmoothInterpolator()).start();

                    activity.playButton.setBackgroundResource(R.drawable.rounded_play_button);
                    activity.pauseMusic();

                    activity.timerCountDownTextView.setVisibility(View.GONE);
                    activity.timerTimeTextView.setVisibility(View.GONE);

                    if (activity.timerTimeTextView.getVisibility() == View.VISIBLE)
                    {
                        activity.detailTimerButton.setBackgroundResource(R.drawable.timer_button2);
                    }
                    if (activity.timerTimeTextView.getVisibility() == View.GONE)
                    {
                        activity.detailTimerButton.setBackgroundResource(R.drawable.timer_button);
                    }
                    // This break keeps case 9 from falling into default, which would also reset
                    // button8Hours and timer8HoursRunning.
                    break;
                }
            // Runs the same reset as case 0, but on button8Hours and timer8HoursRunning.
            default:
                {
                    ClickHandler x = (ClickHandler) this.holder;
                    SongDetailActivity activity = ((ListenerBinder) x.target).activity;

                    activity.button8Hours.setClickable(true);
                    activity.timer8HoursRunning = false;
                    activity.button8Hours.setBackgroundResource(R.drawable.capsule_sape);
                    activity.button8Hours.setTextColor(Color.BLACK);
                    activity.roundedTimerBackground.setVisibility(View.GONE);
                    ViewAnimator.animateScale(activity.songCard, 0.85F, 0.85F, 700L).setInterpolator(new SmoothInterpolator()).start();

                    activity.playButton.setBackgroundResource(R.drawable.rounded_play_button);
                    activity.pauseMusic();

                    activity.timerCountDownTextView.setVisibility(View.GONE);
                    activity.timerTimeTextView.setVisibility(View.GONE);

                    if (activity.timerTimeTextView.getVisibility() == View.VISIBLE)
                    {
                        activity.detailTimerButton.setBackgroundResource(R.drawable.timer_button2);
                    }
                    // No break follows because default is the last label in the switch.
                    if (activity.timerTimeTextView.getVisibility() == View.GONE)
                    {
                        activity.detailTimerButton.setBackgroundResource(R.drawable.timer_button);
                    }
                }
        }
    }

    /**
     * CountDownTimer calls this on each one-second interval with the time still left. The text is
     * rebuilt from millisUntilFinished each time instead of being counted down step by step, so a
     * late tick simply shows a smaller value.
     */
    @Override
    public final void onTick(long millisUntilFinished)
    {
        // Options 0, 2, 4, 7, 9 and the default use the H:MM:SS layout. Options 1, 3, 5, 6 and 8
        // use MM:SS, which leaves out the hour.
        switch (this.buttonIndex)
        {
            case 0:
                {
                    ClickHandler x = (ClickHandler) this.holder;
                    SongDetailActivity activity = ((ListenerBinder) x.target).activity;

                    // Every TimeUnit conversion truncates. For 3,725,999 ms this gives 1 hour, 62
                    // - 60 = 2 minutes and 3725 - 3720 = 5 seconds, shown as 1:02:05. %01d adds no
                    // padding, so 10 hours left shows as 10:00:00.
                    String formattedTime = String.format("%01d:%02d:%02d",
                            TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                                    - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                                    - TimeUnit.MINUTES.toSeconds(
                                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                    activity.timerCountDownTextView.setText(formattedTime);
                    // Both labels are made visible on every tick. This undoes the GONE that a
                    // previous finish of any option left on these shared views.
                    activity.timerCountDownTextView.setVisibility(View.VISIBLE);
                    activity.timerTimeTextView.setVisibility(View.VISIBLE);
                    // The flag is written on every tick, not only the first. If it was set to
                    // false while this timer is still running, it reads true again by the next
                    // tick.
                    activity.timer10HoursRunning = true;
                    break;
                }
            case 1:
                {
                    ClickHandler x = (ClickHandler) this.holder;
                    SongDetailActivity activity = ((ListenerBinder) x.target).activity;

                    // Minutes have the whole hours subtracted and seconds have the whole minutes
                    // subtracted. 125,000 ms gives 2 - 0 = 2 minutes and 125 - 120 = 5 seconds,
                    // shown as 02:05.
                    String formattedTime = String.format("%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                                    - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                                    - TimeUnit.MINUTES.toSeconds(
                                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                    activity.timerCountDownTextView.setText(formattedTime);
                    activity.timerCountDownTextView.setVisibility(View.VISIBLE);
                    activity.timerTimeTextView.setVisibility(View.VISIBLE);
                    activity.timer10MinRunning = true;
                    break;
                }
            case 2:
                {
                    ClickHandler x = (ClickHandler) this.holder;
                    SongDetailActivity activity = ((ListenerBinder) x.target).activity;

                    // Uses the same H:MM:SS computation as case 0. 43,200,000 ms gives 12 hours,
                    // 720 - 720 = 0 minutes and 43,200 - 43,200 = 0 seconds, shown as 12:00:00.
                    String formattedTime = String.format("%01d:%02d:%02d",
                            TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                                    - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                                    - TimeUnit.MINUTES.toSeconds(
                                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                    activity.timerCountDownTextView.setText(formattedTime);
                    activity.timerCountDownTextView.setVisibility(View.VISIBLE);
                    activity.timerTimeTextView.setVisibility(View.VISIBLE);
                    activity.timer12HoursRunning = true;
                    break;
                }
            case 3:
                {
                    ClickHandler x = (ClickHandler) this.holder;
                    SongDetailActivity activity = ((ListenerBinder) x.target).activity;

                    // Uses the same layout as case 1. 3,599,000 ms gives 0 hours, 59 minutes and
                    // 3599 - 3540 = 59 seconds, shown as 59:59.
                    String formattedTime = String.format("%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                                    - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                                    - TimeUnit.MINUTES.toSeconds(
                                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                    activity.timerCountDownTextView.setText(formattedTime);
                    activity.timerCountDownTextView.setVisibility(View.VISIBLE);
                    activity.timerTimeTextView.setVisibility(View.VISIBLE);
                    activity.timer1HourRunning = true;
                    break;
                }
            case 4:
                {
                    ClickHandler x = (ClickHandler) this.holder;
                    SongDetailActivity activity = ((ListenerBinder) x.target).activity;

                    // 7,199,000 ms truncates to 1 hour, 119 - 60 = 59 minutes and 7199 - 7140 = 59
                    // seconds, shown as 1:59:59.
                    String formattedTime = String.format("%01d:%02d:%02d",
                            TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                                    - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                                    - TimeUnit.MINUTES.toSeconds(
                                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                    activity.timerCountDownTextView.setText(formattedTime);
                    activity.timerCountDownTextView.setVisibility(View.VISIBLE);
                    activity.timerTimeTextView.setVisibility(View.VISIBLE);
                    activity.timer2HoursRunning = true;
                    break;
                }
            case 5:
                {
                    ClickHandler x = (ClickHandler) this.holder;
                    SongDetailActivity activity = ((ListenerBinder) x.target).activity;

                    // Under a minute only the seconds field changes. 59,999 ms truncates to 0
                    // minutes and 59 seconds, shown as 00:59.
                    String formattedTime = String.format("%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                                    - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                                    - TimeUnit.MINUTES.toSeconds(
                                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                    activity.timerCountDownTextView.setText(formattedTime);
                    activity.timerCountDownTextView.setVisibility(View.VISIBLE);
                    activity.timerTimeTextView.setVisibility(View.VISIBLE);
                    activity.timer30MinRunning = true;
                    break;
                }
            case 6:
                {
                    ClickHandler x = (ClickHandler) this.holder;
                    SongDetailActivity activity = ((ListenerBinder) x.target).activity;

                    // 2,700,000 ms gives 0 hours, 45 - 0 = 45 minutes and 2700 - 2700 = 0 seconds,
                    // shown as 45:00.
                    String formattedTime = String.format("%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                                    - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                                    - TimeUnit.MINUTES.toSeconds(
                                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                    activity.timerCountDownTextView.setText(formattedTime);
                    activity.timerCountDownTextView.setVisibility(View.VISIBLE);
                    activity.timerTimeTextView.setVisibility(View.VISIBLE);
                    activity.timer45MinRunning = true;
                    break;
                }
            case 7:
                {
                    ClickHandler x = (ClickHandler) this.holder;
                    SongDetailActivity activity = ((ListenerBinder) x.target).activity;

                    // 14,400,000 ms gives 4 hours, 240 - 240 = 0 minutes and 0 seconds, shown as
                    // 4:00:00.
                    String formattedTime = String.format("%01d:%02d:%02d",
                            TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                                    - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                                    - TimeUnit.MINUTES.toSeconds(
                                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                    activity.timerCountDownTextView.setText(formattedTime);
                    activity.timerCountDownTextView.setVisibility(View.VISIBLE);
                    activity.timerTimeTextView.setVisibility(View.VISIBLE);
                    activity.timer4HoursRunning = true;
                    break;
                }
            case 8:
                {
                    ClickHandler x = (ClickHandler) this.holder;
                    SongDetailActivity activity = ((ListenerBinder) x.target).activity;

                    // 300,000 ms gives 5 minutes and 300 - 300 = 0 seconds, shown as 05:00.
                    String formattedTime = String.format("%02d:%02d",
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                                    - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                                    - TimeUnit.MINUTES.toSeconds(
                                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                    activity.timerCountDownTextView.setText(formattedTime);
                    activity.timerCountDownTextView.setVisibility(View.VISIBLE);
                    activity.timerTimeTextView.setVisibility(View.VISIBLE);
                    // Apart from the two labels, this flag is the only state a tick changes. The
                    // option buttons are left as they are.
                    activity.timer5MinRunning = true;
                    break;
                }
            case 9:
                {
                    ClickHandler x = (ClickHandler) this.holder;
                    SongDetailActivity activity = ((ListenerBinder) x.target).activity;

                    // 21,600,000 ms shows as 6:00:00. With 999 ms left, every field truncates to
                    // zero and the text reads 0:00:00.
                    String formattedTime = String.format("%01d:%02d:%02d",
                            TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                                    - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                                    - TimeUnit.MINUTES.toSeconds(
                                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                    activity.timerCountDownTextView.setText(formattedTime);
                    activity.timerCountDownTextView.setVisibility(View.VISIBLE);
                    activity.timerTimeTextView.setVisibility(View.VISIBLE);
                    activity.timer6HoursRunning = true;
                    break;
                }
            // Reached for every buttonIndex outside 0 to 9. It uses the H:MM:SS layout and marks
            // timer8HoursRunning as running.
            default:
                {
                    ClickHandler x = (ClickHandler) this.holder;
                    SongDetailActivity activity = ((ListenerBinder) x.target).activity;

                    // The default reuses the H:MM:SS computation. 28,800,000 ms gives 8 hours and
                    // 480 - 480 = 0 minutes, shown as 8:00:00.
                    String formattedTime = String.format("%01d:%02d:%02d",
                            TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                                    - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                                    - TimeUnit.MINUTES.toSeconds(
                                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                    activity.timerCountDownTextView.setText(formattedTime);
                    activity.timerCountDownTextView.setVisibility(View.VISIBLE);
                    activity.timerTimeTextView.setVisibility(View.VISIBLE);
                    // No break follows because default is the last label in the switch.
                    activity.timer8HoursRunning = true;
                }
        }

    }
    /**
     * Schedules a tick every 1000 ms until millisInFuture has passed. holder is accepted as a
     * plain View.OnClickListener, but both callbacks cast it to ClickHandler and its target to
     * ListenerBinder. A listener of another shape is not rejected here; it fails with
     * ClassCastException at the first tick or at finish instead.
     */
    public CountdownButtonTimer(
            final View.OnClickListener holder, final long millisInFuture, final int index)
    {
        // Building the instance does not start the countdown. Neither callback runs until start()
        // is called, so the two fields below are already set before any callback reads them.
        super(millisInFuture, 1000L);
        this.buttonIndex = index;
        // holder is stored exactly as given, including null. Its type is checked only by the casts
        // inside the callbacks.
        this.holder = holder;
    }

}
