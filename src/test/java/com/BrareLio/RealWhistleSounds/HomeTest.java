/*
 * Robolectric tests for the home screen: its song list, the mini player restored from preferences,
 * the rate dialog gated by launch count and dates, and how song picks, the play button and the
 * headset key reach the play service through broadcasts. State flows through two preference files,
 * "MY_PREFS_NAME" for the player and "android_rate_pref_file" for the rate dialog, and the tests
 * read results from them and from the shadowed broadcast list. The static helpers
 * assertSongExtras, pass, serviceRunning and touch are shared with CategoryTest. Every test resets
 * the rate manager singleton first, since Robolectric keeps static state between tests in one run.
 */
package com.BrareLio.RealWhistleSounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.BrareLio.RealWhistleSounds.Home.HomeActivity;
import com.BrareLio.RealWhistleSounds.ui.SongDetailActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import data.SongRepository;
import model.SongInfo;
import rating.RateManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * One day in milliseconds, 86,400,000; the long literal keeps products like 30 * DAY out of
     * int overflow.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    private static final String P = "com.BrareLio.RealWhistleSounds.";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshProcess() {
        // The rate manager is a process-wide singleton; each test is a fresh process.
        RateManager.instance = null;
    }

    private HomeActivity home() {
        // Runs the activity through resume, then settles so its background work and posts complete
        // before the test continues.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Host.settle();
        return home;
    }

    /** The seven extras the song lists put on the detail screen's intent. */
    static void assertSongExtras(SongInfo song, int raw, int image, Intent detail) {
        assertEquals(song.title, detail.getStringExtra("title"));
        assertEquals(song.artist, detail.getStringExtra("artist"));
        // Every list pick is expected to carry the category "Whistle".
        assertEquals("Whistle", detail.getStringExtra("category"));
        assertEquals(raw, detail.getIntExtra("resource", 0));
        assertEquals(image, detail.getIntExtra("imgURL", 0));
        assertEquals(song.fact, detail.getStringExtra("fact"));
        // A default of -1 makes a missing position extra fail even for the first song, whose
        // position may be 0.
        assertEquals(song.position, detail.getIntExtra("position", -1));
    }

    /**
     * Advances the main looper clock by ms, running every delayed message that falls due, then
     * settles worker threads. Delays can be crossed exactly, as in pass(999) then pass(1) for the
     * one-second pick guard.
     */
    static void pass(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        Host.settle();
    }

    /**
     * Replaces the activity manager's list of running services with one myPlayService entry, or an
     * empty list, so code that asks the activity manager for running services sees the service as
     * running or stopped.
     */
    static void serviceRunning(boolean running) {
        Application app = RuntimeEnvironment.getApplication();
        List<ActivityManager.RunningServiceInfo> list = new ArrayList<>();
        if (running) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = new ComponentName(app, myPlayService.class);
            list.add(info);
        }
        shadowOf((ActivityManager) app.getSystemService(ActivityManager.class)).setServices(list);
    }

    static void touch(View view, int action) {
        long t = SystemClock.uptimeMillis();
        // A single-pointer event at (1, 1) with down and event time both now and no modifier keys.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 1, 1, 0));
    }

    private SharedPreferences prefs(String name) {
        return app.getSharedPreferences(name, 0);
    }

    private List<Intent> broadcasts() {
        return shadowOf(app).getBroadcastIntents();
    }

    /**
     * Collects broadcasts from index from whose action starts with P + "sendp", which takes
     * sendpause…, sendplay and the other pause actions but not sendnewaudio or sendactivity.
     */
    private List<Intent> controls(int from) {
        List<Intent> sent = new ArrayList<>();
        for (Intent intent : broadcasts().subList(from, broadcasts().size())) {
            if (intent.getAction().startsWith(P + "sendp")) {
                sent.add(intent);
            }
        }
        return sent;
    }

    private static int res(Drawable d) {
        return shadowOf(d).getCreatedFromResId();
    }

    @Test
    public void homeListsTheSongsAndRestoresTheMiniPlayer() {
        HomeActivity home = home();
        ViewGroup list = home.findViewById(R.id.Rv_songs);
        List<SongInfo> songs = SongRepository.getSongs();
        assertEquals(4, list.getChildCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(songs.get(i).title, ((TextView) list.getChildAt(i).findViewById(R.id.item_song_title)).getText().toString());
        }
        // Written after home is up, so the mini player must pick up the stored song on its own.
        prefs("MY_PREFS_NAME").edit().putString("songTitlePref", "Train Whistle").putString("songArtistPref", "Steam Engine")
                .putString("songCategoryPref", "Whistle").putInt("imgURLPref", R.drawable.song_train)
                .putBoolean("boolMusicPlaying", true).commit();
        pass(1000);
        assertEquals("Train Whistle", home.titleText.getText().toString());
        assertEquals("Steam Engine", home.artistText.getText().toString());
        assertEquals("Whistle", home.categoryText.getText().toString());
        assertEquals(R.drawable.song_train, res(((ImageView) home.findViewById(R.id.mini_song_img)).getDrawable()));
        // Playing state lags: false one second after the write, true only after two more seconds,
        // with the pause icon then shown.
        assertFalse(home.isPlaying);
        pass(2000);
        assertTrue(home.isPlaying);
        assertEquals(R.drawable.rounded_pause_button, res(home.floatingButton.getBackground()));
    }

    @Test
    public void aFreshHomeStartsNotPlaying() {
        // Preferences left over from an earlier run must be cleared on a fresh start, and a stop
        // of the play service is requested.
        prefs("MY_PREFS_NAME").edit().putBoolean("boolMusicPlaying", true).putString("songTitlePref", "stale").commit();
        HomeActivity home = home();
        pass(3000);
        assertEquals("", home.titleText.getText().toString());
        assertEquals("Category", home.categoryText.getText().toString());
        assertFalse(home.isPlaying);
        assertEquals(R.drawable.rounded_play_button, res(home.floatingButton.getBackground()));
        assertEquals(myPlayService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling runs the work the button click posts, such as storing the choice or starting the
        // store screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AlertDialog launchForRate() {
        // The dialog already on record is remembered so an old one is never mistaken for one shown
        // by this launch.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // A fresh singleton makes the launch count as a new process start, so the launch counter
        // advances.
        RateManager.instance = null;
        home();
        AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
        return latest != before && latest.isShowing() ? latest : null;
    }

    /**
     * Stores a launch count, an install date installAgo ms back and a remind time remindAgo ms
     * back, or 0 when remindAgo is negative. Example: rateState(3, 2 * DAY, -1) means three
     * launches, installed two days ago, no reminder set.
     */
    private void rateState(int launches, long installAgo, long remindAgo) {
        long now = System.currentTimeMillis();
        prefs("android_rate_pref_file").edit().putInt("android_rate_launch_times", launches)
                .putLong("android_rate_install_date", now - installAgo)
                .putLong("android_rate_remind_interval", remindAgo < 0 ? 0 : now - remindAgo).commit();
    }

    @Test
    public void rateDialogWaitsForFiveLaunchesAndADay() {
        // The first launch records a count of 1 and an install date of now.
        assertNull(launchForRate());
        SharedPreferences rate = prefs("android_rate_pref_file");
        assertEquals(1, rate.getInt("android_rate_launch_times", 0));
        assertTrue(Math.abs(rate.getLong("android_rate_install_date", 0) - System.currentTimeMillis()) < DAY);

        // Ten launches but only half a day since install: no dialog.
        rateState(10, DAY / 2, -1);
        assertNull(launchForRate());
        // Three launches two days after install: the next launch makes four and stays silent, the
        // one after makes five and shows the dialog.
        rateState(3, 2 * DAY, -1);
        assertNull(launchForRate());
        AlertDialog dialog = launchForRate();
        assertEquals(5, rate.getInt("android_rate_launch_times", 0));
        assertEquals(app.getString(R.string.rate_dialog_title), shadowOf(dialog).getTitle().toString());
        assertEquals(app.getString(R.string.rate_dialog_message), shadowOf(dialog).getMessage().toString());
        // The dialog cannot be dismissed by back or an outside touch.
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void remindLaterWaitsTwoDays() {
        rateState(7, 3 * DAY, -1);
        // The neutral button stores now as the remind time, which suppresses the very next launch.
        press(launchForRate(), AlertDialog.BUTTON_NEUTRAL);
        long remind = prefs("android_rate_pref_file").getLong("android_rate_remind_interval", 0);
        assertTrue(Math.abs(remind - System.currentTimeMillis()) < DAY);
        assertNull(launchForRate());
        // A reminder one day old still suppresses; one just over two days old, 2 * DAY + 60000,
        // lets the dialog show again.
        rateState(9, 3 * DAY, DAY);
        assertNull(launchForRate());
        rateState(9, 3 * DAY, 2 * DAY + 60000);
        assertTrue(launchForRate() != null);
    }

    @Test
    public void noThanksAndRateNeverAskAgain() {
        rateState(7, 3 * DAY, -1);
        // The negative button clears the agree flag, after which even 20 launches over 30 days
        // show nothing.
        press(launchForRate(), AlertDialog.BUTTON_NEGATIVE);
        assertFalse(prefs("android_rate_pref_file").getBoolean("android_rate_is_agree_show_dialog", true));
        rateState(20, 30 * DAY, 10 * DAY);
        assertNull(launchForRate());

        // Clearing the file starts the positive-button case from a first install.
        prefs("android_rate_pref_file").edit().clear().commit();
        rateState(7, 3 * DAY, -1);
        // The positive button opens the store page for this package and also clears the agree
        // flag.
        press(launchForRate(), AlertDialog.BUTTON_POSITIVE);
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
        assertFalse(prefs("android_rate_pref_file").getBoolean("android_rate_is_agree_show_dialog", true));
        assertNull(launchForRate());
    }

    @Test
    public void pickingASongOpensTheDetailOrHandsItToTheRunningService() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        Host.settle();
        HomeActivity home = controller.get();
        pass(1000);
        ViewGroup list = home.findViewById(R.id.Rv_songs);
        SongInfo train = SongRepository.getSongs().get(1);
        // With the service stopped, a pick opens the detail screen and the last broadcast names
        // that screen as the last opened one.
        list.getChildAt(1).performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(SongDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertSongExtras(train, R.raw.trainwhistle, R.drawable.song_train, detail);
        Intent last = broadcasts().get(broadcasts().size() - 1);
        assertEquals(P + "sendactivity", last.getAction());
        assertEquals("SongDetailActivity", last.getStringExtra("lastOpenActivity"));

        serviceRunning(true);
        pass(1000);
        list.getChildAt(2).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        // With the service running, the new-audio broadcast is second to last, followed by one
        // more broadcast, and no screen opens.
        Intent audio = broadcasts().get(broadcasts().size() - 2);
        assertEquals(P + "sendnewaudio", audio.getAction());
        assertEquals(R.raw.policewhistle, audio.getIntExtra("newSongResource", 0));
        SharedPreferences p = prefs("MY_PREFS_NAME");
        assertEquals("Police Whistle", p.getString("songTitlePref", null));
        assertEquals("Constable", p.getString("songArtistPref", null));
        assertEquals("Whistle", p.getString("songCategoryPref", null));
        assertEquals(R.raw.policewhistle, p.getInt("songResourcePref", 0));
        assertEquals(R.drawable.song_police, p.getInt("imgURLPref", 0));
        assertEquals(2, p.getInt("positionPref", 0));
        // Both the playing flag and bilgiDegis are set by a pick handed to the service.
        assertTrue(p.getBoolean("boolMusicPlaying", false) && p.getBoolean("bilgiDegis", false));

        // A full stop and restart must show the picked song in the mini player, read back from the
        // preferences.
        controller.pause().stop().restart().start().resume();
        pass(1000);
        assertEquals("Police Whistle", home.titleText.getText().toString());
    }

    @Test
    public void aSecondPickWithinASecondIsIgnored() {
        HomeActivity home = home();
        pass(1000);
        ViewGroup list = home.findViewById(R.id.Rv_songs);
        // Picks are guarded for one second: at 999 ms a second pick is dropped, after one more
        // millisecond it goes through.
        list.getChildAt(0).performClick();
        assertTrue(shadowOf(home).getNextStartedActivity() != null);
        pass(999);
        list.getChildAt(3).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        pass(1);
        list.getChildAt(3).performClick();
        assertEquals("Kettle Whistle", shadowOf(home).getNextStartedActivity().getStringExtra("title"));
    }

    private void tap(View view) {
        // Dispatching the touch events, rather than performClick, reaches touch listeners on the
        // view.
        touch(view, MotionEvent.ACTION_DOWN);
        touch(view, MotionEvent.ACTION_UP);
    }

    @Test
    public void miniPlayerButtonPausesTheRunningServiceAndPlaysAgain() {
        HomeActivity home = home();
        serviceRunning(true);
        // A long sound, so that the host clock moved by the card animations never ends it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Home shows the playing state about three seconds after these are stored.
        prefs("MY_PREFS_NAME").edit().putString("songCategoryPref", "Whistle").putBoolean("boolMusicPlaying", true).commit();
        pass(3000);
        assertTrue(home.isPlaying);
        // A real service playing the bird whistle, so the pause and play broadcasts can be seen
        // acting on its player.
        myPlayService svc = Robolectric.buildService(myPlayService.class, new Intent(app, myPlayService.class)
                .putExtra("resource", R.raw.birdwhistle).putExtra("category", "Whistle")).create().startCommand(0, 1).get();
        Host.settle();
        assertTrue(svc.playerPair.isPlaying());

        // Broadcasts before this index belong to setup; only later control broadcasts are counted.
        int before = broadcasts().size();
        tap(home.floatingButton);
        Host.settle();
        List<Intent> sent = controls(before);
        // Expected order of the seven pause broadcasts, each with its counter extra; sendpausewave
        // is paired with counterforTreePause.
        String[][] pauses = {{"sendpause", "counterforPause"}, {"sendpauseguitar", "counterforGuitarPause"},
                {"sendpausepiano", "counterforPianoPause"}, {"sendpausemusicbox", "counterforMusicBoxPause"},
                {"sendpauseviolin", "counterforViolinPause"}, {"sendpausewave", "counterforTreePause"},
                {"sendpausemarimba", "counterforMarimbaPause"}};
        assertEquals(7, sent.size());
        for (int i = 0; i < 7; i++) {
            assertEquals(P + pauses[i][0], sent.get(i).getAction());
            assertTrue(pauses[i][1], sent.get(i).hasExtra(pauses[i][1]));
        }
        assertFalse(svc.playerPair.isPlaying());
        assertFalse(home.isPlaying);
        assertEquals(R.drawable.rounded_play_button, res(home.floatingButton.getBackground()));
        // Pausing clears all seven playing flags in the preferences.
        for (String key : new String[]{"Music", "Guitar", "Piano", "MusicBox", "Violin", "Tree", "Marimba"}) {
            assertFalse(prefs("MY_PREFS_NAME").getBoolean("bool" + key + "Playing", true));
        }

        // A second tap right away sends nothing, since still only 7 controls exist; after a
        // second, a tap sends sendplay as control index 7.
        tap(home.floatingButton);
        assertEquals(7, controls(before).size());
        pass(1000);
        tap(home.floatingButton);
        Host.settle();
        Intent play = controls(before).get(7);
        assertEquals(P + "sendplay", play.getAction());
        assertTrue(play.hasExtra("counterforPlay"));
        assertTrue(svc.playerPair.isPlaying());
        assertTrue(home.isPlaying && prefs("MY_PREFS_NAME").getBoolean("boolMusicPlaying", false));
        assertEquals(R.drawable.rounded_pause_button, res(home.floatingButton.getBackground()));
        // Releases the service so its player does not run into the next test.
        svc.onDestroy();
    }

    @Test
    public void miniPlayerDoesNothingWhileTheServiceIsStopped() {
        HomeActivity home = home();
        pass(3000);
        int before = broadcasts().size();
        tap(home.floatingButton);
        touch(home.miniImage, MotionEvent.ACTION_UP);
        // With the service stopped, the headset key is still reported handled though nothing is
        // broadcast.
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_HEADSETHOOK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK)));
        assertEquals(before, broadcasts().size());
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(home.isPlaying);
    }

    @Test
    public void miniImageOpensTheDetailScreenWhileTheServiceRuns() {
        HomeActivity home = home();
        serviceRunning(true);
        touch(home.miniImage, MotionEvent.ACTION_UP);
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(SongDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The mini image passes bilgiDegis 1 and reorders an existing detail screen to the front.
        assertEquals(1, detail.getIntExtra("bilgiDegis", 0));
        assertTrue((detail.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
    }

    @Test
    public void headsetKeyTogglesPlayAndPause() {
        HomeActivity home = home();
        serviceRunning(true);
        pass(3000);
        KeyEvent hook = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK);
        int before = broadcasts().size();
        // The first press plays: one sendplay at index before.
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_HEADSETHOOK, hook));
        assertEquals(P + "sendplay", broadcasts().get(before).getAction());
        assertTrue(prefs("MY_PREFS_NAME").getBoolean("boolMusicPlaying", false));
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_HEADSETHOOK, hook));
        // The second press pauses with the seven pause actions at before + 1 to before + 7, 8
        // broadcasts in all; before + 6 is the sixth pause, sendpausewave.
        assertEquals(8, broadcasts().size() - before);
        assertEquals(P + "sendpausewave", broadcasts().get(before + 6).getAction());
        assertTrue(broadcasts().get(before + 6).hasExtra("counterforTreePause"));
        assertFalse(home.isPlaying || prefs("MY_PREFS_NAME").getBoolean("boolMusicPlaying", true));
    }
}
