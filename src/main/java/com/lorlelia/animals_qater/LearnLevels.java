/*
 * Shows a grid of 28 level images, grays out and disables the ones whose unlock flag is not set in
 * the "Letters" preferences, and opens LearnActivity with the chosen level number. Each time the
 * activity starts or resumes, startLevelLoad waits one second on a CountDownTimer, then redraws
 * every tile through Picasso, sets levelsEnabled and hands the timer field to a
 * LevelsCountdownTimer. The levelsEnabled flag is shared by startLevelLoad, Levels and onPause: a
 * tap clears it so only one launch goes through, and pausing or a finished reload sets it again.
 * The banner AdView is paused, resumed and destroyed along with the activity.
 */
package com.lorlelia.animals_qater;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.squareup.picasso.Picasso;

import unnamed.LevelsCountdownTimer;

public class LearnLevels extends AppCompatActivity
{
    /**
     * Set to this activity in onCreate and used as the source context for every level intent.
     */
    public Context context;
    /**
     * Holds the last intent built by Levels; it stays null until a tapped view id matches one of
     * the 28 cases.
     */
    public Intent levelIntent;
    /**
     * Opened in the timer's onFinish, so it is null until the first delayed load has run.
     */
    public SharedPreferences prefs;

    /**
     * Tap gate for Levels: cleared at the start of each load and by each accepted tap, set again
     * when a load finishes or the activity pauses.
     */
    public boolean levelsEnabled = false;
    /**
     * Unlock state of the tile currently handled by the loop in onFinish; it means nothing outside
     * that loop.
     */
    public boolean letterUnlocked = false;

    /**
     * Only one timer is kept, so whichever one is stored here is the one that onPause and the next
     * load cancel.
     */
    public CountDownTimer timer;

    /**
     * Reused by the loop for each tile in turn.
     */
    public ImageView currentLevelView;
    public AdView adView;

    /**
     * Image for each level, in level order; index i belongs with levelViewIds[i], so both arrays
     * must keep the same length and order.
     */
    public final int[] levelImages =
            {
                    R.drawable.ad1,
                    R.drawable.ad2,
                    R.drawable.ad3,
                    R.drawable.ad4,
                    R.drawable.ad5,
                    R.drawable.ad6,
                    R.drawable.ad7,
                    R.drawable.ad8,
                    R.drawable.ad9,
                    R.drawable.ad10,
                    R.drawable.ad11,
                    R.drawable.ad12,
                    R.drawable.ad13,
                    R.drawable.ad14,
                    R.drawable.ad15,
                    R.drawable.ad16,
                    R.drawable.ad17,
                    R.drawable.ad18,
                    R.drawable.ad19,
                    R.drawable.ad20,
                    R.drawable.ad21,
                    R.drawable.ad22,
                    R.drawable.ad23,
                    R.drawable.ad24,
                    R.drawable.ad25,
                    R.drawable.ad26,
                    R.drawable.ad27,
                    R.drawable.ad28
            };

    /**
     * View ids of the 28 tiles, parallel to levelImages and matched one for one by the switch in
     * Levels.
     */
    public final int[] levelViewIds =
            {
                    R.id.num_1,
                    R.id.num_2,
                    R.id.num_3,
                    R.id.num_4,
                    R.id.num_5,
                    R.id.num_6,
                    R.id.num_7,
                    R.id.num_8,
                    R.id.num_9,
                    R.id.num_10,
                    R.id.num_11,
                    R.id.num_12,
                    R.id.num_13,
                    R.id.num_14,
                    R.id.num_15,
                    R.id.num_16,
                    R.id.num_17,
                    R.id.num_18,
                    R.id.num_19,
                    R.id.num_20,
                    R.id.num_21,
                    R.id.num_22,
                    R.id.num_23,
                    R.id.num_24,
                    R.id.num_25,
                    R.id.num_26,
                    R.id.num_27,
                    R.id.num_28
            };

    public static final int DEFAULT_INDEX = 0;

    public final void startLevelLoad()
    {
        // Taps are blocked while the tiles are being rebuilt.
        this.levelsEnabled   = false;
        this.letterUnlocked  = false;

        // On first launch both onCreate and onResume call this method, so cancelling here leaves
        // one pending load instead of two.
        if(this.timer != null) this.timer.cancel();

        // A 1000 ms timer with an empty onTick acts as a one-second delay before onFinish; it is
        // created on the main thread, so onFinish can touch views.
        this.timer = new CountDownTimer(1000L , 1L)
        {
            @Override
            public void onTick(long millisUntilFinished)
            {

            }

            @Override
            public void onFinish()
            {
                // main background image
                Picasso.get().load(R.drawable.mmmmmmm)
                        .into((ImageView) findViewById(R.id.main_background));

                // get shared preferences
                prefs = getSharedPreferences("Letters", Context.MODE_PRIVATE);
                // initialize pictures...
                Picasso.get().load(R.drawable.ad1)
                        .into((ImageView) findViewById(R.id.num_1));

                int size = levelImages.length;

                // Starts at 1 because index 0 (level 1) was handled above.
                for (int i = 1; i < size; i++)
                {
                    // Keys are one-based while the arrays are zero-based: for i = 4 the key is
                    // "letter_5", the view is num_5 and the image is ad5, all for level 5.
                    letterUnlocked = prefs.getBoolean("letter_" + (i + 1), false);
                    currentLevelView = findViewById(levelViewIds[i]);

                    Picasso.get().load(levelImages[i]).into(currentLevelView);

                    // The tile is reset first because this runs on every resume, and a level
                    // unlocked since the last load has to lose its earlier gray filter and become
                    // clickable.
                    currentLevelView.setClickable(true);
                    currentLevelView.clearColorFilter();

                    if (!letterUnlocked)
                    {
                        // gray out and lock the level
                        currentLevelView.setColorFilter(Color.GRAY);
                        currentLevelView.setClickable(false);
                    }
                }

                // From here Levels accepts a tap again.
                levelsEnabled = true; // levels can be opened again

                if(timer != null) timer.cancel();

                // The finished delay timer is replaced, so from now on onPause and the next
                // startLevelLoad cancel the LevelsCountdownTimer.
                timer = new LevelsCountdownTimer(LearnLevels.this , 1000L , 1L);
                timer.start();
            }
        }.start();

    }

    /**
     * Takes a View argument so it can serve as a click handler; it ends up in onBackPressed, which
     * finishes this activity.
     */
    public void Back(final View v){onBackPressed();}

    @Override
    public void onBackPressed(){finish();}

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn_levels);

        context = LearnLevels.this;

        // get ad view -> banner
        adView  = findViewById(R.id.adView);

        // Starts the first delayed load; onResume, which follows onCreate, cancels it and starts
        // another.
        startLevelLoad();
    }

    @Override
    public void onPause()
    {
        if(adView != null) adView.pause();
        // timer is never null here, because onCreate has already run startLevelLoad.
        timer.cancel();

        // Re-enables taps before the activity leaves the foreground, for example when Levels has
        // just started LearnActivity.
        this.levelsEnabled = true;

        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if(adView != null) adView.resume();

        // Redraws the tiles so that levels unlocked while this activity was in the background show
        // up.
        startLevelLoad();
    }

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy()
    {
        if(adView != null) adView.destroy();
        super.onDestroy();
    }

    /**
     * Takes the tapped view and only acts while levelsEnabled is true; clearing it first means a
     * second quick tap does nothing until a pause or a finished reload sets it again.
     */
    public void Levels(View view)
    {
        if (this.levelsEnabled)
        {
            this.levelsEnabled = false;

            // Tile num_N maps to level N; locked tiles are set not clickable by the load, so their
            // clicks do not reach here.
            switch (view.getId())
            {
                case R.id.num_1:
                    this.levelIntent = new Intent(context, LearnActivity.class).putExtra("level", 1);
                    break; // unlocked by default

                case R.id.num_2:
                    this.levelIntent = new Intent(context, LearnActivity.class).putExtra("level", 2);
                    break;

                case R.id.num_3:
                    this.levelIntent = new Intent(context, LearnActivity.class).putExtra("level", 3);
                    break;

                case R.id.num_4:
                    this.levelIntent = new Intent(context, LearnActivity.class).putExtra("level", 4);
                    break;

                case R.id.num_5:
                    this.levelIntent = new Intent(context, LearnActivity.class).putExtra("level", 5);
                    break;

                case R.id.num_6:
                    this.levelIntent = new Intent(context, LearnActivity.class).putExtra("level", 6);
                    break;

                case R.id.num_7:
                    this.levelIntent = new Intent(context, LearnActivity.class).putExtra("level", 7);
                    break;

                case R.id.num_8:
                    this.levelIntent = new Intent(context, LearnActivity.class).putExtra("level", 8);
                    break;

                case R.id.num_9:
                    this.levelIntent = new Intent(context, LearnActivity.class).putExtra("level", 9);
                    break;

                case R.id.num_10:
                    this.levelIntent = new Intent(context, LearnActivity.class).putExtra("level", 10);
                    break;

                case R.id.num_11:
                    this.levelIntent = new Intent(context, LearnActivity.class).putExtra("level", 11);
                    break;

                case R.id.num_12:
                    this.levelIntent = new Intent(context, LearnActivity.class).putExtra("level", 12);
                    break;

                case R.id.num_13:
                    this.levelIntent = new Intent(context, LearnActivity.class).putExtra("level", 13);
                    break;

                case R.id.num_14:
                    this.levelIntent = new Intent(context, LearnActivity.class).putExtra("level", 14);
                    break;

                case R.id.num_15:
                    this.levelIntent = new Intent(context, LearnActivity.class).putExtra("level", 15);
                    break;

                case R.id.num_16:
                    this.levelIntent = new Intent(context, LearnActivity.class).putExtra("level", 16);
                    break;

                case R.id.num_17:
                    this.levelIntent = new Intent(context, LearnActivity.class).putExtra("level", 17);
                    break;

                case R.id.num_18:
                    this.levelIntent = new Intent(context, LearnActivity.class).putExtra("level", 18);
                    break;

                case R.id.num_19:
                    this.levelIntent = new Intent(context, LearnActivity.class).putExtra("level", 19);
                    break;

                case R.id.num_20:
                    this.levelIntent = new Intent(context, LearnActivity.class).putExtra("level", 20);
                    break;

                case R.id.num_21:
                    this.levelIntent = new Intent(context, LearnActivity.class).putExtra("level", 21);
                    break;

                case R.id.num_22:
                    this.levelIntent = new Intent(context, LearnActivity.class).putExtra("level", 22);
                    break;

                case R.id.num_23:
                    this.levelIntent = new Intent(context, LearnActivity.class).putExtra("level", 23);
                    break;

                case R.id.num_24:
                    this.levelIntent = new Intent(context, LearnActivity.class).putExtra("level", 24);
                    break;

                case R.id.num_25:
                    this.levelIntent = new Intent(context, LearnActivity.class).putExtra("level", 25);
                    break;

                case R.id.num_26:
                    this.levelIntent = new Intent(context, LearnActivity.class).putExtra("level", 26);
                    break;

                case R.id.num_27:
                    this.levelIntent = new Intent(context, LearnActivity.class).putExtra("level", 27);
                    break;

                case R.id.num_28:
                    this.levelIntent = new Intent(context, LearnActivity.class).putExtra("level", 28);
                    break;

                default:
                    break;
            }

            // Guards the case where no tap has ever matched a case, since the field then stays
            // null.
            if(this.levelIntent!=null)
                startActivity(this.levelIntent);
        }
    }

    /**
     * Requests a banner ad with default settings into the layout's adView; the listener only
     * forwards load failures to its base class.
     */
    public void AdBanner()
    {
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener()
        {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError error)
            {
                super.onAdFailedToLoad(error);
            }
        });
    }
}
