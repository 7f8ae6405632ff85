/*
 * Level menu of the app. After a one-second delay it loads the menu images and reads whether the
 * user has rated the app, and only then accepts taps. A level tap builds the next Intent and
 * either shows an interstitial or starts that Intent at once. onResume then decides, from adShown
 * and backState, whether to start the pending level, finish, or restart the delayed loading. Back
 * opens the rating screen until a rating has been saved.
 */
package com.lorlelia.animals_qater;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.squareup.picasso.Picasso;

import unnamed.MainActivityTimer;
import unnamed.MainAdListener;
import unnamed.MainNativeAdListener;

public class MainActivity extends AppCompatActivity {

    /**
     * Zero is the idle value of tapCount and backState and the base for the "level" extras
     * (level_2 gets 1 up to level_6 gets 5).
     */
    public static final int INITIAL_INDEX = 0;

    public NativeAd nativeAd; // adMob Native Ads

    public CountDownTimer timer;
    /**
     * Set to true only when the loading timer finishes, and cleared by scheduleLoading and by a
     * level tap, so taps and back presses are ignored until loading is done.
     */
    public boolean ready = false;
    public boolean rated = false;
    /**
     * Set by Levels and started either at once or, after an interstitial, from onResume.
     */
    public Intent nextIntent;
    public Context context;
    public int tapCount = INITIAL_INDEX;
    /**
     * Set to 1 when onBackPressed opens Rate, so the next onResume finishes this activity instead
     * of reloading the menu.
     */
    public int backState = INITIAL_INDEX;
    public CardView adPlaceholder;
    /**
     * Marks that an interstitial was shown; the next onResume, which runs after the ad closes,
     * starts nextIntent.
     */
    public boolean adShown = false;
    public InterstitialAd interstitialAd;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Adding Context
        context = this;


        adPlaceholder = findViewById(R.id.fl_adplaceholder);
        // Preloading Levels
        scheduleLoading();




    }


    @Override
    public void onDestroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }

        super.onDestroy();
    }



    // Load the Native Ad
    public static void loadNativeAd(final MainActivity activity) {
        if (activity.isInternetAvailable()) { // Check for Wifi/Network connection
            AdLoader.Builder builder = new AdLoader.Builder(activity, "ca-app-pub-0000000000000000/0000000000");
            builder.forNativeAd(new MainNativeAdListener(activity));
            AdLoader adLoader = builder.withAdListener(new MainAdListener(activity)).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }
    public void Back(View view) {
        onBackPressed();
    }

    /**
     * Clearing ready first drops repeated taps until scheduleLoading runs again from onResume. For
     * example, level_4 opens GameActivity1 with "level" = 0 + 3 = 3, and level_1 opens LearnLevels
     * with no extra.
     */
    public void Levels(View view) { // Loading Levels
        if (ready) {
            ready = false;
            switch (view.getId()) {
                case R.id.level_1:

                    nextIntent = new Intent(context, LearnLevels.class);

                    break;
                case R.id.level_2:

                    nextIntent = new Intent(context, LetterTest.class);

                    nextIntent.putExtra("level", INITIAL_INDEX + 1);
                    break;
                case R.id.level_3:

                    nextIntent = new Intent(context, GameActivity.class);

                    nextIntent.putExtra("level", INITIAL_INDEX + 2);
                    break;
                case R.id.level_4:

                    nextIntent = new Intent(context, GameActivity1.class);

                    nextIntent.putExtra("level", INITIAL_INDEX + 3);
                    break;
                case R.id.level_5:

                    nextIntent = new Intent(context, ARanimalsShadwo.class);

                    nextIntent.putExtra("level", INITIAL_INDEX + 4);
                    break;
                case R.id.level_6:

                    nextIntent = new Intent(context, ARMemoryGame1.class);

                    nextIntent.putExtra("level", INITIAL_INDEX + 5);
                    break;
            }
            // Still called when the view id matches no case; nextIntent then keeps whatever value
            // it held before.
            displayInterstitial();
        }
    }

    public void displayInterstitial() {
        // If interstitialAd is set, the level starts later from onResume; otherwise the level
        // starts here, as long as an Intent exists.
        if (interstitialAd != null) {
            interstitialAd.show(this);
            adShown = true;
        } else {
            // Else, we will just load the next intent.
            if (nextIntent != null) {
                startActivity(nextIntent);
            }
        }
    }

    /**
     * Resets both flags and restarts a one-second delay, cancelling any timer still running so
     * that only one is ever pending.
     */
    public final void scheduleLoading() {
        ready = false;
        rated = false;
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(1000, 1) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                Picasso.get().load(R.drawable.bbbbbbbb).into((ImageView) findViewById(R.id.main_background));
                Picasso.get().load(R.drawable.ico1).into((ImageView) findViewById(R.id.level_1));
                Picasso.get().load(R.drawable.ico2).into((ImageView) findViewById(R.id.level_2));
                Picasso.get().load(R.drawable.ico3).into((ImageView) findViewById(R.id.level_3));
                Picasso.get().load(R.drawable.ico4).into((ImageView) findViewById(R.id.level_4));
                Picasso.get().load(R.drawable.ico5).into((ImageView) findViewById(R.id.level_5));

                // Reads the flag that Rate saves, so a rating given on the Rate screen changes
                // what back does here on the next load.
                rated = getSharedPreferences("Rate", Context.MODE_PRIVATE).getBoolean("rate", false);

                ready = true; // Ready launch

                // This cancels the anonymous timer that is finishing now and hands timer over to
                // MainActivityTimer, so onPause and a later scheduleLoading cancel the new one.
                if (timer != null) {
                    timer.cancel();
                }
                timer = new MainActivityTimer(MainActivity.this,1000, 1);
                timer.start();
            }
        }.start();
    }

    /**
     * Returns false when there is no ConnectivityManager or no active network, and otherwise
     * whether the active network is connected.
     */
    public boolean isInternetAvailable() {
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null && cm.getActiveNetworkInfo() != null) {
            return cm.getActiveNetworkInfo().isConnected();
        } else {
            return false;
        }
    }

    @Override
    public void onPause() {
        timer.cancel();

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // After an ad the pending level starts. After a return from Rate (backState set) the
        // activity finishes. In every other case the menu reloads, which clears ready again for
        // one second.
        if (adShown) {
            adShown = false;
            startActivity(nextIntent);
        } else {
            if (backState != INITIAL_INDEX) {
                backState = INITIAL_INDEX;
                finish();
            } else {
                scheduleLoading();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back does nothing until loading is done. Before a rating is saved it opens Rate and
        // marks backState; after that it simply finishes.
        if (ready) {
            if (!rated) {
                backState = 1;
                startActivity(new Intent(this, Rate.class));
            } else {
                finish();
            }
        }
    }
}
