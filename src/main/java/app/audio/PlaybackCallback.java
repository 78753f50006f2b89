/*
 * Turns media session transport commands into actions on the service's players, its session state,
 * its broadcasts and its notifications, and also receives audio focus changes. onPlay requests
 * audio focus and, depending on the stored song category, refreshes the notification or artwork
 * before calling playMedia. onPause pauses the pair's current player and the static players,
 * publishes a new state and refreshes the notification, while onStop releases the player pair. The
 * skip commands only forward the service's next and previous broadcasts. All methods read and
 * write fields of the shared myPlayService, such as playerPair, playbackState and the broadcast
 * intents, so those intents must exist before any callback arrives.
 */
package app.audio;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.SystemClock;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;

import com.BrareLio.RealWhistleSounds.myPlayService;

/**
 * Handles media session transport events (play, pause, stop, next, previous)
 * for the service, plus audio-focus changes arriving from the {@link AudioManager}.
 */
public final class PlaybackCallback extends MediaSessionCompat.Callback implements AudioManager.OnAudioFocusChangeListener {

    public final myPlayService service;
    /**
     * Taken from the context passed in and used for the O-and-later focus request, the O-and-later
     * abandon in onPause, the abandon at the end of onPause and the abandon in onStop.
     */
    public final AudioManager audioManager;

    public PlaybackCallback(myPlayService service, Context context) {
        this.service = service;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public final void onPlay() {
        myPlayService svc = this.service;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This request registers no focus listener, so from O onward onAudioFocusChange
            // receives nothing from it; the version checks there match this.
            AudioFocusRequest mFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN).build();

            // As below O, nothing further happens unless the focus request is granted.
            if (this.audioManager.requestAudioFocus(mFocusRequest) != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                return;
            }
            SharedPreferences getPrefVal = svc.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
            // A missing category reads as "Category", which matches no branch below, so playback
            // is not started.
            String categoryTmp = getPrefVal.getString("songCategoryPref", "Category");
            String imgUrlTmp = getPrefVal.getString("imgURLOnlinePref", "imgURLOnlinePref");
            // Whistle needs only a player pair, while the three online categories also need
            // isPrepared. For example, "Fire (Online)" with isPrepared false loads artwork but
            // does not start playback.
            if (categoryTmp.equals("Whistle")) {
                svc.showPauseNotification();
                if (svc.playerPair == null) {
                    return;
                }
            } else if (categoryTmp.equals("Forest (Online)")
                    || categoryTmp.equals("Water (Online)")
                    || categoryTmp.equals("Fire (Online)")) {
                myPlayService.loadArtwork(svc, imgUrlTmp);
                if (svc.playerPair == null || !svc.isPrepared) {
                    return;
                }
            } else {
                return;
            }

            // Reached only after focus was granted and the category checks passed.
            playMedia();
        } else {
            // Request audio focus
            AudioManager appAudioManager = (AudioManager) svc.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            // Below O the focus request passes this object as its listener, so later focus changes
            // arrive in onAudioFocusChange.
            int result = appAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {

                SharedPreferences getPrefVal = svc.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
                String categoryTmp = getPrefVal.getString("songCategoryPref", "Category");
                String imgUrlTmp = getPrefVal.getString("imgURLOnlinePref", "imgURLOnlinePref");

                if (categoryTmp.equals("Whistle")) {
                    svc.showPauseNotification();
                    if (svc.playerPair == null) {
                        return;
                    }
                } else if (categoryTmp.equals("Forest (Online)")
                        || categoryTmp.equals("Water (Online)")
                        || categoryTmp.equals("Fire (Online)")) {
                    myPlayService.loadArtwork(svc, imgUrlTmp);
                    if (svc.playerPair == null || !svc.isPrepared) {
                        return;
                    }
                } else {
                    return;
                }

                playMedia();
            }
        }

    }

    @Override
    public final void onPause() {
        myPlayService svc = this.service;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Focus is given up before pausing; the same abandon is called again after the state
            // update below.
            this.audioManager.abandonAudioFocus(this);
        } else {
            AudioManager appAudioManager = (AudioManager) svc.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            appAudioManager.abandonAudioFocus(this);
        }
        // Each player is checked and paused in its own try block, so an IllegalStateException from
        // one does not stop the others from being paused.
        if (svc.playerPair != null) {
            try {
                if (svc.playerPair.isPlaying()) {
                    svc.playerPair.currentPlayer.pause();
                }
            } catch (IllegalStateException e) {
                Log.e("Constraints", "public void pauseMedia mediaplayer catch");
            }
        }
        // The static players mediaPlayer0 to mediaPlayer5 are paused along with the pair, so a
        // pause command reaches all of them.
        if (myPlayService.mediaPlayer0 != null) {
            try {
                if (myPlayService.mediaPlayer0.isPlaying()) {
                    myPlayService.mediaPlayer0.pause();
                }
            } catch (IllegalStateException e) {
                Log.e("Constraints", "public void pauseMedia guitarmediaplayer catch");
            }
        }
        if (myPlayService.mediaPlayer1 != null) {
            try {
                if (myPlayService.mediaPlayer1.isPlaying()) {
                    myPlayService.mediaPlayer1.pause();
                }
            } catch (IllegalStateException e) {
                Log.e("Constraints", "public void pauseMedia pianomediaplayer catch");
            }
        }
        if (myPlayService.mediaPlayer2 != null) {
            try {
                if (myPlayService.mediaPlayer2.isPlaying()) {
                    myPlayService.mediaPlayer2.pause();
                }
            } catch (IllegalStateException e) {
                Log.e("Constraints", "public void pauseMedia musicboxmediaplayer catch");
            }
        }
        if (myPlayService.mediaPlayer3 != null) {
            try {
                if (myPlayService.mediaPlayer3.isPlaying()) {
                    myPlayService.mediaPlayer3.pause();
                }
            } catch (IllegalStateException e) {
                Log.e("Constraints", "public void pauseMedia violinmediaplayer catch");
            }
        }
        if (myPlayService.mediaPlayer4 != null) {
            try {
                if (myPlayService.mediaPlayer4.isPlaying()) {
                    myPlayService.mediaPlayer4.pause();
                }
            } catch (IllegalStateException e) {
                Log.e("Constraints", "public void pauseMedia treemediaplayer catch");
            }
        }
        if (myPlayService.mediaPlayer5 != null) {
            try {
                if (myPlayService.mediaPlayer5.isPlaying()) {
                    myPlayService.mediaPlayer5.pause();
                }
            } catch (IllegalStateException e) {
                Log.e("Constraints", "public void pauseMedia marimbamediaplayer catch");
            }
        }

        // Update playback state
        svc.playbackState.actions = 5L;
        svc.playbackState.state = 2;
        svc.playbackState.position = 10L;
        // elapsedRealtime is the clock PlaybackStateCompat measures update times against.
        svc.playbackState.updateTime = SystemClock.elapsedRealtime();
        svc.playbackState.speed = 1.0F;
        svc.mediaSession.impl.setPlaybackState(svc.playbackState.build());

        // Abandon audio focus
        this.audioManager.abandonAudioFocus(this);

        // These are the same song_ended "2" and effect_buttons "1" broadcasts that
        // CallStateListener sends when a call pauses playback.
        svc.songEndedIntent.putExtra("song_ended", String.valueOf(2));
        svc.sendBroadcast(svc.songEndedIntent);
        svc.playbackIntent.putExtra("effect_buttons", String.valueOf(1));
        svc.sendBroadcast(svc.playbackIntent);

        SharedPreferences getPrefVal = svc.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
        String categoryTmp = getPrefVal.getString("songCategoryPref", "Category");
        String imgUrlTmp = getPrefVal.getString("imgURLOnlinePref", "imgURLOnlinePref");
        // Whistle shows the play variant of the notification directly, while online categories go
        // through loadArtworkForSession; any other category leaves the notification unchanged.
        if (categoryTmp.equals("Whistle")) {
            svc.showPlayNotification();
        } else if (categoryTmp.equals("Forest (Online)")
                || categoryTmp.equals("Water (Online)")
                || categoryTmp.equals("Fire (Online)")) {
            myPlayService.loadArtworkForSession(svc, imgUrlTmp);
        }
    }

    @Override
    public final void onSkipToNext() {
        myPlayService svc = this.service;
        // An empty extra is sent here, while the notification's Next button sends the artist text
        // under the same key.
        svc.nextIntent.putExtra("counterforNext", "");
        svc.sendBroadcast(svc.nextIntent);
    }

    @Override
    public final void onSkipToPrevious() {
        myPlayService svc = this.service;
        // Follows the same pattern as onSkipToNext, using the previous intent and an empty
        // counterforPrevious extra.
        svc.previousIntent.putExtra("counterforPrevious", "");
        svc.sendBroadcast(svc.previousIntent);
    }

    /**
     * Stops a playing or paused pair. Both players of the pair are released and the field is set
     * to null, so later calls skip them until a new pair is set.
     */
    @Override
    public final void onStop() {
        myPlayService svc = this.service;
        if (svc.playerPair != null) {
            try {
                // The session is deactivated before the players are touched, so it stays inactive
                // even if stopping then throws.
                svc.mediaSession.setActive(false);

                if (svc.playerPair != null) {
                    // If stop throws IllegalStateException, the catch skips the releases, the
                    // nulling and the focus abandon, leaving the pair set.
                    svc.playerPair.currentPlayer.stop();
                    if(svc.playerPair != null){
                        svc.playerPair.currentPlayer.reset();
                    }
                    svc.playerPair.currentPlayer.release();
                    // The next player is released too because the whole pair is dropped; onPlay
                    // returns early until a new pair is assigned.
                    svc.playerPair.nextPlayer.release();
                    svc.playerPair = null;
                }
                // Abandon audio focus
                this.audioManager.abandonAudioFocus(this);
            } catch (IllegalStateException e) {
                Log.e("Constraints", "public void stopMedia mediaplayer catch");
            }
        }
    }

    /**
     * Callers in onPlay reach this only with a non-null player pair. The playing state is published to
     * the session before start is attempted.
     */
    public final void playMedia() {
        myPlayService svc = this.service;

        svc.mediaSession.setActive(true);
        svc.playbackState.state = PlaybackStateCompat.STATE_PLAYING;
        svc.mediaSession.impl.setPlaybackState(svc.playbackState.build());
        if (svc.playerPair != null) {
            try {
                svc.playerPair.currentPlayer.start();
                // "0" is broadcast only after start returns normally.
                svc.songEndedIntent.putExtra("song_ended", String.valueOf(0));
                svc.sendBroadcast(svc.songEndedIntent);
            } catch (IllegalStateException e) {
                Log.e("Constraints", "public void playMedia catch");
                // On failure, the current player is stopped where its state allows it, and
                // song_ended "1" tells listeners the start did not happen.
                try {
                    svc.playerPair.currentPlayer.stop();
                } catch (IllegalStateException stopException) {
                    Log.e("Constraints", "public void playMedia stop catch");
                }
                svc.songEndedIntent.putExtra("song_ended", String.valueOf(1));
                svc.sendBroadcast(svc.songEndedIntent);
            }
        }

    }

    // When the audio focus is changed from other activities the onAudioFocusChange is called
    @Override
    public final void onAudioFocusChange(int AudioFocus) {
        myPlayService svc = this.service;
        // Ducking losses and any other values fall through the switch with no action.
        switch (AudioFocus) {
            // From O onward the version checks make both branches do nothing. Below O, a focus
            // gain resumes through the transport controls, and a transient or permanent loss
            // pauses through them.
            case AudioManager.AUDIOFOCUS_GAIN:
            {
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    svc.mediaSession.setActive(true);
                    svc.transportControls.play();
                }
                break;
            }
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS:
            {
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    svc.mediaSession.setActive(false);
                    svc.transportControls.pause();
                }
                break;
            }
        }
    }
}
