/*
 * Receives native ads delivered for the Native_Ads screen and keeps the newest in that screen's
 * nativeAd field, so the screen holds one live ad at a time.
 */
package com.lorlelia.animals_qater;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Keeps the loaded native ad, freeing the one it replaces.
 */
public class NativeAdsListener implements NativeAd.OnNativeAdLoadedListener {
    public final Native_Ads activity;

    public NativeAdsListener(Native_Ads activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // An ad that arrives after the screen is gone is freed at once.
        if (activity.isDestroyed()) {
            nativeAd.destroy();
            return;
        }
        // On the first load the field is still null, so nothing is destroyed.
        if (activity.nativeAd != null) {
            activity.nativeAd.destroy();
        }
        activity.nativeAd = nativeAd;
    }
}
