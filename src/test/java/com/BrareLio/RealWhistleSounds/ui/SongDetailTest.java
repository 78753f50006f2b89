/*
 * Tests SongDetailActivity under Robolectric and also provides the static helpers that
 * SleepTimerTest imports. Each test launches the screen with the first song's extras and calls
 * Host.settle(). It then drives the screen with raw touch events, clicks or broadcasts whose
 * actions start with ACTION. Results are read from the broadcasts the activity sends, the
 * MY_PREFS_NAME preferences, the started and stopped service and activity intents, and drawable
 * resource ids. Every helper that sends input idles the main looper afterwards, so posted work has
 * run before the assertions. Tapped song changes need later() between them because of the
 * one-second guard.
 */
package com.BrareLio.RealWhistleSounds.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.BrareLio.RealWhistleSounds.Home.HomeActivity;
import com.BrareLio.RealWhistleSounds.Host;
import com.BrareLio.RealWhistleSounds.R;
import com.BrareLio.RealWhistleSounds.myPlayService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import app.listeners2.PlaybackReceiver;
import data.SongRepository;

@RunWith(RobolectricTestRunner.class)
public class SongDetailTest {
    /**
     * This prefix is added to every action the helpers send or look up, so callers pass only the
     * suffix. For example, "sendpause" becomes ACTION + "sendpause".
     */
    static final String ACTION = "com.BrareLio.RealWhistleSounds.";

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static ActivityController<SongDetailActivity> launch() {
        // These are the extras of the first song in SongRepository, at position 0. The next,
        // previous and wrap-around checks depend on this start, and the fact comes from the
        // repository so the fact panel check can compare against it.
        Intent song = new Intent(app(), SongDetailActivity.class).putExtra("title", "Bird Whistle").putExtra("artist", "Songbird")
                .putExtra("category", "Whistle").putExtra("resource", R.raw.birdwhistle).putExtra("imgURL", R.drawable.song_bird)
                .putExtra("fact", SongRepository.getSongs().get(0).fact).putExtra("position", 0);
        // setup() takes the activity through create, start and resume to visible, so the play
        // service has already been started when this returns.
        ActivityController<SongDetailActivity> controller = Robolectric.buildActivity(SongDetailActivity.class, song).setup();
        Host.settle();
        return controller;
    }

    static SongDetailActivity open() {
        return launch().get();
    }

    /**
     * Builds a single-pointer event at (x, 100) with down time 0 and event time time. Only x and
     * time vary between callers, which is enough for horizontal gestures.
     */
    static void touch(View view, int action, float x, long time) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, time, action, x, 100, 0));
    }

    /**
     * A down and an up at the same point and instant, followed by an idle so whatever the view
     * posted runs.
     */
    static void tap(View view) {
        touch(view, MotionEvent.ACTION_DOWN, 0, 0);
        touch(view, MotionEvent.ACTION_UP, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets more than the one-second tap guard pass. */
    static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    }

    /**
     * Walks from the newest broadcast back to the oldest. It returns the most recent intent with
     * ACTION + action, or null if none was sent.
     */
    static Intent lastBroadcast(String action) {
        List<Intent> sent = shadowOf(app()).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if ((ACTION + action).equals(sent.get(i).getAction())) {
                return sent.get(i);
            }
        }
        return null;
    }

    /**
     * Sends a broadcast into the app the way another component would. The idle lets delivery and
     * its effects run before the caller checks.
     */
    static void send(String action, String key, String value) {
        app().sendBroadcast(new Intent(ACTION + action).putExtra(key, value));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the R.drawable id the view's background was created from, so backgrounds can be
     * compared as resource ids.
     */
    static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /**
     * A key that was never written reads as false, so assertFalse on it also passes when nothing
     * was saved.
     */
    static boolean pref(String key) {
        return app().getSharedPreferences("MY_PREFS_NAME", 0).getBoolean(key, false);
    }

    /**
     * Returns the resource id in the newest sendnewaudio broadcast, or 0 if that extra is absent.
     * It throws NullPointerException if no such broadcast was sent.
     */
    static int newSong() {
        return lastBroadcast("sendnewaudio").getIntExtra("newSongResource", 0);
    }

    @Test
    public void detailScreenShowsPlaysMovesAndLeaves() {
        ActivityController<SongDetailActivity> controller = launch();
        SongDetailActivity a = controller.get();
        assertEquals("Bird Whistle", a.titleText.getText().toString());
        assertEquals("Songbird", a.artistText.getText().toString());
        assertEquals("Whistle", a.categoryText.getText().toString());
        assertEquals(R.drawable.song_bird, shadowOf(a.songImage.getDrawable()).getCreatedFromResId());
        // The launch alone starts myPlayService with the song's resource and category, and adds a
        // resourceOnline extra that the launching intent did not carry.
        Intent start = shadowOf(app()).getNextStartedService();
        assertEquals(myPlayService.class.getName(), start.getComponent().getClassName());
        assertEquals(R.raw.birdwhistle, start.getIntExtra("resource", 0));
        assertEquals("Whistle", start.getStringExtra("category"));
        assertTrue(start.hasExtra("resourceOnline"));
        // Playback begins on launch, so the button already shows pause.
        assertEquals(R.drawable.rounded_pause_button, background(a.playButton));

        // The first tap pauses: a sendpause broadcast, the flag and preference cleared, and the
        // play icon shown.
        tap(a.playButton);
        assertNotNull(lastBroadcast("sendpause"));
        assertFalse(a.musicPlaying);
        assertFalse(pref("boolMusicPlaying"));
        assertEquals(R.drawable.rounded_play_button, background(a.playButton));
        // The headset hook key toggles back to playing. The true return shows the activity
        // consumed the key.
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_HEADSETHOOK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK)));
        assertNotNull(lastBroadcast("sendplay"));
        assertTrue(pref("boolMusicPlaying"));
        assertEquals(R.drawable.rounded_pause_button, background(a.playButton));

        // Lets the one-second guard pass so the next tap is not ignored.
        later();
        tap(a.nextButton);
        assertEquals("Train Whistle", a.titleText.getText().toString());
        // Next moves to the second song and tells the service through sendnewaudio.
        assertEquals(R.raw.trainwhistle, newSong());
        assertEquals(R.drawable.song_train, shadowOf(a.songImage.getDrawable()).getCreatedFromResId());
        later();
        tap(a.previousButton);
        assertEquals("Bird Whistle", a.titleText.getText().toString());
        assertEquals(R.raw.birdwhistle, newSong());

        // Back brings HomeActivity forward with FLAG_ACTIVITY_REORDER_TO_FRONT.
        a.customBackButton.performClick();
        Intent home = shadowOf(app()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
        // Destroying the activity stops myPlayService.
        controller.destroy();
        assertEquals(myPlayService.class.getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void nextAndPreviousBroadcastsWrapAroundBothEnds() {
        SongDetailActivity a = open();
        int last = SongRepository.getSongs().size() - 1;
        // The extra's key and value are arbitrary. From position 0, previous wraps to the last
        // index: with n songs it lands on n − 1.
        send("sendprevious", "x", "1");
        assertEquals(last, a.songPosition);
        assertEquals(SongRepository.getSongs().get(last).title, a.titleText.getText().toString());
        assertEquals(SongRepository.getSongs().get(last).resource, newSong());
        // The new position is also saved as positionPref. The −1 default makes a missing write
        // fail the check.
        assertEquals(last, app().getSharedPreferences("MY_PREFS_NAME", 0).getInt("positionPref", -1));
        // Next from the last index wraps to 0. Both broadcast-driven changes take effect with no
        // clock advance between them.
        send("sendnext", "x", "1");
        assertEquals(0, a.songPosition);
        assertEquals("Bird Whistle", a.titleText.getText().toString());
        assertEquals(R.raw.birdwhistle, newSong());
    }

    @Test
    public void tapsWithinASecondOfASongChangeAreIgnored() {
        SongDetailActivity a = open();
        later();
        tap(a.nextButton);
        // A second tap in the same instant is dropped, so the position stays 1.
        tap(a.nextButton);
        assertEquals(1, a.songPosition);
        // Previous is held by the same guard.
        tap(a.previousButton);
        assertEquals(1, a.songPosition);
        // After 1.5 s the guard has passed and next reaches position 2.
        later();
        tap(a.nextButton);
        assertEquals(2, a.songPosition);
    }

    @Test
    public void swipesChangeSongsAndSwipeDownGoesHome() {
        SongDetailActivity a = open();
        // A leftward fling (x 300 to 50) goes to the next song and a rightward one goes back. Both
        // change songs with no clock advance between them, so swipes are not held to the tap
        // guard.
        fling(a.songCard, 300, 50);
        assertEquals("Train Whistle", a.titleText.getText().toString());
        fling(a.songCard, 50, 300);
        assertEquals("Bird Whistle", a.titleText.getText().toString());
        // Horizontal flings must not start any activity.
        assertNull(shadowOf(app()).getNextStartedActivity());
        // A drag straight down from y 50 to 300, with x held at 100, opens HomeActivity.
        a.songCard.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 50, 0));
        a.songCard.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 150, 0));
        a.songCard.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100, 300, 0));
        assertEquals(HomeActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Sends a down at from, a move halfway and an up at to, 10 ms apart, with y fixed at 100. From
     * 300 to 50 that is 250 px in 20 ms.
     */
    private static void fling(View view, float from, float to) {
        touch(view, MotionEvent.ACTION_DOWN, from, 0);
        touch(view, MotionEvent.ACTION_MOVE, (from + to) / 2, 10);
        touch(view, MotionEvent.ACTION_UP, to, 20);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void songEndMovesOnOrRepeatsWhenRepeatIsOn() {
        SongDetailActivity a = open();
        // A song_ended extra on seekprogress moves on to the next song.
        send("seekprogress", "song_ended", "1");
        assertEquals("Train Whistle", a.titleText.getText().toString());
        assertEquals(R.raw.trainwhistle, newSong());
        // With repeat selected, the song end replays Train Whistle with a fresh sendnewaudio. The
        // launch sent none, so the count is two.
        tap(a.repeatFab);
        assertTrue(a.repeatFab.isSelected());
        send("seekprogress", "song_ended", "1");
        assertEquals("Train Whistle", a.titleText.getText().toString());
        assertEquals(R.raw.trainwhistle, newSong());
        assertEquals(2, count("sendnewaudio"));
        // With repeat turned off again, the next end moves on to the third song.
        tap(a.repeatFab);
        send("seekprogress", "song_ended", "1");
        assertEquals("Police Whistle", a.titleText.getText().toString());
    }

    /**
     * Counts every broadcast with this action sent so far in the test. Callers therefore compare
     * values before and after rather than absolute numbers.
     */
    static int count(String action) {
        int n = 0;
        for (Intent sent : shadowOf(app()).getBroadcastIntents()) {
            if ((ACTION + action).equals(sent.getAction())) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void pauseStopsTheEffectsAndResumeRestartsOnlyTheSong() {
        SongDetailActivity a = open();
        tap(a.guitarFab);
        tap(a.treeFab);
        // Pausing the song also sends a pause for each of the six effects and clears both effect
        // flags and preferences.
        tap(a.playButton);
        for (String effect : new String[]{"guitar", "piano", "musicbox", "violin", "wave", "marimba"}) {
            assertNotNull(effect, lastBroadcast("sendpause" + effect));
        }
        assertFalse(a.guitarPlaying || a.treePlaying);
        assertFalse(pref("boolGuitarPlaying") || pref("boolTreePlaying"));
        int plays = count("sendplayguitar");
        // Resuming restarts only the song: there is no new sendplayguitar and guitarPlaying stays
        // false.
        tap(a.playButton);
        assertTrue(a.musicPlaying);
        assertNotNull(lastBroadcast("sendplay"));
        assertEquals(plays, count("sendplayguitar"));
        assertFalse(a.guitarPlaying);
    }

    private static void assertShown(int visibility, View... views) {
        for (View view : views) {
            // The view's resource entry name is the failure message, so a failed check names the
            // element.
            assertEquals(view.getResources().getResourceEntryName(view.getId()), visibility, view.getVisibility());
        }
    }

    @Test
    public void eachPanelButtonOpensItsPanelAndClosesTheOthers() {
        SongDetailActivity a = open();
        // These are the groups the lightbulb, volume and timer buttons show: the fact panel, a
        // shared dark shade and the timer picker with its own shade.
        View[] fact = {a.factText, a.factHeaderText};
        View[] shade = {a.blackTransparentImage, a.blackGradientImage, a.blackGradientImage2};
        View[] picker = {a.timerPanel, a.timerPanelShade};
        tap(a.lightbulbButton);
        assertEquals(SongRepository.getSongs().get(0).fact, a.factText.getText().toString());
        assertShown(View.VISIBLE, fact);
        assertShown(View.VISIBLE, shade);
        // Opening the volume panel closes the fact panel, but the shade stays.
        tap(a.volumeControlButton);
        assertShown(View.GONE, fact);
        assertShown(View.VISIBLE, shade);
        assertShown(View.VISIBLE, a.soundControlsScrollView);
        // The picker brings its own shade, so the three dark overlays go.
        tap(a.detailTimerButton);
        assertShown(View.GONE, a.soundControlsScrollView);
        assertShown(View.GONE, shade);
        assertShown(View.VISIBLE, picker);
        assertEquals(R.drawable.timer_button2, background(a.detailTimerButton));
        tap(a.lightbulbButton);
        assertShown(View.GONE, picker);
        assertEquals(R.drawable.timer_button, background(a.detailTimerButton));
        // Each button toggles its own panel. Taps in a row close it again and restore the idle
        // icon, as the following checks show for all three.
        tap(a.lightbulbButton);
        assertShown(View.GONE, fact);
        assertShown(View.GONE, shade);
        assertEquals(R.drawable.ampul1, background(a.lightbulbButton));
        tap(a.volumeControlButton);
        tap(a.volumeControlButton);
        assertShown(View.GONE, a.soundControlsScrollView);
        assertEquals(R.drawable.volumeslider1, background(a.volumeControlButton));
        tap(a.detailTimerButton);
        tap(a.detailTimerButton);
        assertShown(View.GONE, picker);
    }

    @Test
    public void onlineSongOfflineShowsTheDialogInsteadOfPlaying() {
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no WIFI or MOBILE network info the device counts as offline.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        // The category is marked online and only a resourceOnline URL is given, with no resource
        // or position extras.
        Intent song = new Intent(app(), SongDetailActivity.class).putExtra("title", "Rain").putExtra("category", "Water (Online)")
                .putExtra("resourceOnline", "http://127.0.0.1:9/rain.mp3");
        SongDetailActivity a = Robolectric.buildActivity(SongDetailActivity.class, song).setup().get();
        Host.settle();
        // Instead of starting the service, the launch shows the offline dialog.
        assertNull(shadowOf(app()).getNextStartedService());
        assertOfflineDialog();
        // Play and next each raise the dialog again without playing or changing the song.
        tap(a.playButton);
        assertOfflineDialog();
        assertFalse(a.musicPlaying);
        assertNull(lastBroadcast("sendplay"));
        later();
        tap(a.nextButton);
        assertOfflineDialog();
        assertEquals("Rain", a.titleText.getText().toString());
    }

    @Test
    public void headphonesUnpluggedStateShowsAToast() {
        SongDetailActivity a = open();
        // A buffering extra of "2" makes the receiver show the headphone-unplugged toast.
        new PlaybackReceiver(a, 4).onReceive(a, new Intent().putExtra("buffering", "2"));
        assertEquals("headphone unplugged", ShadowToast.getTextOfLatestToast());
    }

    private static void assertOfflineDialog() {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("You're Offline", shadowOf(dialog).getTitle().toString());
        assertTrue(dialog.isShowing());
        // Dismissing means each later check must see the dialog shown again.
        dialog.dismiss();
    }
}
