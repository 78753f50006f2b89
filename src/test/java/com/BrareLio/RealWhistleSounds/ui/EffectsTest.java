/*
 * Checks the six whistle effects on the detail screen. Each has a toggle, a copy of it on the
 * sound panel, a volume slider, play and pause broadcasts, a public flag and a stored preference.
 * Two tests only look at what the screen sends, through helpers shared with SongDetailTest. The
 * others also build the service from the intent the screen started and check the static effect
 * player it drives. EFFECTS rows and the pairs from buttons are indexed in parallel, so their
 * orders must agree.
 */
package com.BrareLio.RealWhistleSounds.ui;

import static com.BrareLio.RealWhistleSounds.ui.SongDetailTest.app;
import static com.BrareLio.RealWhistleSounds.ui.SongDetailTest.background;
import static com.BrareLio.RealWhistleSounds.ui.SongDetailTest.count;
import static com.BrareLio.RealWhistleSounds.ui.SongDetailTest.lastBroadcast;
import static com.BrareLio.RealWhistleSounds.ui.SongDetailTest.open;
import static com.BrareLio.RealWhistleSounds.ui.SongDetailTest.pref;
import static com.BrareLio.RealWhistleSounds.ui.SongDetailTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;

import com.BrareLio.RealWhistleSounds.Host;
import com.BrareLio.RealWhistleSounds.R;
import com.BrareLio.RealWhistleSounds.myPlayService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class EffectsTest {
    /** name in the actions, play extra key, raw sound, flag, pause extra key, drawables on and off. */
    private static final Object[][] EFFECTS = {
            {"guitar", "guitar", R.raw.whistlemax, "guitarPlaying", "counterforGuitarPause", R.drawable.whistle1_select, R.drawable.whistle1_deselect},
            {"piano", "piano", R.raw.whistlesos, "pianoPlaying", "counterforPianoPause", R.drawable.whistle2_select, R.drawable.whistle2_deselect},
            {"musicbox", "musicbox", R.raw.refereewhistle, "musicBoxPlaying", "counterforMusicBoxPause", R.drawable.whistle3_select, R.drawable.whistle3_deselect},
            {"violin", "violin", R.raw.referee2, "violinPlaying", "counterforViolinPause", R.drawable.whistle4_select, R.drawable.whistle4_deselect},
            {"wave", "tree", R.raw.alert, "treePlaying", "counterforTreePause", R.drawable.alert_select, R.drawable.alert_deselect},
            {"marimba", "marimba", R.raw.signal, "marimbaPlaying", "counterforMarimbaPause", R.drawable.signal_select, R.drawable.signal_deselect},
    };

    private static View[][] buttons(SongDetailActivity a) {
        return new View[][]{{a.guitarFab, a.guitarSoundControlButton}, {a.pianoFab, a.pianoSoundControlButton}, {a.musicBoxFab, a.musicBoxSoundControlButton},
                {a.violinFab, a.violinSoundControlButton}, {a.treeFab, a.treeSoundControlButton}, {a.marimbaFab, a.marimbaSoundControlButton}};
    }

    private static SeekBar[] bars(SongDetailActivity a) {
        // Marimba comes before tree here, unlike in EFFECTS; the volumes table in the slider test
        // follows this order.
        return new SeekBar[]{a.guitarSeekBar, a.pianoSeekBar, a.musicBoxSeekBar, a.violinSeekBar, a.marimbaSeekBar, a.treeSeekBar};
    }

    private static boolean flag(SongDetailActivity a, String name) throws Exception {
        // Reads the flag by name through reflection, so it must stay a public field of
        // SongDetailActivity with exactly the name in EFFECTS, or getField throws
        // NoSuchFieldException.
        return SongDetailActivity.class.getField(name).getBoolean(a);
    }

    private static String prefKey(String flag) {
        // Builds the preference key from a flag name: "guitarPlaying" gives "boolGuitarPlaying".
        return "bool" + Character.toUpperCase(flag.charAt(0)) + flag.substring(1);
    }

    private static void drag(SeekBar bar, int progress) {
        // Calls the listener with fromUser true, as a finger drag would, then idles the main
        // looper so any posted work and broadcasts complete.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, progress, true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static myPlayService startService() {
        // Uses the start intent the screen issued when it opened, so open must come first.
        Intent start = shadowOf(app()).getNextStartedService();
        myPlayService service = Robolectric.buildService(myPlayService.class, start).create().startCommand(0, 1).get();
        Host.settle();
        return service;
    }

    @Test
    public void eachToggleAndItsPanelCopyStartAndPauseTheirEffectInStep() throws Exception {
        SongDetailActivity a = open();
        View[][] buttons = buttons(a);
        for (int i = 0; i < EFFECTS.length; i++) {
            Object[] e = EFFECTS[i];
            String flag = (String) e[3];
            tap(buttons[i][0]);
            Intent play = lastBroadcast("sendplay" + e[0]);
            // The play broadcast must carry the effect's raw resource under its play key. The flag
            // name is the assertion message, so a failure shows which row broke.
            assertEquals(flag, e[2], play.getIntExtra((String) e[1], 0));
            assertTrue(flag, flag(a, flag) && pref(prefKey(flag)));
            // The toggle and its panel copy switch backgrounds together, both on play and on
            // pause.
            assertEquals(flag, e[5], background(buttons[i][0]));
            assertEquals(flag, e[5], background(buttons[i][1]));
            // Tapping the panel copy while playing pauses, so either button flips the same state.
            tap(buttons[i][1]);
            assertTrue(flag, lastBroadcast("sendpause" + e[0]).hasExtra((String) e[4]));
            assertFalse(flag, flag(a, flag) || pref(prefKey(flag)));
            assertEquals(flag, e[6], background(buttons[i][0]));
            assertEquals(flag, e[6], background(buttons[i][1]));
        }
        // A further tap on the paused piano's panel copy plays it again, giving a second
        // sendplaypiano.
        tap(a.pianoSoundControlButton);
        assertEquals(2, count("sendplaypiano"));
        assertTrue(a.pianoPlaying);
    }

    @Test
    public void guitarToggleStartsAndPausesItsLoopingPlayerInTheService() {
        Host.knowAllMedia();
        SongDetailActivity a = open();
        startService();
        MediaPlayer guitar = myPlayService.mediaPlayer0;
        assertFalse(Host.playing(guitar));
        tap(a.guitarFab);
        assertTrue(Host.playing(guitar));
        assertTrue(guitar.isLooping());
        tap(a.guitarSoundControlButton);
        assertFalse(Host.playing(guitar));
        tap(a.guitarSoundControlButton);
        assertTrue(Host.playing(guitar));
    }

    @Test
    public void eachVolumeSliderSendsItsLevel() {
        SongDetailActivity a = open();
        String[][] volumes = {{"guitar", "Guitar"}, {"piano", "Piano"}, {"musicbox", "MusicBox"}, {"violin", "Violin"}, {"marimba", "Marimba"}, {"wave", "Tree"}};
        SeekBar[] bars = bars(a);
        for (int i = 0; i < bars.length; i++) {
            drag(bars[i], 90);
            Intent sent = lastBroadcast("send" + volumes[i][0] + "volume");
            // Every slider dragged to 90 must send 0.5 under "seek<Name>Volume", within 1e-4; -1
            // is the default, so a missing extra fails.
            assertEquals(volumes[i][1], 0.5f, sent.getFloatExtra("seek" + volumes[i][1] + "Volume", -1f), 1e-4f);
        }
        int before = count("sendpianovolume");
        // A programmatic setProgress is not from the user, so the slider must send no volume.
        a.pianoSeekBar.setProgress(40);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, count("sendpianovolume"));
    }

    @Test
    public void sliderSetsThePlayingEffectsVolumeOnItsCurve() {
        Host.knowAllMedia();
        SongDetailActivity a = open();
        startService();
        MediaPlayer guitar = myPlayService.mediaPlayer0;
        tap(a.guitarFab);
        drag(a.guitarSeekBar, 0);
        assertEquals(0f, shadowOf(guitar).getLeftVolume(), 0f);
        drag(a.guitarSeekBar, 50);
        // At 50 the expected level is 1 − ln 50 / ln 100, about 0.1505; at 0 it is 0, and at 100
        // it is 1.
        assertEquals(1 - Math.log(50) / Math.log(100), shadowOf(guitar).getLeftVolume(), 1e-4);
        drag(a.guitarSeekBar, 100);
        assertEquals(1f, shadowOf(guitar).getLeftVolume(), 0f);
        assertEquals(1f, shadowOf(guitar).getRightVolume(), 0f);
        drag(a.guitarSeekBar, 50);
        // Once paused, moving the slider to 0 leaves the player at its last level, and playing it
        // again sets full volume.
        tap(a.guitarFab);
        drag(a.guitarSeekBar, 0);
        assertEquals(1 - Math.log(50) / Math.log(100), shadowOf(guitar).getLeftVolume(), 1e-4);
        tap(a.guitarFab);
        assertEquals(1f, shadowOf(guitar).getLeftVolume(), 0f);

        // A slider moved after its effect's player was released changes nothing and crashes nothing.
        MediaPlayer piano = myPlayService.mediaPlayer1;
        // EMULATE makes calls on the released player act as on a device instead of throwing, so
        // the drag reaches the service while the player is in its END state.
        shadowOf(piano).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        piano.release();
        drag(a.pianoSeekBar, 50);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(piano).getState());
    }
}
