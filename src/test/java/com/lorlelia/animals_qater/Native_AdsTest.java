/*
 * Builds Native_Ads and checks that it asks for an ad with the ADMOB_ADS_UNIT_ID string and that
 * NativeAdsListener stores a delivered ad on the screen.
 */
package com.lorlelia.animals_qater;

import static org.junit.Assert.*;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.NativeAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The native ad screen asks for an ad with the app's unit id and keeps the one it gets. */
@RunWith(RobolectricTestRunner.class)
public class Native_AdsTest {

    @Before
    public void setUp() {
        AppHost.start();
        AdLoader.lastLoaded = null;
    }

    @Test
    public void asksForAnAdAndKeepsTheLoadedOne() {
        Native_Ads screen = Robolectric.buildActivity(Native_Ads.class).setup().get();
        assertEquals(screen.getString(R.string.ADMOB_ADS_UNIT_ID), AdLoader.lastLoaded.unitId);

        // The ad is made by hand with an empty destroy(), because the loader never hands one to
        // the listener.
        NativeAd ad = new NativeAd() {
            @Override
            public void destroy() {
            }
        };
        new NativeAdsListener(screen).onNativeAdLoaded(ad);
        assertSame(ad, screen.nativeAd);
    }
}
