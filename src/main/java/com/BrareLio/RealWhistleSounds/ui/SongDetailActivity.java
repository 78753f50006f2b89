/*
 * Shows one song's detail screen and drives a separate playback service, myPlayService, mostly
 * through broadcasts. onCreate reads the song from the launching intent and saves it under
 * "MY_PREFS_NAME". It then loads the images and either starts the service or tells a running one
 * to switch songs. Play, pause, next, previous, seek and the six extra sound layers each put
 * extras on a prebuilt intent, broadcast it, and then copy the new playing state into both a
 * boolean field and a preference key. Four stored PlaybackReceiver instances carry messages back:
 * three stay registered from onCreate to onDestroy, and the seek-progress one only while
 * serviceReceiverRegistered is true. The category text on screen picks the path: "Whistle" songs
 * come from SongRepository by position, and the three "(Online)" categories use URLs and need a
 * network check first.
 */
package com.BrareLio.RealWhistleSounds.ui;

import util.ViewAnimator;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.media.IndexedTaskWithArgument;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import data.SongRepository;

import app.listeners.ActivityHost;
import app.listeners2.ListenerBinder;
import app.listeners2.NoOpClickListenerB;
import app.listeners2.PlaybackReceiver;

import com.BrareLio.RealWhistleSounds.Home.HomeActivity;
import com.BrareLio.RealWhistleSounds.R;
import com.BrareLio.RealWhistleSounds.myPlayService;
import com.bumptech.glide.DrawableTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.TransitionOptions;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import eightbitlab.com.blurview.BlurView;

import cache.CacheStrategies;
import cache.CacheStrategy;

import blur.BlurUpdateListener;

import ads.AdRequestFactory;

import blur.BlurViewOverlay;

import adsetup.AdRequestOptions;

import ui.home.ConstantProvider;
import ui.home.ListenerBinding;

import app.interpolator.SmoothInterpolator;

import transition.CrossFadeFactory;

import model.SongInfo;

/**
 * The activity implements the seek bar and touch listener interfaces itself so views can register
 * it directly. Only onProgressChanged and onTouch do any work; the two seek-tracking callbacks are
 * empty.
 */
public class SongDetailActivity extends ActivityHost implements SeekBar.OnSeekBarChangeListener, ComponentCallbacks2, View.OnTouchListener {

    /**
     * Index into SongRepository.getSongs(). Next and previous wrap it at both ends: with 10 songs,
     * next from 9 goes to 0 and previous from 0 goes to 9.
     */
    public int songPosition;
    /**
     * Drawable resource id for Whistle songs, loaded into both the card image and the background.
     * Online categories use onlineImageUrl instead.
     */
    public int imageUrlResource;
    public String onlineImageUrl;
    public String songTitle;
    public String songArtist;
    public String songCategory;
    /**
     * Raw audio resource id that goes to the service in serviceIntent and newSongIntent.
     * onlineResource plays the same role for online categories, carried by newSongOnlineIntent.
     */
    public int songResource;
    public String onlineResource;
    public String songFact;
    public ConstraintLayout fullScreenLayout;
    public int seekPosition;
    /**
     * Static, so every instance of this activity shares it. playNextSong sets it back to 0 right
     * after broadcasting the new song.
     */
    public static int playbackOffset;

    public static int playbackOffsetBackup;

    public Intent repeatIntent;
    public Intent shuffleIntent;

    public TextView timerCountDownTextView;
    public ImageView roundedTimerBackground;
    public Button stopTimerButton;
    public ImageView timerPanelShade;
    public TextView timerTimeTextView;

    public TextView factText;
    public ImageView blackTransparentImage;
    public ImageView blackGradientImage;
    public ImageView blackGradientImage2;
    public Button lightbulbButton;
    public TextView factHeaderText;

    public ImageView backgroundImage;
    public ImageView songImage;
    public Button detailTimerButton;
    public CardView songCard;
    public Button playButton;
    public Button nextButton;
    public Button previousButton;
    public TextView titleText;
    public TextView artistText;
    public TextView categoryText;

    public ImageView offlineIcon;

    public Button guitarFab;
    public Button pianoFab;
    public Button musicBoxFab;
    public Button violinFab;
    public Button marimbaFab;
    public Button treeFab;
    public Button repeatFab;

    /**
     * Each of the six effect playing flags is paired with a boolean preference key such as
     * boolMusicBoxPlaying. The start and pause methods always write the field and the key
     * together, so the stored value matches the field after either call.
     */
    public boolean musicBoxPlaying = false;

    public boolean violinPlaying = false;

    public Button volumeControlButton;

    public Button guitarSoundControlButton;
    public Button pianoSoundControlButton;
    public Button musicBoxSoundControlButton;
    public Button violinSoundControlButton;
    public Button treeSoundControlButton;
    public Button marimbaSoundControlButton;

    public SeekBar guitarSeekBar;
    public SeekBar pianoSeekBar;
    public SeekBar musicBoxSeekBar;
    public SeekBar violinSeekBar;
    public SeekBar marimbaSeekBar;
    public SeekBar treeSeekBar;

    public NestedScrollView soundControlsScrollView;

    /**
     * Each effect has one pause intent and one start intent. Pause methods attach the service
     * counter string under an effect-specific key. Start methods attach a fixed raw sound id.
     */
    public Intent guitarPauseIntent;
    public Intent pianoPauseIntent;
    public Intent musicBoxPauseIntent;
    public Intent violinPauseIntent;
    public Intent treePauseIntent;
    public Intent marimbaPauseIntent;

    /**
     * Start intents for the six effects. The static start methods put a raw resource id on them
     * under the effect's own key (for example "guitar") before broadcasting.
     */
    public Intent guitarIntent;
    public Intent pianoIntent;
    public Intent musicBoxIntent;
    public Intent violinIntent;
    public Intent treeIntent;
    public Intent marimbaIntent;

    // Set by ListenerBinder case 11 and sent by VolumeSeekListener; the tree bar uses waveVolumeIntent
    public Intent guitarVolumeIntent;
    public Intent pianoVolumeIntent;
    public Intent musicBoxVolumeIntent;
    public Intent violinVolumeIntent;
    public Intent waveVolumeIntent;
    public Intent marimbaVolumeIntent;

    /**
     * Duration buttons of the timer panel. Each has a matching CountDownTimer field and running
     * flag below with the same duration in its name.
     */
    public Button button10Min;
    public Button button5Min;
    public Button button30Min;
    public Button button45Min;
    public Button button1Hour;
    public Button button2Hours;
    public Button button4Hours;
    public Button button6Hours;
    public Button button8Hours;
    public Button button10Hours;
    public Button button12Hours;
    public CountDownTimer timer5Min;
    public CountDownTimer timer10Min;
    public CountDownTimer timer30Min;
    public CountDownTimer timer45Min;
    public CountDownTimer timer1Hour;
    public CountDownTimer timer2Hours;
    public CountDownTimer timer4Hours;
    public CountDownTimer timer6Hours;
    public CountDownTimer timer8Hours;
    public CountDownTimer timer10Hours;
    public CountDownTimer timer12Hours;

    public NestedScrollView timerPanel;

    /**
     * Running flags for the countdown timers. The song-change methods clear only
     * timer12HoursRunning; the other flags keep their values.
     */
    public boolean timer5MinRunning = false;
    public boolean timer10MinRunning = false;
    public boolean timer30MinRunning = false;
    public boolean timer45MinRunning = false;
    public boolean timer1HourRunning = false;
    public boolean timer2HoursRunning = false;
    public boolean timer4HoursRunning = false;
    public boolean timer6HoursRunning = false;
    public boolean timer8HoursRunning = false;
    public boolean timer10HoursRunning = false;
    public boolean timer12HoursRunning = false;

    /**
     * The song-change methods reset volumeMenuOpen and effectsMenuOpen to false at the same time
     * as they hide those panels, so the flags match what is on screen. timerMenuOpen is not
     * touched there.
     */
    public boolean volumeMenuOpen = false;
    public boolean timerMenuOpen = false;
    public boolean effectsMenuOpen = false;

    /**
     * State of the main song. onKeyDown toggles on it, and every change here is followed by
     * writing boolMusicPlaying, so readers of the preferences see the same value.
     */
    public boolean musicPlaying = false;
    public boolean guitarPlaying = false;
    public boolean pianoPlaying = false;
    public boolean marimbaPlaying = false;
    public boolean treePlaying = false;

    public ProgressDialog bufferingDialog = null;

    /**
     * True only while seekProgressReceiver is registered. onDestroy and stopMusicService check it
     * before unregistering, because unregistering a receiver that is not registered throws
     * IllegalArgumentException. The code also resets it to false once the receiver is removed.
     */
    public boolean serviceReceiverRegistered;
    /**
     * Written only by checkConnection and read straight after each call, so it always holds the
     * latest check.
     */
    public boolean isOnline;
    /**
     * Carries an online song's URL under "newSongResourceOnline" to a service that is already
     * running. Used both when opening an online song and by replaySong.
     */
    public Intent newSongOnlineIntent;
    public boolean shouldRestoreState = false;

    public long lastTapTime = 0L;
    public AdView adView;

    public Intent stopTimerIntent;
    public Intent sendSongIntent;

    public Intent playMusicIntent;
    public Intent pauseMusicIntent;
    public Intent seekIntent;
    public Intent newSongIntent;
    public Intent serviceIntent;
    public Intent volumeIntent;
    public Intent timerIntent;

    /**
     * Receives every touch on the song card and the full-screen layout through onTouch. Gestures
     * go to the ListenerBinding(this, 1) listener given at construction.
     */
    public GestureDetector gestureDetector;

    /**
     * Its blur controller is replaced in onCreate with a BlurViewOverlay that blurs the window's
     * content view.
     */
    public BlurView blurView;

    /**
     * Final fields built in the constructor, so they exist before onCreate registers them. Each
     * receiver gets a different index: 0 to 3 for these four.
     */
    public final PlaybackReceiver effectButtonsReceiver;
    public final PlaybackReceiver nextSongReceiver;
    public final PlaybackReceiver previousSongReceiver;
    public final PlaybackReceiver seekProgressReceiver;

    public Button customBackButton;

    /**
     * Builds the receivers before any lifecycle call. A fifth PlaybackReceiver with index 4 is
     * created but not kept in a field, and nothing in this class registers it.
     */
    public SongDetailActivity() {
        effectButtonsReceiver = new PlaybackReceiver(this, 0);
        nextSongReceiver = new PlaybackReceiver(this, 1);
        previousSongReceiver = new PlaybackReceiver(this, 2);
        seekProgressReceiver = new PlaybackReceiver(this, 3);
        new PlaybackReceiver(this, 4);
    }

    /**
     * Order matters here. First the three long-lived receivers are registered, then the blur is
     * set up and task 11 runs. Next come the view lookups, and the song extras are read and saved.
     * The binding tasks then start on background threads, and only after that do the images load
     * and playback start. If the launching intent has no extras, the song fields keep their
     * defaults: null strings and 0 ints.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_song_detail);

        // The effect-button, next and previous receivers are registered once here and removed in
        // onDestroy. They stay active even while this screen is behind HomeActivity.
        IntentFilter effectButtonsIntentFilter = new IntentFilter("com.BrareLio.RealWhistleSounds.effectbuttons");
        registerReceiver(effectButtonsReceiver, effectButtonsIntentFilter);

        IntentFilter nextSongIntentFilter = new IntentFilter("com.BrareLio.RealWhistleSounds.sendnext");
        registerReceiver(nextSongReceiver, nextSongIntentFilter);

        IntentFilter previousSongIntentFilter = new IntentFilter("com.BrareLio.RealWhistleSounds.sendprevious");
        registerReceiver(previousSongReceiver, previousSongIntentFilter);

        // A translucent status bar lets the layout draw under it, so the blurred background can
        // reach the top edge.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        blurView = findViewById(R.id.blurLayout);
        // Blur radius given to the overlay below.
        float radius = (float) 20.0;
        View decorView = getWindow().getDecorView();
        ViewGroup rootView = decorView.findViewById(android.R.id.content);
        // The window background is taken from the decor view before the overlay exists, so it can
        // be handed to the overlay once that is built.
        Drawable windowBackground = decorView.getBackground();

        // Replace the blur view's controller with one drawing the window content behind it
        BlurViewOverlay blurOverlay = new BlurViewOverlay(blurView.overlayColor, blurView, rootView);
        // The existing controller is destroyed before the swap so that two controllers never drive
        // the same view.
        blurView.blurController.destroy();
        blurView.blurController = blurOverlay;
        // The overlay gets its window background, update listener, radius and auto-update only
        // after it has been installed on blurView.
        blurOverlay.windowBackground = windowBackground;
        blurOverlay.updateListener = new BlurUpdateListener(this, 1);
        blurOverlay.blurRadius = radius;
        blurOverlay.autoUpdate = true;

        // Task 11 builds the intents that onCreate sends below, so it runs here, before them.
        new ListenerBinder(this, 11).run();

        // Views are looked up only after setContentView. The binding threads started further down
        // run after this block, so the fields they may use are already set.
        timerCountDownTextView = findViewById(R.id.TimerSeconds);
        roundedTimerBackground = findViewById(R.id.roundedTimerBackground);
        stopTimerButton = findViewById(R.id.stopTimerButton);
        timerPanelShade = findViewById(R.id.timerIcon);
        detailTimerButton = findViewById(R.id.detail_song_timer);
        timerPanel = findViewById(R.id.NestedScrollViewTimer);
        timerTimeTextView = findViewById(R.id.timerHeader);

        lightbulbButton = findViewById(R.id.detail_song_lightbulb);
        blackTransparentImage = findViewById(R.id.detail_song_blacktransparent);
        factText = findViewById(R.id.detail_song_factText);
        blackGradientImage = findViewById(R.id.detail_song_blackgradient);
        blackGradientImage2 = findViewById(R.id.detail_song_blackgradient2);
        factHeaderText = findViewById(R.id.factHeader);

        playButton = findViewById(R.id.play_fab);
        button5Min = findViewById(R.id.button5minutes);
        button10Min = findViewById(R.id.button10minutes);
        button30Min = findViewById(R.id.button30minutes);
        button45Min = findViewById(R.id.button45minutes);
        button1Hour = findViewById(R.id.button1hour);
        button2Hours = findViewById(R.id.button2hour);
        button4Hours = findViewById(R.id.button4hour);
        button6Hours = findViewById(R.id.button6hour);
        button8Hours = findViewById(R.id.button8hour);
        button10Hours = findViewById(R.id.button10hour);
        button12Hours = findViewById(R.id.button12hour);
        customBackButton = findViewById(R.id.custom_back_button);
        categoryText = findViewById(R.id.detail_song_category);
        songImage = findViewById(R.id.detail_song_img);
        titleText = findViewById(R.id.detail_song_title);
        backgroundImage = findViewById(R.id.detail_song_background);
        artistText = findViewById(R.id.detail_song_artist);
        guitarSeekBar = findViewById(R.id.seekBarGuitar);
        pianoSeekBar = findViewById(R.id.seekBarPiano);
        musicBoxSeekBar = findViewById(R.id.seekBarMusicbox);
        violinSeekBar = findViewById(R.id.seekBarViolin);
        marimbaSeekBar = findViewById(R.id.seekBarMarimba);
        treeSeekBar = findViewById(R.id.seekBarTree);
        nextButton = findViewById(R.id.next_fab);
        previousButton = findViewById(R.id.previous_fab);
        guitarFab = findViewById(R.id.guitar_fab);
        treeFab = findViewById(R.id.tree_fab);
        marimbaFab = findViewById(R.id.marimba_fab);
        violinFab = findViewById(R.id.violin_fab);
        musicBoxFab = findViewById(R.id.musicbox_fab);
        pianoFab = findViewById(R.id.piano_fab);
        songCard = findViewById(R.id.cardView_detail_song);
        offlineIcon = findViewById(R.id.noInternetConnection);
        fullScreenLayout = findViewById(R.id.tumEkranDetail);
        repeatFab = findViewById(R.id.repeat_fab);
        volumeControlButton = findViewById(R.id.volume_control_button);
        soundControlsScrollView = findViewById(R.id.NestedScrollViewSoundControls);

        guitarSoundControlButton = findViewById(R.id.guitarSoundControlImage);
        pianoSoundControlButton = findViewById(R.id.pianoSoundControlImage);
        musicBoxSoundControlButton = findViewById(R.id.musicboxSoundControlImage);
        violinSoundControlButton = findViewById(R.id.violinSoundControlImage);
        treeSoundControlButton = findViewById(R.id.treeSoundControlImage);
        marimbaSoundControlButton = findViewById(R.id.marimbaSoundControlImage);

        ConstraintLayout effectsButtons = findViewById(R.id.effects_layout);

        // Both the card and the full-screen layout send their touches to onTouch. That method
        // passes each event to the gesture detector and then consumes it.
        songCard.setOnTouchListener(this);
        fullScreenLayout.setOnTouchListener(this);
        gestureDetector = new GestureDetector(this, new ListenerBinding(this, 1));

        Intent intent = getIntent();

        // With no extras, every song field keeps its default, and those defaults are what gets
        // written to the preferences below.
        if (intent.getExtras() != null) {
            songTitle = intent.getExtras().getString("title");
            songArtist = intent.getExtras().getString("artist");
            songCategory = intent.getExtras().getString("category");
            songResource = intent.getExtras().getInt("resource");
            onlineResource = intent.getExtras().getString("resourceOnline");
            imageUrlResource = intent.getExtras().getInt("imgURL");
            onlineImageUrl = intent.getExtras().getString("imgURLOnline");
            songFact = intent.getExtras().getString("fact");
            songPosition = intent.getExtras().getInt("position");
        }

        // clear() drops every key in MY_PREFS_NAME, not just the song keys, so the old effect and
        // playing flags are gone before the new song's values are stored with the second apply.
        SharedPreferences.Editor editor = getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE).edit();
        editor.clear().apply();
        editor.putString("songTitlePref", songTitle);
        editor.putString("songArtistPref", songArtist);
        editor.putString("songCategoryPref", songCategory);
        editor.putInt("songResourcePref", songResource);
        editor.putString("songResourceOnline", onlineResource);
        editor.putString("songFactPref", songFact);
        editor.putInt("positionPref", songPosition);
        editor.putInt("imgURLPref", imageUrlResource);
        editor.putString("imgURLOnlinePref", onlineImageUrl);
        editor.apply();

        // Twenty-seven binding tasks each start on their own new thread and are never joined.
        // Their order and finish time relative to the rest of onCreate are therefore not fixed.
        // Index 11 is not in this list because it already ran synchronously above.
        new Thread(new ListenerBinder(this, 13)).start();
        new Thread(new ListenerBinder(this, 12)).start();
        new Thread(new ListenerBinder(this, 26)).start();
        new Thread(new ListenerBinder(this, 25)).start();
        new Thread(new ListenerBinder(this, 22)).start();
        new Thread(new ListenerBinder(this, 15)).start();
        new Thread(new ListenerBinder(this, 19)).start();
        new Thread(new ListenerBinder(this, 20)).start();
        new Thread(new ListenerBinder(this, 17)).start();
        new Thread(new ListenerBinder(this, 18)).start();
        new Thread(new ListenerBinder(this, 21)).start();
        new Thread(new ListenerBinder(this, 23)).start();
        new Thread(new ListenerBinder(this, 24)).start();
        new Thread(new ListenerBinder(this, 14)).start();
        new Thread(new ListenerBinder(this, 16)).start();
        new Thread(new ListenerBinder(this, 10)).start();
        new Thread(new ListenerBinder(this, 3)).start();
        new Thread(new ListenerBinder(this, 5)).start();
        new Thread(new ListenerBinder(this, 4)).start();
        new Thread(new ListenerBinder(this, 0)).start();
        new Thread(new ListenerBinder(this, 2)).start();
        new Thread(new ListenerBinder(this, 9)).start();
        new Thread(new ListenerBinder(this, 8)).start();
        new Thread(new ListenerBinder(this, 1)).start();
        new Thread(new ListenerBinder(this, 7)).start();
        new Thread(new ListenerBinder(this, 6)).start();
        new Thread(new ListenerBinder(this, 27)).start();

        // The category is put on screen first because every branch below compares the view's text,
        // not the songCategory field.
        categoryText.setText(songCategory);

        // One cache strategy is shared by every image request in this method.
        CacheStrategy diskCacheStrategy = CacheStrategies.DEFAULT;

        // Online categories load onlineImageUrl into both the card image and the background, with
        // the same placeholder. A category text matching none of the four checked strings loads no
        // image here.
        if (ViewAnimator.textEquals(categoryText, "Forest (Online)") || ViewAnimator.textEquals(categoryText, "Water (Online)") || ViewAnimator.textEquals(categoryText, "Fire (Online)")) {

            RequestBuilder requestBuilder = Glide.getRetriever(this)
                    .get(this)
                    .load(onlineImageUrl)
                    .o();
            requestBuilder
                    .diskCacheStrategy(diskCacheStrategy)
                    .placeholder(R.drawable.grikaresarkiekrani)
                    .into(songImage);

            RequestBuilder backgroundRequestBuilder = Glide.getRetriever(this)
                    .get(this)
                    .load(onlineImageUrl)
                    .o();
            backgroundRequestBuilder
                    .diskCacheStrategy(diskCacheStrategy)
                    .placeholder(R.drawable.grikaresarkiekrani)
                    .into(backgroundImage);

        } else if (ViewAnimator.textEquals(categoryText, "Whistle")) {

            // Whistle songs load the drawable id instead of a URL. Only the background request
            // gets a transition, and it uses its own placeholder.
            RequestBuilder requestBuilder = Glide.getRetriever(this)
                    .get(this)
                    .load(imageUrlResource)
                    .o();
            requestBuilder
                    .diskCacheStrategy(diskCacheStrategy)
                    .placeholder(R.drawable.grikaresarkiekrani)
                    .into(songImage);

            RequestBuilder backgroundRequestBuilder = Glide.getRetriever(this)
                    .get(this)
                    .load(imageUrlResource)
                    .o()
                    .diskCacheStrategy(diskCacheStrategy);
            // The transition is made as DrawableTransitionOptions with a CrossFadeFactory(100,
            // false) and attached directly to the background request before into() starts the
            // load.
            TransitionOptions transitionOptions = new DrawableTransitionOptions();
            transitionOptions.transitionFactory = new CrossFadeFactory(100, false);
            backgroundRequestBuilder.transitionOptions = transitionOptions;
            backgroundRequestBuilder
                    .placeholder(R.drawable.kopkoyugrikare)
                    .into(backgroundImage);
        }

        titleText.setText(songTitle);
        artistText.setText(songArtist);

        // The Mobile Ads SDK is initialized and the adView banner is requested on every onCreate,
        // before any playback starts.
        MobileAds.initialize(this, new ConstantProvider(1));
        adView = findViewById(R.id.adView);
        AdRequestOptions adRequestOptions = new AdRequestOptions(24);
        AdRequestFactory adRequest = new AdRequestFactory(adRequestOptions);
        adView.loadAd(adRequest);

        // Whistle path. If the service is not running, stopMusicService still runs first, which
        // clears the receiver flag and the stored playing state. Then the service starts with the
        // song extras. If the service is already running, startNewSong broadcasts the new resource
        // instead of restarting it.
        if (ViewAnimator.textEquals(categoryText, "Whistle")) {
            if (!isServiceRunning()) {

                stopMusicService();

                serviceIntent.putExtra("resource", songResource);
                serviceIntent.putExtra("resourceOnline", onlineResource);
                serviceIntent.putExtra("category", songCategory);

                try {
                    // From API 26 the service is started with startForegroundService, and it must
                    // then call startForeground promptly. Older versions use startService. Any
                    // exception is only printed, and the code below runs either way.
                    if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                        startForegroundService(serviceIntent);
                    } else {
                        startService(serviceIntent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // This activity listens for seek progress only when it has started the service
                    // itself. The flag records the registration so that it is undone exactly once.
                    registerReceiver(seekProgressReceiver, new IntentFilter("com.BrareLio.RealWhistleSounds.seekprogress"));
                    serviceReceiverRegistered = true;
                    musicPlaying = true;

                    SharedPreferences.Editor editor45 = getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE).edit();
                    editor45.remove("boolMusicPlaying");
                    editor45.putBoolean("boolMusicPlaying", musicPlaying);
                    editor45.apply();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (isServiceRunning()) {
                startNewSong();
            }

            // Initial card animation
            songCard = findViewById(R.id.cardView_detail_song);
            // A scale of 1 marks the playing state; pausing in onKeyDown shrinks the card to 0.85.
            ViewPropertyAnimator viewPropertyAnimator3 = ViewAnimator.animateScale(songCard, 1f, 1f, 700);
            ViewAnimator.runAnimation(viewPropertyAnimator3);

            // Both service branches reach this point, so the playing flag and the pause icon are
            // set whether the service was started or told to switch.
            musicPlaying = true;

            SharedPreferences.Editor editor6 = ViewAnimator.getPrefsEditor(this, "MY_PREFS_NAME", 0, "boolMusicPlaying");
            editor6.putBoolean("boolMusicPlaying", musicPlaying);
            editor6.apply();
            playButton.setBackgroundResource(R.drawable.rounded_pause_button);
        }

        // Online songs play only after checkConnection finds a wifi or mobile network. Without
        // one, an alert is shown and nothing is sent to the service.
        if (ViewAnimator.textEquals(categoryText, "Fire (Online)") || ViewAnimator.textEquals(categoryText, "Water (Online)") || ViewAnimator.textEquals(categoryText, "Forest (Online)")) {
            if (!isServiceRunning()) {

                // This branch starts the service only after the network check. The card animation
                // and pause icon are set before the seek receiver is registered.
                checkConnection();
                if (isOnline) {

                    stopMusicService();

                    serviceIntent.putExtra("resource", songResource);
                    serviceIntent.putExtra("resourceOnline", onlineResource);
                    serviceIntent.putExtra("category", songCategory);

                    try {
                        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                            startForegroundService(serviceIntent);
                        } else {
                            startService(serviceIntent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Initial card animation
                    ViewPropertyAnimator viewPropertyAnimator3 = ViewAnimator.animateScale(songCard, 1f, 1f, 700);
                    ViewAnimator.runAnimation(viewPropertyAnimator3);
                    playButton.setBackgroundResource(R.drawable.rounded_pause_button);

                    try {
                        registerReceiver(seekProgressReceiver, new IntentFilter("com.BrareLio.RealWhistleSounds.seekprogress"));
                        serviceReceiverRegistered = true;
                        musicPlaying = true;

                        SharedPreferences.Editor editor5 = getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE).edit();
                        editor5.remove("boolMusicPlaying");
                        editor5.putBoolean("boolMusicPlaying", musicPlaying);
                        editor5.apply();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Every offline alert has an OK button that does nothing, so the user stays on
                    // this screen and playback is left as it was.
                    AlertDialog alertDialog = new AlertDialog.Builder(SongDetailActivity.this).create();
                    alertDialog.setTitle("You're Offline");
                    alertDialog.setMessage("Turn off Airplane Mode or connect to a Wi-Fi to play online songs.");
                    alertDialog.setButton("OK", new NoOpClickListenerB(0));
                    alertDialog.show();
                }
            } else if (isServiceRunning()) {
                checkConnection();
                if (isOnline) {
                    checkConnection();
                    if (isOnline) {
                        // A running service is switched by sending the URL on newSongOnlineIntent.
                        // Whistle songs send a resource id through newSongIntent instead.
                        newSongOnlineIntent.putExtra("newSongResourceOnline", onlineResource);
                        sendBroadcast(newSongOnlineIntent);

                        musicPlaying = true;

                        SharedPreferences.Editor editor7 = ViewAnimator.getPrefsEditor(this, "MY_PREFS_NAME", 0, "boolMusicPlaying");
                        editor7.putBoolean("boolMusicPlaying", musicPlaying);
                        editor7.apply();

                        // Initial card animation
                        ViewPropertyAnimator viewPropertyAnimator3 = ViewAnimator.animateScale(songCard, 1f, 1f, 700);
                        ViewAnimator.runAnimation(viewPropertyAnimator3);
                        playButton.setBackgroundResource(R.drawable.rounded_pause_button);

                    } else {
                        AlertDialog alertDialog = new AlertDialog.Builder(SongDetailActivity.this).create();
                        alertDialog.setTitle("You're Offline");
                        alertDialog.setMessage("Turn off Airplane Mode or connect to a Wi-Fi to play online songs.");
                        alertDialog.setButton("OK", new NoOpClickListenerB(1));
                        alertDialog.show();
                    }
                } else {
                    AlertDialog alertDialog = new AlertDialog.Builder(SongDetailActivity.this).create();
                    alertDialog.setTitle("You're Offline");
                    alertDialog.setMessage("Turn off Airplane Mode or connect to a Wi-Fi to play online songs.");
                    alertDialog.setButton("OK", new NoOpClickListenerB(1));
                    alertDialog.show();
                }
            }
        }
    }

    /**
     * Dragging needs no start or stop handling, because onProgressChanged sends each user change
     * as it happens.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * A new intent only plays the bottom-up transition. Its extras are not read, so the song on
     * screen does not change.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        overridePendingTransition(R.anim.bottom_up, R.anim.nothing);
    }

    /**
     * Each time the activity starts, a delayed task is queued.
     */
    @Override
    public final void onStart() {
        super.onStart();

        Handler handler12 = new Handler();
        // The handler is bound to this thread's looper. IndexedTaskWithArgument(this, 16,
        // handler12) runs 2000 ms after each onStart; a quick stop and restart queues a second
        // one.
        handler12.postDelayed(new IndexedTaskWithArgument(this, 16, handler12), 2000);
    }

    /**
     * Only changes made by the user are forwarded, so progress set from code, which arrives with
     * fromUser false, is not sent back to the service. Example: dragging to 120 broadcasts
     * seekIntent with seekpos 120.
     */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser && seekBar != null) {
            int progress2 = seekBar.getProgress();
            seekIntent.putExtra("seekpos", progress2);
            sendBroadcast(seekIntent);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    /**
     * Only the headset hook key is handled and consumed. It toggles between two actions: pausing
     * the song plus all six effects, or resuming the song alone. Effects paused this way stay
     * paused after a resume.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK) {

            // Pausing sends seven broadcasts: the main song first, then guitar, piano, music box,
            // violin, tree and marimba. Each writes its own flag and preference key.
            if (musicPlaying) {
                pauseMusic();
                pauseGuitar();
                pausePiano();
                pauseMusicBox();
                pauseViolin();
                pauseTree();
                pauseMarimba();

                // The paused state shrinks the card to 0.85 with a SmoothInterpolator. Resume
                // scales it back to 1.
                ViewPropertyAnimator viewPropertyAnimator3 = ViewAnimator.animateScale(songCard, 0.85f, 0.85f, 700);
                SmoothInterpolator smoothInterpolator = new SmoothInterpolator();
                viewPropertyAnimator3.setInterpolator(smoothInterpolator).start();

                playButton.setBackgroundResource(R.drawable.rounded_play_button);
                musicPlaying = false;
            } else if (!musicPlaying) {
                // Resuming restarts only the main song through playMusicIntent.
                resumeMusic();

                ViewPropertyAnimator viewPropertyAnimator3 = ViewAnimator.animateScale(songCard, 1f, 1f, 700);
                SmoothInterpolator smoothInterpolator = new SmoothInterpolator();
                viewPropertyAnimator3.setInterpolator(smoothInterpolator).start();

                playButton.setBackgroundResource(R.drawable.rounded_pause_button);
                musicPlaying = true;
            }

            // This write comes after the branch, so either direction stores the final flag,
            // repeating what pauseMusic or resumeMusic already wrote.
            SharedPreferences.Editor editor = ViewAnimator.getPrefsEditor(this, "MY_PREFS_NAME", 0, "boolMusicPlaying");
            editor.putBoolean("boolMusicPlaying", musicPlaying);
            editor.apply();

            return true;
        }

        // Any other key gets the default Activity handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only Whistle songs advance; for online categories the call does nothing. The steps are: save
     * the outgoing song, move the position forward with wrap-around, load the new images and text,
     * close every panel, save the new song, and broadcast it to the service.
     */
    public final void playNextSong() {
        if (ViewAnimator.textEquals(categoryText, "Whistle")) {
            // With 10 songs, positions 0 to 8 take this branch and move up by one. Position 9
            // takes the else branch and becomes 0.
            if (songPosition < SongRepository.getSongs().size() - 1) {
                // The outgoing song is written first and overwritten further down. This write has
                // no resourceOnline or imgURLOnline keys, so clear() leaves those two keys absent.
                SharedPreferences.Editor editor = getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE).edit();
                editor.clear().apply();

                editor.putString("songTitlePref", songTitle);
                editor.putString("songArtistPref", songArtist);
                editor.putString("songCategoryPref", songCategory);
                editor.putInt("songResourcePref", songResource);
                editor.putString("songFactPref", songFact);
                editor.putInt("positionPref", songPosition);
                editor.putInt("imgURLPref", imageUrlResource);
                editor.apply();

                // The position moves before any lookup, so every field below is read from the
                // repository entry at the new index.
                songPosition++;
                // Each entry from SongRepository.getSongs() is cast to SongInfo, and its fields
                // supply the image, title, artist, fact and audio resource.
                imageUrlResource = ((SongInfo) SongRepository.getSongs().get(songPosition)).imageResource;

                RequestBuilder requestBuilder = Glide.getRetriever(this)
                        .get(this)
                        .load(imageUrlResource);
                // The card image and the background each get a DrawableTransitionOptions.b()
                // transition and different placeholders.
                requestBuilder.transitionOptions = DrawableTransitionOptions.b();
                requestBuilder
                        .placeholder(R.drawable.grikaresarkiekrani)
                        .into(songImage);

                RequestBuilder backgroundRequestBuilder = Glide.getRetriever(this)
                        .get(this)
                        .load(imageUrlResource);
                backgroundRequestBuilder.transitionOptions = DrawableTransitionOptions.b();
                backgroundRequestBuilder
                        .placeholder(R.drawable.kopkoyugrikare)
                        .into(backgroundImage);

                songTitle = ((SongInfo) SongRepository.getSongs().get(songPosition)).title;
                titleText.setText(songTitle);

                songArtist = ((SongInfo) SongRepository.getSongs().get(songPosition)).artist;
                artistText.setText(songArtist);

                // The category is always set to Whistle, the only category this method serves,
                // which keeps the text checks elsewhere on this path.
                songCategory = "Whistle";
                categoryText.setText(songCategory);

                songFact = ((SongInfo) SongRepository.getSongs().get(songPosition)).fact;
                factText.setText(songFact);

                // Hides the sound controls, the fact overlay and the timer panel, and resets their
                // button icons, so the new song starts with every panel closed.
                soundControlsScrollView.setVisibility(View.GONE);
                volumeControlButton.setBackgroundResource(R.drawable.volumeslider1);
                blackTransparentImage.setVisibility(View.GONE);
                blackGradientImage.setVisibility(View.GONE);
                blackGradientImage2.setVisibility(View.GONE);
                factText.setVisibility(View.GONE);
                lightbulbButton.setBackgroundResource(R.drawable.ampul1);
                factHeaderText.setVisibility(View.GONE);

                // The timer button turns green while roundedTimerBackground is visible and plain
                // while it is gone. If that view is INVISIBLE the icon is left as it is. The stop
                // button is hidden in both branches.
                if (roundedTimerBackground.getVisibility() == View.VISIBLE) {
                    detailTimerButton.setBackgroundResource(R.drawable.timer_button_green);
                    stopTimerButton.setVisibility(View.GONE);
                } else if (roundedTimerBackground.getVisibility() == View.GONE) {
                    detailTimerButton.setBackgroundResource(R.drawable.timer_button);
                    stopTimerButton.setVisibility(View.GONE);
                }

                timerPanelShade.setVisibility(View.GONE);
                timerPanel.setVisibility(View.GONE);
                timerTimeTextView.setVisibility(View.GONE);

                // Only these three flags are reset here; the CountDownTimer objects are not
                // cancelled.
                timer12HoursRunning = false;
                volumeMenuOpen = false;
                effectsMenuOpen = false;

                // songResource has to be updated before startNewSong, which broadcasts this field.
                songResource = ((SongInfo) SongRepository.getSongs().get(songPosition)).resource;

                // clear() again drops every key, including the effect flags, before the new song's
                // values and boolMusicPlaying true are applied.
                editor.clear().apply();
                editor.putString("songTitlePref", songTitle);
                editor.putString("songArtistPref", songArtist);
                editor.putString("songCategoryPref", songCategory);
                editor.putInt("songResourcePref", songResource);
                editor.putString("songFactPref", songFact);
                editor.putInt("positionPref", songPosition);
                editor.putInt("imgURLPref", imageUrlResource);
                musicPlaying = true;
                editor.putBoolean("boolMusicPlaying", true);
                editor.apply();

                // startNewSong sends the new songResource and stores the playing flag again.
                // playbackOffset is then reset for the new song.
                startNewSong();
                playbackOffset = 0;
                playButton.setBackgroundResource(R.drawable.rounded_pause_button);

                // OvershootInterpolator scales the card slightly past full size before settling
                // back, which marks the song change.
                ViewPropertyAnimator viewPropertyAnimator3 = ViewAnimator.animateScale(songCard, 1f, 1f, 700);
                OvershootInterpolator scaleInterpolator = new OvershootInterpolator();
                viewPropertyAnimator3.setInterpolator(scaleInterpolator).start();

            } else {
                // Wrap-around branch. It does the same steps as the branch above, except that the
                // position becomes 0.
                SharedPreferences.Editor editor = getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE).edit();
                editor.clear().apply();

                editor.putString("songTitlePref", songTitle);
                editor.putString("songArtistPref", songArtist);
                editor.putString("songCategoryPref", songCategory);
                editor.putInt("songResourcePref", songResource);
                editor.putString("songFactPref", songFact);
                editor.putInt("positionPref", songPosition);
                editor.putInt("imgURLPref", imageUrlResource);
                editor.apply();

                // Position 0 is the first entry of SongRepository.getSongs(), so this branch
                // assumes the list has at least one song.
                songPosition = 0;
                imageUrlResource = ((SongInfo) SongRepository.getSongs().get(songPosition)).imageResource;

                RequestBuilder requestBuilder = Glide.getRetriever(this)
                        .get(this)
                        .load(imageUrlResource);
                requestBuilder.transitionOptions = DrawableTransitionOptions.b();
                requestBuilder
                        .placeholder(R.drawable.grikaresarkiekrani)
                        .into(songImage);

                RequestBuilder backgroundRequestBuilder = Glide.getRetriever(this)
                        .get(this)
                        .load(imageUrlResource);
                backgroundRequestBuilder.transitionOptions = DrawableTransitionOptions.b();
                backgroundRequestBuilder
                        .placeholder(R.drawable.kopkoyugrikare)
                        .into(backgroundImage);

                songTitle = ((SongInfo) SongRepository.getSongs().get(songPosition)).title;
                titleText.setText(songTitle);

                songArtist = ((SongInfo) SongRepository.getSongs().get(songPosition)).artist;
                artistText.setText(songArtist);

                songCategory = "Whistle";
                categoryText.setText(songCategory);

                songFact = ((SongInfo) SongRepository.getSongs().get(songPosition)).fact;
                factText.setText(songFact);

                soundControlsScrollView.setVisibility(View.GONE);
                volumeControlButton.setBackgroundResource(R.drawable.volumeslider1);
                blackTransparentImage.setVisibility(View.GONE);
                blackGradientImage.setVisibility(View.GONE);
                blackGradientImage2.setVisibility(View.GONE);
                factText.setVisibility(View.GONE);
                lightbulbButton.setBackgroundResource(R.drawable.ampul1);
                factHeaderText.setVisibility(View.GONE);

                if (roundedTimerBackground.getVisibility() == View.VISIBLE) {
                    detailTimerButton.setBackgroundResource(R.drawable.timer_button_green);
                    stopTimerButton.setVisibility(View.GONE);
                } else if (roundedTimerBackground.getVisibility() == View.GONE) {
                    detailTimerButton.setBackgroundResource(R.drawable.timer_button);
                    stopTimerButton.setVisibility(View.GONE);
                }

                timerPanelShade.setVisibility(View.GONE);
                timerPanel.setVisibility(View.GONE);
                timerTimeTextView.setVisibility(View.GONE);

                timer12HoursRunning = false;
                volumeMenuOpen = false;
                effectsMenuOpen = false;

                songResource = ((SongInfo) SongRepository.getSongs().get(songPosition)).resource;

                editor.clear().apply();
                editor.putString("songTitlePref", songTitle);
                editor.putString("songArtistPref", songArtist);
                editor.putString("songCategoryPref", songCategory);
                editor.putInt("songResourcePref", songResource);
                editor.putString("songFactPref", songFact);
                editor.putInt("positionPref", songPosition);
                editor.putInt("imgURLPref", imageUrlResource);
                musicPlaying = true;
                editor.putBoolean("boolMusicPlaying", true);
                editor.apply();

                startNewSong();
                playbackOffset = 0;
                playButton.setBackgroundResource(R.drawable.rounded_pause_button);

                ViewPropertyAnimator viewPropertyAnimator3 = ViewAnimator.animateScale(songCard, 1f, 1f, 700);
                OvershootInterpolator scaleInterpolator = new OvershootInterpolator();
                viewPropertyAnimator3.setInterpolator(scaleInterpolator).start();
            }
        }
    }

    // This method will be used to pause the player
    public final void pauseMusic() {
        // The "counter" extra is read from serviceIntent. getStringExtra gives null when that
        // extra is absent, and null is then sent as is. serviceIntent and pauseMusicIntent must
        // already be built, so this method can only run after onCreate's setup.
        String count = serviceIntent.getStringExtra("counter");
        pauseMusicIntent.putExtra("counterforPause", count);
        sendBroadcast(pauseMusicIntent);

        musicPlaying = false;
        SharedPreferences.Editor editor = ViewAnimator.getPrefsEditor(this, "MY_PREFS_NAME", 0, "boolMusicPlaying");
        editor.putBoolean("boolMusicPlaying", musicPlaying);
        editor.apply();
    }

    /**
     * Same pattern as pauseMusic: the counter goes under "counterforGuitarPause", and
     * guitarPlaying and boolGuitarPlaying are set to false.
     */
    public final void pauseGuitar() {
        String count = serviceIntent.getStringExtra("counter");
        guitarPauseIntent.putExtra("counterforGuitarPause", count);
        sendBroadcast(guitarPauseIntent);

        guitarPlaying = false;
        SharedPreferences.Editor editor = ViewAnimator.getPrefsEditor(this, "MY_PREFS_NAME", 0, "boolGuitarPlaying");
        editor.putBoolean("boolGuitarPlaying", guitarPlaying);
        editor.apply();
    }

    /**
     * The counter is sent under "counterforMarimbaPause". The marimba flag and its preference key
     * are both cleared.
     */
    public final void pauseMarimba() {
        String count = serviceIntent.getStringExtra("counter");
        marimbaPauseIntent.putExtra("counterforMarimbaPause", count);
        sendBroadcast(marimbaPauseIntent);

        marimbaPlaying = false;
        SharedPreferences.Editor editor = ViewAnimator.getPrefsEditor(this, "MY_PREFS_NAME", 0, "boolMarimbaPlaying");
        editor.putBoolean("boolMarimbaPlaying", marimbaPlaying);
        editor.apply();
    }

    /**
     * The counter is sent under "counterforMusicBoxPause". musicBoxPlaying and boolMusicBoxPlaying
     * are both set to false.
     */
    public final void pauseMusicBox() {
        String count = serviceIntent.getStringExtra("counter");
        musicBoxPauseIntent.putExtra("counterforMusicBoxPause", count);
        sendBroadcast(musicBoxPauseIntent);

        musicBoxPlaying = false;
        SharedPreferences.Editor editor = ViewAnimator.getPrefsEditor(this, "MY_PREFS_NAME", 0, "boolMusicBoxPlaying");
        editor.putBoolean("boolMusicBoxPlaying", musicBoxPlaying);
        editor.apply();
    }

    // This method will be used to pause the piano effect
    public final void pausePiano() {
        // The counter is sent under "counterforPianoPause"; otherwise the same as the other pause
        // methods.
        String count = serviceIntent.getStringExtra("counter");
        pianoPauseIntent.putExtra("counterforPianoPause", count);
        sendBroadcast(pianoPauseIntent);

        pianoPlaying = false;
        SharedPreferences.Editor editor = ViewAnimator.getPrefsEditor(this, "MY_PREFS_NAME", 0, "boolPianoPlaying");
        editor.putBoolean("boolPianoPlaying", pianoPlaying);
        editor.apply();
    }

    /**
     * The counter is sent under "counterforTreePause", and the tree flag and key become false.
     */
    public final void pauseTree() {
        String count = serviceIntent.getStringExtra("counter");
        treePauseIntent.putExtra("counterforTreePause", count);
        sendBroadcast(treePauseIntent);

        treePlaying = false;
        SharedPreferences.Editor editor = ViewAnimator.getPrefsEditor(this, "MY_PREFS_NAME", 0, "boolTreePlaying");
        editor.putBoolean("boolTreePlaying", treePlaying);
        editor.apply();
    }

    /**
     * The counter is sent under "counterforViolinPause", and the violin flag and key become false.
     */
    public final void pauseViolin() {
        String count = serviceIntent.getStringExtra("counter");
        violinPauseIntent.putExtra("counterforViolinPause", count);
        sendBroadcast(violinPauseIntent);

        violinPlaying = false;
        SharedPreferences.Editor editor = ViewAnimator.getPrefsEditor(this, "MY_PREFS_NAME", 0, "boolViolinPlaying");
        editor.putBoolean("boolViolinPlaying", violinPlaying);
        editor.apply();
    }

    // This method will be used to play the player
    public final void resumeMusic() {
        // Mirror of pauseMusic: the counter goes under "counterforPlay" on playMusicIntent, and
        // the flag becomes true. The effects are left as they are.
        String count = serviceIntent.getStringExtra("counter");
        playMusicIntent.putExtra("counterforPlay", count);
        sendBroadcast(playMusicIntent);

        musicPlaying = true;
        SharedPreferences.Editor editor = ViewAnimator.getPrefsEditor(this, "MY_PREFS_NAME", 0, "boolMusicPlaying");
        editor.putBoolean("boolMusicPlaying", musicPlaying);
        editor.apply();
    }

    // This method will start the new song
    public final void startNewSong() {
        // Sends songResource as "newSongResource". musicPlaying becomes true right after the
        // broadcast is sent, with no reply from the service.
        newSongIntent.putExtra("newSongResource", songResource);
        sendBroadcast(newSongIntent);

        musicPlaying = true;
        SharedPreferences.Editor editor = ViewAnimator.getPrefsEditor(this, "MY_PREFS_NAME", 0, "boolMusicPlaying");
        editor.putBoolean("boolMusicPlaying", musicPlaying);
        editor.apply();
    }

    // Repeat: the service restarts the current song, the online ones from their URL
    public final void replaySong() {
        // The category comes from the view text, so it matches what is on screen. Whistle songs
        // reuse startNewSong and return early.
        if (ViewAnimator.textEquals(categoryText, "Whistle")) {
            startNewSong();
            return;
        }
        // Online songs resend their URL. Unlike startNewSong, this branch leaves musicPlaying and
        // the preferences unchanged.
        newSongOnlineIntent.putExtra("newSongResourceOnline", onlineResource);
        sendBroadcast(newSongOnlineIntent);
    }

    // Switches to the previous song in the list, wrapping around to the last one
    public static void playPreviousSong(SongDetailActivity songDetailActivity) {
        // The outgoing song is saved before the category check, so the preferences are cleared and
        // rewritten even for online categories, where nothing else changes.
        SharedPreferences.Editor editor = songDetailActivity.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE).edit();
        editor.clear().apply();

        editor.putString("songTitlePref", songDetailActivity.songTitle);
        editor.putString("songArtistPref", songDetailActivity.songArtist);
        editor.putString("songCategoryPref", songDetailActivity.songCategory);
        editor.putInt("songResourcePref", songDetailActivity.songResource);
        editor.putString("songFactPref", songDetailActivity.songFact);
        editor.putInt("positionPref", songDetailActivity.songPosition);
        editor.putInt("imgURLPref", songDetailActivity.imageUrlResource);
        editor.apply();

        if (ViewAnimator.textEquals(songDetailActivity.categoryText, "Whistle")) {
            // Position 0 or below wraps to the last index, so 10 songs gives 9. Any other position
            // goes down by one in the else branch.
            if (songDetailActivity.songPosition <= 0) {
                songDetailActivity.songPosition = SongRepository.getSongs().size() - 1;
                // Every field below is read from the repository entry at the position just set.
                songDetailActivity.imageUrlResource = ((SongInfo) SongRepository.getSongs().get(songDetailActivity.songPosition)).imageResource;

                RequestBuilder requestBuilder = Glide.getRetriever(songDetailActivity)
                        .get(songDetailActivity)
                        .load(songDetailActivity.imageUrlResource);
                requestBuilder.transitionOptions = DrawableTransitionOptions.b();
                requestBuilder
                        .placeholder(R.drawable.grikaresarkiekrani)
                        .into(songDetailActivity.songImage);

                RequestBuilder backgroundRequestBuilder = Glide.getRetriever(songDetailActivity)
                        .get(songDetailActivity)
                        .load(songDetailActivity.imageUrlResource);
                backgroundRequestBuilder.transitionOptions = DrawableTransitionOptions.b();
                backgroundRequestBuilder
                        .placeholder(R.drawable.kopkoyugrikare)
                        .into(songDetailActivity.backgroundImage);

                songDetailActivity.songTitle = ((SongInfo) SongRepository.getSongs().get(songDetailActivity.songPosition)).title;
                songDetailActivity.titleText.setText(songDetailActivity.songTitle);

                songDetailActivity.songArtist = ((SongInfo) SongRepository.getSongs().get(songDetailActivity.songPosition)).artist;
                songDetailActivity.artistText.setText(songDetailActivity.songArtist);

                songDetailActivity.songCategory = "Whistle";
                songDetailActivity.categoryText.setText(songDetailActivity.songCategory);

                songDetailActivity.songFact = ((SongInfo) SongRepository.getSongs().get(songDetailActivity.songPosition)).fact;
                songDetailActivity.factText.setText(songDetailActivity.songFact);

                // Closes every panel and resets its button icon the same way playNextSong does.
                songDetailActivity.soundControlsScrollView.setVisibility(View.GONE);
                songDetailActivity.volumeControlButton.setBackgroundResource(R.drawable.volumeslider1);
                songDetailActivity.blackTransparentImage.setVisibility(View.GONE);
                songDetailActivity.blackGradientImage.setVisibility(View.GONE);
                songDetailActivity.blackGradientImage2.setVisibility(View.GONE);
                songDetailActivity.factText.setVisibility(View.GONE);
                songDetailActivity.lightbulbButton.setBackgroundResource(R.drawable.ampul1);
                songDetailActivity.factHeaderText.setVisibility(View.GONE);

                // The timer button icon follows roundedTimerBackground's visibility, and the stop
                // button is hidden.
                if (songDetailActivity.roundedTimerBackground.getVisibility() == View.VISIBLE) {
                    songDetailActivity.detailTimerButton.setBackgroundResource(R.drawable.timer_button_green);
                    songDetailActivity.stopTimerButton.setVisibility(View.GONE);
                } else if (songDetailActivity.roundedTimerBackground.getVisibility() == View.GONE) {
                    songDetailActivity.detailTimerButton.setBackgroundResource(R.drawable.timer_button);
                    songDetailActivity.stopTimerButton.setVisibility(View.GONE);
                }

                songDetailActivity.timerPanelShade.setVisibility(View.GONE);
                songDetailActivity.timerPanel.setVisibility(View.GONE);
                songDetailActivity.timerTimeTextView.setVisibility(View.GONE);

                songDetailActivity.timer12HoursRunning = false;
                songDetailActivity.volumeMenuOpen = false;
                songDetailActivity.effectsMenuOpen = false;

                // songResource is updated before startNewSong broadcasts it.
                songDetailActivity.songResource = ((SongInfo) SongRepository.getSongs().get(songDetailActivity.songPosition)).resource;

                editor.clear().apply();
                editor.putString("songTitlePref", songDetailActivity.songTitle);
                editor.putString("songArtistPref", songDetailActivity.songArtist);
                editor.putString("songCategoryPref", songDetailActivity.songCategory);
                editor.putInt("songResourcePref", songDetailActivity.songResource);
                editor.putString("songFactPref", songDetailActivity.songFact);
                editor.putInt("positionPref", songDetailActivity.songPosition);
                editor.putInt("imgURLPref", songDetailActivity.imageUrlResource);
                editor.apply();

                // Neither branch writes boolMusicPlaying itself. startNewSong stores it as true
                // after the clear() above removed it.
                songDetailActivity.startNewSong();
                songDetailActivity.playButton.setBackgroundResource(R.drawable.rounded_pause_button);

                ViewPropertyAnimator viewPropertyAnimator3 = ViewAnimator.animateScale(songDetailActivity.songCard, 1f, 1f, 700);
                OvershootInterpolator scaleInterpolator = new OvershootInterpolator();
                viewPropertyAnimator3.setInterpolator(scaleInterpolator).start();
            } else {
                // Decrement branch for positions above 0; apart from the index, it does the same
                // steps as the wrap branch.
                --songDetailActivity.songPosition;
                songDetailActivity.imageUrlResource = ((SongInfo) SongRepository.getSongs().get(songDetailActivity.songPosition)).imageResource;

                RequestBuilder requestBuilder = Glide.getRetriever(songDetailActivity)
                        .get(songDetailActivity)
                        .load(songDetailActivity.imageUrlResource);
                requestBuilder.transitionOptions = DrawableTransitionOptions.b();
                requestBuilder
                        .placeholder(R.drawable.grikaresarkiekrani)
                        .into(songDetailActivity.songImage);

                RequestBuilder backgroundRequestBuilder = Glide.getRetriever(songDetailActivity)
                        .get(songDetailActivity)
                        .load(songDetailActivity.imageUrlResource);
                backgroundRequestBuilder.transitionOptions = DrawableTransitionOptions.b();
                backgroundRequestBuilder
                        .placeholder(R.drawable.kopkoyugrikare)
                        .into(songDetailActivity.backgroundImage);

                songDetailActivity.songTitle = ((SongInfo) SongRepository.getSongs().get(songDetailActivity.songPosition)).title;
                songDetailActivity.titleText.setText(songDetailActivity.songTitle);

                songDetailActivity.songArtist = ((SongInfo) SongRepository.getSongs().get(songDetailActivity.songPosition)).artist;
                songDetailActivity.artistText.setText(songDetailActivity.songArtist);

                songDetailActivity.songCategory = "Whistle";
                songDetailActivity.categoryText.setText(songDetailActivity.songCategory);

                songDetailActivity.songFact = ((SongInfo) SongRepository.getSongs().get(songDetailActivity.songPosition)).fact;
                songDetailActivity.factText.setText(songDetailActivity.songFact);

                songDetailActivity.soundControlsScrollView.setVisibility(View.GONE);
                songDetailActivity.volumeControlButton.setBackgroundResource(R.drawable.volumeslider1);
                songDetailActivity.blackTransparentImage.setVisibility(View.GONE);
                songDetailActivity.blackGradientImage.setVisibility(View.GONE);
                songDetailActivity.blackGradientImage2.setVisibility(View.GONE);
                songDetailActivity.factText.setVisibility(View.GONE);
                songDetailActivity.lightbulbButton.setBackgroundResource(R.drawable.ampul1);
                songDetailActivity.factHeaderText.setVisibility(View.GONE);

                if (songDetailActivity.roundedTimerBackground.getVisibility() == View.VISIBLE) {
                    songDetailActivity.detailTimerButton.setBackgroundResource(R.drawable.timer_button_green);
                    songDetailActivity.stopTimerButton.setVisibility(View.GONE);
                } else if (songDetailActivity.roundedTimerBackground.getVisibility() == View.GONE) {
                    songDetailActivity.detailTimerButton.setBackgroundResource(R.drawable.timer_button);
                    songDetailActivity.stopTimerButton.setVisibility(View.GONE);
                }

                songDetailActivity.timerPanelShade.setVisibility(View.GONE);
                songDetailActivity.timerPanel.setVisibility(View.GONE);
                songDetailActivity.timerTimeTextView.setVisibility(View.GONE);

                songDetailActivity.timer12HoursRunning = false;
                songDetailActivity.volumeMenuOpen = false;
                songDetailActivity.effectsMenuOpen = false;

                songDetailActivity.songResource = ((SongInfo) SongRepository.getSongs().get(songDetailActivity.songPosition)).resource;

                editor.clear().apply();
                editor.putString("songTitlePref", songDetailActivity.songTitle);
                editor.putString("songArtistPref", songDetailActivity.songArtist);
                editor.putString("songCategoryPref", songDetailActivity.songCategory);
                editor.putInt("songResourcePref", songDetailActivity.songResource);
                editor.putString("songFactPref", songDetailActivity.songFact);
                editor.putInt("positionPref", songDetailActivity.songPosition);
                editor.putInt("imgURLPref", songDetailActivity.imageUrlResource);
                editor.apply();

                songDetailActivity.startNewSong();
                songDetailActivity.playButton.setBackgroundResource(R.drawable.rounded_pause_button);

                ViewPropertyAnimator viewPropertyAnimator3 = ViewAnimator.animateScale(songDetailActivity.songCard, 1f, 1f, 700);
                OvershootInterpolator scaleInterpolator = new OvershootInterpolator();
                viewPropertyAnimator3.setInterpolator(scaleInterpolator).start();
            }
        }
    }

    /**
     * Counts only wifi and mobile networks. A connection still being set up counts as available,
     * and networks of other types are not checked. The result is stored in isOnline
     * instead of being returned.
     */
    public final void checkConnection() {
        // getNetworkInfo returns null when the device has no network of the given type, which is
        // why each result is null-checked before use.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if ((wifiInfo != null && wifiInfo.isConnectedOrConnecting()) ||
                (mobileInfo != null && mobileInfo.isConnectedOrConnecting())) {
            //we are connected to a network
            isOnline = true;
        } else {
            isOnline = false;
        }
    }

    // Custom method to check if service is running in background
    public final boolean isServiceRunning() {
        // Matches running services by the class name of myPlayService, with no limit on how many
        // are listed. From Android 8.0, getRunningServices reports only the caller's own services,
        // which still includes this one.
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (myPlayService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Back never finishes this activity. It brings HomeActivity forward with
     * FLAG_ACTIVITY_REORDER_TO_FRONT, which reuses an existing instance, and this screen stays
     * alive with its receivers registered.
     */
    @Override
    public final void onBackPressed() {
        Intent intent = new Intent(SongDetailActivity.this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    /**
     * Teardown. The seek receiver is removed only if the flag says it is registered. The other
     * three, registered in onCreate, are then removed without a check, and finally the service is
     * stopped, so destroying this screen ends playback.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (serviceReceiverRegistered) {
            try {
                unregisterReceiver(seekProgressReceiver);
                serviceReceiverRegistered = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        unregisterReceiver(nextSongReceiver);
        unregisterReceiver(previousSongReceiver);
        unregisterReceiver(effectButtonsReceiver);

        stopMusicService();
    }

    /**
     * When the seek receiver is registered, this method also unregisters effectButtonsReceiver;
     * exceptions are printed. The service is then stopped through serviceIntent, which must
     * already exist, and the playing flag is stored as false.
     */
    public final void stopMusicService() {
        if (serviceReceiverRegistered) {
            try {
                unregisterReceiver(seekProgressReceiver);
                unregisterReceiver(effectButtonsReceiver);
                serviceReceiverRegistered = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            stopService(serviceIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        musicPlaying = false;
        SharedPreferences.Editor editor = ViewAnimator.getPrefsEditor(this, "MY_PREFS_NAME", 0, "boolMusicPlaying");
        editor.putBoolean("boolMusicPlaying", musicPlaying);
        editor.apply();
    }

    /**
     * Returns true every time, which consumes the event, so the card and layout never pass touches
     * on to their own click handling.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        gestureDetector.onTouchEvent(motionEvent);
        return true;
    }

    /**
     * Each static start method pairs one effect key with a fixed raw resource. Here that is
     * "violin" with R.raw.referee2, and the method then sets the matching flag and preference to
     * true.
     */
    public static void startViolinSound(SongDetailActivity songDetailActivity) {
        songDetailActivity.violinIntent.putExtra("violin", R.raw.referee2);
        songDetailActivity.sendBroadcast(songDetailActivity.violinIntent);

        songDetailActivity.violinPlaying = true;
        SharedPreferences.Editor editor = ViewAnimator.getPrefsEditor(songDetailActivity, "MY_PREFS_NAME", 0, "boolViolinPlaying");
        editor.putBoolean("boolViolinPlaying", songDetailActivity.violinPlaying);
        editor.apply();
    }

    /**
     * Sends "musicbox" with R.raw.refereewhistle, then stores musicBoxPlaying as true.
     */
    public static void startMusicBoxSound(SongDetailActivity songDetailActivity) {
        songDetailActivity.musicBoxIntent.putExtra("musicbox", R.raw.refereewhistle);
        songDetailActivity.sendBroadcast(songDetailActivity.musicBoxIntent);

        songDetailActivity.musicBoxPlaying = true;
        SharedPreferences.Editor editor = ViewAnimator.getPrefsEditor(songDetailActivity, "MY_PREFS_NAME", 0, "boolMusicBoxPlaying");
        editor.putBoolean("boolMusicBoxPlaying", songDetailActivity.musicBoxPlaying);
        editor.apply();
    }

    /**
     * Sends "piano" with R.raw.whistlesos, then marks the piano as playing.
     */
    public static void startPianoSound(SongDetailActivity songDetailActivity) {
        songDetailActivity.pianoIntent.putExtra("piano", R.raw.whistlesos);
        songDetailActivity.sendBroadcast(songDetailActivity.pianoIntent);

        songDetailActivity.pianoPlaying = true;
        SharedPreferences.Editor editor = ViewAnimator.getPrefsEditor(songDetailActivity, "MY_PREFS_NAME", 0, "boolPianoPlaying");
        editor.putBoolean("boolPianoPlaying", songDetailActivity.pianoPlaying);
        editor.apply();
    }

    /**
     * Sends "tree" with R.raw.alert, then stores treePlaying as true.
     */
    public static void startTreeSound(SongDetailActivity songDetailActivity) {
        songDetailActivity.treeIntent.putExtra("tree", R.raw.alert);
        songDetailActivity.sendBroadcast(songDetailActivity.treeIntent);

        songDetailActivity.treePlaying = true;
        SharedPreferences.Editor editor = ViewAnimator.getPrefsEditor(songDetailActivity, "MY_PREFS_NAME", 0, "boolTreePlaying");
        editor.putBoolean("boolTreePlaying", songDetailActivity.treePlaying);
        editor.apply();
    }

    /**
     * Sends "marimba" with R.raw.signal, then marks the marimba as playing.
     */
    public static void startMarimbaSound(SongDetailActivity songDetailActivity) {
        songDetailActivity.marimbaIntent.putExtra("marimba", R.raw.signal);
        songDetailActivity.sendBroadcast(songDetailActivity.marimbaIntent);

        songDetailActivity.marimbaPlaying = true;
        SharedPreferences.Editor editor = ViewAnimator.getPrefsEditor(songDetailActivity, "MY_PREFS_NAME", 0, "boolMarimbaPlaying");
        editor.putBoolean("boolMarimbaPlaying", songDetailActivity.marimbaPlaying);
        editor.apply();
    }

    /**
     * Sends "guitar" with R.raw.whistlemax, then stores guitarPlaying as true.
     */
    public static void startGuitarSound(SongDetailActivity songDetailActivity) {
        songDetailActivity.guitarIntent.putExtra("guitar", R.raw.whistlemax);
        songDetailActivity.sendBroadcast(songDetailActivity.guitarIntent);

        songDetailActivity.guitarPlaying = true;
        SharedPreferences.Editor editor = ViewAnimator.getPrefsEditor(songDetailActivity, "MY_PREFS_NAME", 0, "boolGuitarPlaying");
        editor.putBoolean("boolGuitarPlaying", songDetailActivity.guitarPlaying);
        editor.apply();
    }
}
