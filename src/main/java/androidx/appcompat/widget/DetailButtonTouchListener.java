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
        this.binder = (ListenerBinder) owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ViewAnimator.animateScale(view, 0.75f, 0.75f, 200L).setInterpolator(new OvershootInterpolator()).start();
            return true;
        }
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        ViewAnimator.animateScale(view, 1.0f, 1.0f, 200L).setInterpolator(new OvershootInterpolator()).start();
        SongDetailActivity a = binder.activity;
        switch (index) {
            case 1:
            case 2:
                // Taps within one second of the last song change are ignored
                if (SystemClock.elapsedRealtime() - a.lastTapTime < 1000) {
                    return true;
                }
                a.lastTapTime = SystemClock.elapsedRealtime();
                if (!ViewAnimator.areEqual(a.songCategory, "Whistle") && !connected(a)) {
                    return true;
                }
                if (index == 1) {
                    a.playNext();
                } else {
                    SongDetailActivity.playPreviousSong(a);
                }
                return true;
            case 3:
                // Read by PlaybackReceiver at the end of a song
                a.shouldRestoreState = !a.shouldRestoreState;
                a.repeatFab.setSelected(a.shouldRestoreState);
                return true;
            case 4:
                // A picked duration or a song change closes the picker without clearing timerMenuOpen
                showPanel(a, a.timerPanel.getVisibility() == View.VISIBLE ? 0 : 4);
                return true;
            case 5:
                // cancel() skips onFinish, so the countdown's views and buttons are reset here
                for (CountDownTimer timer : new CountDownTimer[]{a.timer5Min, a.timer10Min, a.timer30Min, a.timer45Min, a.timer1Hour, a.timer2Hours, a.timer4Hours, a.timer6Hours, a.timer8Hours, a.timer10Hours, a.timer12Hours}) {
                    if (timer != null) {
                        timer.cancel();
                    }
                }
                a.timer5MinRunning = a.timer10MinRunning = a.timer30MinRunning = a.timer45MinRunning = a.timer1HourRunning = a.timer2HoursRunning = false;
                a.timer4HoursRunning = a.timer6HoursRunning = a.timer8HoursRunning = a.timer10HoursRunning = a.timer12HoursRunning = false;
                for (Button button : new Button[]{a.button5Min, a.button10Min, a.button30Min, a.button45Min, a.button1Hour, a.button2Hours, a.button4Hours, a.button6Hours, a.button8Hours, a.button10Hours, a.button12Hours}) {
                    button.setClickable(true);
                    button.setBackgroundResource(R.drawable.capsule_sape);
                    button.setTextColor(Color.BLACK);
                }
                a.roundedTimerBackground.setVisibility(View.GONE);
                a.timerCountDownTextView.setVisibility(View.GONE);
                a.timerTimeTextView.setVisibility(View.GONE);
                showPanel(a, 0);
                return true;
            case 6:
                // Online songs resume only with a connection
                if (a.musicPlaying || !isOnlineCategory(a) || connected(a)) {
                    a.onKeyDown(KeyEvent.KEYCODE_HEADSETHOOK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK));
                }
                return true;
            case 7:
                if (!a.effectsMenuOpen) {
                    a.factText.setText(a.songFact);
                }
                showPanel(a, a.effectsMenuOpen ? 0 : 7);
                return true;
            default:
                showPanel(a, a.volumeMenuOpen ? 0 : 8);
                return true;
        }
    }

    private static boolean isOnlineCategory(SongDetailActivity a) {
        return ViewAnimator.areEqual(a.songCategory, "Forest (Online)") || ViewAnimator.areEqual(a.songCategory, "Water (Online)")
                || ViewAnimator.areEqual(a.songCategory, "Fire (Online)");
    }

    // True for an online category with a connection; offline it shows the "You're Offline" dialog
    private static boolean connected(SongDetailActivity a) {
        if (!isOnlineCategory(a)) {
            return false;
        }
        a.checkConnection();
        if (!a.isOnline) {
            AlertDialog dialog = new AlertDialog.Builder(a).create();
            dialog.setTitle("You're Offline");
            dialog.setMessage("Turn off Airplane Mode or connect to a Wi-Fi to play online songs.");
            dialog.setButton("OK", new NoOpClickListenerB(0));
            dialog.show();
        }
        return a.isOnline;
    }

    // Opens the timer picker (4), the fact (7) or the volume panel (8) and closes the others; 0 closes all
    private static void showPanel(SongDetailActivity a, int panel) {
        boolean running = a.roundedTimerBackground.getVisibility() == View.VISIBLE;
        int timer = panel == 4 ? View.VISIBLE : View.GONE;
        int fact = panel == 7 ? View.VISIBLE : View.GONE;
        int shade = panel == 7 || panel == 8 ? View.VISIBLE : View.GONE;
        a.timerPanel.setVisibility(timer);
        a.timerPanelShade.setVisibility(timer);
        a.stopTimerButton.setVisibility(running ? timer : View.GONE);
        if (panel == 4) {
            a.detailTimerButton.setBackgroundResource(running ? R.drawable.timer_button2green : R.drawable.timer_button2);
        } else {
            a.detailTimerButton.setBackgroundResource(running ? R.drawable.timer_button_green : R.drawable.timer_button);
        }
        a.factText.setVisibility(fact);
        a.factHeaderText.setVisibility(fact);
        a.blackTransparentImage.setVisibility(shade);
        a.blackGradientImage.setVisibility(shade);
        a.blackGradientImage2.setVisibility(shade);
        a.soundControlsScrollView.setVisibility(panel == 8 ? View.VISIBLE : View.GONE);
        if (panel != 7) {
            a.lightbulbButton.setBackgroundResource(R.drawable.ampul1);
        }
        if (panel != 8) {
            a.soundControlsScrollView.scrollTo(0, 0);
            a.volumeControlButton.setBackgroundResource(R.drawable.volumeslider1);
        }
        a.timerMenuOpen = panel == 4;
        a.effectsMenuOpen = panel == 7;
        a.volumeMenuOpen = panel == 8;
    }
}
