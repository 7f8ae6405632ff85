// Stand-in for the AdMob SDK (no ad server here).
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    static RequestConfiguration configuration = new RequestConfiguration.Builder().build();

    /**
     * The context is ignored and the listener runs at once on the calling thread, whereas the SDK
     * reports completion later.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(new InitializationStatus());
    }

    public static RequestConfiguration getRequestConfiguration() {
        return configuration;
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        MobileAds.configuration = configuration;
    }
}
