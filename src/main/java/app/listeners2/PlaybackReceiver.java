/*
 * Reacts to broadcasts for a SongDetailActivity, and the actionCode given at construction picks
 * one of five behaviours. Code 0 clears the effect buttons, 1 and 2 step to the next or previous
 * song, 3 redraws the player for a playback status, and every other code handles buffering and
 * headphone notices. Status strings arrive as intent extras and are parsed into activity fields or
 * static SongDetailActivity fields, so each broadcast acts on the most recently stored value. The
 * branches read and write the activity's views and flags directly, so those views must already
 * exist when a broadcast arrives.
 */
package app.listeners2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.BrareLio.RealWhistleSounds.R;
import com.BrareLio.RealWhistleSounds.ui.SongDetailActivity;

import util.ViewAnimator;

public final class PlaybackReceiver extends BroadcastReceiver
{
    /**
     * Values 0, 1, 2 and 3 have their own branches, and any other value falls to the buffering
     * branch.
     */
    public final int actionCode;
    /**
     * Owner of every view, flag and helper method the branches touch.
     */
    public final SongDetailActivity activity;

    @Override
    public final void onReceive(final Context context, final Intent intent)
    {
        int index;

        index = this.actionCode;
        switch(index)
        {
            default:
            {
                // Buffering state: 0 = done, 1 = buffering, 2 = headphones unplugged
                final String stringExtra = intent.getStringExtra("buffering");
                // The parsed value is kept in activity.seekPosition, so a missing extra, or one
                // that fails to parse, leaves the earlier state in place. The checks below then
                // act on that earlier state again. For example, after a broadcast with "1", a
                // broadcast without the extra again opens the buffering dialog for an online
                // category.
                if(stringExtra != null)
                {
                    try
                    {
                        this.activity.seekPosition = Integer.parseInt(stringExtra);
                    }
                    catch(NumberFormatException ex)
                    {
                        // A non-numeric value is only logged, and the branch carries on with the
                        // stored seekPosition.
                        System.out.println("Error occured with during conversion");
                    }
                }
                final int state = this.activity.seekPosition;
                if(state == 0)
                {
                    final Dialog dialog = this.activity.bufferingDialog;
                    // Nothing may have been shown yet, for example when the category is
                    // offline-only, so the dialog reference can be null here.
                    if(dialog != null)
                    {
                        dialog.dismiss();
                    }
                }
                else if(state == 1)
                {
                    // Only the three online categories show a buffering dialog, so state 1 does
                    // nothing for any other category.
                    if(ViewAnimator.areEqual(this.activity.songCategory, "Forest (Online)") || ViewAnimator.areEqual(this.activity.songCategory, "Water (Online)")
                            || ViewAnimator.areEqual(this.activity.songCategory, "Fire (Online)"))
                    {
                        // The dialog is indeterminate, and it is kept on the activity so that a
                        // later state 0 can dismiss it.
                        this.activity.bufferingDialog = ProgressDialog.show(this.activity, "Buffering...", "Please wait...", true);
                    }
                }
                else if(state == 2)
                {
                    final Toast toast = Toast.makeText(this.activity, "headphone unplugged", Toast.LENGTH_LONG);
                    toast.setGravity(17, 0, 0);
                    final View view = toast.getView();
                    // Text toasts drawn by the system (Android 11 and later) have no view to style.
                    if (view != null) {
                        // SRC_IN replaces the background's colour with the fixed tint but keeps
                        // the drawable's shape.
                        view.getBackground().setColorFilter(-15592942, PorterDuff.Mode.SRC_IN);
                        ((TextView) view.findViewById(android.R.id.message)).setTextColor(-1);
                    }
                    toast.show();
                }
                return;
            }

            // playbackOffsetBackup is static on SongDetailActivity, so every instance shares it. A
            // missing or non-numeric extra reuses the last value.
            case 0:
            {
                // A null intent skips both the parse and the check against the stored value.
                if(intent != null)
                {
                    final String stringExtra = intent.getStringExtra("effect_buttons");
                    if(stringExtra != null)
                    {
                        try
                        {
                            SongDetailActivity.playbackOffsetBackup = Integer.parseInt(stringExtra);
                        }
                        catch(NumberFormatException ex)
                        {
                            System.out.println("Error occured with during conversion");
                        }
                    }
                    // The value 1 resets all six effect buttons: deselected drawable, playing flag
                    // false, button hidden and seek bar at 0. Any other value changes nothing in
                    // this branch.
                    if(SongDetailActivity.playbackOffsetBackup == 1)
                    {
                        this.activity.guitarFab.setBackgroundResource(R.drawable.whistle1_deselect);
                        this.activity.guitarPlaying = false;
                        this.activity.pianoFab.setBackgroundResource(R.drawable.whistle2_deselect);
                        this.activity.pianoPlaying = false;
                        this.activity.musicBoxFab.setBackgroundResource(R.drawable.whistle3_deselect);
                        this.activity.musicBoxPlaying = false;
                        this.activity.violinFab.setBackgroundResource(R.drawable.whistle4_deselect);
                        this.activity.violinPlaying = false;
                        this.activity.treeFab.setBackgroundResource(R.drawable.alert_deselect);
                        this.activity.treePlaying = false;
                        this.activity.marimbaFab.setBackgroundResource(R.drawable.signal_deselect);
                        this.activity.marimbaPlaying = false;
                        this.activity.guitarFab.setVisibility(View.INVISIBLE);
                        this.activity.guitarSeekBar.setProgress(0);
                        this.activity.pianoFab.setVisibility(View.INVISIBLE);
                        this.activity.pianoSeekBar.setProgress(0);
                        this.activity.musicBoxFab.setVisibility(View.INVISIBLE);
                        this.activity.musicBoxSeekBar.setProgress(0);
                        this.activity.violinFab.setVisibility(View.INVISIBLE);
                        this.activity.violinSeekBar.setProgress(0);
                        this.activity.treeFab.setVisibility(View.INVISIBLE);
                        this.activity.treeSeekBar.setProgress(0);
                        this.activity.marimbaFab.setVisibility(View.INVISIBLE);
                        this.activity.marimbaSeekBar.setProgress(0);
                    }
                }
                return;
            }

            case 1:
            {
                // Animates the next button back to full scale over 200 ms with an overshoot.
                ViewAnimator.animateScale(this.activity.nextButton, 1.0f, 1.0f, 200L).setInterpolator(new OvershootInterpolator()).start();
                // elapsedRealtime is monotonic, so lastTapTime is not affected by wall-clock
                // changes.
                this.activity.lastTapTime = SystemClock.elapsedRealtime();
                // Whistle goes straight to playNextSong. The three online categories must pass a
                // connection check first, and any other category returns with the song unchanged.
                // For example, "Water (Online)" while offline shows the dialog and does not
                // advance.
                if(!ViewAnimator.areEqual(this.activity.songCategory, "Whistle"))
                {
                    if(!ViewAnimator.areEqual(this.activity.songCategory, "Forest (Online)") && !ViewAnimator.areEqual(this.activity.songCategory, "Water (Online)")
                            && !ViewAnimator.areEqual(this.activity.songCategory, "Fire (Online)"))
                    {
                        return;
                    }
                    // isOnline is read only after checkConnection has run, so these two calls must
                    // stay in this order.
                    this.activity.checkConnection();
                    if(!this.activity.isOnline)
                    {
                        final AlertDialog dialog = new AlertDialog.Builder(this.activity).create();
                        dialog.setTitle("You're Offline");
                        dialog.setMessage("Turn off Airplane Mode or connect to a Wi-Fi to play online songs.");
                        // Mode 0 runs no code in DispatchClickListener, so pressing OK has no
                        // extra effect.
                        dialog.setButton("OK", new DispatchClickListener(0, this));
                        dialog.show();
                        return;
                    }
                }
                this.activity.playNextSong();
                return;
            }

            case 2:
            {
                // Same routing as the next-song branch, ending in the static previous-song helper.
                ViewAnimator.animateScale(this.activity.nextButton, 1.0f, 1.0f, 200L).setInterpolator(new OvershootInterpolator()).start();
                this.activity.lastTapTime = SystemClock.elapsedRealtime();
                if(!ViewAnimator.areEqual(this.activity.songCategory, "Whistle"))
                {
                    if(!ViewAnimator.areEqual(this.activity.songCategory, "Forest (Online)") && !ViewAnimator.areEqual(this.activity.songCategory, "Water (Online)")
                            && !ViewAnimator.areEqual(this.activity.songCategory, "Fire (Online)"))
                    {
                        return;
                    }
                    this.activity.checkConnection();
                    if(!this.activity.isOnline)
                    {
                        final AlertDialog dialog = new AlertDialog.Builder(this.activity).create();
                        dialog.setTitle("You're Offline");
                        dialog.setMessage("Turn off Airplane Mode or connect to a Wi-Fi to play online songs.");
                        // Mode 1 also runs no code in DispatchClickListener.
                        dialog.setButton("OK", new DispatchClickListener(1, this));
                        dialog.show();
                        return;
                    }
                }
                // The static helper receives the activity explicitly instead of being called on
                // it.
                SongDetailActivity.playPreviousSong(this.activity);
                return;
            }

            case 3:
            {
                if(intent != null)
                {
                    // The status is kept in the static playbackOffset, so a broadcast without the
                    // extra repeats the handling for the last status.
                    if(intent.getStringExtra("song_ended") != null)
                    {
                        SongDetailActivity.playbackOffset = Integer.parseInt(intent.getStringExtra("song_ended"));
                    }

                    // Status 1 handles a song ending. If shouldRestoreState is set, the song is
                    // replayed and nothing else runs. Otherwise the player switches to its stopped
                    // look, and then the category decides the next step: Whistle always advances,
                    // online categories advance only when connected, and other categories stay
                    // stopped.
                    if(SongDetailActivity.playbackOffset == 1)
                    {
                        if(this.activity.shouldRestoreState)
                        {
                            this.activity.replaySong();
                            return;
                        }
                        // The card is looked up again on each status and stored back on the
                        // activity.
                        this.activity.songCard = (CardView) this.activity.findViewById(R.id.cardView_detail_song);
                        // The card scale is 0.85 for the stopped look, compared with 1.0 in the
                        // playing branch.
                        ViewAnimator.runAnimation(ViewAnimator.animateScale(this.activity.songCard, 0.85f, 0.85f, 700L));
                        this.activity.playButton.setBackgroundResource(R.drawable.rounded_play_button);
                        ViewAnimator.runAnimation(ViewAnimator.animateScale(this.activity.playButton, 1.0f, 1.0f, 200L));
                        this.activity.musicPlaying = false;
                        if(ViewAnimator.areEqual(this.activity.songCategory, "Whistle"))
                        {
                            this.activity.playNextSong();
                            return;
                        }
                        if(!ViewAnimator.areEqual(this.activity.songCategory, "Forest (Online)") && !ViewAnimator.areEqual(this.activity.songCategory, "Water (Online)")
                                && !ViewAnimator.areEqual(this.activity.songCategory, "Fire (Online)"))
                        {
                            return;
                        }
                        this.activity.checkConnection();
                        if(this.activity.isOnline)
                        {
                            this.activity.offlineIcon.setVisibility(View.INVISIBLE);
                            this.activity.playNextSong();
                            return;
                        }
                        // While offline, an online category stays stopped and the offline icon is
                        // shown.
                        this.activity.offlineIcon.setVisibility(View.VISIBLE);
                    }
                    else if(SongDetailActivity.playbackOffset == 0 || SongDetailActivity.playbackOffset == 5)
                    {
                        this.activity.songCard = (CardView) this.activity.findViewById(R.id.cardView_detail_song);
                        ViewAnimator.runAnimation(ViewAnimator.animateScale(this.activity.songCard, 1.0f, 1.0f, 700L));
                        this.activity.playButton.setBackgroundResource(R.drawable.rounded_pause_button);
                        ViewAnimator.runAnimation(ViewAnimator.animateScale(this.activity.playButton, 1.0f, 1.0f, 200L));
                        this.activity.musicPlaying = true;
                        this.activity.guitarFab.setVisibility(View.VISIBLE);
                        this.activity.pianoFab.setVisibility(View.VISIBLE);
                        this.activity.musicBoxFab.setVisibility(View.VISIBLE);
                        this.activity.violinFab.setVisibility(View.VISIBLE);
                        this.activity.treeFab.setVisibility(View.VISIBLE);
                        this.activity.marimbaFab.setVisibility(View.VISIBLE);
                        // The offline icon follows the current connection state in this branch, as
                        // in statuses 2, 3 and 4.
                        this.activity.checkConnection();
                        if(!this.activity.isOnline)
                        {
                            this.activity.offlineIcon.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            this.activity.offlineIcon.setVisibility(View.INVISIBLE);
                        }
                        // This reverses the half alpha and disabled state set by status 2.
                        this.activity.volumeControlButton.setAlpha(1.0f);
                        this.activity.volumeControlButton.setEnabled(true);
                    }
                    else if(SongDetailActivity.playbackOffset == 2)
                    {
                        this.activity.checkConnection();
                        if(!this.activity.isOnline)
                        {
                            this.activity.offlineIcon.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            this.activity.offlineIcon.setVisibility(View.INVISIBLE);
                        }

                        this.activity.songCard = (CardView) this.activity.findViewById(R.id.cardView_detail_song);
                        ViewAnimator.runAnimation(ViewAnimator.animateScale(this.activity.songCard, 0.85f, 0.85f, 700L));
                        this.activity.playButton.setBackgroundResource(R.drawable.rounded_play_button);
                        ViewAnimator.runAnimation(ViewAnimator.animateScale(this.activity.playButton, 1.0f, 1.0f, 200L));
                        this.activity.musicPlaying = false;
                        this.activity.guitarPlaying = false;
                        this.activity.pianoPlaying = false;
                        this.activity.musicBoxPlaying = false;
                        this.activity.violinPlaying = false;
                        this.activity.treePlaying = false;
                        this.activity.marimbaPlaying = false;
                        // The musicPlaying flag and each effect flag are saved from fields that
                        // were set to false just above, so those assignments have to come first.
                        final SharedPreferences.Editor edit = ViewAnimator.getPrefsEditor(this.activity, "MY_PREFS_NAME", 0, "boolMusicPlaying");
                        edit.putBoolean("boolMusicPlaying", this.activity.musicPlaying);
                        edit.remove("boolGuitarPlaying");
                        edit.putBoolean("boolGuitarPlaying", this.activity.guitarPlaying);
                        edit.remove("boolPianoPlaying");
                        edit.putBoolean("boolPianoPlaying", this.activity.pianoPlaying);
                        edit.remove("boolMusicBoxPlaying");
                        edit.putBoolean("boolMusicBoxPlaying", this.activity.musicBoxPlaying);
                        edit.remove("boolViolinPlaying");
                        edit.putBoolean("boolViolinPlaying", this.activity.violinPlaying);
                        edit.remove("boolTreePlaying");
                        edit.putBoolean("boolTreePlaying", this.activity.treePlaying);
                        edit.remove("boolMarimbaPlaying");
                        edit.putBoolean("boolMarimbaPlaying", this.activity.marimbaPlaying);
                        // apply writes the preferences asynchronously, so this branch does not
                        // wait for the disk write.
                        edit.apply();
                        this.activity.playButton.setBackgroundResource(R.drawable.rounded_play_button);
                        ViewAnimator.runAnimation(ViewAnimator.animateScale(this.activity.playButton, 1.0f, 1.0f, 200L));
                        this.activity.guitarFab.setVisibility(View.INVISIBLE);
                        this.activity.guitarSeekBar.setProgress(0);
                        this.activity.guitarSoundControlButton.setBackgroundResource(R.drawable.whistle1_deselect);
                        this.activity.pianoFab.setVisibility(View.INVISIBLE);
                        this.activity.pianoSeekBar.setProgress(0);
                        this.activity.pianoSoundControlButton.setBackgroundResource(R.drawable.whistle2_deselect);
                        this.activity.musicBoxFab.setVisibility(View.INVISIBLE);
                        this.activity.musicBoxSeekBar.setProgress(0);
                        this.activity.musicBoxSoundControlButton.setBackgroundResource(R.drawable.whistle3_deselect);
                        this.activity.violinFab.setVisibility(View.INVISIBLE);
                        this.activity.violinSeekBar.setProgress(0);
                        this.activity.violinSoundControlButton.setBackgroundResource(R.drawable.whistle4_deselect);
                        this.activity.treeFab.setVisibility(View.INVISIBLE);
                        this.activity.treeSeekBar.setProgress(0);
                        this.activity.treeSoundControlButton.setBackgroundResource(R.drawable.alert_deselect);
                        this.activity.marimbaFab.setVisibility(View.INVISIBLE);
                        this.activity.marimbaSeekBar.setProgress(0);
                        this.activity.marimbaSoundControlButton.setBackgroundResource(R.drawable.signal_deselect);
                        this.activity.volumeControlButton.setBackgroundResource(R.drawable.volumeslider1);
                        this.activity.soundControlsScrollView.setVisibility(View.GONE);
                        // The dark overlays are hidden only when the volume menu was open, and the
                        // menu is then marked closed.
                        if (this.activity.volumeMenuOpen) {
                            this.activity.blackTransparentImage.setVisibility(View.GONE);
                            this.activity.blackGradientImage.setVisibility(View.GONE);
                            this.activity.blackGradientImage2.setVisibility(View.GONE);
                        }
                        // Resetting the scroll means the panel opens at its top the next time it
                        // is shown.
                        this.activity.soundControlsScrollView.scrollTo(0, 0);
                        this.activity.volumeMenuOpen = false;
                        // Half alpha together with the disabled state marks the volume control as
                        // unavailable while stopped.
                        this.activity.volumeControlButton.setAlpha(0.5f);
                        this.activity.volumeControlButton.setEnabled(false);
                    }
                    else if(SongDetailActivity.playbackOffset == 3)
                    {
                        // Unlike the default branch, status 3 shows the buffering dialog for every
                        // category. The dialog is kept on the activity so that status 4 can
                        // dismiss it.
                        this.activity.bufferingDialog = ProgressDialog.show(this.activity, "Buffering...", "Please wait...", true);
                        this.activity.checkConnection();
                        if (!this.activity.isOnline) {
                            this.activity.offlineIcon.setVisibility(View.VISIBLE);
                        }
                        else {
                            this.activity.offlineIcon.setVisibility(View.INVISIBLE);
                        }
                    }
                    else if(SongDetailActivity.playbackOffset == 4)
                    {
                        // Status 4 can arrive without an earlier status 3, so the dialog may be
                        // null.
                        if (this.activity.bufferingDialog != null) {
                            this.activity.bufferingDialog.dismiss();
                        }
                        this.activity.checkConnection();
                        if (!this.activity.isOnline) {
                            this.activity.offlineIcon.setVisibility(View.VISIBLE);
                        }
                        else {
                            this.activity.offlineIcon.setVisibility(View.INVISIBLE);
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * actionCode is final, so a receiver keeps one behaviour for its whole life.
     */
    public PlaybackReceiver(final SongDetailActivity a, final int actionCode) {
        super();
        this.actionCode = actionCode;
        this.activity = a;
    }
}
