/*
 * Wires listeners onto a song detail screen, or fills in its broadcast intents, one group per run.
 * A caller builds a ListenerBinder with a SongDetailActivity and a group index, then runs it.
 * run() reads the index and writes listeners or intent fields onto that activity. Each listener
 * made here gets this binder, so when an event fires it reads the same activity's current fields,
 * such as the playing flags and the volume intents built by index 11. VolumeSeekListener calls
 * putExtra on those intents, so group 11 has to run before any seek bar moves.
 */
package app.listeners2;

import android.content.Intent;

import androidx.appcompat.widget.DetailButtonTouchListener;

import app.listeners.ClickHandler;
import com.BrareLio.RealWhistleSounds.myPlayService;
import com.BrareLio.RealWhistleSounds.ui.SongDetailActivity;

/**
 * run() wires only the group chosen by index. Indices 0 to 26 each pick one group. Any other
 * value, negative or above 26, falls to the default and wires volumeControlButton. Every listener made
 * here keeps this binder and reaches the activity through its activity field.
 */
public final class ListenerBinder implements Runnable {
    /**
     * Screen that run() writes views and intents onto; every listener created here reads it back
     * through this binder's field.
     */
    public final SongDetailActivity activity;
    /**
     * Fixed at construction, so a given binder wires the same group each time it runs.
     */
    public final int index;

    /**
     * Only stores the pair and wires nothing, so the activity's view fields need to be set by the
     * time run() is called, not by the time the binder is made.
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
        // Each explicit case ends in return, so one call wires exactly one group and no case falls
        // into the next.
        switch (i) {
            case 0:
                // Fab and control button get separate listener instances. The listeners shown here
                // treat 0 as the fab and any other value as the control button, and use that to
                // choose which view to animate.
                songDetailActivity.guitarFab.setOnTouchListener(new WhistleTouchListener(this,0));
                songDetailActivity.guitarSoundControlButton.setOnTouchListener(new WhistleTouchListener(this,1));
                return;
            case 1:
                songDetailActivity.marimbaFab.setOnTouchListener(new MarimbaTouchListener(this,0));
                songDetailActivity.marimbaSoundControlButton.setOnTouchListener(new MarimbaTouchListener(this,1));
                return;
            case 2:
                songDetailActivity.musicBoxFab.setOnTouchListener(new MusicBoxTouchListener(this,0));
                songDetailActivity.musicBoxSoundControlButton.setOnTouchListener(new MusicBoxTouchListener(this,1));
                return;
            case 3:
                // DetailButtonTouchListener gets a distinct code per button: 1 next, 2 previous, 3
                // repeat, 4 timer, 5 stop timer, 6 play, 7 lightbulb, and 8 for the volume control
                // in default.
                songDetailActivity.nextButton.setOnTouchListener(new DetailButtonTouchListener(1, this));
                return;
            case 4:
                songDetailActivity.pianoFab.setOnTouchListener(new PianoTouchListener(this,0));
                songDetailActivity.pianoSoundControlButton.setOnTouchListener(new PianoTouchListener(this,1));
                return;
            case 5:
                songDetailActivity.previousButton.setOnTouchListener(new DetailButtonTouchListener(2, this));
                return;
            case 6:
                songDetailActivity.repeatFab.setOnTouchListener(new DetailButtonTouchListener(3, this));
                return;
            case 7:
                // The second argument selects VolumeSeekListener's branch: 0 guitar, 1 piano, 2
                // music box, 3 violin, 4 marimba. The tree bar's 5 has no case of its own there
                // and lands in the default branch, which sends waveVolumeIntent.
                songDetailActivity.guitarSeekBar.setOnSeekBarChangeListener(new VolumeSeekListener(this,0));
                songDetailActivity.pianoSeekBar.setOnSeekBarChangeListener(new VolumeSeekListener(this,1));
                songDetailActivity.musicBoxSeekBar.setOnSeekBarChangeListener(new VolumeSeekListener(this,2));
                songDetailActivity.violinSeekBar.setOnSeekBarChangeListener(new VolumeSeekListener(this,3));
                songDetailActivity.marimbaSeekBar.setOnSeekBarChangeListener(new VolumeSeekListener(this,4));
                songDetailActivity.treeSeekBar.setOnSeekBarChangeListener(new VolumeSeekListener(this,5));
                return;

            case 8:
                // Tree and violin follow the same pattern as guitar: 0 for the fab and 1 for its
                // control button.
                songDetailActivity.treeFab.setOnTouchListener(new TreePlayTouchListener(this,0));
                songDetailActivity.treeSoundControlButton.setOnTouchListener(new TreePlayTouchListener(this,1));
                return;
            case 9:
                songDetailActivity.violinFab.setOnTouchListener(new ViolinPlayTouchListener(this,0));
                songDetailActivity.violinSoundControlButton.setOnTouchListener(new ViolinPlayTouchListener(this,1));
                return;
            case 10:
                // ClickHandler gets a distinct number per button: 7 for customBackButton, rising by
                // one up to 18 for button8Hours.
                songDetailActivity.customBackButton.setOnClickListener(new ClickHandler(7,this));
                return;
            case 11:
                // Builds the Intent objects the listeners send later. serviceIntent names the
                // service class; the rest carry only an action string. These objects are reused
                // for every event, so each putExtra overwrites the previous value under the same
                // key rather than adding a new intent.
                songDetailActivity.serviceIntent = new Intent(songDetailActivity, myPlayService.class);
                songDetailActivity.seekIntent = new Intent("com.BrareLio.RealWhistleSounds.sendseekbar");
                songDetailActivity.playMusicIntent = new Intent("com.BrareLio.RealWhistleSounds.sendplay");
                songDetailActivity.pauseMusicIntent = new Intent("com.BrareLio.RealWhistleSounds.sendpause");
                songDetailActivity.newSongIntent = new Intent("com.BrareLio.RealWhistleSounds.sendnewaudio");
                songDetailActivity.newSongOnlineIntent = new Intent("com.BrareLio.RealWhistleSounds.sendnewaudioonline");
                songDetailActivity.guitarIntent = new Intent("com.BrareLio.RealWhistleSounds.sendplayguitar");
                songDetailActivity.guitarPauseIntent = new Intent("com.BrareLio.RealWhistleSounds.sendpauseguitar");
                songDetailActivity.guitarVolumeIntent = new Intent("com.BrareLio.RealWhistleSounds.sendguitarvolume");
                songDetailActivity.pianoIntent = new Intent("com.BrareLio.RealWhistleSounds.sendplaypiano");
                songDetailActivity.pianoPauseIntent = new Intent("com.BrareLio.RealWhistleSounds.sendpausepiano");
                songDetailActivity.pianoVolumeIntent = new Intent("com.BrareLio.RealWhistleSounds.sendpianovolume");
                songDetailActivity.musicBoxIntent = new Intent("com.BrareLio.RealWhistleSounds.sendplaymusicbox");
                songDetailActivity.musicBoxPauseIntent = new Intent("com.BrareLio.RealWhistleSounds.sendpausemusicbox");
                songDetailActivity.musicBoxVolumeIntent = new Intent("com.BrareLio.RealWhistleSounds.sendmusicboxvolume");
                songDetailActivity.violinIntent = new Intent("com.BrareLio.RealWhistleSounds.sendplayviolin");
                songDetailActivity.violinPauseIntent = new Intent("com.BrareLio.RealWhistleSounds.sendpauseviolin");
                songDetailActivity.violinVolumeIntent = new Intent("com.BrareLio.RealWhistleSounds.sendviolinvolume");
                songDetailActivity.treeIntent = new Intent("com.BrareLio.RealWhistleSounds.sendplaywave");
                songDetailActivity.treePauseIntent = new Intent("com.BrareLio.RealWhistleSounds.sendpausewave");
                // The tree controls use the wave actions. VolumeSeekListener's default branch
                // fills this intent under the key seekTreeVolume.
                songDetailActivity.waveVolumeIntent = new Intent("com.BrareLio.RealWhistleSounds.sendwavevolume");
                songDetailActivity.marimbaIntent = new Intent("com.BrareLio.RealWhistleSounds.sendplaymarimba");
                songDetailActivity.marimbaPauseIntent = new Intent("com.BrareLio.RealWhistleSounds.sendpausemarimba");
                songDetailActivity.marimbaVolumeIntent = new Intent("com.BrareLio.RealWhistleSounds.sendmarimbavolume");
                return;
            case 12:
                // Timer start and stop buttons get codes 4 and 5, next to each other, so the two
                // can be told apart in the shared listener class.
                songDetailActivity.detailTimerButton.setOnTouchListener(new DetailButtonTouchListener(4, this));
                return;
            case 13:
                songDetailActivity.stopTimerButton.setOnTouchListener(new DetailButtonTouchListener(5, this));
                return;
            case 14:
                songDetailActivity.button10Hours.setOnClickListener(new ClickHandler(8,this));
                return;
            case 15:
                songDetailActivity.button10Min.setOnClickListener(new ClickHandler(9,this));
                return;
            case 16:
                songDetailActivity.button12Hours.setOnClickListener(new ClickHandler(10,this));
                return;
            case 17:
                songDetailActivity.button1Hour.setOnClickListener(new ClickHandler(11,this));
                return;
            case 18:
                songDetailActivity.button2Hours.setOnClickListener(new ClickHandler(12,this));
                return;
            case 19:
                songDetailActivity.button30Min.setOnClickListener(new ClickHandler(13,this));
                return;
            case 20:
                songDetailActivity.button45Min.setOnClickListener(new ClickHandler(14,this));
                return;
            case 21:
                songDetailActivity.button4Hours.setOnClickListener(new ClickHandler(15,this));
                return;

            case 22:
                songDetailActivity.button5Min.setOnClickListener(new ClickHandler(16,this));
                return;
            case 23:
                songDetailActivity.button6Hours.setOnClickListener(new ClickHandler(17,this));
                return;
            case 24:
                songDetailActivity.button8Hours.setOnClickListener(new ClickHandler(18,this));
                return;
            case 25:
                songDetailActivity.playButton.setOnTouchListener(new DetailButtonTouchListener(6, this));
                return;
            case 26:
                songDetailActivity.lightbulbButton.setOnTouchListener(new DetailButtonTouchListener(7, this));
                return;
            default:
                songDetailActivity.volumeControlButton.setOnTouchListener(new DetailButtonTouchListener(8, this));
        }
    }
}
