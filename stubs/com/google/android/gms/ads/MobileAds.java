// Stand-in for Google Mobile Ads' MobileAds: records initialisation and the request configuration; nothing is loaded.
package com.google.android.gms.ads;

import android.content.Context;

import ads.AdRequestConfiguration;
import common.Identifier;

public final class MobileAds {
    static Identifier initializationListener;
    static AdRequestConfiguration configuration;

    /**
     * The listener is stored only and never called back, unlike the SDK.
     */
    public static void initialize(Context context, Identifier listener) {
        initializationListener = listener;
    }

    public static void setRequestConfiguration(AdRequestConfiguration requestConfiguration) {
        configuration = requestConfiguration;
    }
}
