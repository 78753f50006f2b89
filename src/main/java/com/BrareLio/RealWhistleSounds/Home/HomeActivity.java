/*
 * Builds the home screen. On creation it records launch data for the rating prompt in shared
 * preferences and may show a rating dialog. It also stops any running myPlayService, prepares the
 * broadcast intents for pausing and playing sounds, routes touches on the mini image to a gesture
 * detector, sets up ads and a live blur overlay, and hands the remaining setup to HomeInitTask
 * runs on the UI thread and on two background threads. After that, the headset hook key toggles
 * playback: it checks that the service is running, broadcasts pause or play intents, flips
 * isPlaying and saves it to the MY_PREFS_NAME preferences. Back press sends the user to the
 * launcher instead of finishing the activity.
 */
package com.BrareLio.RealWhistleSounds.Home;

import util.RateListener;
import util.ViewAnimator;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.media.IndexedTaskWithArgument;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.interpolator.SmoothInterpolator;

import app.listeners.ActivityHost;

import blur.BlurViewOverlay;

import ui.home.ConstantProvider;
import ui.home.ListenerBinding;
import ui.home.HomeInitTask;

import com.BrareLio.RealWhistleSounds.R;
import com.BrareLio.RealWhistleSounds.myPlayService;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import eightbitlab.com.blurview.BlurView;

import blur.BlurUpdateListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import ads.AdRequestConfiguration;
import ads.AdRequestFactory;

import rating.RateDialogClickListener;
import rating.RateManager;
import rating.RatePositiveListener;

import adsetup.AdRequestOptions;

/**
 * Registers itself as the touch listener for miniImage, so every touch on that image goes through
 * onTouch to gestureDetector.
 */
public class HomeActivity extends ActivityHost implements View.OnTouchListener {
    // Floating Buttons
    public Button floatingButton;
    public BlurView blurView;
    public CardView MiniCard;

    // Activity Components
    public ImageView miniImage;

    public ImageView miniSongImage;

    public TextView titleText;

    public TextView artistText;

    public TextView categoryText;

    public String songTitle;


    public String songArtist;

    public String songCategory;

    public String onlineImageUrl;


    public int imageUrlResource;

    /**
     * Created in onCreate before any touch can be delivered, since touch events are dispatched on
     * the UI thread only after onCreate returns.
     */
    public GestureDetector gestureDetector;

    //Admob
    public AdView adView;

    // Service Components
    public Intent serviceIntent, playIntent, pauseIntent, guitarPauseIntent, violinPauseIntent, pianoPauseIntent, musicBoxPauseIntent,
            wavePauseIntent, marimbaPauseIntent;

    //Shared Preference
    public boolean isPlaying=false;
    /**
     * isPlaying is the one flag that onKeyDown reads and flips; it is also mirrored to the
     * boolMusicPlaying preference after each toggle.
     */
    public boolean guitarPlaying=false;
    public boolean pianoPlaying=false;

    // Variables and Constants
    public long lastBackTime = 0;
    /**
     * Passed as the enter animation in onNewIntent, where 0 means no enter animation is played.
     */
    public static final int DEFAULT_FLAGS = 0;

    public boolean musicBoxPlaying = false;

    public boolean violinPlaying = false;

    public boolean treePlaying = false;

    public boolean marimbaPlaying = false;



    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        Log.d(HomeActivity.class.getSimpleName(), "onCreate: starting.");

        // Blur Layout
        BlurView blurLayout;
        blurLayout = findViewById(R.id.tab_blurLayout);

        //Rate Module
        if (RateManager.instance == null) {
            // Double-checked locking creates the shared RateManager once; after the first launch
            // the outer unsynchronized check skips the lock.
            synchronized (RateManager.class) {
                if (RateManager.instance == null) {
                    RateManager.instance = new RateManager(this);
                }
            }
        }
        RateManager rateManager = RateManager.instance;
        // Together these thresholds mean a prompt needs at least 1 day since install, 5 recorded
        // launches and 2 days since the stored reminder time.
        rateManager.installDays = 1;
        rateManager.launchTimes = 5;
        rateManager.remindInterval = 2;

        // Remember the first launch date and count this launch
        Context rateContext = rateManager.context;
        // A stored install date of 0 means none was saved yet, so the current time is written only
        // on the first launch and kept afterwards.
        if (rateContext.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE)
                .getLong("android_rate_install_date", 0L) == 0L) {
            SharedPreferences.Editor installEditor = rateContext.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).edit();
            installEditor.putLong("android_rate_install_date", new Date().getTime());
            installEditor.apply();
        }
        // Reads the count, adds one and writes it back, so the first launch stores 1 and the fifth
        // stores 5, the first that meets launchTimes.
        int launchTimes = rateContext.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE)
                .getInt("android_rate_launch_times", 0) + 1;
        SharedPreferences.Editor launchEditor = rateContext.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).edit();
        launchEditor.putInt("android_rate_launch_times", launchTimes);
        launchEditor.apply();

        // The dialog is due once enough launches and days since install and last reminder have passed
        RateManager conditionManager = RateManager.instance;
        Context conditionContext = conditionManager.context;
        boolean showRateDialog;
        // The prompt is considered only while the opt-in flag holds (it defaults to true when
        // unset) and the launch count has reached launchTimes.
        if (conditionContext.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE)
                .getBoolean("android_rate_is_agree_show_dialog", true)
                && conditionContext.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE)
                .getInt("android_rate_launch_times", 0) >= conditionManager.launchTimes) {
            long installDate = conditionContext.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE)
                    .getLong("android_rate_install_date", 0L);
            // Days become milliseconds here; with installDays 1 the threshold is 1 * 24 * 60 * 60
            // * 1000 = 86,400,000 ms.
            if (new Date().getTime() - installDate >= conditionManager.installDays * 24 * 60 * 60 * 1000) {
                long remindDate = conditionContext.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE)
                        .getLong("android_rate_remind_interval", 0L);
                // With remindInterval 2 the gap must reach 172,800,000 ms; when no reminder time
                // is stored it reads as 0, so the gap equals the current time and passes.
                showRateDialog = new Date().getTime() - remindDate >= conditionManager.remindInterval * 24 * 60 * 60 * 1000;
            } else {
                showRateDialog = false;
            }
        } else {
            showRateDialog = false;
        }

        if (showRateDialog) {
            RateManager dialogManager = RateManager.instance;
            // A dialog is shown only if the activity is not already finishing, because its window
            // would be going away.
            if (!isFinishing()) {
                int sdkInt = Build.VERSION.SDK_INT;
                // API levels 21 and 22 get CustomLollipopDialogStyle; every other level passes 0,
                // which makes the builder use the default dialog theme.
                AlertDialog.Builder builder = new AlertDialog.Builder(this,
                        sdkInt == 21 || sdkInt == 22 ? R.style.CustomLollipopDialogStyle : 0);
                RateListener rateListener = dialogManager.listener;
                builder.setMessage(getString(R.string.rate_dialog_message));
                builder.setTitle(getString(R.string.rate_dialog_title));
                // Not cancelable, so back press or an outside tap cannot dismiss it; one of the
                // three buttons must be chosen.
                builder.setCancelable(false);
                builder.setPositiveButton(getString(R.string.rate_dialog_ok),
                        new RatePositiveListener(rateListener, this));
                // The neutral and negative buttons share RateDialogClickListener and differ only
                // in the second argument: 0 for cancel, 1 for no.
                builder.setNeutralButton(getString(R.string.rate_dialog_cancel),
                        new RateDialogClickListener(this, 0, null));
                builder.setNegativeButton(getString(R.string.rate_dialog_no),
                        new RateDialogClickListener(this, 1, null));
                builder.create().show();
            }
        }

        // Stops any running player service and keeps the intent in serviceIntent, whose counter
        // extra onKeyDown reads before every broadcast.
        stopService(serviceIntent = new Intent(HomeActivity.this, myPlayService.class));

        // These actions are fixed here, and onKeyDown fills each one with a counter extra under
        // its own key before sending it.
        pauseIntent = new Intent("com.BrareLio.RealWhistleSounds.sendpause");
        playIntent = new Intent("com.BrareLio.RealWhistleSounds.sendplay");

        guitarPauseIntent = new Intent("com.BrareLio.RealWhistleSounds.sendpauseguitar");
        Intent guitarPlayIntent = new Intent("com.BrareLio.RealWhistleSounds.sendpauseguitar");

        pianoPauseIntent = new Intent("com.BrareLio.RealWhistleSounds.sendpausepiano");
        Intent pianoPlayIntent = new Intent("com.BrareLio.RealWhistleSounds.sendpausepiano");

        musicBoxPauseIntent = new Intent("com.BrareLio.RealWhistleSounds.sendpausemusicbox");
        Intent musicBoxPlayIntent = new Intent("com.BrareLio.RealWhistleSounds.sendpausemusicbox");

        violinPauseIntent = new Intent("com.BrareLio.RealWhistleSounds.sendpauseviolin");
        Intent violinPlayIntent = new Intent("com.BrareLio.RealWhistleSounds.sendpauseviolin");

        wavePauseIntent = new Intent("com.BrareLio.RealWhistleSounds.sendpausewave");
        Intent wavePlayIntent = new Intent("com.BrareLio.RealWhistleSounds.sendpausewave");

        marimbaPauseIntent = new Intent("com.BrareLio.RealWhistleSounds.sendpausemarimba");
        Intent marimbaPlayIntent = new Intent("com.BrareLio.RealWhistleSounds.sendpausemarimba");

        // HomeInitTask with argument 2 runs on the UI thread, while arguments 1 and 0 run later in
        // this method on new background threads.
        runOnUiThread(new HomeInitTask(this, 2));

        //  Floating Button Initiaize
        MiniCard = findViewById(R.id.cardview_mini);
        blurView = findViewById(R.id.mini_blurLayout);
        floatingButton = findViewById(R.id.floating_controller);
        miniImage = findViewById(R.id.mini_basmalık);
        ImageView upArrow = findViewById(R.id.up_arrow);
        // onTouch needs gestureDetector, which is assigned a few lines below; this is still in
        // time because no touch arrives while onCreate runs.
        miniImage.setOnTouchListener(this);

        new Thread(new HomeInitTask(this, 1)).start();

        // Touch gestures on the mini player image
        gestureDetector = new GestureDetector(this, new ListenerBinding(this, 0));

        // Admob
        MobileAds.initialize(this, new ConstantProvider(0));

        // These strings are copied into an ArrayList and passed as the list argument of
        // AdRequestConfiguration, which is then set on MobileAds globally.
        List<String> list = Arrays.asList(
                "5BC1CE7796552B0A2E6126C0D929F966",
                "A3C8D6F51A7999B1DD6EAA524A561548",
                "1119998AAB964E31E99DB9AFD9315CDC",
                "B3EEABB8EE11C2BE770B684D95219ECB",
                "DA75CCAA90B09AE3C223F8C3995E5046");


        ArrayList<String> newList = new ArrayList<>();
        newList.clear();
        if (list!= null){
            newList.addAll(list);
        }
        AdRequestConfiguration configurationBuilder = new AdRequestConfiguration(-1, -1, null, newList);

        MobileAds.setRequestConfiguration(configurationBuilder);

        adView = findViewById(R.id.adView);
        AdRequestOptions adOptions = new AdRequestOptions(24);
        AdRequestFactory adRequest = new AdRequestFactory(adOptions);
        adView.loadAd(adRequest);

        // Blur
        float radius = 15f ;
        // The content view and window background are taken from the decor view and handed to the
        // new overlay.
        View decorView = getWindow().getDecorView();
        ViewGroup rootView = decorView.findViewById(android.R.id.content);
        Drawable windowBackground = decorView.getBackground();
        BlurViewOverlay blurViewOverlay = new BlurViewOverlay(blurView.overlayColor,  blurView , rootView );

        // The view's current blur controller is destroyed before the overlay replaces it in
        // blurController.
        blurView.blurController.destroy();
        blurView.blurController = blurViewOverlay;

        blurViewOverlay. updateListener = new BlurUpdateListener( this , 1 );
         blurViewOverlay. windowBackground = windowBackground ;

         blurViewOverlay. blurRadius = radius ;
         blurViewOverlay. autoUpdate = true ;


        new Thread(new HomeInitTask(this, 0)).start();

        // Clears every key in MY_PREFS_NAME on each creation, so boolMusicPlaying written by
        // onKeyDown starts out empty for each new activity instance.
        getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE).edit().clear().apply();

    }

    @Override
    public final void onStart() {
        super.onStart();

        // A Handler made with no argument binds to the main looper here; it runs
        // IndexedTaskWithArgument with index 13 one second after each start and also passes the
        // handler to it.
        final Handler myHandler = new Handler();
        myHandler.postDelayed( new IndexedTaskWithArgument( this , 13 , myHandler) , 1000 );

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }





    // Open the home screen instead of closing the activity
    @Override
    public final void onBackPressed() {
                // Brings the launcher forward in a new task; super is not called, so this activity
                // is not finished and stays in the background.
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(startMain);

    }



    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent replaces the stored intent so later getIntent calls return the newest one
        // rather than the launch intent.
        setIntent(intent);
        // No enter animation; the outgoing screen plays bottom_down.
        overridePendingTransition( DEFAULT_FLAGS , R.anim.bottom_down );
    }


    // Headset button toggles play and pause of the running player service
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK)
        {
            // When the service is not running, the key is still consumed, but nothing is animated,
            // sent or saved.
            if (isServiceRunning())
            {
                // Pausing shrinks the card to 0.85 over 400 ms, shows the play icon and sends one
                // pause broadcast per sound, each carrying the same counter from serviceIntent
                // under a different extra key.
                if (isServiceRunning() && isPlaying)
                {
                    ViewAnimator.animateScale(MiniCard, 0.85f, 0.85f, 400)
                            .setInterpolator(new SmoothInterpolator()).start();

                    miniImage.setBackgroundResource(R.drawable.rounded_play_button);

                    String counter = serviceIntent.getStringExtra("counter");

                    pauseIntent.putExtra("counterforPause",counter);
                    sendBroadcast(pauseIntent);

                    String guitarCounter = serviceIntent.getStringExtra("counter");

                    guitarPauseIntent.putExtra("counterforGuitarPause",guitarCounter);
                    sendBroadcast(guitarPauseIntent);

                    String pianoCounter = serviceIntent.getStringExtra("counter");

                    pianoPauseIntent.putExtra("counterforPianoPause",pianoCounter);
                    sendBroadcast(pianoPauseIntent);

                    String musicBoxCounter = serviceIntent.getStringExtra("counter");

                    musicBoxPauseIntent.putExtra("counterforMusicBoxPause",musicBoxCounter);
                    sendBroadcast(musicBoxPauseIntent);

                    String violinCounter = serviceIntent.getStringExtra("counter");

                    violinPauseIntent.putExtra("counterforViolinPause",violinCounter);
                    sendBroadcast(violinPauseIntent);

                    String waveCounter = serviceIntent.getStringExtra("counter");

                    wavePauseIntent.putExtra("counterforTreePause",waveCounter);
                    sendBroadcast(wavePauseIntent);

                    String marimbaCounter = serviceIntent.getStringExtra("counter");

                    marimbaPauseIntent.putExtra("counterforMarimbaPause",marimbaCounter);
                    sendBroadcast(marimbaPauseIntent);

                    isPlaying = false;

                }
                else if (isServiceRunning() && !isPlaying)
                {
                    // Resuming scales the card back to 1 over 700 ms, shows the pause icon and
                    // sends the single play broadcast.
                    ViewAnimator.animateScale(MiniCard, 1f, 1f, 700)
                            .setInterpolator(new SmoothInterpolator()).start();

                    miniImage.setBackgroundResource(R.drawable.rounded_pause_button);

                    String counter = serviceIntent.getStringExtra("counter");


                    playIntent.putExtra("counterforPlay",counter);
                    sendBroadcast(playIntent);

                    isPlaying = true;
                }
                else
                {
                    // Reached only when the service stops between the outer and inner
                    // isServiceRunning calls; the key is then consumed and no state is saved.
                    return true;
                }

                //SHARED
                SharedPreferences.Editor editor = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE).edit();
                // Saves the new isPlaying value; removing before putting in the same editor leaves
                // only the new value once apply runs.
                editor.remove("boolMusicPlaying");
                editor.putBoolean("boolMusicPlaying",isPlaying);
                editor.apply();

            }


            // Returning true consumes the headset key whatever the service state, so it never
            // reaches the superclass handler.
            return true;
        }

        // Any key other than the headset hook keeps its default handling.
        return super.onKeyDown(keyCode, event);
    }



    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Every event goes to gestureDetector and is reported as consumed, so the view's own touch
        // and click handling never sees it.
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * Each call queries ActivityManager again and compares every running service's class name with
     * myPlayService, so repeated calls can give different answers if the service stops in between.
     */
    public final boolean isServiceRunning() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (myPlayService.class.getName().equals(service.service.getClassName())){
                return true;
            }
        }
        return false;
    }

}
