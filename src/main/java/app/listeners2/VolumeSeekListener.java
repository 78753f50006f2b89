/*
 * Turns seek bar progress into a volume and broadcasts it for one of six instruments chosen by
 * index. Each branch computes the same logarithmic value, puts it as a float extra on that
 * instrument's volume intent on the activity, and sends it with sendBroadcast. Only the guitar
 * branch sends on every change. The others send only when the user moved the bar, so setProgress
 * calls made by the toggle listeners move the bar without sending a volume.
 */
package app.listeners2;

import android.util.Log;
import android.widget.SeekBar;

/**
 * Index 5, given to the tree bar, and any other value not listed use the default branch.
 */
public final class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final ListenerBinder owner;
    public final int index;

    public VolumeSeekListener(ListenerBinder owner, int index) {
        this.index = index;
        this.owner = owner;
    }


    /**
     * vol = 1 - ln(max(1, 100 - p)) / ln(100), a curve that rises slowly and then steeply. Progress
     * 0 gives 0, 50 gives about 0.15, 90 gives 0.5, and 99 and 100 give 1.0.
     */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean touched) {
        float vol;
        int i = this.index;
        ListenerBinder binder = this.owner;
        switch (i) {
            case 0:
                // sets the volume based on progress
                vol = (float) (1.0 - Math.log(Math.max(1, 100 - progress)) / Math.log(100.0));
                binder.activity.guitarVolumeIntent.putExtra("seekGuitarVolume", vol);
                binder.activity.sendBroadcast(binder.activity.guitarVolumeIntent);
                // Logs every guitar value under the tag Constraints; the other branches do not
                // log.
                Log.d("Constraints", "volume: " + vol);
                return;

            case 1:
                // sets the volume based on progress
                vol = (float) (1.0 - Math.log(Math.max(1, 100 - progress)) / Math.log(100.0));
                // touched is the fromUser flag, false when progress was set from code.
                if (touched) {
                    binder.activity.pianoVolumeIntent.putExtra("seekPianoVolume", vol);
                    binder.activity.sendBroadcast(binder.activity.pianoVolumeIntent);
                }
                return;
            case 2:
                vol = (float) (1.0 - Math.log(Math.max(1, 100 - progress)) / Math.log(100.0));
                if (touched) {
                    binder.activity.musicBoxVolumeIntent.putExtra("seekMusicBoxVolume", vol);
                    binder.activity.sendBroadcast(binder.activity.musicBoxVolumeIntent);
                }
                return;
            case 3:
                // sets the volume based on progress
                vol = (float) (1.0 - Math.log(Math.max(1, 100 - progress)) / Math.log(100.0));
                if (touched) {
                    binder.activity.violinVolumeIntent.putExtra("seekViolinVolume", vol);
                    binder.activity.sendBroadcast(binder.activity.violinVolumeIntent);
                }
                return;

            case 4:
                vol = (float) (1.0 - Math.log(Math.max(1, 100 - progress)) / Math.log(100.0));
                if (touched) {
                    binder.activity.marimbaVolumeIntent.putExtra("seekMarimbaVolume", vol);
                    binder.activity.sendBroadcast(binder.activity.marimbaVolumeIntent);
                }
                return;
            default:
                vol = (float) (1.0 - Math.log(Math.max(1, 100 - progress)) / Math.log(100.0));
                if (touched) {
                    binder.activity.waveVolumeIntent.putExtra("seekTreeVolume", vol);
                    binder.activity.sendBroadcast(binder.activity.waveVolumeIntent);
                }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
