/*
 * Shows one category screen. Its title, detail text and background come from the launching
 * intent's extras, and a song list from the repository sends row taps back into onItemClick. The
 * displayed title picks the mode: plain titles use a drawable resource for the background, dotted
 * titles an online URL string. On a click the code debounces, then opens SongDetailActivity when
 * the play service is not running, or broadcasts the song to the running service, saves it to
 * shared preferences and brings HomeActivity forward. Dotted titles check connectivity first and
 * show an offline dialog when no network is up.
 */
package com.BrareLio.RealWhistleSounds.ui;

import util.ViewAnimator;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ActivityHost;
import app.listeners.ClickHandler;
import app.listeners2.NoOpClickListenerA;

import com.BrareLio.RealWhistleSounds.Home.HomeActivity;
import com.BrareLio.RealWhistleSounds.R;
import com.BrareLio.RealWhistleSounds.myPlayService;
import com.bumptech.glide.Glide;

import cache.CacheStrategies;

import adapters.SongClickListener;

import model.SongInfo;

/**
 * Serves as its own SongClickListener, handed to the adapter in onCreate so row taps reach
 * onItemClick.
 */
public class CategoryActivity extends ActivityHost implements SongClickListener {

    public TextView titleText;
    public String categoryTitle;
    public ImageView backgroundImage;

    /**
     * Written only by the dotted-title click branch and false until that branch first runs.
     */
    public boolean isOnline;
    public String categoryDetail;
    /**
     * Stays 0 when the intent carries no thumbnail extra.
     */
    public int categoryThumbnail;
    public String categoryThumbnailOnline;

    /**
     * Both broadcast intents are built once in onCreate and reused, so each click's putExtra
     * overwrites the same key on the same object.
     */
    public Intent newAudioIntent;
    public Intent onlineAudioIntent;

    /**
     * One timestamp shared by both click branches; starting at 0 lets the first click through,
     * since elapsedRealtime is then far above 1000.
     */
    public long mLastClickTime = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);

        newAudioIntent = new Intent("com.BrareLio.RealWhistleSounds.sendnewaudio");
        onlineAudioIntent = new Intent("com.BrareLio.RealWhistleSounds.sendnewaudioonline");

        // getExtras() must return a Bundle, so this activity needs at least one extra. A missing
        // string key leaves its field null, and the matching TextView then shows empty text.
        if (getIntent().getExtras().getString("categorytitle") != null) {
            categoryTitle = getIntent().getExtras().getString("categorytitle");
        }

        if (getIntent().getExtras().getString("categorydetail") != null) {
            categoryDetail = getIntent().getExtras().getString("categorydetail");
        }

        // getInt returns 0 for an absent key, so 0 is treated as no thumbnail.
        if (getIntent().getExtras().getInt("categorythumbnail") != 0) {
            categoryThumbnail = getIntent().getExtras().getInt("categorythumbnail");
        }

        if (getIntent().getExtras().getString("categorythumbnailOnline") != null) {
            categoryThumbnailOnline = getIntent().getExtras().getString("categorythumbnailOnline");
        }


        RecyclerView categoryRecyclerView = findViewById(R.id.category_Rv);
        // The list comes from getSongs() with no category argument. This activity serves as both
        // context and click listener.
        categoryRecyclerView.setAdapter(new adapters.SongListAdapter(this, data.SongRepository.getSongs(), this));
        titleText = findViewById(R.id.category_title_text);
        titleText.setText(categoryTitle);

        TextView detailText = findViewById(R.id.category_detail_text);
        detailText.setText(categoryDetail);


        // The checks run in order, so a dotted title only reaches the second test when none of the
        // first three match. "Memorize." gets the online background here, but onItemClick has
        // no branch for it, so song clicks on that screen do nothing.
        if (ViewAnimator.textEquals(titleText, "Forest") || ViewAnimator.textEquals(titleText, "Water") || ViewAnimator.textEquals(titleText, "Fire")) {
            backgroundImage = findViewById(R.id.category_background_img);
            // Plain titles load categoryThumbnail as a resource id. The placeholder shows while
            // the image loads, and the error drawable shows if loading fails.
            Glide.getRetriever(this).get(this)
                    .load(categoryThumbnail)
                    .placeholder(R.drawable.kopkoyugrikare)
                    .diskCacheStrategy(CacheStrategies.DEFAULT)
                    .error(R.drawable.grikaresarkiekrani)
                    .into(backgroundImage);
        }else if(ViewAnimator.textEquals(titleText, "Water.") || ViewAnimator.textEquals(titleText, "Forest.") || ViewAnimator.textEquals(titleText, "Fire.")  || ViewAnimator.textEquals(titleText, "Memorize."))
        {
            backgroundImage = findViewById(R.id.category_background_img);
            // Dotted titles load categoryThumbnailOnline as a URL string, with the same
            // placeholder and error drawables.
            Glide.getRetriever(this).get(this)
                    .load(categoryThumbnailOnline)
                    .placeholder(R.drawable.kopkoyugrikare)
                    .diskCacheStrategy(CacheStrategies.DEFAULT)
                    .error(R.drawable.grikaresarkiekrani)
                    .into(backgroundImage);
        }

        Button backButton = findViewById(R.id.custom_category_back_button);

        backButton.setOnClickListener(new ClickHandler(6, this));

    }

    @Override
    public final void onStart() {
        super.onStart();

    }


    @Override
    public final void onItemClick(SongInfo song) {

        SongInfo navigationSong = song;

        // This is the same title test as in onCreate. This class sets the title text only in
        // onCreate, so every click on one screen takes the same branch.
        if (ViewAnimator.textEquals(titleText, "Forest") || ViewAnimator.textEquals(titleText, "Water") || ViewAnimator.textEquals(titleText, "Fire")) {

            // Debounce: with the last click at 5000 ms, a click at 5600 gives 600, which is under
            // 1000 and is dropped. A click at 6100 gives 1100 and goes ahead.
            long currentClickTime = SystemClock.elapsedRealtime();
            long elapsedTime = currentClickTime - mLastClickTime;
            if(elapsedTime < 1000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();

            Intent songIntent;
            if (isServiceRunning()) {

                // This scans the service list a second time. If the service stopped between the
                // two scans, the click falls to the outer return with no action.
                if(isServiceRunning())
                {
                    //putting new audio information as extra to broadcast intent
                    newAudioIntent.putExtra("newSongResource", song.resource);
                    // sending intent
                    sendBroadcast(newAudioIntent);

                    // The clear is applied at once and wipes every key in MY_PREFS_NAME. The same
                    // editor then gathers the puts below, so after the second apply the file holds
                    // only these keys.
                    SharedPreferences prefs = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.clear().apply();

                    editor.putString("songTitlePref", navigationSong.title); // value to store
                    editor.putString("songArtistPref", navigationSong.artist); // value to store
                    editor.putString("songCategoryPref", "Whistle"); // value to store
                    editor.putInt("songResourcePref", navigationSong.resource); // value to store
                    editor.putString("songFactPref", navigationSong.fact); // value to store
                    editor.putInt("positionPref", navigationSong.position); // value to store
                    editor.putInt("imgURLPref", navigationSong.imageResource); // value to store
                    editor.putBoolean("bilgiDegis", true); // value to store
                    // Removing and then putting the same key in one editor leaves the put value.
                    editor.remove("boolMusicPlaying");
                    editor.putBoolean("boolMusicPlaying", true); // value to store
                    editor.apply();

                    Intent songIntent2 = new Intent(this, HomeActivity.class);
                    // REORDER_TO_FRONT moves an existing HomeActivity instance to the top instead
                    // of stacking a new one. If none exists, a new one is started.
                    songIntent2.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

                    startActivity(songIntent2);

                    return;
                }

                return;
            }

            // Reached only when the service is not running. The song's data go as extras, and the
            // detail screen slides up over this one.
            songIntent = new Intent(this, SongDetailActivity.class);
            songIntent.putExtra("title", song.title);
            songIntent.putExtra("artist", song.artist);
            songIntent.putExtra("category", "Whistle");
            songIntent.putExtra("imgURL", song.imageResource);
            songIntent.putExtra("resource", song.resource);
            songIntent.putExtra("fact", song.fact);
            songIntent.putExtra("position", song.position);

            startActivity(songIntent);
            overridePendingTransition(R.anim.bottom_up, R.anim.nothing);


        } else  if (ViewAnimator.textEquals(titleText, "Forest.") || ViewAnimator.textEquals(titleText, "Water.") || ViewAnimator.textEquals(titleText, "Fire.")) {

            long currentClickTime = SystemClock.elapsedRealtime();
            long elapsedTime = currentClickTime - mLastClickTime;
            if(elapsedTime < 1000) {
                return;
            }
            // The time is stored before the connectivity check, so a click that ends in the
            // offline dialog still blocks clicks for the next second.
            mLastClickTime = SystemClock.elapsedRealtime();

            Intent songIntent;
            // If IllegalStateException is thrown, isOnline keeps its previous value, which is
            // false on the first click.
            try {
                ConnectivityManager cm =(ConnectivityManager)this.getSystemService(Context.CONNECTIVITY_SERVICE);
                // A transport without a radio has no NetworkInfo and counts as not connected.
                if ((cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null && cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnectedOrConnecting())
                        || (cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnectedOrConnecting())) {
                    isOnline = true;
                }
                else {
                    isOnline = false;
                }
            } catch (IllegalStateException e) {
                // Got Illegal State Exception
            }

            // Outcomes by service running and online: not running and online opens the detail
            // screen, running and online broadcasts and returns to home, and offline shows a
            // dialog either way.
            if(!isServiceRunning() && isOnline)
            {
                songIntent = new Intent(this, SongDetailActivity.class);
                songIntent.putExtra("title", song.title);
                songIntent.putExtra("artist", song.artist);
                songIntent.putExtra("category", "Whistle");
                songIntent.putExtra("imgURL", song.imageResource);
                songIntent.putExtra("resource", song.resource);
                // The online-specific extras are sent as null, so the detail screen gets these
                // keys with no value.
                songIntent.putExtra("imgURLOnline", (String) null);
                songIntent.putExtra("resourceOnline", (String) null);
                songIntent.putExtra("fact", song.fact);
                songIntent.putExtra("position", song.position);

                startActivity(songIntent);
                overridePendingTransition(R.anim.bottom_up, R.anim.nothing);
            }
            else
            {
                if(isServiceRunning() && isOnline)
                {
                    // Unlike the plain branch, this broadcast carries null for the online
                    // resource. The preferences are also not cleared first, so keys not written
                    // here keep their old values.
                    onlineAudioIntent.putExtra("newSongResourceOnline", (String) null);
                    sendBroadcast(onlineAudioIntent);

                    SharedPreferences prefs2 = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
                    SharedPreferences.Editor editor2 = prefs2.edit();

                    editor2.remove("songTitlePref");
                    editor2.putString("songTitlePref", navigationSong.title); // value to store
                    editor2.remove("songArtistPref");
                    editor2.putString("songArtistPref", navigationSong.artist); // value to store
                    editor2.remove("songCategoryPref");
                    editor2.putString("songCategoryPref", "Whistle"); // value to store
                    editor2.remove("songResourcePref");
                    // Here songResourcePref is written as a String, while the plain branch writes
                    // it as an int.
                    editor2.putString("songResourcePref", (String) null); // value to store
                    editor2.remove("songFactPref");
                    editor2.putString("songFactPref", navigationSong.fact); // value to store
                    editor2.remove("positionPref");
                    editor2.putInt("positionPref", navigationSong.position); // value to store
                    editor2.remove("imgURLOnlinePref");
                    editor2.putString("imgURLOnlinePref", (String) null); // value to store

                    editor2.remove("bilgiDegis");
                    editor2.putBoolean("bilgiDegis", true); // value to store

                    editor2.remove("boolMusicPlaying");
                    editor2.putBoolean("boolMusicPlaying", true); // value to store
                    editor2.apply();

                    Intent songIntent3 = new Intent(this, HomeActivity.class);
                    songIntent3.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

                    startActivity(songIntent3);

                    return;
                }
                else if (!isServiceRunning() && !isOnline) {
                    // The two offline dialogs share title and message and differ only in the
                    // listener's constructor argument, 0 here and 1 below.
                    AlertDialog alertDialog = new AlertDialog.Builder(this).create();
                    alertDialog.setTitle("You're Offline");
                    alertDialog.setMessage("Turn off Airplane Mode or connect to a Wi-Fi to play online songs.");
                    alertDialog.setButton("OK", new NoOpClickListenerA(0));
                    alertDialog.show();
                }
                else if (isServiceRunning() && !isOnline)
                {
                    AlertDialog alertDialog2 = new AlertDialog.Builder(this).create();
                    alertDialog2.setTitle("You're Offline");
                    alertDialog2.setMessage("Turn off Airplane Mode or connect to a Wi-Fi to play online songs.");
                    alertDialog2.setButton("OK", new NoOpClickListenerA(1));
                    alertDialog2.show();
                }

            }

        }
    }

    /**
     * Scans the running services for myPlayService by class name. Each call queries the system
     * again, and onItemClick calls it several times per click.
     */
    public final boolean isServiceRunning() {
        ActivityManager manager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);

        // Integer.MAX_VALUE puts no cap on how many entries are returned. Each entry is compared
        // by fully qualified class name, and the scan stops at the first match.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (myPlayService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }


    @Override
    public final void onBackPressed() {

        // super is not called, so this activity is not finished and stays in the task beneath
        // HomeActivity.
        Intent backIntent = new Intent(this, HomeActivity.class);
        backIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(backIntent);
    }

}
