/*
 * Runs a quiz over the 28 entries of letters. After a one-second start-up timer it reveals the
 * scene, picks one of three fixed letter orders and asks 28 questions, each showing three picture
 * buttons of which one matches the current letter. clickbtns judges a tap by the button's tag and
 * plays a correct or wrong sound. When that sound ends, it moves on to showNextQuestion or, after
 * the last question, to playLevelEndSound, which stores level_3 in the "Levels" preferences when
 * fewer than 7 answers were wrong. The fields currentQuestion, wrong, counter_for_boxes, wait and
 * markerIndex carry the score, while canAnswer gates both the answer buttons and the toys handled
 * by Cars.
 */
package com.lorlelia.animals_qater;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.Random;

import unnamed.DuckEndListener;
import unnamed.ImageLoadHelper;
import unnamed.ScooterStartListener;
import unnamed.ScooterEndListener;
import unnamed.TrainStartListener;
import unnamed.TrainEndListener;
import unnamed.SceneCountdownTimer;
import unnamed.QuestionSoundCompletionListener2;
import unnamed.LevelWinCompletionListener;
import unnamed.LevelThreeCompletionListener;
import unnamed.CarTwoStartListener;
import unnamed.CarTwoEndListener;
import unnamed.CarOneStartListener;
import unnamed.CarOneEndListener;
import unnamed.DuckStartListener;

/**
 * Lifecycle methods tie each round to the screen: onResume starts the round timer again and
 * onPause finishes the activity, so every visit begins a new round. Two media players are kept
 * apart: player for question, feedback and end clips, and se for toy effects.
 */
public class LetterTest extends AppCompatActivity {

    public AdView mAdView;
    public MediaPlayer player;
    public MediaPlayer se;
    public int counter;
    /**
     * Order of letter numbers (1 to 28) for the current round; null until randomSequence fills it
     * in startRoundTimer or in the fallback in showNextQuestion.
     */
    public int[] sequence;
    public Context context;
    public CountDownTimer countDownTimer;
    public ImageView teddy;
    public Animation shake;
    public Animation clockwise;

    /**
     * Every randomSequence call appends to this list, so it grows by three each round, while
     * entries 0 to 2 stay sequenceA, sequenceB and sequenceC.
     */
    public final ArrayList<int[]> list = new ArrayList<int[]>();

    public SharedPreferences.Editor editor;

    //Measuring the number of wrong answers the user entered so the level can be completed or not
    public int wrong = 0;

    public ImageView btn_1;
    public ImageView btn_2;
    public ImageView btn_3;

    public TextView Shape;
    public LinearLayout countainer;


    public ImageView imageViewTrain;
    public ImageView imageViewScooter;
    public ImageView imageViewCar;
    public ImageView imageViewCar2;
    public ImageView imageViewDuck;


    public TranslateAnimation trainAnimation;
    public TranslateAnimation scooterAnimation;
    public TranslateAnimation carAnimation;
    public TranslateAnimation car2Animation;
    public TranslateAnimation duckAnimation;

    //Number of the letter asked in the current question
    public int num = 1;
    public String correctTag = "correct";
    public String wrongTag = "wrong";

    //Set once the question is ready to be answered
    public boolean canAnswer = false;

    /**
     * One picture per letter, indexed by letter number minus one, so letter 1 uses the first
     * entry.
     */
    public final int[] images = new int[]{R.drawable.ad1, R.drawable.ad2, R.drawable.ad3, R.drawable.ad4, R.drawable.ad5, R.drawable.ad6,
            R.drawable.ad7, R.drawable.ad8, R.drawable.ad9, R.drawable.ad10, R.drawable.ad11, R.drawable.ad12, R.drawable.ad13,
            R.drawable.ad14, R.drawable.ad15, R.drawable.ad16, R.drawable.ad17, R.drawable.ad18, R.drawable.ad19, R.drawable.ad20,

            R.drawable.ad21, R.drawable.ad22, R.drawable.ad23, R.drawable.ad24, R.drawable.ad25, R.drawable.ad26, R.drawable.ad27,
            R.drawable.ad28};

    /**
     * PlaySound(Context, int) takes an index into this array; clickbtns passes 28 for the correct
     * sound and 29 for the wrong one.
     */
    public final int[] sounds = new int[]{R.raw.ar_a1, R.raw.ar_a2, R.raw.ar_a3, R.raw.ar_a4, R.raw.ar_a5, R.raw.ar_a6,
            R.raw.ar_a7, R.raw.ar_a8, R.raw.ar_a9, R.raw.ar_a10, R.raw.ar_a11, R.raw.ar_a12, R.raw.ar_a13,
            R.raw.ar_a14, R.raw.ar_a15, R.raw.ar_a16, R.raw.ar_a17, R.raw.ar_a18, R.raw.ar_a19, R.raw.ar_a20,

            R.raw.ar_a21, R.raw.ar_a22, R.raw.ar_a23, R.raw.ar_a24, R.raw.ar_a25, R.raw.ar_a26, R.raw.ar_a27, R.raw.ar_a28, R.raw.correct, R.raw.wrong};

    /**
     * Ten progress boxes, one marked every three questions: questions 0, 3, 6 up to 27 give
     * exactly ten marks, so markerIndex ends at 10.
     */
    public final int[] markers = new int[]{R.id.marking_box_1, R.id.marking_box_2, R.id.marking_box_3, R.id.marking_box_4, R.id.marking_box_5, R.id.marking_box_6,
            R.id.marking_box_7, R.id.marking_box_8, R.id.marking_box_9, R.id.marking_box_10};

    /**
     * Shown in Shape and indexed by letter number minus one, in the same order as images.
     */
    public final String[] letters = { "أ", "ب", "ت", "ث", "ج", "ح", "خ", "د", "ذ", "ر", "ز", "س", "ش", "ص", "ض",
                         "ط", "ظ", "ع", "غ", "ف", "ق", "ك", "ل", "م", "ن", "هـ", "و", "ي"};

    //Keeping track of each question location
    public int currentQuestion = 0;

    //Question index at which the next marking box is filled
    public int wait = 0;

    //Index of the next marking box
    public int markerIndex = 0;

    //Wrong answers since the last box marked as not done
    //Once it gets to 3 the next marking box is marked as not done
    public int counter_for_boxes = 0;


    /**
     * Each order holds 30 numbers. The first 28 contain every letter number once, and the last two
     * serve only as wrong choices for the final question, because showNextQuestion reads two
     * entries ahead (question 27 reads indexes 28 and 29).
     */
    public final int[] sequenceA = {5, 3, 6, 4, 2, 7, 1, 8, 10, 9, 13, 12, 14, 11, 15, 17, 20, 16, 18, 21, 19, 25, 22, 24, 26, 23, 27, 28, 25, 22};

    public final int[] sequenceB = {6, 2, 7, 4, 5, 3, 1, 10, 9, 13, 11, 8, 12, 14, 17, 15, 16, 18, 20, 19, 21, 25, 26, 23, 24, 22, 28, 27, 26, 23};

    public final int[] sequenceC = {3, 4, 1, 7, 6, 5, 2, 13, 10, 8, 9, 12, 14, 11, 17, 20, 18, 19, 21, 16, 15, 22, 25, 24, 26, 23, 28, 27, 21, 25};


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.letter_test);

        // PlaySound(int) and clickbtns use this field when creating players.
        context = this;

        mAdView = findViewById(R.id.adView);
        player = new MediaPlayer();
        se = new MediaPlayer();


        countainer = findViewById(R.id.countainer);

        btn_1 = findViewById(R.id.btn_1);
        btn_2 = findViewById(R.id.btn_2);
        btn_3 = findViewById(R.id.btn_3);

        Shape = findViewById(R.id.tvShape);

        imageViewTrain = findViewById(R.id.imageViewTrain);
        imageViewScooter = findViewById(R.id.imageViewScooter);
        imageViewCar = findViewById(R.id.imageViewCar);
        imageViewCar2 = findViewById(R.id.imageViewCar2);
        imageViewDuck = findViewById(R.id.imageViewDuck);
        teddy = findViewById(R.id.imageViewTeddy);

        shake = AnimationUtils.loadAnimation(this, R.anim.shake);

        clockwise = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.clockwise);

        // onResume runs right after onCreate and calls startRoundTimer again, which cancels this
        // timer, so only one start-up timer reaches onFinish.
        startRoundTimer();

    }

    /**
     * Handles taps on the scene toys. Each vehicle or the duck is made unclickable, plays its
     * sound through se and starts an exit slide, while the teddy only plays the wrong sound and
     * shakes.
     */
    public void Cars(View view) {

// Toys react only while a question is open, the same flag that gates the answer buttons.
if (canAnswer) {

    switch (view.getId()) {
        case R.id.imageViewTrain:
            imageViewTrain.setClickable(false);
            PlaySound(R.raw.train_anim);
            // The entry slide is only built and stored here, with a listener given the activity;
            // this method starts only the exit slide anim1. Offsets are in pixels: the train
            // leaves 2500 to the left, and the stored slide starts 1800 to the right.
            trainAnimation = new TranslateAnimation(1800, 0, 0, 0);
            trainAnimation.setDuration(2000);
            trainAnimation.setAnimationListener(new TrainStartListener(this));
            TranslateAnimation anim1 = new TranslateAnimation(0, -2500, 0, 0);
            anim1.setDuration(2000);
            anim1.setAnimationListener(new TrainEndListener(this));
            imageViewTrain.startAnimation(anim1);


            break;
        case R.id.imageViewScooter:
            imageViewScooter.setClickable(false);
            PlaySound(R.raw.scooter_anim);
            // The scooter leaves 2000 to the right, and its stored slide starts 1800 to the left,
            // so it returns from the opposite side.
            scooterAnimation = new TranslateAnimation(-1800, 0, 0, 0);
            scooterAnimation.setDuration(2000);
            scooterAnimation.setAnimationListener(new ScooterStartListener(this));
            TranslateAnimation anim2 = new TranslateAnimation(0, 2000, 0, 0);
            anim2.setDuration(2000);
            anim2.setAnimationListener(new ScooterEndListener(this));
            imageViewScooter.startAnimation(anim2);

            break;
        case R.id.imageViewCar:
            imageViewCar.setClickable(false);
            PlaySound(R.raw.car_anim);
            // The car leaves 2000 to the right; its stored slide starts 2500 to the left.
            carAnimation = new TranslateAnimation(-2500, 0, 0, 0);
            carAnimation.setDuration(2000);
            carAnimation.setAnimationListener(new CarOneStartListener(this));
            TranslateAnimation anim3 = new TranslateAnimation(0, 2000, 0, 0);
            anim3.setDuration(2000);
            anim3.setAnimationListener(new CarOneEndListener(this));
            imageViewCar.startAnimation(anim3);
            break;
        case R.id.imageViewCar2:
            imageViewCar2.setClickable(false);
            PlaySound(R.raw.car_anim);
            // The second car leaves 1800 to the left; its stored slide starts 3000 to the right.
            car2Animation = new TranslateAnimation(3000, 0, 0, 0);
            car2Animation.setDuration(2000);
            car2Animation.setAnimationListener(new CarTwoStartListener(this));
            TranslateAnimation anim4 = new TranslateAnimation(0, -1800, 0, 0);
            anim4.setDuration(2000);
            anim4.setAnimationListener(new CarTwoEndListener(this));
            imageViewCar2.startAnimation(anim4);
            break;
        case R.id.imageViewDuck:
            imageViewDuck.setClickable(false);
            PlaySound(R.raw.duckling);
            // The duck leaves 1800 to the left; its stored slide starts 2500 to the right.
            duckAnimation = new TranslateAnimation(2500, 0, 0, 0);
            duckAnimation.setDuration(2000);
            duckAnimation.setAnimationListener(new DuckStartListener(this));
            TranslateAnimation anim5 = new TranslateAnimation(0, -1800, 0, 0);
            anim5.setDuration(2000);
            anim5.setAnimationListener(new DuckEndListener(this));
            imageViewDuck.startAnimation(anim5);
            break;
        case R.id.imageViewTeddy:
            PlaySound(R.raw.wrong);
            // A fresh shake animation is loaded on each tap rather than reusing the shake field.
            teddy.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.shake));
            break;
    }
}
    }


    /**
     * The on-screen back button shares the system back path, so both release the question player
     * and finish.
     */
    public void Back(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Only player is released here; se is left for onPause and onDestroy.
        RealesSound();
        finish();
    }


    /**
     * Requests a banner ad into adView. The failure callback only forwards to the superclass, so
     * this listener makes no retry.
     */
    public void AdBanner() {

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        mAdView.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
            }

        });

    }

    @Override
    public void onDestroy() {
        // After onPause has released and nulled both players, these checks skip them, so release
        // is not called twice.
        if (mAdView != null) {
            mAdView.destroy();
        }
        if (player != null) {
            player.release();
            player = null;
        }
        if (se != null) {
            se.release();
            se = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }

        // Each resume starts a new start-up timer, which cancels any earlier one.
        startRoundTimer();
    }

    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        if (player != null) {
            player.release();
            player = null;
        }
        if (se != null) {
            se.release();
            se = null;
        }
        // countDownTimer holds either the start-up timer or, after its onFinish, the scene timer,
        // so whichever is current is stopped.
        countDownTimer.cancel();
        super.onPause();
        // Finishing here means that leaving the screen ends the quiz, and the score fields go with
        // the activity.
        finish();
    }


    /////////////////////////////////Sounds//////////////////////////////////



    public MediaPlayer PlaySound(Context context, int y) {

        // Plays sounds[y] on player in place of the previous clip and returns the new player.
        // MediaPlayer.create returns null on failure, and clickbtns chains a completion listener
        // onto this return value.
        if (player != null) {
            player.release();
        }
        //create new MediaPlayer from the raw resources
        try {
            player = MediaPlayer.create(context, sounds[y]);
            //start play contents

            if (player != null) {
                player.start();
            }
        } catch (NullPointerException e) {
            // A NullPointerException closes the activity, while an IllegalStateException is
            // ignored.
            finish();
        }catch (IllegalStateException e) {
        }
        return player;
    }

/**
 * Same pattern for toy effects, but it takes a raw resource id directly and uses se, so a toy
 * sound does not cut off the question or feedback clip on player.
 */
public void PlaySound (int y){
        if (se != null){
        se.release();
        }
        //create new MediaPlayer from the raw resources
        try {
        se = MediaPlayer.create(context, y);
        //start play contents
        if (se !=null) {
        se.start();
        }
        }catch (NullPointerException e) {
        finish();
        }catch (IllegalStateException e) {
        }
        }

    //Picks one of the three question orders at random
    public int[] randomSequence() {

        list.add(sequenceA);
        list.add(sequenceB);
        list.add(sequenceC);


        Random rand = new Random();

        // (3 - 1) + 1 is 3, so nextInt gives 0 to 2 and randomNum is 1 to 3, each value mapping to
        // one order.
        int randomNum = rand.nextInt((3 - 1) + 1) + 1;

        switch (randomNum) {
            case 1:
                return list.get(0);

            case 2:
                return list.get(1);
            default:
                return list.get(2);
        }

    }

    public void RealesSound(){


        // Only player is released; se is not touched, so a toy sound already playing goes on.
        if (player != null) {
            player.release();
            player = null;
        }


    }



    /**
     * Clearing canAnswer first makes further taps do nothing until the flag is set again, so only
     * one answer counts per question.
     */
    public void clickbtns(View v) {
        if (canAnswer) {

        canAnswer = false;

        ImageView btn = (ImageView) v;
        String tag = (String) btn.getTag();


        // Each answer is judged by the tag set in showNextQuestion: correctTag marks the one
        // correct button and wrongTag the other two.
        if (tag.equals(correctTag)) {
            btn.startAnimation(clockwise);
            // The next question or the end of the level starts only when the feedback clip
            // finishes.
            PlaySound(context, 28).setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // Index 27 is the 28th and last question; above 26 the round ends instead of
                    // advancing.
                    if (currentQuestion > 26) {

                        currentQuestion = 0;

                        playLevelEndSound(LetterTest.this);
                    } else {
                        currentQuestion += 1;
                        showNextQuestion();
                    }
                }
            });

        } else {

            // wrong counts over the whole round and picks the end clip, while counter_for_boxes
            // counts toward the next box marked not done.
            wrong += 1;
            counter_for_boxes += 1;
            btn.startAnimation(shake);
            PlaySound(context, 29).setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    if (currentQuestion > 26) {

                        currentQuestion = 0;

                        playLevelEndSound(LetterTest.this);
                    } else {
                        currentQuestion += 1;
                        showNextQuestion();
                    }
                }
            });
        }

        // This runs at once, before the completion callback advances currentQuestion, so it sees
        // the question just answered. Boxes are therefore marked after questions 0, 3, 6 and so on
        // up to 27.
        if (currentQuestion >= wait) {
            wait += 3;
            // counter_for_boxes is reset only when a box is marked not done, so wrong answers add
            // up across boxes. For example, two wrong answers before question 3 still give a done
            // box, and one more before question 6 makes 3, so that box is marked not done.
            if (counter_for_boxes < 3) {

                Picasso.get().load(R.drawable.marking_box_done).into((ImageView) findViewById(markers[markerIndex]));

            } else {
                counter_for_boxes = 0;
                Picasso.get().load(R.drawable.marking_box_non_done).into((ImageView) findViewById(markers[markerIndex]));
            }
            markerIndex += 1;
        }

        }
    }
    /**
     * End-of-round step: it blocks answers, then picks the closing clip by the number of wrong
     * answers out of the 28 questions.
     */
    public static void playLevelEndSound(LetterTest letterTest) {
        letterTest.canAnswer = false;

        //If 7 or more mistakes
        if (letterTest.wrong >= 7) {
            try {
                //Release the sounds
                if (letterTest.player != null) {
                    letterTest.player.release();
                }

                //Try to run the full sound
                letterTest.player = MediaPlayer.create(letterTest, R.raw.al9);

                letterTest.player.setOnCompletionListener(new LevelWinCompletionListener(letterTest));

                //If music can run
                if (letterTest.player != null) {
                    letterTest.player.start();
                }
            } catch (NullPointerException | IllegalStateException er) {
            }
        } else {
            //Unlock level 3
            letterTest.editor = letterTest.getSharedPreferences("Levels", Context.MODE_PRIVATE).edit();
            // With fewer than 7 wrong answers, level_3 is stored as true in the Levels
            // preferences; commit writes it synchronously before the clip starts.
            letterTest.editor.putBoolean("level_3", true);
            letterTest.editor.commit();
            try {
                if (letterTest.player != null) {
                    letterTest.player.release();
                }

                letterTest.player = MediaPlayer.create(letterTest, R.raw.al5);
                letterTest.player.setOnCompletionListener(new LevelThreeCompletionListener(letterTest));
                if (letterTest.player != null) {
                    letterTest.player.start();
                }
            } catch (NullPointerException | IllegalStateException er) {
            }
        }
    }

    /**
     * Sets up the question at currentQuestion. It reads the letter number, puts the matching
     * picture and two others on the buttons with the tags clickbtns checks, then plays the
     * question clip on player.
     */
    public void showNextQuestion() {
        try {
            // sequence is null only if this runs before startRoundTimer has picked an order; the
            // catch then picks one.
            num = sequence[currentQuestion];
        } catch (NullPointerException e) {
            sequence = randomSequence();
            num = sequence[currentQuestion];
        }


        //Change the question based on the current letter
        Shape.setText(letters[num - 1]);
        //Text size 0 keeps the letter hidden
        Shape.setTextSize(0f);

        //Put the correct image on a random one of the three buttons and tag it as correct,
        //the other two buttons get the next two letters of the sequence
        Random rand = new Random();


        // n is 1 to 3: 1 puts the match on btn_2, 2 puts it on btn_3, and any other value puts it
        // on btn_1.
        int n = rand.nextInt(3)+1;

        switch (n){

            case 1:
                // The two wrong pictures are the next two letters in the order. For question 27
                // they come from trailing entries 28 and 29, which differ from the last letter in
                // all three orders.
                Picasso.get().load(images[sequence[currentQuestion + 1]-1]).into(btn_1);
                Picasso.get().load(images[num - 1]).into(btn_2);
                Picasso.get().load(images[sequence[currentQuestion + 2]-1]).into(btn_3);

                btn_1.setTag(wrongTag);
                btn_2.setTag(correctTag);
                btn_3.setTag(wrongTag);

                break;


            case 2:
                Picasso.get().load(images[sequence[currentQuestion + 1]-1]).into(btn_1);
                Picasso.get().load(images[num - 1]).into(btn_3);
                Picasso.get().load(images[sequence[currentQuestion + 2]-1]).into(btn_2);

                btn_1.setTag(wrongTag);
                btn_2.setTag(wrongTag);
                btn_3.setTag(correctTag);

                break;


            default:
                Picasso.get().load(images[sequence[currentQuestion + 1]-1]).into(btn_3);
                Picasso.get().load(images[num - 1]).into(btn_1);
                Picasso.get().load(images[sequence[currentQuestion + 2]-1]).into(btn_2);

                btn_1.setTag(correctTag);
                btn_2.setTag(wrongTag);
                btn_3.setTag(wrongTag);

                break;
        }




        /////////////////////////////////////////////////////
        try {

            if (player != null) {
                player.release();
            }

            // This releases whatever player held, including the feedback clip whose completion
            // called this method.
            player = MediaPlayer.create(this, R.raw.al8);



            player.setOnCompletionListener(new QuestionSoundCompletionListener2(this));


            if (player != null) {
                player.start();
            }

        } catch (NullPointerException | IllegalStateException er) {
        }
        ///////////////////////////////////////////////
    }


        /**
         * Waits one second with an empty tick, then shows the scene and starts a round. Cancelling
         * an earlier timer first keeps repeated calls from starting two rounds.
         */
        public final void startRoundTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        countDownTimer = new CountDownTimer(1000, 1) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {



                // The container becomes visible only after the one-second wait.
                countainer.setVisibility(View.VISIBLE);


                //Load the scene images one after another
                RequestCreator request = Picasso.get().load(R.drawable.back18s);
                request = ImageLoadHelper.intoAndLoad(request, findViewById(R.id.main_background), R.drawable.toy_scooter);
                request = ImageLoadHelper.intoAndLoad(request, imageViewScooter, R.drawable.toy_car_small);
                request = ImageLoadHelper.intoAndLoad(request, imageViewCar, R.drawable.toy_car_small2);
                request = ImageLoadHelper.intoAndLoad(request, imageViewCar2, R.drawable.toy_duck);
                request = ImageLoadHelper.intoAndLoad(request, imageViewDuck, R.drawable.toy_teddy);
                request = ImageLoadHelper.intoAndLoad(request, teddy, R.drawable.toy_train_sm);
                // The request left at the end of the chain is loaded into the train view.
                request.into(imageViewTrain);


                // A new order is drawn for each round, and currentQuestion is reset so indexing
                // starts at its first entry.
                sequence = randomSequence();

                ////////////////////////////////////
                //essential for changing the question
                currentQuestion = 0;
                showNextQuestion();


                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // The field now points at the scene timer, so onPause cancels it rather than the
                // finished start-up timer.
                countDownTimer = new SceneCountdownTimer(LetterTest.this, 1000, 1);
                countDownTimer.start();
            }
        }.start();
    }



}
