/*
 * Runs one round of a letter quiz: for each of the ten entries in words it shows a picture and the
 * entry with its first character hidden, and the player picks the missing character from three
 * buttons that slide into view. newGame resets the shared counters (loop, mistakes, level) and
 * after a one-second delay calls setupQuestion and dropButtons. BtnsClick scores a tap, and a
 * sound's completion callback either advances loop or calls finishLevel after the tenth entry.
 * Three wrong taps pop all three balloons and drop the first image in monkeyIds. The single
 * MediaPlayer in mp is released before each new sound, and leaving the screen releases it and ends
 * the activity.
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

import unnamed.LevelCountdownTimer;
import unnamed.GameOverCompletionListener;
import unnamed.LevelUpCompletionListener;
import unnamed.QuestionSoundCompletionListener;

public class GameActivity extends AppCompatActivity {

    /**
     * Holds whichever timer was started last: the start delay, the level timer or a balloon-hide
     * timer. onPause cancels only this reference, so assigning a new timer here replaces the one
     * onPause will stop.
     */
    public CountDownTimer levelTimer;
    /**
     * Gate for BtnsClick: a tap is ignored unless this is true, and each accepted tap clears it.
     * Within this class it is only ever set to false, so something outside must reopen input for
     * each question.
     */
    public boolean inputReady = false;

    /**
     * Show a banner ad on screen
     */
    public void AdBanner() {
        // Builds a default request and loads it into the layout's banner view; the listener only
        // forwards load failures to the base class.
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);

        // Looked up here as well as in AdBanner so that onPause, onResume and onDestroy can reach
        // the banner even when no ad has been loaded.
        adView = findViewById(R.id.adView);

        board = findViewById(R.id.board);
        image = findViewById(R.id.image);
        firstButton = findViewById(R.id.btn_1);
        secondButton = findViewById(R.id.btn_2);
        thirdButton = findViewById(R.id.btn_3);
        mp = new MediaPlayer();
        ImageView eraser = findViewById(R.id.eraser);
        eraser.setVisibility(View.GONE);
        // onResume also calls newGame right after onCreate, so on first launch the start delay
        // begins twice; the cancel inside newGame stops the first one.
        newGame();
    }

    public void Back(View view) {
        // Releases the player before leaving so no sound keeps playing once the activity finishes.
        if (mp != null) {
            mp.release();
            mp = null;
        }
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Finishes directly, so back always ends the round with no confirmation.
        finish();
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        if (mp != null) {
            mp.release();
            mp = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        if (mp != null) {
            mp.release();
            mp = null;
        }
        // Relies on levelTimer being set, which newGame ensures from onCreate onward. The activity
        // then finishes, so pausing ends the round rather than keeping it for later.
        levelTimer.cancel();
        super.onPause();
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
        newGame();
    }

    public void Removebtn(View view) {

    }

    public void BtnsClick(View view) {

        // Rejects taps while a sound or a previous answer is still being handled.
        if (!inputReady) {
            return;
        }
        inputReady = false;

        // Tag "G" marks the correct button and "F" the others, as set by setupQuestion.
        if (view.getTag().equals("G")) {

            // Marks this question's box in the row of ten (boxIds[loop]) as done and reveals the
            // whole entry on the board.
            ImageView imageView = findViewById(boxIds[loop]);
            Picasso.get().load(R.drawable.marking_box_done).into(imageView);

            board.setText(words[loop]);

            Animation roundup = AnimationUtils.loadAnimation(GameActivity.this, R.anim.clockwise);
            view.startAnimation(roundup);


            try {
                if (mp != null) {
                    mp.release();
                }
                mp = MediaPlayer.create(this, R.raw.correct);
                // Advancing waits for the sound to finish. loop runs from 0 to 9, so after the
                // answer to words[9] the level ends instead of loading another question.
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (loop < 9) {
                            loop++;
                            setupQuestion();
                            dropButtons();
                            return;
                        }
                        finishLevel(GameActivity.this);
                    }
                });

                if (mp != null) {
                    mp.start();
                }
            } catch (NullPointerException ignored) {

            } catch (IllegalStateException ignored) {

            }

        } else {

            // Mistakes 1 and 2 pop one balloon each; the third pops the last balloon and drops the
            // monkey.
            mistakes += 1;

            if (mistakes < 3) {
                // balloon pop animation
                final ImageView balloonImage = findViewById(balloons[mistakes - 1]);
                ImageView monkeyImage = findViewById(monkeyIds[mistakes]);
                monkeyImage.setVisibility(View.GONE);
                Picasso.get().load(R.drawable.baloon_blast).into(balloonImage);
                MediaPlayer balloonSound = MediaPlayer.create(this, R.raw.baloon_blast);
                // Each pop sound gets its own player, released on completion, so it does not
                // replace mp.
                balloonSound.setOnCompletionListener(MediaPlayer::release);
                balloonSound.start();
                // Hides the burst balloon after half a second; it is stored in levelTimer so
                // onPause can cancel it.
                levelTimer = new CountDownTimer(500, 1) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        balloonImage.setVisibility(View.INVISIBLE);
                    }

                };
                levelTimer.start();
            }

            if (mistakes >= 3) {
                // third mistake — pop final balloon and drop the monkey
                final ImageView balloonImage = findViewById(balloons[mistakes - 1]);
                Picasso.get().load(R.drawable.baloon_blast).into(balloonImage);
                MediaPlayer popSound = MediaPlayer.create(this, R.raw.baloon_blast);
                popSound.setOnCompletionListener(MediaPlayer::release);
                popSound.start();
                // Moves monkeyIds[0] 1000 px down over one second, and fillAfter keeps it at the
                // end position instead of snapping back.
                TranslateAnimation dropAnim = new TranslateAnimation(0.0f, 0.0f, 0.0f, 1000.0f);
                dropAnim.setDuration(1000);
                dropAnim.setFillAfter(true);
                ImageView monkeyImage = findViewById(monkeyIds[0]);
                monkeyImage.startAnimation(dropAnim);
                // The listener is set after the animation has started; what follows the fall is
                // left to that listener.
                dropAnim.setAnimationListener(new GameActivityAnimationListener(GameActivity.this));
                try {
                    if (mp != null) {
                        mp.release();
                    }
                    // The wrong sound is only loaded into mp here, not started, and no completion
                    // callback is set, so this branch does not advance loop.
                    mp = MediaPlayer.create(this, R.raw.wrong);
                } catch (NullPointerException e) {
                    mp = null;
                }
                levelTimer = new CountDownTimer(500, 1) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        balloonImage.setVisibility(View.INVISIBLE);
                    }

                };
                levelTimer.start();
            }


            // For the first two mistakes the question still counts as answered: its box is marked
            // not done, the button shakes, and the end of the wrong sound advances exactly as a
            // correct answer does.
            if (mistakes < 3) {
                ImageView imageView = findViewById(boxIds[loop]);
                Picasso.get().load(R.drawable.marking_box_non_done).into(imageView);
                Animation shake = AnimationUtils.loadAnimation(GameActivity.this, R.anim.shake);
                view.startAnimation(shake);

                try {
                    if (mp != null) {
                        mp.release();
                    }
                    mp = MediaPlayer.create(this, R.raw.wrong);
                    if (mp != null) {
                        mp.start();
                    }
                    // The listener is attached after start. If MediaPlayer.create returned null,
                    // this call throws NullPointerException, which is caught, and loop does not
                    // advance.
                    mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            if (loop < 9) {
                                loop++;
                                setupQuestion();
                                dropButtons();
                                return;
                            }
                            finishLevel(GameActivity.this);
                        }
                    });
                } catch (NullPointerException ignored) {

                } catch (IllegalStateException ignored) {

                }

            }
        }
    }

    // plays the final sound once all words are done and unlocks the next level if the player survived
    public static void finishLevel(GameActivity activity) {
        // Reads mistakes at the moment the last sound ends; with three or more it plays the
        // game-over sound and saves nothing.
        if (activity.mistakes >= 3) {
            try {
                if (activity.mp != null) {
                    activity.mp.release();
                }
                activity.mp = MediaPlayer.create(activity, R.raw.al6);
                activity.mp.setOnCompletionListener(new GameOverCompletionListener(activity));

                if (activity.mp != null) {
                    activity.mp.start();
                }
            } catch (NullPointerException ignored) {
            } catch (IllegalStateException ignored) {
            }

        } else {
            SharedPreferences preferences = activity.getSharedPreferences("Levels", Context.MODE_PRIVATE);
            activity.editor = preferences.edit();
            // newGame sets level to 1, so the first finish stores true under "level_3"; a second
            // finish without a newGame in between would add 2 again and store "level_5".
            activity.level += 2;
            activity.editor.putBoolean("level_" + activity.level, true);
            // commit writes synchronously, so the unlock is saved before the level-up sound
            // starts.
            activity.editor.commit();

            try {
                if (activity.mp != null) {
                    activity.mp.release();
                }
                activity.mp = MediaPlayer.create(activity, R.raw.al5);
                activity.mp.setOnCompletionListener(new LevelUpCompletionListener(activity));

                if (activity.mp != null) {
                    activity.mp.start();
                }
            } catch (NullPointerException ignored) {
            } catch (IllegalStateException ignored) {
            }
        }
    }

    // drop the three buttons from the top one at a time
    public final void dropButtons() {
        firstButton.setVisibility(View.VISIBLE);
        // Each button starts 1000 px below its place and slides up over one second, since a
        // positive y offset points down.
        TranslateAnimation dropFirst = new TranslateAnimation(0.0f, 0.0f, 1000.0f, 0.0f);
        dropFirst.setDuration(1000);
        firstButton.startAnimation(dropFirst);

        TranslateAnimation dropSecond = new TranslateAnimation(0.0f, 0.0f, 1000.0f, 0.0f);
        dropSecond.setDuration(1000);

        TranslateAnimation dropThird = new TranslateAnimation(0.0f, 0.0f, 1000.0f, 0.0f);
        dropThird.setDuration(1000);

        // The drops are chained: each later button becomes visible only when the previous
        // animation ends, so the three arrive one after another over about three seconds.
        dropFirst.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                secondButton.setVisibility(View.VISIBLE);
                secondButton.startAnimation(dropSecond);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        dropSecond.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                thirdButton.setVisibility(View.VISIBLE);
                thirdButton.startAnimation(dropThird);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    public final void newGame() {
        // Resets the counters the round depends on and blocks input before the delay starts.
        mistakes = 0;
        inputReady = false;
        level = 1;
        loop = 0;
        // Cancelling first keeps repeated calls, such as onCreate followed by onResume, from
        // running two start sequences.
        if (levelTimer != null) {
            levelTimer.cancel();
        }
        // One-second delay before the board appears; onTick is empty, so only onFinish matters.
        levelTimer = new CountDownTimer(1000, 1) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                RelativeLayout layout = findViewById(R.id.countainer);
                layout.setVisibility(View.VISIBLE);
                ImageView bg = findViewById(R.id.main_background);
                Picasso.get().load(R.drawable.vvvvvv).into(bg);
                ImageView monkeyImage = findViewById(monkeyIds[0]);
                Picasso.get().load(R.drawable.monkey).into(monkeyImage);

                setupQuestion();
                dropButtons();

                if (levelTimer != null) {
                    levelTimer.cancel();
                }
                // Replaces the start delay in levelTimer so that onPause cancels the running level
                // timer.
                levelTimer = new LevelCountdownTimer(GameActivity.this, 1000, 1);
                levelTimer.start();
            }

        };
        levelTimer.start();
    }

    public SharedPreferences.Editor editor;

    /**
     * Set to 1 by newGame and raised by 2 in finishLevel to name the unlocked preference key.
     */
    public int level = 1;
    /**
     * Index of the current question into words, imageIds and boxIds; it runs from 0 to 9.
     */
    public int loop = 0;

    /**
     * Returns 0 to bound - 1 from a fresh Random; bound must be positive or nextInt throws
     * IllegalArgumentException.
     */
    public final int randomIndex(int bound) {
        Random random = new Random();
        return random.nextInt(bound);
    }

    public final void setupQuestion() {
        // Refills letters from scratch with all 28 alphabet entries for each question.
        letters.removeAll(letters);
        for (int i = 0; i < 28; i++) {
            letters.add(alphabet[i]);
        }
        // The entry must have at least four characters: the first is the answer, and characters 1
        // to 3 are shown after the dots.
        word = words[loop].toCharArray();
        answer = word[0] + "";
        board.setText("..." + word[1] + word[2] + word[3]);
        Picasso.get().load(imageIds[loop]).into(image);
        firstButton.setVisibility(View.INVISIBLE);
        secondButton.setVisibility(View.INVISIBLE);
        thirdButton.setVisibility(View.INVISIBLE);
        // choice1 is removed before choice2 is drawn, so the two distractors differ. Example: r1
        // comes from 0..27, which leaves 27 entries, and r2 then comes from 0..25.
        r1 = randomIndex(letters.size());
        choice1 = letters.get(r1);
        letters.remove(r1);
        r2 = randomIndex(letters.size() - 1);
        choice2 = letters.get(r2);

        // If either distractor equals the answer, one more pair is drawn from the reduced list,
        // and that second pair is used as drawn.
        if (choice1.equals(answer) || choice2.equals(answer)) {
            letters.remove(r2);
            r1 = randomIndex(letters.size());
            choice1 = letters.get(r1);
            letters.remove(r1);
            r2 = randomIndex(letters.size() - 1);
            choice2 = letters.get(r2);
        }
        // Yields 1 to 3, so default never runs; the case picks which button holds the answer and
        // gets tag G.
        switch (randomIndex(3) + 1) {
            case 1:
                firstButton.setTag("G");
                secondButton.setTag("F");
                thirdButton.setTag("F");
                firstButton.setText(answer);
                secondButton.setText(choice1);
                thirdButton.setText(choice2);
                break;
            case 2:
                firstButton.setTag("F");
                secondButton.setTag("G");
                thirdButton.setTag("F");
                secondButton.setText(answer);
                firstButton.setText(choice1);
                thirdButton.setText(choice2);
                break;
            case 3:
                firstButton.setTag("F");
                secondButton.setTag("F");
                thirdButton.setTag("G");
                thirdButton.setText(answer);
                secondButton.setText(choice1);
                firstButton.setText(choice2);
                break;
            default:
                break;
        }
        try {
            if (mp != null) {
                mp.release();
            }
            // Plays the question sound through mp; what happens when it ends is left to
            // QuestionSoundCompletionListener.
            mp = MediaPlayer.create(this, R.raw.le1);
            mp.start();
            mp.setOnCompletionListener(new QuestionSoundCompletionListener(this));
        } catch (NullPointerException ignored) {

        } catch (IllegalStateException ignored) {

        }


    }

    /**
     * Single shared player for question, answer and level-end sounds. Each use releases the
     * previous player first, and the lifecycle methods set it to null.
     */
    public MediaPlayer mp;
    public TextView board;
    public ImageView image;
    public TextView firstButton;
    public TextView secondButton;
    public TextView thirdButton;
    public String answer = "أ";
    public char[] word;
    /**
     * Working pool for drawing distractors, rebuilt by setupQuestion.
     */
    public ArrayList<String> letters = new ArrayList<String>();
    public final String[] alphabet = {
            "أ", "ب", "ت", "ث", "ج", "ح", "خ", "د", "ذ", "ر", "ز", "س",
            "ش", "ص", "ض", "ط", "ظ", "ع", "غ", "ف", "ق", "ك", "ل", "م",
            "ن", "هـ", "و", "ي"
    };
    /**
     * Ten entries, one per question, indexed by loop; imageIds and boxIds line up with it by
     * position.
     */
    public final String[] words = {
            "بقرة", "أرنب", "ضفدع", "ماعز",
            "حمار", "قنفذ", "خروف", "نحلة",
            "حصان", "ثعلب"
    };
    /**
     * Wrong taps this round, reset by newGame; the third one ends the round.
     */
    public int mistakes;
    /**
     * Index into letters of the most recent draw for choice1; r2 holds the same for choice2.
     */
    public int r1;
    public int r2;
    public AdView adView;
    public String choice1;
    public String choice2;
    public final int[] imageIds = {
            R.drawable.ad9,
            R.drawable.ad3,
            R.drawable.ad13,
            R.drawable.ad5,
            R.drawable.ad6,
            R.drawable.ad21,
            R.drawable.ad1,
            R.drawable.ad26,
            R.drawable.ad27,
            R.drawable.ad28
    };
    public final int[] soundIds = {
            R.raw.char9, R.raw.char3, R.raw.char13, R.raw.char5, R.raw.char6,
            R.raw.char21, R.raw.char1, R.raw.char26, R.raw.char27, R.raw.char28
    };
    public final int[] boxIds = {
            R.id.marking_box_1, R.id.marking_box_2,
            R.id.marking_box_3, R.id.marking_box_4, R.id.marking_box_5,
            R.id.marking_box_6, R.id.marking_box_7, R.id.marking_box_8,
            R.id.marking_box_9, R.id.marking_box_10
    };
    /**
     * Three balloons, popped in order by mistakes 1 to 3.
     */
    public int[] balloons = {
            R.id.bl_1, R.id.bl_2, R.id.bl_3
    };
    /**
     * monkeyIds[0] is dropped on the third mistake; entries 1 and 2 are hidden on the first and
     * second.
     */
    public int[] monkeyIds = {
            R.id.monkey, R.id.monkey_1, R.id.monkey_2
    };
}
