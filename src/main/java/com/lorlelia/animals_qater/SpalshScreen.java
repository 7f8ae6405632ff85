/*
 * Entry screen. It initializes the mobile ads SDK, marks every later ad request as child-directed,
 * and starts loading a native ad through listeners that receive this activity. The start button
 * and logo stay hidden for four seconds, then appear. Start opens MainActivity as a fresh task.
 * onDestroy cancels the timer and destroys any native ad held in nativeAd.
 */
package com.lorlelia.animals_qater;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.squareup.picasso.Picasso;

import unnamed.SplashAdListener;

public class SpalshScreen extends AppCompatActivity {

    public CountDownTimer timer;
    public Button startButton;
    public ImageView logoView;

    // adMob Native Ads
    public NativeAd nativeAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spalsh_screen);
        MobileAds.initialize(SpalshScreen.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The configuration is set globally before the ad loader below is built, so the
        // child-directed tag applies to that request.
        RequestConfiguration configuration = MobileAds.getRequestConfiguration().toBuilder()
                .setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE).build();
        MobileAds.setRequestConfiguration(configuration);

        startButton = findViewById(R.id.start);
        logoView = findViewById(R.id.logo);
        // Both views are hidden until the four-second timer finishes, so the user cannot press
        // start earlier.
        startButton.setVisibility(View.GONE);
        logoView.setVisibility(View.GONE);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // NEW_TASK with CLEAR_TASK clears the existing task, so back from MainActivity
                // does not return here.
                startActivity(new Intent(SpalshScreen.this,MainActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        });
        AdLoader.Builder builder = new AdLoader.Builder(this, "ca-app-pub-0000000000000000/0000000000");
        builder.forNativeAd(new SplashNativeAdListener(this));
        AdLoader adLoader = builder.withAdListener(new SplashAdListener(this)).build();
        adLoader.loadAd(new AdRequest.Builder().build());


        if(timer!=null)
        {
            timer.cancel();
        }
        // onTick is empty; only onFinish matters here, and it runs four seconds after start.
        timer = new CountDownTimer(4000,1) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                startButton.setVisibility(View.VISIBLE);
                logoView.setVisibility(View.VISIBLE);
                Picasso.get().load(R.drawable.ic_launcher).into(logoView);
            }
        };
        timer.start();

    }

    @Override
    public void onDestroy() {
        // Cancelling prevents onFinish from touching views after the activity is destroyed.
        timer.cancel();
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

}
