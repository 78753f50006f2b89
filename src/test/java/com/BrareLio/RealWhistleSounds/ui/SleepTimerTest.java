/*
 * Tests the sleep timer on SongDetailActivity with fake time on the main looper. Each test opens
 * the screen through SongDetailTest's helpers, clicks a duration button with pick, then uses pass
 * to advance the clock. It then checks the countdown text, the number of sendpause broadcasts and
 * how the timer controls look. Pause counts are always read before and after a span, so pauses
 * sent earlier in the test never matter. Nothing moves unless pass or an idle runs the looper.
 */
package com.BrareLio.RealWhistleSounds.ui;

import static com.BrareLio.RealWhistleSounds.ui.SongDetailTest.background;
import static com.BrareLio.RealWhistleSounds.ui.SongDetailTest.count;
import static com.BrareLio.RealWhistleSounds.ui.SongDetailTest.open;
import static com.BrareLio.RealWhistleSounds.ui.SongDetailTest.pref;
import static com.BrareLio.RealWhistleSounds.ui.SongDetailTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.BrareLio.RealWhistleSounds.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SleepTimerTest {
    /**
     * Advances the main looper's clock by time and runs every task that falls due. A 61-second
     * pass therefore fires each countdown tick in that span, not just the last one.
     */
    private static void pass(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /**
     * Uses performClick rather than the touch events of tap. The idle then runs whatever the click
     * posted before the caller asserts.
     */
    private static void pick(Button duration) {
        duration.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String countdown(SongDetailActivity a) {
        return a.timerCountDownTextView.getText().toString();
    }

    /**
     * A duration button that is not running is clickable again and has the plain capsule
     * background. The running one is unclickable and green, as the first test checks.
     */
    private static void assertIdle(Button duration) {
        assertTrue(duration.isClickable());
        assertEquals(R.drawable.capsule_sape, background(duration));
    }

    @Test
    public void pickedDurationCountsDownAndPausesAtTheEnd() {
        SongDetailActivity a = open();
        tap(a.detailTimerButton);
        pick(a.button30Min);
        assertEquals(View.GONE, a.timerPanel.getVisibility());
        assertEquals(View.VISIBLE, a.roundedTimerBackground.getVisibility());
        assertEquals(R.drawable.capsule_sape_green, background(a.button30Min));
        assertFalse(a.button30Min.isClickable());
        // The countdown starts at the full duration in mm:ss.
        assertEquals("30:00", countdown(a));
        pass(Duration.ofSeconds(61));
        // 1800 s − 61 s = 1739 s = 28 min 59 s.
        assertEquals("28:59", countdown(a));
        assertEquals(View.VISIBLE, a.timerCountDownTextView.getVisibility());
        int pauses = count("sendpause");
        // 61 s + 29 min = 30 min 1 s, just past the end, so exactly one new pause is expected.
        pass(Duration.ofMinutes(29));
        assertEquals(pauses + 1, count("sendpause"));
        // Reaching zero must both stop playback (field, preference and play icon) and reset the
        // whole timer UI.
        assertFalse(a.musicPlaying);
        assertFalse(pref("boolMusicPlaying"));
        assertEquals(R.drawable.rounded_play_button, background(a.playButton));
        assertEquals(View.GONE, a.roundedTimerBackground.getVisibility());
        assertEquals(View.GONE, a.timerCountDownTextView.getVisibility());
        assertEquals(R.drawable.timer_button, background(a.detailTimerButton));
        assertIdle(a.button30Min);
    }

    @Test
    public void hourDurationsShowHoursAndAnotherPickCancelsTheFirst() {
        SongDetailActivity a = open();
        // The picker panel is never opened here. performClick fires the listener anyway.
        pick(a.button2Hours);
        pass(Duration.ofSeconds(1));
        // Hour-long durations use h:mm:ss: 7200 s − 1 s = 7199 s = 1:59:59.
        assertEquals("1:59:59", countdown(a));
        // Picking a second duration cancels the first: the 2-hour button goes idle and its running
        // flag clears.
        pick(a.button10Min);
        assertIdle(a.button2Hours);
        assertFalse(a.timer2HoursRunning);
        pass(Duration.ofSeconds(60));
        // The ten minutes started after the first second, so 600 s − 60 s = 540 s = 09:00.
        assertEquals("09:00", countdown(a));
        int pauses = count("sendpause");
        pass(Duration.ofMinutes(9));
        assertEquals(pauses + 1, count("sendpause"));
        // Total elapsed is now 1 + 60 + 540 + 7200 = 7801 s, well past the 7201 s at which the
        // cancelled 2-hour timer would have ended. An unchanged count shows it sent nothing.
        pass(Duration.ofHours(2));
        assertEquals(pauses + 1, count("sendpause"));
        assertEquals(View.GONE, a.timerCountDownTextView.getVisibility());
    }

    @Test
    public void stopTimerButtonCancelsTheCountdown() {
        SongDetailActivity a = open();
        tap(a.detailTimerButton);
        pick(a.button5Min);
        // While a countdown runs, the timer button shows the stop button and the green variant of
        // its icon.
        tap(a.detailTimerButton);
        assertEquals(View.VISIBLE, a.stopTimerButton.getVisibility());
        assertEquals(R.drawable.timer_button2green, background(a.detailTimerButton));
        tap(a.stopTimerButton);
        assertEquals(View.GONE, a.roundedTimerBackground.getVisibility());
        assertEquals(View.GONE, a.timerCountDownTextView.getVisibility());
        assertEquals(View.GONE, a.timerPanel.getVisibility());
        assertEquals(View.GONE, a.stopTimerButton.getVisibility());
        assertEquals(R.drawable.timer_button, background(a.detailTimerButton));
        assertIdle(a.button5Min);
        int pauses = count("sendpause");
        // Six minutes is past the five-minute end, so an unchanged pause count and music still
        // playing prove the cancel took effect.
        pass(Duration.ofMinutes(6));
        assertEquals(pauses, count("sendpause"));
        assertTrue(a.musicPlaying);
        // With no countdown left, the timer button shows the plain picker icon and no stop button.
        tap(a.detailTimerButton);
        assertEquals(View.GONE, a.stopTimerButton.getVisibility());
        assertEquals(R.drawable.timer_button2, background(a.detailTimerButton));
    }
}
