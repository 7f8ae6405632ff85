/*
 * Runs a spelling round of six pictures, each paired with a three-character word, where the player
 * taps three letter buttons to fill the board and can undo the last tap. startGame resets the
 * counters and, after a one-second delay, calls loadWord and animateChoicesIn; BtnsClick checks
 * the board once three letters are in, and a completion listener on the feedback sound advances
 * wordIndex or calls finishRound after the sixth word. A wrong word bursts one balloon; on the
 * third wrong word the monkey slides away and the round does not advance to another word. One
 * MediaPlayer field is shared by every step and is released before each replacement.
 */
package com.lorlelia.animals_qater;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Random;

import unnamed.GameOverCompletionListener;
import unnamed.ImageLoadHelper;
import unnamed.NextLevelCompletionListener;
import unnamed.RoundCountdownTimer;
import unnamed.WordCompletionListener;

/**
 * Fields are public and the activity instance is handed to the listener and timer classes it
 * creates, so those receive this shared state.
 */
public class GameActivity1 extends AppCompatActivity {


    public static final int placeholder = 0;

    /**
     * BtnsClick and Removebtn ignore taps while this is false; BtnsClick sets it false once three
     * letters are typed.
     */
    public boolean inputEnabled = false;

    /**
     * Reset to 1 by startGame; finishRound adds 2 before saving, so the key written after a first
     * round is "level_3".
     */
    public int level = 1;

    /**
     * Index into the parallel arrays imageIds, markingBoxIds and words, kept in 0..5 because it
     * only advances while below 5.
     */
    public int wordIndex = 0;

    public final int[] imageIds = {R.drawable.ad2, R.drawable.ad12, R.drawable.ad14,
            R.drawable.ad15, R.drawable.ad16, R.drawable.ad8};

    public final int[] soundIds = {R.raw.char2, R.raw.char12, R.raw.char14,
            R.raw.char15, R.raw.char16, R.raw.char8};

    /**
     * One progress box per word, marked done or not done at wordIndex when that word is judged.
     */
    public final int[] markingBoxIds = {R.id.marking_box_1, R.id.marking_box_2, R.id.marking_box_3,
            R.id.marking_box_4, R.id.marking_box_5, R.id.marking_box_6};

    /**
     * Each entry has exactly three characters, which showChoices needs because it reads letters[0]
     * to letters[2].
     */
    public final String[] words = {"\u0643\u0644\u0628", "\u0641\u064a\u0644", "\u0641\u0623\u0631",
            "\u0642\u0631\u062f", "\u0623\u0633\u062f", "\u0628\u0637\u0629"};

    public MediaPlayer mediaPlayer;
    public CountDownTimer timer;

    /**
     * Letters tapped so far for the current word, at most three; updateBoard pads it with dots.
     */
    public String typed = "";

    public String answer = "أ";

    /**
     * Counts wrong words in the round; values 1 and 2 pick a balloon and a monkey to remove, 3
     * triggers the final burst.
     */
    public int wrongCount = 0;

    /**
     * Burst in order, one per wrong word, at index wrongCount - 1.
     */
    public int[] balloonIds = {R.id.bl_1, R.id.bl_2, R.id.bl_3};

    /**
     * Indexes 1 and 2 are hidden on the first and second wrong word; index 0 is the monkey
     * animated away on the third.
     */
    public int[] monkeyIds = {R.id.monkey, R.id.monkey_1, R.id.monkey_2};

    public TextView choice1;
    public TextView choice2;
    public TextView choice3;


    public int typedCount = 0;

    /**
     * The current word split into characters, read by showChoices to label the three buttons.
     */
    public char[] letters;

    /**
     * Picks one of three fixed button orders in showChoices, drawn as 1, 2 or 3 for each word.
     */
    public int choiceOrder = 1;


    public ImageView image;


    /**
     * Buttons already tapped for the current word, in tap order, so Remove can drop the most
     * recent one.
     */
    public ArrayList<TextView> typedViews = new ArrayList<>();

    public SharedPreferences.Editor prefsEditor;

    public AdView adView;

    public TextView board;

    /**
     * Ends the round: after three wrong answers plays the game-over sound,
     * otherwise unlocks the next level and plays the success sound.
     */
    public static void finishRound(GameActivity1 activity) {
        // Three or more wrong words chooses the game-over sound; otherwise the next level is
        // unlocked before the success sound plays.
        if (activity.wrongCount >= 3) {
            try {
                if (activity.mediaPlayer != null) {
                    activity.mediaPlayer.release();
                }
                activity.mediaPlayer = MediaPlayer.create(activity, R.raw.al7);
                activity.mediaPlayer.setOnCompletionListener(new GameOverCompletionListener(activity));
                if (activity.mediaPlayer != null) {
                    activity.mediaPlayer.start();
                }
            } catch (NullPointerException | IllegalStateException e) {
            }
        } else {
            // Opens the "Levels" preferences, where each unlocked level is stored as a boolean
            // keyed by "level_" plus its number.
            activity.prefsEditor = activity.getSharedPreferences("Levels", MODE_PRIVATE).edit();
            activity.level += 2;
            activity.prefsEditor.putBoolean("level_" + activity.level, true);
            // commit writes synchronously, so the unlock is stored before the success sound
            // starts.
            activity.prefsEditor.commit();
            try {
                if (activity.mediaPlayer != null) {
                    activity.mediaPlayer.release();
                }
                activity.mediaPlayer = MediaPlayer.create(activity, R.raw.al5);
                activity.mediaPlayer.setOnCompletionListener(new NextLevelCompletionListener(activity));
                if (activity.mediaPlayer != null) {
                    activity.mediaPlayer.start();
                }
            } catch (NullPointerException | IllegalStateException e) {
            }
        }
    }

    /**
     * Finds the banner view, requests an ad and attaches a listener whose failure callback only
     * defers to the default behaviour.
     */
    public void AdBanner() {
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);

            }
        });
    }

    @Override
    public void onDestroy() {
        // Frees the banner and the shared player when the activity goes away; mediaPlayer is set
        // to null so later null checks skip it.
        if (adView != null) {
            adView.destroy();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;

        }

        super.onDestroy();

    }

    /**
     * Stops any playing sound before leaving, since onBackPressed here finishes the activity.
     */
    public void Back(View view) {
        if (mediaPlayer != null) {


            mediaPlayer.release();
            mediaPlayer = null;
        }

        onBackPressed();


    }


    public void BtnsClick(View v) {
        if (!inputEnabled) {
            return;
        }

        TextView clicked = (TextView) v;

        // A button already used has been blanked, so tapping it again adds no letter and does not
        // raise typedCount.
        if (clicked.length() > 0) {
            typed = typed + clicked.getText();
            clicked.setText("");
            typedViews.add(clicked);
            updateBoard();
            typedCount = typedCount + 1;
        }

        // Three letters complete a word; input stays locked from here until something sets
        // inputEnabled again.
        if (typedCount >= 3) {
            inputEnabled = false;

            // When three letters are in, updateBoard shows typed without dots, so this compares
            // the typed letters with the answer.
            if (board.getText().equals(answer)) {

                Picasso.get().load(R.drawable.marking_box_done)
                        .into((ImageView) findViewById(markingBoxIds[wordIndex]));

                // Shows the whole word on the board and spins the last tapped button as a success
                // cue.
                board.setText(words[wordIndex]);
                Animation clockwise = AnimationUtils.loadAnimation(this, R.anim.clockwise);
                v.startAnimation(clockwise);

                try {
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                    }


                    mediaPlayer = MediaPlayer.create(this, R.raw.correct);

                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            // Words 0 to 4 move on to the next word; after the sixth word (index
                            // 5) the round ends through finishRound.
                            if (wordIndex < 5) {
                                wordIndex = wordIndex + 1;
                                loadWord();
                                animateChoicesIn();

                            } else {
                                finishRound(GameActivity1.this);
                            }

                        }
                    });
                    if (mediaPlayer != null) {
                        mediaPlayer.start();

                    }
                } catch (NullPointerException | IllegalStateException e) {
                }


            } else {
                wrongCount = wrongCount + 1;
                if (wrongCount < 3) {
                    // Example: the first wrong word makes wrongCount 1, so balloon 0 bursts and
                    // monkeyIds[1] is hidden; the second uses balloon 1 and monkeyIds[2].
                    ImageView balloon = findViewById(balloonIds[wrongCount - 1]);
                    ImageView monkey = findViewById(monkeyIds[wrongCount]);
                    monkey.setVisibility(View.GONE);

                    Picasso.get()
                            .load(R.drawable.baloon_blast)
                            .into(balloon);

                    // A separate player is used for the burst so the shared mediaPlayer can play
                    // the wrong sound at the same time; it releases itself when done.
                    MediaPlayer balloonSound = MediaPlayer.create(this, R.raw.baloon_blast);
                    balloonSound.setOnCompletionListener(MediaPlayer::release);
                    balloonSound.start();

                    // Leaves the burst image visible for 500 ms, then hides the balloon; the tick
                    // callback is unused.
                    timer = new CountDownTimer(500L, 1L) {
                        @Override
                        public void onTick(long l) {

                        }

                        @Override
                        public void onFinish() {
                            balloon.setVisibility(View.INVISIBLE);
                        }
                    }.start();
                }
                // Third wrong word: the last balloon (index 2) bursts and the remaining monkey at
                // index 0 slides 1000 pixels down over one second.
                if (wrongCount >= 3) {
                    ImageView balloon = findViewById(balloonIds[wrongCount - 1]);
                    Picasso.get()
                            .load(R.drawable.baloon_blast)
                            .into(balloon);

                    MediaPlayer balloonSound = MediaPlayer.create(this, R.raw.baloon_blast);
                    balloonSound.setOnCompletionListener(MediaPlayer::release);
                    balloonSound.start();

                    TranslateAnimation monkeyMoving = new TranslateAnimation(0.0F, 0.0F, 0.0F, 1000.0F);

                    monkeyMoving.setDuration(1000L);
                    // Keeps the monkey at its end position after the slide instead of snapping
                    // back.
                    monkeyMoving.setFillAfter(true);

                    findViewById(monkeyIds[0]).startAnimation(monkeyMoving);

                    monkeyMoving.setAnimationListener(new GameActivity1AnimationListener(this));
                    try {
                        if (mediaPlayer != null) {
                            mediaPlayer.release();
                        }

                        mediaPlayer = MediaPlayer.create(this, R.raw.wrong);

                    } catch (NullPointerException e) {
                        mediaPlayer = null;
                    }


                    timer = new CountDownTimer(500L, 1L) {

                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish() {
                            balloon.setVisibility(View.INVISIBLE);

                        }
                    }.start();
                }

                // For the first two wrong words the box is marked not done, the button shakes and,
                // after the wrong sound, play moves on exactly as after a correct word.
                if (wrongCount < 3) {
                    Picasso.get().load(R.drawable.marking_box_non_done)
                            .into((ImageView) findViewById(markingBoxIds[wordIndex]));

                    Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);

                    v.startAnimation(shake);

                    try {
                        if (mediaPlayer != null) {

                            mediaPlayer.release();
                        }


                        mediaPlayer = MediaPlayer.create(this, R.raw.wrong);
                        if (mediaPlayer != null) {

                            mediaPlayer.start();
                        }


                        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mediaPlayer) {
                                if (wordIndex < 5) {
                                    wordIndex = wordIndex + 1;
                                    loadWord();
                                    animateChoicesIn();

                                } else {
                                    finishRound(GameActivity1.this);
                                }

                            }
                        });

                    } catch (NullPointerException | IllegalStateException e) {
                    }


                }

            }


        }


    }

    public void Remove() {
        if (typed != null) {

            if (typed.length() > 0) {
                // Drops only the last letter, so an empty typed string leaves everything unchanged
                // except the board refresh.
                typed = typed.substring(0, typed.length() - 1);
                typedCount = typedCount - 1;
                // showChoices relabels all three buttons from letters, so the button of the
                // removed letter gets its text back.
                showChoices();

                // Letters still typed stay blank on their buttons
                typedViews.remove(typedViews.size() - 1);
                for (int i = 0; i < typedViews.size(); i++) {
                    typedViews.get(i).setText("");
                }


            }
        }

        updateBoard();

    }


    /**
     * Undo button handler, ignored while input is locked.
     */
    public void Removebtn(View view) {
        if (!inputEnabled) {
            return;
        }

        Remove();

    }

    /**
     * Chains the three slide-ins: choice2 starts when choice1 ends and choice3 when choice2 ends,
     * each rising 1000 pixels over one second, about three seconds in all.
     */
    public final void animateChoicesIn() {
        choice1.setVisibility(View.VISIBLE);
        TranslateAnimation choice1Animation = new TranslateAnimation(0.0F, 0.0F, 1000.0F, 0.0F);
        choice1Animation.setDuration(1000L);
        choice1.startAnimation(choice1Animation);

        TranslateAnimation choice2Animation = new TranslateAnimation(0.0F, 0.0F, 1000.0F, 0.0F);
        choice2Animation.setDuration(1000L);

        TranslateAnimation choice3Animation = new TranslateAnimation(0.0F, 0.0F, 1000.0F, 0.0F);
        choice3Animation.setDuration(1000L);

        choice1Animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                choice2.setVisibility(View.VISIBLE);
                choice2.startAnimation(choice2Animation);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        choice2Animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                choice3.setVisibility(View.VISIBLE);
                choice3.startAnimation(choice3Animation);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Resets the round counters and waits one second before showing the board and first word, then
     * hands the timer slot to a RoundCountdownTimer.
     */
    public final void startGame() {
        inputEnabled = false;
        level = 1;
        wordIndex = 0;
        wrongCount = 0;
        typedCount = 0;

        // onCreate and onResume both call this, so cancelling here stops the earlier delay timer
        // from loading a second copy of the first word.
        if (timer != null) {
            timer.cancel();
        }

        timer = new CountDownTimer(1000L, 1L) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {

                ImageLoadHelper.intoAndLoad(
                        Picasso.get().load(R.drawable.vvvvvv),
                        findViewById(R.id.main_background),
                        R.drawable.monkey
                ).into((ImageView) findViewById(monkeyIds[0]));

                RelativeLayout layout = findViewById(R.id.countainer);
                layout.setVisibility(View.VISIBLE);


                loadWord();
                animateChoicesIn();

                if (timer != null) {
                    timer.cancel();
                }
                timer = new RoundCountdownTimer(GameActivity1.this, 1000L, 1L);
                timer.start();
            }
        };

        timer.start();
    }

    public final void loadWord() {
        typedCount = 0;
        typed = "";
        // Empties the tapped-button list, since removing a list's own contents from itself clears
        // it.
        typedViews.removeAll(typedViews);

        letters = words[wordIndex].toCharArray();
        answer = words[wordIndex];

        // Dotted placeholder for three empty letters, the same text updateBoard shows for length
        // 0.
        board.setText("... ... ...");

        Picasso.get().load(imageIds[wordIndex])
                .into(image);

        // Hidden so animateChoicesIn can reveal them one after another.
        choice1.setVisibility(View.INVISIBLE);
        choice2.setVisibility(View.INVISIBLE);
        choice3.setVisibility(View.INVISIBLE);

        // nextInt(3) gives 0 to 2, so choiceOrder is 1 to 3.
        choiceOrder = new Random().nextInt(3) + 1;

        showChoices();

        try {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = MediaPlayer.create(this, R.raw.le2);
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
            mediaPlayer.setOnCompletionListener(new WordCompletionListener(this));


        } catch (NullPointerException | IllegalStateException e) {

        }


    }


    /**
     * Example for order 2 with letters a, b, c: choice1 shows c, choice2 shows a and choice3 shows
     * b.
     */
    @SuppressLint("SetTextI18n")
    public final void showChoices() {
        switch (choiceOrder) {
            case 1:
                choice1.setText("" + letters[1]);
                choice2.setText("" + letters[0]);
                choice3.setText("" + letters[2]);
                break;

            case 2:
                choice1.setText("" + letters[2]);
                choice2.setText("" + letters[0]);
                choice3.setText("" + letters[1]);
                break;

            case 3:
                choice1.setText("" + letters[0]);
                choice2.setText("" + letters[2]);
                choice3.setText("" + letters[1]);
                break;
        }
    }

    /**
     * Example: typed "ab" displays "ab ..."; lengths above 3 leave the board unchanged.
     */
    @SuppressLint("SetTextI18n")
    public final void updateBoard() {
        switch (typed.length()) {
            case 0:
                board.setText("... ... ...");
                break;
            case 1:
                board.setText(typed + " ... ...");
                break;
            case 2:
                board.setText(typed + " ...");
                break;
            case 3:
                board.setText(typed);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game1);


        adView = findViewById(R.id.adView);
        board = findViewById(R.id.board);
        image = findViewById(R.id.image);
        choice1 = findViewById(R.id.btn_1);
        choice2 = findViewById(R.id.btn_2);
        choice3 = findViewById(R.id.btn_3);
        // Starts with an empty player so the first release before a new sound has an object to
        // release.
        mediaPlayer = new MediaPlayer();

        startGame();
    }

    /**
     * Releases sound and ad resources and stops the current timer, then finishes the activity
     * instead of keeping it paused.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        timer.cancel();
        super.onPause();
        finish();

    }

    /**
     * Resumes the banner and restarts the round from the first word.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
        startGame();


    }

    /**
     * Back closes this screen directly with finish.
     */
    @Override
    public void onBackPressed() {

        finish();
    }


}
