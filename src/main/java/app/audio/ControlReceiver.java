/*
 * Routes broadcast intents to the playback service, and each receiver instance handles one
 * behaviour, picked by the action number given at construction. Most actions work on one of the
 * six static myPlayService players, mediaPlayer0 to mediaPlayer5: start it looping at full volume,
 * pause it, or set its volume, and each acts only when its own extra is present. The other actions
 * drive the main playerPair through transportControls, taking a path from the song category stored
 * in the MY_PREFS_NAME preferences, or start a song switch on a background thread. Where player
 * calls are wrapped, an IllegalStateException is only logged.
 */
package app.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import androidx.activity.IndexedTask;

import com.BrareLio.RealWhistleSounds.myPlayService;

public final class ControlReceiver extends BroadcastReceiver {
    /**
     * Branch selector for onReceive, fixed per instance. Values 0 to 20 pick the numbered cases,
     * and any other value, negative or above 20, falls to the default branch.
     */
    public final int action;
    /**
     * The song and transport actions use this service's instance state: songIndex, playerPair,
     * isPrepared, transportControls, notifications and preferences. The per-instrument actions use
     * only its static players.
     */
    public final myPlayService service;

    /**
     * Neither field can change after construction, so each behaviour needs its own receiver
     * instance.
     */
    public ControlReceiver(myPlayService service, int action) {
        super();
        this.action = action;
        this.service = service;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Each branch first requires a non-null intent that carries its own extra key, and an
        // intent without that key does nothing in most branches. Cases 5 and 6 still run their
        // trailing notification or artwork step, even for a null intent.
        switch (this.action) {
            // Pause branches check isPlaying first, so a player that is already paused or stopped
            // is skipped instead of having pause called on it.
            case 0:
                if (intent != null) {
                    if (intent.hasExtra("counterforViolinPause")) {
                        if (myPlayService.mediaPlayer3 != null) {
                            try {
                                if (myPlayService.mediaPlayer3.isPlaying()) {
                                    myPlayService.mediaPlayer3.pause();
                                }
                            } catch (IllegalStateException e) {
                                // An IllegalStateException, for example from a released player, is
                                // logged under the tag Constraints and otherwise ignored. Every
                                // catch in this switch behaves the same way.
                                Log.e("Constraints", "broadcastreceiver pauseViolinreceiver catch'i");

                            }
                        }
                    }
                }
                break;
            // Play branches start the player only when it is not already playing, so a repeated
            // broadcast neither restarts nor rewinds it. Before each start the volume is reset to
            // 1.0 on both channels and looping is turned on, so any earlier volume extra is
            // discarded.
            case 1:
                if (intent != null) {
                    if (intent.hasExtra("tree")) {
                        if (myPlayService.mediaPlayer4 != null) {
                            try {
                                if (!myPlayService.mediaPlayer4.isPlaying()) {
                                    myPlayService.mediaPlayer4.setVolume(1.0f, 1.0f);
                                    myPlayService.mediaPlayer4.setLooping(true);
                                    myPlayService.mediaPlayer4.start();
                                }
                            } catch (IllegalStateException e) {
                                Log.e("Constraints", "broadcastreceiver playtreereceiver catch'i");

                            }
                        }
                    }
                }
                break;
            case 2:
                if (intent != null) {
                    if (intent.hasExtra("counterforTreePause")) {
                        if (myPlayService.mediaPlayer4 != null) {
                            try {
                                if (myPlayService.mediaPlayer4.isPlaying()) {
                                    myPlayService.mediaPlayer4.pause();
                                }
                            } catch (IllegalStateException e) {
                                Log.e("Constraints", "broadcastreceiver pausetreereceiver catch'i");

                            }
                        }
                    }
                }
                break;
            case 3:
                if (intent != null) {
                    if (intent.hasExtra("marimba")) {
                        if (myPlayService.mediaPlayer5 != null) {
                            try {
                                if (!myPlayService.mediaPlayer5.isPlaying()) {
                                    myPlayService.mediaPlayer5.setVolume(1.0f, 1.0f);
                                    myPlayService.mediaPlayer5.setLooping(true);
                                    myPlayService.mediaPlayer5.start();
                                }
                            } catch (IllegalStateException e) {
                                Log.e("Constraints", "broadcastreceiver playmarimbareceiver catch'i");

                            }
                        }
                    }
                }
                break;
            case 4:
                if (intent != null) {
                    if (intent.hasExtra("counterforMarimbaPause")) {
                        if (myPlayService.mediaPlayer5 != null) {
                            try {
                                if (myPlayService.mediaPlayer5.isPlaying()) {
                                    myPlayService.mediaPlayer5.pause();
                                }
                            } catch (IllegalStateException e) {
                                Log.e("Constraints", "broadcastreceiver pausemarimbareceiver catch'i");

                            }
                        }
                    }
                }
                break;
            // Song switch by resource. getInt yields 0 when the value is not an int, and 0 counts
            // as no new value, so songIndex keeps its previous value. Once the key is present, the
            // thread starts either way.
            case 5:
                if (intent != null) {
                    if (intent.hasExtra("newSongResource")) {
                        if (intent.getExtras().getInt("newSongResource") != 0) {
                            this.service.songIndex = intent.getExtras().getInt("newSongResource");
                        }
                        AudioManager am = (AudioManager) service.getSystemService(Context.AUDIO_SERVICE);
                        // IndexedTask receives code 17 and this receiver and runs on a new thread,
                        // so onReceive returns without waiting for it. Nothing here orders that
                        // work against the notification call below.
                        Thread thread = new Thread(new IndexedTask(17, this));
                        thread.start();
                    }
                }
                // Runs for every intent delivered to case 5, including null or extra-less ones, so
                // the notification switches to its pause form even when no song change starts.
                this.service.showPauseNotification();
                break;
            // Online song switch. Once the key is present, a thread starts with IndexedTask code
            // 18 and this receiver, whether or not the string value is null.
            case 6:
                if (intent != null) {
                    if (intent.hasExtra("newSongResourceOnline")) {
                        if (intent.getExtras().getString("newSongResourceOnline") != null) {
                            intent.getExtras().getString("newSongResourceOnline");
                            MediaPlayer guitarPlayer = myPlayService.mediaPlayer0;
                        }
                        AudioManager am = (AudioManager) service.getSystemService(Context.AUDIO_SERVICE);
                        Thread thread = new Thread(new IndexedTask(18, this));
                        thread.start();
                    }
                }
                // Runs for every intent delivered to case 6. If no imgURLOnlinePref was saved,
                // loadArtwork receives the literal default "imgURLOnlinePref".
                myPlayService.loadArtwork(this.service, this.service.getSharedPreferences("MY_PREFS_NAME",
                        Context.MODE_PRIVATE).getString("imgURLOnlinePref", "imgURLOnlinePref"));
                break;
            // Volume branches apply the float extra to both channels only while the player is
            // playing, so a volume sent while it is paused is dropped. For example, 0.3 sent while
            // paused, followed by a play broadcast, gives playback at 1.0, because the play branch
            // resets the volume.
            case 7:
                if (intent != null) {
                    if (intent.hasExtra("seekGuitarVolume")) {
                        if (myPlayService.mediaPlayer0 != null) {
                            try {
                                if (myPlayService.mediaPlayer0.isPlaying()) {
                                    // hasExtra has already ruled out a missing key, so the default
                                    // of 1.0 is used only when the extra holds a value that is not
                                    // a float.
                                    float guitarVolume = intent.getFloatExtra("seekGuitarVolume", 1f);
                                    myPlayService.mediaPlayer0.setVolume(guitarVolume, guitarVolume);
                                }
                            } catch (IllegalStateException e) {
                                Log.e("Constraints", "BroadcastReceiver broadcastGuitarVolumeReceiver catch'i");

                            }
                        }
                    }
                }
                break;
            case 8:
                if (intent != null) {
                    if (intent.hasExtra("seekPianoVolume")) {
                        if (myPlayService.mediaPlayer1 != null) {
                            try {
                                if (myPlayService.mediaPlayer1.isPlaying()) {
                                    float pianoVolume = intent.getFloatExtra("seekPianoVolume", 1f);
                                    myPlayService.mediaPlayer1.setVolume(pianoVolume, pianoVolume);
                                }
                            } catch (IllegalStateException e) {
                                Log.e("Constraints", "BroadcastReceiver broadcastPianoVolumeReceiver catch'i");

                            }
                        }
                    }
                }
                break;
            case 9:
                if (intent != null) {
                    if (intent.hasExtra("seekMusicBoxVolume")) {
                        if (myPlayService.mediaPlayer2 != null) {
                            try {
                                if (myPlayService.mediaPlayer2.isPlaying()) {
                                    float musicboxVolume = intent.getFloatExtra("seekMusicBoxVolume", 1f);
                                    myPlayService.mediaPlayer2.setVolume(musicboxVolume, musicboxVolume);
                                }
                            } catch (IllegalStateException e) {
                                Log.e("Constraints", "BroadcastReceiver broadcastMusicBoxVolumeReceiver catch'i");

                            }
                        }
                    }
                }
                break;
            // Play request. The category comes from preferences and defaults to "Category", so any
            // category that matches neither Whistle nor the three online names, the default
            // included, does nothing at all, not even a notification change.
            case 10:
                if (intent != null) {
                    if (intent.hasExtra("counterforPlay")) {
                        String imageUrl;
                        SharedPreferences prefs = this.service.getSharedPreferences("MY_PREFS_NAME",
                                Context.MODE_PRIVATE);
                        String categoryNu = prefs.getString("songCategoryPref", "Category");
                        imageUrl = prefs.getString("imgURLOnlinePref", "imgURLOnlinePref");
                        if (categoryNu.equals("Whistle")) {
                            // The notification switches to its pause form before the playerPair
                            // checks, so it changes even when playerPair is null or already
                            // playing.
                            this.service.showPauseNotification();
                            if (this.service.playerPair != null) {
                                // Only a non-null playerPair that is not playing receives play(),
                                // so repeated play broadcasts do not reach transportControls
                                // again.
                                if (!this.service.playerPair.isPlaying()) {
                                    this.service.transportControls.play();
                                }
                            }
                        } else if (categoryNu.equals("Forest (Online)") ||
                                categoryNu.equals("Water (Online)") ||
                                categoryNu.equals("Fire (Online)")) {
                            // Online categories load artwork first. They then also require
                            // service.isPrepared before calling transportControls.play(), so a play
                            // request that arrives before preparation is dropped, not queued.
                            myPlayService.loadArtwork(this.service, imageUrl);
                            if (this.service.playerPair != null) {
                                if (!this.service.playerPair.isPlaying()) {
                                    if (this.service.isPrepared) {
                                        this.service.transportControls.play();
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            // Cases 11 to 13 apply the volume rule of cases 7 to 9 to mediaPlayer3, mediaPlayer4
            // and mediaPlayer5.
            case 11:
                if (intent != null) {
                    if (intent.hasExtra("seekViolinVolume")) {
                        if (myPlayService.mediaPlayer3 != null) {
                            try {
                                if (myPlayService.mediaPlayer3.isPlaying()) {
                                    float violinVolume = intent.getFloatExtra("seekViolinVolume", 1f);
                                    myPlayService.mediaPlayer3.setVolume(violinVolume, violinVolume);
                                }
                            } catch (IllegalStateException e) {
                                Log.e("Constraints", "BroadcastReceiver broadcastViolinVolumeReceiver catch'i");

                            }
                        }
                    }
                }
                break;
            case 12:
                if (intent != null) {
                    if (intent.hasExtra("seekTreeVolume")) {
                        if (myPlayService.mediaPlayer4 != null) {
                            try {
                                if (myPlayService.mediaPlayer4.isPlaying()) {
                                    float treeVolume = intent.getFloatExtra("seekTreeVolume", 1f);
                                    myPlayService.mediaPlayer4.setVolume(treeVolume, treeVolume);
                                }
                            } catch (IllegalStateException e) {
                                Log.e("Constraints", "BroadcastReceiver broadcastTreeVolumeReceiver catch'i");

                            }
                        }
                    }
                }
                break;
            case 13:
                if (intent != null) {
                    if (intent.hasExtra("seekMarimbaVolume")) {
                        if (myPlayService.mediaPlayer5 != null) {
                            try {
                                if (myPlayService.mediaPlayer5.isPlaying()) {
                                    float marimbaVolume = intent.getFloatExtra("seekMarimbaVolume", 1f);
                                    myPlayService.mediaPlayer5.setVolume(marimbaVolume, marimbaVolume);
                                }
                            } catch (IllegalStateException e) {
                                Log.e("Constraints", "BroadcastReceiver broadcastMarimbaVolumeReceiver catch'i");

                            }
                        }
                    }
                }
                break;
            // Pause request, read from the same preferences keys and defaults as case 10. Here
            // every isPlaying check is wrapped, so an IllegalStateException is logged rather than
            // thrown.
            case 14:
                if (intent != null) {
                    if (intent.hasExtra("counterforPause")) {
                        String imageUrl;
                        SharedPreferences prefs = this.service.getSharedPreferences("MY_PREFS_NAME",
                                Context.MODE_PRIVATE);
                        String categoryNu = prefs.getString("songCategoryPref", "Category");
                        imageUrl = prefs.getString("imgURLOnlinePref", "imgURLOnlinePref");
                        if (categoryNu.equals("Whistle")) {
                            // Whistle pause mirrors play: the notification switches to its play
                            // form first. transportControls.pause() is called only while playerPair
                            // reports playing.
                            this.service.showPlayNotification();
                            if (this.service.playerPair != null) {
                                try {
                                    if (this.service.playerPair.isPlaying()) {
                                        this.service.transportControls.pause();
                                    }
                                } catch (IllegalStateException e) {
                                    Log.e("Constraints", "broadcastreceiver pausereceiver catch'i");

                                }
                            }
                        } else if (categoryNu.equals("Forest (Online)") ||
                                categoryNu.equals("Water (Online)") ||
                                categoryNu.equals("Fire (Online)")) {
                            // Online pause first refreshes the artwork through
                            // loadArtworkForSession. It then pauses only while the service reports
                            // isPrepared and the player is playing, so a pause that arrives before
                            // preparation is dropped.
                            myPlayService.loadArtworkForSession(this.service, imageUrl);
                            if (this.service.playerPair != null) {
                                if (this.service.isPrepared) {
                                    try {
                                        if (this.service.playerPair.isPlaying()) {
                                            this.service.transportControls.pause();
                                        }
                                    } catch (IllegalStateException e) {
                                        Log.e("Constraints", "broadcastreceiver pausereceiver catch'i");

                                    }
                                }
                            }
                        }
                    }
                }
                break;
            // Cases 15 to 20 pair up as start and pause for mediaPlayer0, mediaPlayer1 and
            // mediaPlayer2, with the same play and pause rules as cases 1 to 4.
            case 15:
                if (intent != null) {
                    if (intent.hasExtra("guitar")) {
                        if (myPlayService.mediaPlayer0 != null) {
                            try {
                                if (!myPlayService.mediaPlayer0.isPlaying()) {
                                    myPlayService.mediaPlayer0.setVolume(1.0f, 1.0f);
                                    myPlayService.mediaPlayer0.setLooping(true);
                                    myPlayService.mediaPlayer0.start();
                                }
                            } catch (IllegalStateException e) {
                                Log.e("Constraints", "broadcastreceiver playguitar catch'i");

                            }
                        }
                    }
                }
                break;
            case 16:
                if (intent != null) {
                    if (intent.hasExtra("counterforGuitarPause")) {
                        if (myPlayService.mediaPlayer0 != null) {
                            try {
                                if (myPlayService.mediaPlayer0.isPlaying()) {
                                    myPlayService.mediaPlayer0.pause();
                                }
                            } catch (IllegalStateException e) {
                                Log.e("Constraints", "broadcastreceiver pauseguitarreceiver catch'i");

                            }
                        }
                    }
                }
                break;
            case 17:
                if (intent != null) {
                    if (intent.hasExtra("piano")) {
                        if (myPlayService.mediaPlayer1 != null) {
                            try {
                                if (!myPlayService.mediaPlayer1.isPlaying()) {
                                    myPlayService.mediaPlayer1.setVolume(1.0f, 1.0f);
                                    myPlayService.mediaPlayer1.setLooping(true);
                                    myPlayService.mediaPlayer1.start();
                                }
                            } catch (IllegalStateException e) {
                                Log.e("Constraints", "broadcastreceiver playpiano catch'i");

                            }
                        }
                    }
                }
                break;
            case 18:
                if (intent != null) {
                    if (intent.hasExtra("counterforPianoPause")) {
                        if (myPlayService.mediaPlayer1 != null) {
                            try {
                                if (myPlayService.mediaPlayer1.isPlaying()) {
                                    myPlayService.mediaPlayer1.pause();
                                }
                            } catch (IllegalStateException e) {
                                Log.e("Constraints", "broadcastreceiver pausepianoreceiver catch'i");

                            }
                        }
                    }
                }
                break;
            case 19:
                if (intent != null) {
                    if (intent.hasExtra("musicbox")) {
                        if (myPlayService.mediaPlayer2 != null) {
                            try {
                                if (!myPlayService.mediaPlayer2.isPlaying()) {
                                    myPlayService.mediaPlayer2.setVolume(1.0f, 1.0f);
                                    myPlayService.mediaPlayer2.setLooping(true);
                                    myPlayService.mediaPlayer2.start();
                                }
                            } catch (IllegalStateException e) {
                                Log.e("Constraints", "broadcastreceiver playmusicboxreceiver catch'i");

                            }
                        }
                    }
                }
                break;
            case 20:
                if (intent != null) {
                    if (intent.hasExtra("counterforMusicBoxPause")) {
                        if (myPlayService.mediaPlayer2 != null) {
                            try {
                                if (myPlayService.mediaPlayer2.isPlaying()) {
                                    myPlayService.mediaPlayer2.pause();
                                }
                            } catch (IllegalStateException e) {
                                Log.e("Constraints", "broadcastreceiver pausemusicboxreceiver catch'i");

                            }
                        }
                    }
                }
                break;
            // Catches every action number not listed above, so an out-of-range action becomes a
            // mediaPlayer3 start when a "violin" extra is present.
            default:
                if (intent != null) {
                    if (intent.hasExtra("violin")) {
                        if (myPlayService.mediaPlayer3 != null) {
                            try {
                                if (!myPlayService.mediaPlayer3.isPlaying()) {
                                    myPlayService.mediaPlayer3.setVolume(1.0f, 1.0f);
                                    myPlayService.mediaPlayer3.setLooping(true);
                                    myPlayService.mediaPlayer3.start();
                                }
                            } catch (IllegalStateException e) {
                                Log.e("Constraints", "broadcastreceiver playviolinreceiver catch'i");

                            }
                        }
                    }
                }
                break;
        }
    }
}
