/*
 * Requests a native ad as soon as the activity is created. The ad unit id comes from a string
 * resource, and results are handed to two listener classes that both receive this activity; the
 * loaded ad is presumably kept in the nativeAd field.
 */
package com.lorlelia.animals_qater;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import unnamed.NativeAdsAdListener;

public class Native_Ads extends AppCompatActivity {

    // adMob Native Ads
    public NativeAd nativeAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_native_ads);

        AdLoader.Builder builder = new AdLoader.Builder(this,getString(R.string.ADMOB_ADS_UNIT_ID));
        builder.forNativeAd(new NativeAdsListener(this));
        // This first build comes before the options and the ad listener are added, and the
        // adLoader variable is replaced below.
        AdLoader adLoader =builder.build();
        NativeAdOptions adOptions= new NativeAdOptions.Builder().build();
        builder.withNativeAdOptions(adOptions);
        // Only this second loader, which has the options and NativeAdsAdListener attached, is used
        // to make the request.
        adLoader = builder.withAdListener(new NativeAdsAdListener(this))
                .build();

        AdRequest request =new AdRequest.Builder().build();
        adLoader.loadAd(request);
    }
}
