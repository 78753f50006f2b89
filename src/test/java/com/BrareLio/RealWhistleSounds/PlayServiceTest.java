/*
 * Exercises the playback service directly. start stores the song's details in "MY_PREFS_NAME",
 * registers a listener for what the service reports back, starts the service with the Bird Whistle
 * resource, and waits until the song loop plays, the phone listener is in place and the service's
 * receivers exist. Tests then drive the service through its broadcast actions, media-button
 * intents, headset and call-state changes and audio focus. They check the LoopingPlayer pair, the
 * six static effect players and the foreground notification. The service works on its own threads,
 * so every step is followed by Host.settle or await before asserting, and destroy on the stored
 * controller checks teardown.
 */
package com.BrareLio.RealWhistleSounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.audio.LoopingPlayer;
import app.audio.PlaybackCallback;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.GaplessPlayer.class)
public class PlayServiceTest {
    private static final String P = "com.BrareLio.RealWhistleSounds.";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled by the receiver registered in start, and cleared once start has settled, so each test
     * sees only what its own steps caused. An entry is the action suffix plus the "song_ended"
     * value, else the "effect_buttons" value, else nothing, for example "seekprogress2",
     * "effectbuttons1" or "sendnext".
     */
    private final List<String> heard = new ArrayList<>();
    private ServiceController<myPlayService> controller;

    /** Starts the service as the detail screen does: the song's keys stored, then the start intent. */
    private myPlayService start() {
        Host.knowAllMedia();
        // These keys are stored before the service is built, in the same order the detail screen
        // uses.
        app.getSharedPreferences("MY_PREFS_NAME", 0).edit().putString("songTitlePref", "Bird Whistle")
                .putString("songArtistPref", "Songbird").putString("songCategoryPref", "Whistle")
                .putInt("imgURLPref", R.drawable.song_bird).commit();
        IntentFilter filter = new IntentFilter(P + "seekprogress");
        filter.addAction(P + "effectbuttons");
        filter.addAction(P + "sendnext");
        filter.addAction(P + "sendprevious");
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Progress reports carry "song_ended" and effect reports carry "effect_buttons";
                // next and previous carry neither, so value is null and only the suffix is kept.
                String value = intent.getStringExtra(intent.hasExtra("song_ended") ? "song_ended" : "effect_buttons");
                heard.add(intent.getAction().substring(P.length()) + (value == null ? "" : value));
            }
        }, filter);
        Intent intent = new Intent(app, myPlayService.class).putExtra("resource", R.raw.birdwhistle).putExtra("category", "Whistle");
        controller = Robolectric.buildService(myPlayService.class, intent).create().startCommand(0, 1);
        myPlayService svc = controller.get();
        // start is not done until the pair plays, the telephony listener is registered and a
        // marimba volume receiver exists. Tests that act before that would race the service's
        // setup.
        await(() -> svc.playerPair != null && svc.playerPair.isPlaying() && svc.telephonyManager != null
                && shadowOf(svc.telephonyManager).getListener() != null && !shadowOf(app).getReceiversForIntent(new Intent(P + "sendmarimbavolume")).isEmpty());
        Host.settle();
        heard.clear();
        return svc;
    }

    /** Settles until the app's own threads have brought about the state, bounded at 10 s. */
    static void await(BooleanSupplier done) {
        // Stops as soon as done holds. After 20 rounds it returns without failing, so the caller's
        // own assertions report whatever state was not reached.
        for (int i = 0; i < 20 && !done.getAsBoolean(); i++) {
            Host.settle();
        }
    }

    private void send(String action, String key) {
        // Only the presence of the key matters to the receivers here, so an empty value is enough.
        app.sendBroadcast(new Intent(P + action).putExtra(key, ""));
        Host.settle();
    }

    private void key(myPlayService svc, int code) {
        // Delivers a key-down media-button event through onStartCommand, as the system would, with
        // start id 2 following the first start's 1.
        svc.onStartCommand(new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, code)), 0, 2);
        Host.settle();
    }

    /**
     * Index 1 is the play or pause action: it reads "Pause" while playing and "Play" while paused.
     */
    private static String middleAction(myPlayService svc) {
        return shadowOf(svc).getLastForegroundNotification().actions[1].title.toString();
    }

    private static MediaPlayer[] effects() {
        // The effect players are static fields of the service and a song change can replace them,
        // so they are read again on every call.
        return new MediaPlayer[]{myPlayService.mediaPlayer0, myPlayService.mediaPlayer1, myPlayService.mediaPlayer2,
                myPlayService.mediaPlayer3, myPlayService.mediaPlayer4, myPlayService.mediaPlayer5};
    }

    private void startAllEffects() {
        // Pairs of play action and extra key; the wave action takes the "tree" key.
        for (String[] e : new String[][]{{"sendplayguitar", "guitar"}, {"sendplaypiano", "piano"}, {"sendplaymusicbox", "musicbox"},
                {"sendplayviolin", "violin"}, {"sendplaywave", "tree"}, {"sendplaymarimba", "marimba"}}) {
            send(e[0], e[1]);
        }
    }

    @Test
    public void startPlaysTheSongLoopWithItsNotificationThenPausesPlaysChangesSongAndStops() {
        myPlayService svc = start();
        LoopingPlayer pair = svc.playerPair;
        assertTrue(pair.isPlaying());
        assertEquals("Bird Whistle", shadowOf(svc).getLastForegroundNotification().extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Pause", middleAction(svc));
        for (MediaPlayer p : effects()) {
            assertNotNull(p);
            assertFalse(p.isPlaying());
        }

        send("sendpause", "counterforPause");
        assertFalse(pair.isPlaying());
        assertEquals("Play", middleAction(svc));
        send("sendplay", "counterforPlay");
        assertTrue(pair.isPlaying());
        assertEquals("Pause", middleAction(svc));

        key(svc, KeyEvent.KEYCODE_MEDIA_NEXT);
        key(svc, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        // The service does not act on next and previous keys alone: the test expects them to come
        // back out as sendnext and sendprevious broadcasts.
        assertTrue(heard.toString(), heard.contains("sendnext") && heard.contains("sendprevious"));

        // A new song builds a new LoopingPlayer rather than reusing the old one, and the old pair
        // must stop.
        app.sendBroadcast(new Intent(P + "sendnewaudio").putExtra("newSongResource", R.raw.trainwhistle));
        await(() -> svc.playerPair != pair && svc.playerPair.isPlaying());
        assertEquals(R.raw.trainwhistle, svc.songIndex);
        assertNotSame(pair, svc.playerPair);
        assertTrue(svc.playerPair.isPlaying());
        assertFalse(pair.isPlaying());

        LoopingPlayer last = svc.playerPair;
        // Destroying the service must release the song and effect players, leave the foreground,
        // unregister its receivers including the headset one, and stop listening to call state.
        controller.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(last.currentPlayer).getState());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(myPlayService.mediaPlayer0).getState());
        assertTrue(shadowOf(svc).isForegroundStopped());
        assertTrue(shadowOf(app).getReceiversForIntent(new Intent(P + "sendpause")).isEmpty());
        assertTrue(shadowOf(app).getReceiversForIntent(new Intent(Intent.ACTION_HEADSET_PLUG)).isEmpty());
        assertEquals(PhoneStateListener.LISTEN_NONE, shadowOf(svc.telephonyManager).getEventFlags());
    }

    @Test
    public void headsetUnplugPausesSongAndEffects() {
        myPlayService svc = start();
        startAllEffects();
        // An unplug counts only after a plug has been seen.
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        Host.settle();
        assertTrue("an unplug before any plug changes nothing", svc.playerPair.isPlaying());

        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        Host.settle();
        assertFalse(svc.playerPair.isPlaying());
        for (MediaPlayer p : effects()) {
            // Unplugging leaves the effects PAUSED, not stopped or released, and reports the same
            // seekprogress2 and effectbuttons1 that a pause does.
            assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(p).getState());
        }
        assertTrue(heard.toString(), heard.contains("seekprogress2") && heard.contains("effectbuttons1"));
    }

    @Test
    public void callPausesAndIdleResumesOnlyWhatTheCallPaused() {
        myPlayService svc = start();
        shadowOf(svc.telephonyManager).setCallState(TelephonyManager.CALL_STATE_RINGING);
        Host.settle();
        assertFalse(svc.playerPair.isPlaying());
        assertTrue(heard.toString(), heard.contains("seekprogress2") && heard.contains("effectbuttons1"));
        shadowOf(svc.telephonyManager).setCallState(TelephonyManager.CALL_STATE_IDLE);
        Host.settle();
        assertTrue(svc.playerPair.isPlaying());

        send("sendpause", "counterforPause");
        // After a manual pause, a whole call (offhook then idle) must leave the song stopped: idle
        // resumes only what the call itself paused.
        shadowOf(svc.telephonyManager).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        shadowOf(svc.telephonyManager).setCallState(TelephonyManager.CALL_STATE_IDLE);
        Host.settle();
        assertFalse("a call during a pause does not start the song", svc.playerPair.isPlaying());
    }

    @Test
    public void playRequestsAudioFocusAndPauseAbandonsIt() {
        myPlayService svc = start();
        ShadowAudioManager audio = shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE));
        assertEquals(AudioManager.AUDIOFOCUS_GAIN, audio.getLastAudioFocusRequest().durationHint);
        send("sendpause", "counterforPause");
        // The pause must abandon audio focus with a PlaybackCallback as the listener.
        assertTrue(audio.getLastAbandonedAudioFocusListener() instanceof PlaybackCallback);
    }

    @Test
    public void mediaButtonsTogglePlayPauseAndStopReleasesTheSong() {
        myPlayService svc = start();
        LoopingPlayer pair = svc.playerPair;
        // PLAY_PAUSE and HEADSETHOOK both toggle the same pair, and the song index stays on Bird
        // Whistle throughout.
        key(svc, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertFalse(pair.isPlaying());
        assertEquals("Play", middleAction(svc));
        key(svc, KeyEvent.KEYCODE_HEADSETHOOK);
        assertTrue(pair.isPlaying());
        assertEquals(R.raw.birdwhistle, svc.songIndex);
        key(svc, KeyEvent.KEYCODE_HEADSETHOOK);
        assertFalse("a key after a resume pauses the song", pair.isPlaying());

        // Stop releases both players of the pair and clears playerPair, but the foreground ends
        // only with destroy.
        key(svc, KeyEvent.KEYCODE_MEDIA_STOP);
        assertNull(svc.playerPair);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(pair.currentPlayer).getState());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(pair.nextPlayer).getState());
        controller.destroy();
        assertTrue(shadowOf(svc).isForegroundStopped());
    }

    @Test
    public void playThatCannotStartTheSongReportsIt() {
        myPlayService svc = start();
        MediaPlayer song = svc.playerPair.currentPlayer;
        // EMULATE makes calls on the released player act as they would on a device instead of
        // throwing in the test, so the service's own failure path runs and must report
        // seekprogress1.
        shadowOf(song).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        song.release();
        key(svc, KeyEvent.KEYCODE_MEDIA_PLAY);
        assertTrue(heard.toString(), heard.contains("seekprogress1"));
    }

    @Test
    public void onlineSongChangeReleasesTheIdleEffectPlayersItReplaces() {
        start();
        MediaPlayer[] before = effects();
        // An online change swaps in new effect players, and the old ones, idle at the time, must
        // be released; await watches mediaPlayer5 for the change.
        app.sendBroadcast(new Intent(P + "sendnewaudioonline").putExtra("newSongResourceOnline", "stream"));
        await(() -> myPlayService.mediaPlayer5 != before[5]);
        for (int i = 0; i < before.length; i++) {
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(before[i]).getState());
            assertNotNull(effects()[i]);
        }
    }

    @Test
    public void endOfSongHandsOverToTheChainedPlayerAndChainsAFreshOne() {
        myPlayService svc = start();
        LoopingPlayer pair = svc.playerPair;
        MediaPlayer first = pair.currentPlayer;
        MediaPlayer second = pair.nextPlayer;
        // Advancing the main looper 400 ms lets the current player complete. The pair then
        // releases it, promotes the prepared next player and prepares a fresh one behind it.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertSame(second, pair.currentPlayer);
        assertTrue(second.isPlaying());
        assertNotSame(second, pair.nextPlayer);
        assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(pair.nextPlayer).getState());
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        // After a second handover the test expects loopCount to read 3, the second player to be
        // released in turn, and the pair still playing.
        assertEquals(3, pair.loopCount);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(second).getState());
        assertTrue(pair.isPlaying());
    }

    @Test
    public void pauseStopsEveryEffectAndPlayResumesOnlyTheSong() {
        myPlayService svc = start();
        startAllEffects();
        for (MediaPlayer p : effects()) {
            assertTrue(p.isPlaying());
        }
        send("sendpause", "counterforPause");
        assertTrue(heard.toString(), heard.contains("seekprogress2") && heard.contains("effectbuttons1"));
        // Play after a pause resumes only the song; the effects stay PAUSED until their own
        // buttons start them.
        send("sendplay", "counterforPlay");
        assertTrue(svc.playerPair.isPlaying());
        for (MediaPlayer p : effects()) {
            assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(p).getState());
        }
    }

    @Test
    public void newSongWithoutResourceRestartsTheCurrentOne() {
        myPlayService svc = start();
        LoopingPlayer pair = svc.playerPair;
        // Resource 0 names no new song, so the pair is rebuilt for the current resource, and
        // seekprogress0 is reported.
        app.sendBroadcast(new Intent(P + "sendnewaudio").putExtra("newSongResource", 0));
        await(() -> svc.playerPair != pair && svc.playerPair.isPlaying());
        assertEquals(R.raw.birdwhistle, svc.songIndex);
        assertNotSame(pair, svc.playerPair);
        assertTrue(svc.playerPair.isPlaying());
        assertTrue(heard.toString(), heard.contains("seekprogress0"));
    }
}
