/*
 * Turns presses and releases on the detail screen's buttons into playback and panel actions on the
 * SongDetailActivity reached through ListenerBinder. Every touch is consumed, and only the release
 * acts, after the scale-back animation has started. The timer picker, the fact and the volume
 * panel all go through one visibility routine, showPanel. That routine also keeps the activity's
 * three open flags exclusive, so the toggles read those flags, or the panel's visibility, to
 * choose between opening and closing. Online songs pass through connected, which refreshes the
 * activity's connection state and warns the user when offline.
 */
package androidx.appcompat.widget;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;

import app.listeners2.ListenerBinder;
import app.listeners2.NoOpClickListenerB;
import com.BrareLio.RealWhistleSounds.R;
import com.BrareLio.RealWhistleSounds.ui.SongDetailActivity;
import util.ViewAnimator;

/**
 * Touch listener for the detail screen's plain buttons, index chosen by ListenerBinder: 1 next,
 * 2 previous, 3 repeat, 4 timer picker, 5 stop timer, 6 play/pause, 7 fact (lightbulb), 8 volume
 * panel. A press shrinks the button to 0.75, the release scales it back and acts.
 */
public final class DetailButtonTouchListener implements View.OnTouchListener {
    public final int index;
    public final ListenerBinder binder;

    public DetailButtonTouchListener(int index, Object owner) {
        this.index = index;
        // The owner must be a ListenerBinder; any other object throws ClassCastException here, at
        // construction, rather than at the first touch.
        this.binder = (ListenerBinder) owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ViewAnimator.animateScale(view, 0.75f, 0.75f, 200L).setInterpolator(new OvershootInterpolator()).start();
            // Returning true on ACTION_DOWN keeps the button receiving the rest of the gesture, so
            // its ACTION_UP arrives here.
            return true;
        }
        if (event.getAction() != MotionEvent.ACTION_UP) {
            // Moves and every other action are consumed without acting.
            return true;
        }
        ViewAnimator.animateScale(view, 1.0f, 1.0f, 200L).setInterpolator(new OvershootInterpolator()).start();
        SongDetailActivity activity = binder.activity;
        switch (index) {
            case 1:
            case 2:
                // Taps within one second of the last song change are ignored
                if (SystemClock.elapsedRealtime() - activity.lastTapTime < 1000) {
                    return true;
                }
                // The stamp is set before the connection check, so even a tap refused as offline
                // starts a new one-second window. For example, taps at 0 ms and 600 ms act only
                // once.
                activity.lastTapTime = SystemClock.elapsedRealtime();
                // Only the Whistle category, or an online category with a connection, changes the
                // song; connected returns false for every other category.
                if (!ViewAnimator.areEqual(activity.songCategory, "Whistle") && !connected(activity)) {
                    return true;
                }
                if (index == 1) {
                    activity.playNextSong();
                } else {
                    SongDetailActivity.playPreviousSong(activity);
                }
                return true;
            case 3:
                // Read by PlaybackReceiver at the end of a song
                activity.shouldRestoreState = !activity.shouldRestoreState;
                activity.repeatFab.setSelected(activity.shouldRestoreState);
                return true;
            case 4:
                // A picked duration or a song change closes the picker without clearing timerMenuOpen
                showPanel(activity, activity.timerPanel.getVisibility() == View.VISIBLE ? 0 : 4);
                return true;
            case 5:
                // cancel() skips onFinish, so the countdown's views and buttons are reset here
                for (CountDownTimer timer : new CountDownTimer[]{activity.timer5Min, activity.timer10Min, activity.timer30Min, activity.timer45Min, activity.timer1Hour, activity.timer2Hours, activity.timer4Hours, activity.timer6Hours, activity.timer8Hours, activity.timer10Hours, activity.timer12Hours}) {
                    if (timer != null) {
                        timer.cancel();
                    }
                }
                activity.timer5MinRunning = activity.timer10MinRunning = activity.timer30MinRunning = activity.timer45MinRunning = activity.timer1HourRunning = activity.timer2HoursRunning = false;
                activity.timer4HoursRunning = activity.timer6HoursRunning = activity.timer8HoursRunning = activity.timer10HoursRunning = activity.timer12HoursRunning = false;
                for (Button button : new Button[]{activity.button5Min, activity.button10Min, activity.button30Min, activity.button45Min, activity.button1Hour, activity.button2Hours, activity.button4Hours, activity.button6Hours, activity.button8Hours, activity.button10Hours, activity.button12Hours}) {
                    button.setClickable(true);
                    button.setBackgroundResource(R.drawable.capsule_sape);
                    button.setTextColor(Color.BLACK);
                }
                // This is hidden before showPanel runs, so showPanel sees no running countdown:
                // the stop button stays gone and the timer button gets its plain background.
                activity.roundedTimerBackground.setVisibility(View.GONE);
                activity.timerCountDownTextView.setVisibility(View.GONE);
                activity.timerTimeTextView.setVisibility(View.GONE);
                showPanel(activity, 0);
                return true;
            case 6:
                // Online songs resume only with a connection
                if (activity.musicPlaying || !isOnlineCategory(activity) || connected(activity)) {
                    activity.onKeyDown(KeyEvent.KEYCODE_HEADSETHOOK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK));
                }
                return true;
            case 7:
                if (!activity.effectsMenuOpen) {
                    // The fact text is refreshed only when the panel is about to open, so it
                    // matches the current song.
                    activity.factText.setText(activity.songFact);
                }
                showPanel(activity, activity.effectsMenuOpen ? 0 : 7);
                return true;
            default:
                // Index 8, and any other unlisted index, toggles the volume panel.
                showPanel(activity, activity.volumeMenuOpen ? 0 : 8);
                return true;
        }
    }

    private static boolean isOnlineCategory(SongDetailActivity activity) {
        return ViewAnimator.areEqual(activity.songCategory, "Forest (Online)") || ViewAnimator.areEqual(activity.songCategory, "Water (Online)")
                || ViewAnimator.areEqual(activity.songCategory, "Fire (Online)");
    }

    // True for an online category with a connection; offline it shows the "You're Offline" dialog
    private static boolean connected(SongDetailActivity activity) {
        if (!isOnlineCategory(activity)) {
            return false;
        }
        // checkConnection runs first so that isOnline reflects the current network rather than an
        // earlier result.
        activity.checkConnection();
        if (!activity.isOnline) {
            AlertDialog dialog = new AlertDialog.Builder(activity).create();
            dialog.setTitle("You're Offline");
            dialog.setMessage("Turn off Airplane Mode or connect to a Wi-Fi to play online songs.");
            dialog.setButton("OK", new NoOpClickListenerB(0));
            dialog.show();
        }
        return activity.isOnline;
    }

    // Opens the timer picker (4), the fact (7) or the volume panel (8) and closes the others; 0 closes all
    private static void showPanel(SongDetailActivity activity, int panel) {
        // A visible rounded background marks a running countdown; it selects the green timer
        // artwork and allows the stop button to show.
        boolean running = activity.roundedTimerBackground.getVisibility() == View.VISIBLE;
        int timer = panel == 4 ? View.VISIBLE : View.GONE;
        int fact = panel == 7 ? View.VISIBLE : View.GONE;
        int shade = panel == 7 || panel == 8 ? View.VISIBLE : View.GONE;
        activity.timerPanel.setVisibility(timer);
        activity.timerPanelShade.setVisibility(timer);
        // Stop shows only when the picker opens during a countdown. For example, panel 4 while a
        // countdown is running gives VISIBLE here and timer_button2green below.
        activity.stopTimerButton.setVisibility(running ? timer : View.GONE);
        if (panel == 4) {
            activity.detailTimerButton.setBackgroundResource(running ? R.drawable.timer_button2green : R.drawable.timer_button2);
        } else {
            activity.detailTimerButton.setBackgroundResource(running ? R.drawable.timer_button_green : R.drawable.timer_button);
        }
        activity.factText.setVisibility(fact);
        activity.factHeaderText.setVisibility(fact);
        activity.blackTransparentImage.setVisibility(shade);
        activity.blackGradientImage.setVisibility(shade);
        activity.blackGradientImage2.setVisibility(shade);
        activity.soundControlsScrollView.setVisibility(panel == 8 ? View.VISIBLE : View.GONE);
        // Panels being closed get their button artwork reset, and the volume list is scrolled back
        // to the top so it reopens there.
        if (panel != 7) {
            activity.lightbulbButton.setBackgroundResource(R.drawable.ampul1);
        }
        if (panel != 8) {
            activity.soundControlsScrollView.scrollTo(0, 0);
            activity.volumeControlButton.setBackgroundResource(R.drawable.volumeslider1);
        }
        // These are set last and from the same panel value, so at most one flag is true; 0 clears
        // all three.
        activity.timerMenuOpen = panel == 4;
        activity.effectsMenuOpen = panel == 7;
        activity.volumeMenuOpen = panel == 8;
    }
}
