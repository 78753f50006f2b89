/*
 * Main screen: inflates activity_main and places a new FirstFragment in its nav_host_fragment
 * container.
 */
package com.BrareLio.RealWhistleSounds;

import android.os.Bundle;

import app.listeners.ActivityHost;

public class MainActivity extends ActivityHost {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first so the nav_host_fragment container exists when the fragment
        // is placed.
        setContentView(R.layout.activity_main);
        // FirstFragment is the nav graph's start destination; its button and SecondFragment's move
        // between the two in this container.
        getSupportFragmentManager().replace(R.id.nav_host_fragment, new FirstFragment());
    }
}
