/*
 * Shows the intro slides unless the myPrefs flag isIntroOpened is already true, in which case it
 * opens HomeActivity and finishes. Three IntroSlide entries feed a ViewPager adapter, the Next
 * button listener and a tab listener, so all three work over the same list. The TabLayout is tied
 * to the pager, and the Get Started and Skip buttons share one click behaviour.
 */
package com.BrareLio.RealWhistleSounds;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.widget.IntroNextClickListener;
import androidx.viewpager.widget.ViewPager;

import app.listeners.ActivityHost;
import app.listeners.ClickHandler;
import app.audio.IntroTabListener;

import com.BrareLio.RealWhistleSounds.Home.HomeActivity;
import com.google.android.material.tabs.TabLayout;

import app.adapters.IntroPagerAdapter;

import app.models.IntroSlide;

import java.util.ArrayList;
import java.util.List;

public class IntroActivity extends ActivityHost {

    public ViewPager viewPager;

    public Button nextButton;
    public Button getStartedButton;
    public Button skipButton;
    public int selectedIndex;
    public TabLayout tabLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        SharedPreferences pref = getApplicationContext().getSharedPreferences("myPrefs", MODE_PRIVATE);
        // The flag defaults to false, so on a first launch the slides are built and shown.
        Boolean isIntroOpened = pref.getBoolean("isIntroOpened", false);
        if (isIntroOpened){
            Intent home= new Intent(getApplicationContext(), HomeActivity.class);
            startActivity(home);
            // finish() does not return from onCreate, so the setup below still runs while the
            // activity closes.
            finish();
        }

        // The same list instance is passed to the adapter, the Next listener and the tab listener,
        // so its order defines page positions for all of them.
        final List<IntroSlide> slideList;
        slideList = new ArrayList<>();
        slideList.add(new IntroSlide(R.drawable.intro1, "Select a Whistle", "Select a sound from the sound list."));
        slideList.add(new IntroSlide(R.drawable.intro2, "Customize", "Customize your whistle with different alerts and whistles."));
        slideList.add(new IntroSlide(R.drawable.intro3, "Add Timer", "Add timer to your whistle."));

        tabLayout = findViewById(R.id.tab_indicator);
        viewPager = findViewById(R.id.screen_viewpager);
        IntroPagerAdapter screenSliderPagerAdapter = new IntroPagerAdapter(this,slideList);
        viewPager.setAdapter(screenSliderPagerAdapter);

        nextButton = findViewById(R.id.btn_next);
        getStartedButton = findViewById(R.id.btn_get_started);

        // Linking the tabs to the pager makes the indicator follow page swipes and tab taps.
        tabLayout.setupWithViewPager(viewPager);
        nextButton.setOnClickListener(new IntroNextClickListener(this, slideList, 2));

        // The Get Started and Skip buttons both get a ClickHandler built with 4 and this activity,
        // so they behave the same.
        getStartedButton.setOnClickListener(new ClickHandler(4, this));
        skipButton = findViewById(R.id.btn_skip);
        skipButton.setOnClickListener(new ClickHandler(4, this));

        //registering the tab selected listener only once
        IntroTabListener tabListener = new IntroTabListener(IntroActivity.this, slideList);
        // The listener goes straight into the TabLayout's selectedListeners list, and contains()
        // uses equals, so an equal listener is not added a second time.
        ArrayList selectedListeners = tabLayout.selectedListeners;
        if (!selectedListeners.contains(tabListener)) {
            selectedListeners.add(tabListener);
        }


    }

}
