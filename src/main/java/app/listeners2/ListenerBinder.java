package app.listeners2;

import android.content.Intent;

import androidx.appcompat.widget.f2_2;

import app.listeners.ClickHandler;
import com.BrareLio.RealWhistleSounds.myPlayService;
import com.BrareLio.RealWhistleSounds.ui.SongDetailActivity;

/**
 * run() wires only the group chosen by index. Indices 0 to 26 each pick one group. Any other
 * value, negative or above 26, falls to the default and wires touchButton8. Every listener made
 * here keeps this binder and reaches the activity through its activity field.
 */
public final class ListenerBinder implements Runnable {
    public final SongDetailActivity activity;
    public final int index;

    /**
     * The activity must already have its buttons, seek bars and intent fields assigned when run()
     * is called, because each case dereferences them directly with no null check.
     */
    public ListenerBinder(SongDetailActivity activity, int index) {
        this.index = index;

        this.activity=activity;
    }

    // Each index wires up one group of controls (or intents) on the activity.
    @Override
    public final void run() {
        int i = this.index;
        SongDetailActivity songDetailActivity = this.activity;
        switch (i) {
            case 0:
                songDetailActivity.whistleButton.setOnTouchListener(new WhistleTouchListener(this,0));
                songDetailActivity.whistleButton2.setOnTouchListener(new WhistleTouchListener(this,1));
                return;
            case 1:
                // In each button pair, listener index 0 drives the first button and any other
                // index drives the second. Both buttons share one playing flag on the activity, so
                // a release on either toggles the same playback.
                songDetailActivity.marimbaButton.setOnTouchListener(new MarimbaTouchListener(this,0));
                songDetailActivity.marimbaButton2.setOnTouchListener(new MarimbaTouchListener(this,1));
                return;
            case 2:
                songDetailActivity.musicBoxButton.setOnTouchListener(new MusicBoxTouchListener(this,0));
                songDetailActivity.musicBoxButton2.setOnTouchListener(new MusicBoxTouchListener(this,1));
                return;
            case 3:
                songDetailActivity.touchButton1.setOnTouchListener(new f2_2(1, this));
                return;
            case 4:
                songDetailActivity.pianoButton.setOnTouchListener(new PianoTouchListener(this,0));
                songDetailActivity.pianoButton2.setOnTouchListener(new PianoTouchListener(this,1));
                return;
            case 5:
                songDetailActivity.touchButton2.setOnTouchListener(new f2_2(2, this));
                return;
            case 6:
                songDetailActivity.touchButton3.setOnTouchListener(new f2_2(3, this));
                return;
            case 7:
                // The listener index picks the instrument: 0 guitar, 1 piano, 2 music box, 3
                // violin, 4 marimba, 5 tree. Each listener reads an intent that case 11 builds, so
                // case 11 must run before any of these bars reports a change.
                songDetailActivity.guitarVolumeSeekBar.setOnSeekBarChangeListener(new VolumeSeekListener(this,0));
                songDetailActivity.pianoVolumeSeekBar.setOnSeekBarChangeListener(new VolumeSeekListener(this,1));
                songDetailActivity.musicBoxVolumeSeekBar.setOnSeekBarChangeListener(new VolumeSeekListener(this,2));
                songDetailActivity.violinVolumeSeekBar.setOnSeekBarChangeListener(new VolumeSeekListener(this,3));
                songDetailActivity.marimbaVolumeSeekBar.setOnSeekBarChangeListener(new VolumeSeekListener(this,4));
                songDetailActivity.treeVolumeSeekBar.setOnSeekBarChangeListener(new VolumeSeekListener(this,5));
                return;

            case 8:
                songDetailActivity.treeButton.setOnTouchListener(new TreePlayTouchListener(this,0));
                songDetailActivity.treeButton2.setOnTouchListener(new TreePlayTouchListener(this,1));
                return;
            case 9:
                songDetailActivity.violinButton.setOnTouchListener(new ViolinPlayTouchListener(this,0));
                songDetailActivity.violinButton2.setOnTouchListener(new ViolinPlayTouchListener(this,1));
                return;
            case 10:
                // ClickHandler gets a distinct number per button: 7 for clickButton1, rising by
                // one up to 18 for clickButton12.
                songDetailActivity.clickButton1.setOnClickListener(new ClickHandler(7,this));
                return;
            case 11:
                // serviceIntent names its component. The rest carry only an action string, and a
                // broadcast reaches only receivers whose filter lists that exact string. Renaming
                // any of them breaks delivery unless the receiving side changes too. The volume
                // intents are built once here and refilled with putExtra on every change.
                songDetailActivity.serviceIntent = new Intent(songDetailActivity, myPlayService.class);
                songDetailActivity.seekBarIntent = new Intent("com.example.RealWhistleSounds.sendseekbar");
                songDetailActivity.playIntent = new Intent("com.example.RealWhistleSounds.sendplay");
                songDetailActivity.pauseIntent = new Intent("com.example.RealWhistleSounds.sendpause");
                songDetailActivity.newAudioIntent = new Intent("com.example.RealWhistleSounds.sendnewaudio");
                songDetailActivity.newAudioOnlineIntent = new Intent("com.example.RealWhistleSounds.sendnewaudioonline");
                songDetailActivity.playGuitarIntent = new Intent("com.example.RealWhistleSounds.sendplayguitar");
                songDetailActivity.pauseGuitarIntent = new Intent("com.example.RealWhistleSounds.sendpauseguitar");
                songDetailActivity.guitarVolumeIntent = new Intent("com.example.RealWhistleSounds.sendguitarvolume");
                songDetailActivity.playPianoIntent = new Intent("com.example.RealWhistleSounds.sendplaypiano");
                songDetailActivity.pausePianoIntent = new Intent("com.example.RealWhistleSounds.sendpausepiano");
                songDetailActivity.pianoVolumeIntent = new Intent("com.example.RealWhistleSounds.sendpianovolume");
                songDetailActivity.playMusicBoxIntent = new Intent("com.example.RealWhistleSounds.sendplaymusicbox");
                songDetailActivity.pauseMusicBoxIntent = new Intent("com.example.RealWhistleSounds.sendpausemusicbox");
                songDetailActivity.musicBoxVolumeIntent = new Intent("com.example.RealWhistleSounds.sendmusicboxvolume");
                songDetailActivity.playViolinIntent = new Intent("com.example.RealWhistleSounds.sendplayviolin");
                songDetailActivity.pauseViolinIntent = new Intent("com.example.RealWhistleSounds.sendpauseviolin");
                songDetailActivity.violinVolumeIntent = new Intent("com.example.RealWhistleSounds.sendviolinvolume");
                // The tree volume bar (VolumeSeekListener index 5) sends on the wave intent, not
                // on a separate tree intent.
                songDetailActivity.playWaveIntent = new Intent("com.example.RealWhistleSounds.sendplaywave");
                songDetailActivity.pauseWaveIntent = new Intent("com.example.RealWhistleSounds.sendpausewave");
                songDetailActivity.waveVolumeIntent = new Intent("com.example.RealWhistleSounds.sendwavevolume");
                songDetailActivity.playMarimbaIntent = new Intent("com.example.RealWhistleSounds.sendplaymarimba");
                songDetailActivity.pauseMarimbaIntent = new Intent("com.example.RealWhistleSounds.sendpausemarimba");
                songDetailActivity.marimbaVolumeIntent = new Intent("com.example.RealWhistleSounds.sendmarimbavolume");
                return;
            case 12:
                songDetailActivity.touchButton4.setOnTouchListener(new f2_2(4, this));
                return;
            case 13:
                songDetailActivity.touchButton5.setOnTouchListener(new f2_2(5, this));
                return;
            case 14:
                songDetailActivity.clickButton2.setOnClickListener(new ClickHandler(8,this));
                return;
            case 15:
                songDetailActivity.clickButton3.setOnClickListener(new ClickHandler(9,this));
                return;
            case 16:
                songDetailActivity.clickButton4.setOnClickListener(new ClickHandler(10,this));
                return;
            case 17:
                songDetailActivity.clickButton5.setOnClickListener(new ClickHandler(11,this));
                return;
            case 18:
                songDetailActivity.clickButton6.setOnClickListener(new ClickHandler(12,this));
                return;
            case 19:
                songDetailActivity.clickButton7.setOnClickListener(new ClickHandler(13,this));
                return;
            case 20:
                songDetailActivity.clickButton8.setOnClickListener(new ClickHandler(14,this));
                return;
            case 21:
                songDetailActivity.clickButton9.setOnClickListener(new ClickHandler(15,this));
                return;

            case 22:
                songDetailActivity.clickButton10.setOnClickListener(new ClickHandler(16,this));
                return;
            case 23:
                songDetailActivity.clickButton11.setOnClickListener(new ClickHandler(17,this));
                return;
            case 24:
                songDetailActivity.clickButton12.setOnClickListener(new ClickHandler(18,this));
                return;
            case 25:
                songDetailActivity.touchButton6.setOnTouchListener(new f2_2(6, this));
                return;
            case 26:
                songDetailActivity.touchButton7.setOnTouchListener(new f2_2(7, this));
                return;
            // Reached for 27 and for any index not listed above, including negatives.
            default:
                songDetailActivity.touchButton8.setOnTouchListener(new f2_2(8, this));
        }
    }
}
