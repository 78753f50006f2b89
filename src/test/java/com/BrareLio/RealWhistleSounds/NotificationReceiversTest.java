/*
 * Covers the notification's action buttons end to end, and the four notification receivers on
 * their own. The first test opens the detail screen for Bird Whistle, builds the service from the
 * start intent that screen issued, and waits until the song plays and the service's receivers
 * exist. It then fires the notification's pending intents and checks that the player, the screen's
 * flag, the stored "boolMusicPlaying" preference and the notification labels all follow. The
 * second test sends each receiver an explicit broadcast with no service running and records what
 * they relay.
 */
package com.BrareLio.RealWhistleSounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

import com.BrareLio.RealWhistleSounds.ui.SongDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import data.SongRepository;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.GaplessPlayer.class)
public class NotificationReceiversTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Re-read after every tap, because the action labels change with the playing state.
     */
    private static Notification shown(myPlayService svc) {
        return shadowOf(svc).getLastForegroundNotification();
    }

    private static void tap(myPlayService svc, int action) throws PendingIntent.CanceledException {
        // Action 0 is previous, 1 is play or pause, and 2 is next, as the assertions below use
        // them. Settling lets the receiver and the service react before the caller asserts.
        shown(svc).actions[action].actionIntent.send();
        Host.settle();
    }

    private boolean playingPref() {
        return app.getSharedPreferences("MY_PREFS_NAME", 0).getBoolean("boolMusicPlaying", false);
    }

    @Test
    public void notificationActionsDriveTheServiceAndTheDetailScreen() throws Exception {
        Host.knowAllMedia();
        Intent song = new Intent(app, SongDetailActivity.class).putExtra("title", "Bird Whistle").putExtra("artist", "Songbird")
                .putExtra("category", "Whistle").putExtra("resource", R.raw.birdwhistle).putExtra("imgURL", R.drawable.song_bird)
                .putExtra("fact", SongRepository.getSongs().get(0).fact).putExtra("position", 0);
        SongDetailActivity detail = Robolectric.buildActivity(SongDetailActivity.class, song).setup().get();
        Host.settle();
        myPlayService svc = Robolectric.buildService(myPlayService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1).get();
        // Taps are only sent once the song plays and the service has a receiver for the marimba
        // volume action.
        PlayServiceTest.await(() -> svc.playerPair != null && svc.playerPair.isPlaying()
                && !shadowOf(app).getReceiversForIntent(new Intent("com.BrareLio.RealWhistleSounds.sendmarimbavolume")).isEmpty());
        Host.settle();
        assertEquals("Pause", shown(svc).actions[1].title.toString());

        tap(svc, 1);
        assertFalse(svc.playerPair.isPlaying());
        assertFalse(detail.musicPlaying);
        assertFalse(playingPref());
        assertEquals("Play", shown(svc).actions[1].title.toString());
        tap(svc, 1);
        assertTrue(svc.playerPair.isPlaying());
        assertTrue(detail.musicPlaying);
        assertTrue(playingPref());
        assertEquals("Pause", shown(svc).actions[1].title.toString());

        // Next from Bird Whistle moves to Train Whistle, and the service's song, the detail title
        // and the notification title must change together.
        tap(svc, 2);
        PlayServiceTest.await(() -> svc.songIndex == R.raw.trainwhistle && svc.playerPair.isPlaying());
        assertEquals("Train Whistle", detail.titleText.getText().toString());
        assertTrue(svc.playerPair.isPlaying());
        assertEquals("Train Whistle", shown(svc).extras.getString(Notification.EXTRA_TITLE));
        tap(svc, 0);
        PlayServiceTest.await(() -> svc.songIndex == R.raw.birdwhistle && svc.playerPair.isPlaying());
        assertEquals("Bird Whistle", detail.titleText.getText().toString());
        assertTrue(svc.playerPair.isPlaying());
    }

    @Test
    public void receiversRelayTheirBroadcastAndStoreThePlayFlagWithoutTheService() {
        List<String> heard = new ArrayList<>();
        IntentFilter filter = new IntentFilter();
        for (String action : new String[]{"sendplay", "sendpause", "sendnext", "sendprevious"}) {
            filter.addAction("com.BrareLio.RealWhistleSounds." + action);
        }
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(android.content.Context context, Intent intent) {
                // substring(31) drops the 31-character "com.BrareLio.RealWhistleSounds." prefix,
                // and the extras' key set is appended, so an entry reads like
                // "sendplay[counterforPlay]".
                heard.add(intent.getAction().substring(31) + new ArrayList<>(intent.getExtras().keySet()));
            }
        }, filter);
        // Explicit intents address each receiver class directly. After the play receiver the
        // stored flag is true; after the other three it is false.
        app.sendBroadcast(new Intent(app, NotificationPlayReceiver.class));
        Host.settle();
        assertTrue(playingPref());
        app.sendBroadcast(new Intent(app, NotificationPauseReceiver.class));
        app.sendBroadcast(new Intent(app, NotificationNextReceiver.class));
        app.sendBroadcast(new Intent(app, NotificationPreviousReceiver.class));
        Host.settle();
        assertFalse(playingPref());
        // The order must match the send order, and each relayed action carries exactly one extra
        // whose key names its button.
        assertEquals("[sendplay[counterforPlay], sendpause[counterforPause], sendnext[counterforNext], sendprevious[counterforPrevious]]",
                heard.toString());
    }
}
