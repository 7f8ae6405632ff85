/*
 * Runs one lesson for a single letter, chosen by the "level" intent extra, as a chain of stages
 * that sound-completion callbacks drive forward. After a one-second timer, stage 1 shows the
 * letter's picture and alternates four prompt clips with the letter's sound. Stage 2 shows a
 * second picture while another clip plays, and stage 3 runs three rounds in which the child taps
 * the matching picture among three buttons. Stage 4 restarts from stage 1 if there were two or
 * more wrong taps; otherwise stage 5 stores true under the next letter's key, plays a closing clip
 * and finishes. Every step shares the one mediaPlayer field, releasing it before creating the next
 * clip, and advances the shared counters currentStage, currentRound and wrongTapCount. Pausing
 * before stage 5 finishes the activity.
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Random;

public class LearnActivity extends AppCompatActivity {

    /**
     * One-based letter number taken from the intent. Every picture and sound array here is indexed
     * with level - 1, so it must stay within 1..28 for those lookups. Stage 5 increments it once
     * the lesson is passed.
     */
    public int level = 1;
    /**
     * Counts prompt clips 0..3 in stage 1 and answer rounds 1..3 in stage 3. nextStage resets it
     * to 0 on every stage change.
     */
    public int currentRound = 0;

    /**
     * 0 before the first stage, then 1 to 5 as nextStage advances. Stage 4 can set it back to 0 to
     * replay the lesson, and 5 marks completion, which onPause and onRestart check.
     */
    public int currentStage = 0;
    /**
     * Wrong taps made during stage 3. More than one sends stage 4 back to the start, and stage 1
     * clears it.
     */
    public int wrongTapCount = 0;
    public CountDownTimer introTimer;
    /**
     * Gates BtnsClick, so taps count only from stage 3 on, once setupNextRound has tagged the
     * buttons. A correct tap clears it until the next round's clips finish.
     */
    public boolean isAnsweringAllowed = false;
    /**
     * The single player shared by every step. Each path releases it before creating a new clip, so
     * one clip plays at a time and a released clip's listener no longer runs.
     */
    public MediaPlayer mediaPlayer;
    public AdView mAdView;
    public SharedPreferences sharedPreferences;
    public SharedPreferences.Editor sharedPreferencesEditor;
    public ImageView imgBtn1;
    public ImageView imgBtn2;
    public ImageView imgBtn3;
    public final int[] gameLevelsSounds = {R.raw.ar_a1, R.raw.ar_a2, R.raw.ar_a3, R.raw.ar_a4, R.raw.ar_a5, R.raw.ar_a6, R.raw.ar_a7,
            R.raw.ar_a8, R.raw.ar_a9, R.raw.ar_a10, R.raw.ar_a11, R.raw.ar_a12, R.raw.ar_a13, R.raw.ar_a14,
            R.raw.ar_a15, R.raw.ar_a16, R.raw.ar_a17, R.raw.ar_a18, R.raw.ar_a19, R.raw.ar_a20, R.raw.ar_a21,
            R.raw.ar_a22, R.raw.ar_a23, R.raw.ar_a24, R.raw.ar_a25, R.raw.ar_a26, R.raw.ar_a27, R.raw.ar_a28};
    /**
     * Prompt clips indexed by currentRound 0..3 in stage 1, so the four entries match the four
     * prompts played. The last two entries are the same clip.
     */
    public final int[] gameSounds = {R.raw.al1, R.raw.al2, R.raw.al3, R.raw.al3};
    public final int[] gameLevelsImages = {R.drawable.ad1, R.drawable.ad2, R.drawable.ad3, R.drawable.ad4, R.drawable.ad5,
            R.drawable.ad6, R.drawable.ad7, R.drawable.ad8, R.drawable.ad9, R.drawable.ad10, R.drawable.ad11,
            R.drawable.ad12, R.drawable.ad13, R.drawable.ad14, R.drawable.ad15, R.drawable.ad16, R.drawable.ad17,
            R.drawable.ad18, R.drawable.ad19, R.drawable.ad20, R.drawable.ad21, R.drawable.ad22, R.drawable.ad23,
            R.drawable.ad24, R.drawable.ad25, R.drawable.ad26, R.drawable.ad27, R.drawable.ad28};
    /**
     * Picture shown on the second button in stage 2, indexed by level - 1.
     */
    public final int[] charactersImages = {R.drawable.ad1, R.drawable.ad2, R.drawable.ad3, R.drawable.ad4, R.drawable.ad5,
            R.drawable.ad6, R.drawable.ad7, R.drawable.ad8, R.drawable.ad9, R.drawable.ad10, R.drawable.ad11,
            R.drawable.ad12, R.drawable.ad13, R.drawable.ad14, R.drawable.ad15, R.drawable.ad16, R.drawable.ad17,
            R.drawable.ad18, R.drawable.ad19, R.drawable.ad20, R.drawable.ad21, R.drawable.ad22, R.drawable.ad23,
            R.drawable.ad24, R.drawable.ad25, R.drawable.ad26, R.drawable.ad27, R.drawable.ad28};
    /**
     * Letter sound for each level. Stage 1 copies the current level's entry into
     * pendingRoundSound.
     */
    public final int[] charactersSounds = {R.raw.char1, R.raw.char2, R.raw.char3, R.raw.char4, R.raw.char5, R.raw.char6, R.raw.char7,
            R.raw.char8, R.raw.char9, R.raw.char10, R.raw.char11, R.raw.char12, R.raw.char13, R.raw.char14,
            R.raw.char15, R.raw.char16, R.raw.char17, R.raw.char18, R.raw.char19, R.raw.char20, R.raw.char21,
            R.raw.char22, R.raw.char23, R.raw.char24, R.raw.char25, R.raw.char26, R.raw.char27, R.raw.char28};
    /**
     * Set in stage 1 and replayed after every prompt there, and after the round clip in each stage
     * 3 round.
     */
    public int pendingRoundSound;
    /**
     * Pool of picture positions for distractors, rebuilt on every setupNextRound call.
     */
    public ArrayList<Integer> remainingImageIndices = new ArrayList<>();

    // Loads the AdMob banner
    public void AdBanner() {
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // The failure callback only calls the base listener, so a failed load does not change the
        // lesson flow.
        mAdView.setAdListener(new AdListener(){
        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError adError) {
            super.onAdFailedToLoad(adError);
        }

    });
    }


    //Back
    public void Back(View view){
        // Releases the player before leaving, so no clip or completion callback can advance a
        // stage after the screen closes.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // The override below just calls finish().
        this.onBackPressed();
    }

    //Btns Clicking
    public void BtnsClick(View clickedImageView){
        // Taps before stage 3 or between rounds are ignored and are not counted as wrong.
        if (isAnsweringAllowed) {
            Object tag = clickedImageView.getTag();
            // Tags are set per round by setupNextRound: "G" marks the button holding the level's
            // own picture, and "F" marks the two distractors.
            if (tag.equals("G")) {
                // Blocks further taps while the correct clip plays. The next round's clip listener
                // opens answering again.
                isAnsweringAllowed = false;
                Animation correctAnimation = AnimationUtils.loadAnimation(this, R.anim.clockwise);
                clickedImageView.startAnimation(correctAnimation);

                try {
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                    }
                    mediaPlayer = MediaPlayer.create(this, R.raw.correct);
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // currentRound is 1 to 3 here. For example, after round 2 it is 2, so
                            // round 3 is laid out and its buttons slide in; after round 3 the
                            // lesson moves to stage 4.
                            if(currentRound<3) {
                                setupNextRound();
                                animateImagesIn();
                            }else {
                                nextStage();
                            }
                        }
                    });
                    if(null!=mediaPlayer) {
                        mediaPlayer.start();
                    }
                } catch (NullPointerException | IllegalStateException ignored) {}

            } else {
                Animation wrongAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
                clickedImageView.startAnimation(wrongAnimation);
                try {
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                    }
                    mediaPlayer = MediaPlayer.create(this, R.raw.wrong);
                    if (null != mediaPlayer) {
                        mediaPlayer.start();
                    }
                } catch (NullPointerException | IllegalStateException ignored) {
                }
                // Answering stays enabled after a miss, so the child can keep trying in the same
                // round, and each miss adds one.
                wrongTapCount++;
            }
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn);
        mAdView = findViewById(R.id.adView);
        AdBanner();
        imgBtn1 = findViewById(R.id.btn_1);
        imgBtn2 = findViewById(R.id.btn_2);
        imgBtn3 = findViewById(R.id.btn_3);
        mediaPlayer = new MediaPlayer();
        // Falls back to 1 when the extra is missing.
        level = getIntent().getIntExtra("level",1);
        // Counters start at zero, so the timer's first nextStage call enters stage 1.
        currentRound = 0;
        currentStage = 0;
        isAnsweringAllowed = false;
        wrongTapCount= 0;
        // Cancel Previous Timer
        if (introTimer != null) {
            introTimer.cancel();
        }
        // CountDownTimer posts its callbacks to the thread that created it, here the main thread,
        // so onFinish can call nextStage, which updates views. onTick is empty, so the 1 ms
        // interval has no visible effect.
        introTimer = new CountDownTimer(1000, 1) {
            public void onTick(long millisUntilFinished) {
            }
            // Use a 1 second intro silent period for activity to fully load
            public void onFinish() {
                // Start First Sound after Loading Interval
                nextStage();
            }}.start();
    }

    /**
     * Slides the three answer buttons up from 1000 px below their place, one after another. Each
     * 1-second animation's end makes the next button visible and starts it, so the last one
     * arrives about 3 seconds after the call. setupNextRound hides all three first, so buttons 2
     * and 3 stay hidden until their turn.
     */
    public final void animateImagesIn(){
        imgBtn1.setVisibility(View.VISIBLE);
        TranslateAnimation slideIn1 = new TranslateAnimation(Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 1000.0f, Animation.ABSOLUTE, 0.0f);
        slideIn1.setDuration(1000);
        imgBtn1.startAnimation(slideIn1);
        // Declared final so the anonymous listeners below can refer to them.
        final TranslateAnimation slideIn2 = new TranslateAnimation(Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 1000.0f, Animation.ABSOLUTE, 0.0f);
        slideIn2.setDuration(1000);
        final TranslateAnimation slideIn3 = new TranslateAnimation(Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 1000.0f, Animation.ABSOLUTE, 0.0f);
        slideIn3.setDuration(1000);
        slideIn1.setAnimationListener(
                new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }
                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        imgBtn2.setVisibility(View.VISIBLE);
                        imgBtn2.startAnimation(slideIn2);
                    }
                }
        );
        slideIn2.setAnimationListener(
                new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }
                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        imgBtn3.setVisibility(View.VISIBLE);
                        imgBtn3.startAnimation(slideIn3);
                    }
                }
        );
    }

    /**
     * Advances currentStage by one, resets currentRound, then starts that stage. Stages 1 and 2
     * end through sound-completion callbacks that call nextStage again. Stage 3 ends through
     * BtnsClick after the third correct round. Stage 4 either loops back to stage 1 or jumps to
     * the completion block after the switch.
     */
    public final void nextStage(){
        currentStage++;
        currentRound = 0;
        switch (currentStage) {
            case 1:
                // Saved for the listeners that replay it between prompts and in each answer round.
                pendingRoundSound = charactersSounds[level - 1];
                // Only the first button shows in this stage; stages 2 and 3 reveal the others.
                imgBtn1.setVisibility(View.VISIBLE);
                imgBtn2.setVisibility(View.GONE);
                imgBtn3.setVisibility(View.GONE);
                wrongTapCount = 0;
                Picasso.get().load(gameLevelsImages[level - 1]).into(imgBtn1);
                // Slides in horizontally from 2000 px to the right over one second.
                TranslateAnimation slideInStart = new TranslateAnimation(Animation.ABSOLUTE, 2000.0f, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f);
                slideInStart.setDuration(1000);
                imgBtn1.startAnimation(slideInStart);
                // Starts the chain playSound → CharacterSoundListener → RoundSoundListener. It
                // alternates a prompt and the letter sound four times, with currentRound going
                // from 0 to 3, and then calls nextStage.
                playSound(gameSounds[currentRound]);
                break;
            case 2:
                // imgBtn1 stays visible from stage 1, so both pictures are now shown.
                imgBtn2.setVisibility(View.VISIBLE);
                Picasso.get().load(charactersImages[level - 1]).into(imgBtn2);
                TranslateAnimation slideInStart2 = new TranslateAnimation(Animation.ABSOLUTE, 2000.0f, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f);
                slideInStart2.setDuration(1000);
                imgBtn2.startAnimation(slideInStart2);
                try {
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                    }
                    mediaPlayer = MediaPlayer.create(this, R.raw.al4);
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // The end of this clip moves the lesson to stage 3.
                            nextStage();
                        }
                    });
                    mediaPlayer.start();
                } catch (NullPointerException | IllegalStateException ignored) {}
                break;
            case 3:
                // Answering opens as soon as the first round is laid out. In later rounds it
                // reopens only after that round's clips finish.
                isAnsweringAllowed = true;
                setupNextRound();
                animateImagesIn();
                break;
            case 4:
                // Two or more wrong taps across the three rounds repeat the whole lesson; zero or
                // one completes it. For example, misses in rounds 1 and 3 give wrongTapCount 2, so
                // al7 plays and the lesson restarts.
                if (wrongTapCount > 1) {
                    try {
                        if (mediaPlayer != null) {
                            mediaPlayer.release();
                        }
                        mediaPlayer = MediaPlayer.create(this, R.raw.al7);
                        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                // Reset to 0 so the nextStage call below advances to stage 1,
                                // which also clears wrongTapCount.
                                currentStage = 0;
                                nextStage();
                            }
                        });
                        if (null != mediaPlayer) {
                            mediaPlayer.start();
                        }
                    } catch (NullPointerException | IllegalStateException ignored) {
                    }
                } else {
                    // Setting the stage directly lets the check after the switch run the
                    // completion steps in this same call.
                    currentStage = 5; // Move directly to Level Complete
                }
                break;
        }

        if (currentStage == 5) {
            sharedPreferences = this.getSharedPreferences("Letters", Context.MODE_PRIVATE);
            sharedPreferencesEditor = sharedPreferences.edit();
            // level is incremented before the key is built. For example, passing level 3 writes
            // "letter_4" = true. onRestart reuses this incremented value.
            level++;
            sharedPreferencesEditor.putBoolean("letter_" + level, true);
            // commit writes synchronously, so the flag is stored before the closing clip starts.
            sharedPreferencesEditor.commit();

            try {
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                mediaPlayer = MediaPlayer.create(this, R.raw.al5);
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // level is above 28 only after passing letter 28; in that case "level_2"
                        // is also set in the "Levels" file. Either way, the activity finishes when
                        // the clip ends.
                        if (level > 28) {
                            sharedPreferences = getSharedPreferences("Levels", Context.MODE_PRIVATE);
                            sharedPreferencesEditor = sharedPreferences.edit();
                            sharedPreferencesEditor.putBoolean("level_2", true);
                            sharedPreferencesEditor.commit();
                            finish();
                        } else {
                            finish();
                        }
                    }
                });
                if (null != mediaPlayer) {
                    mediaPlayer.start();
                }
            } catch (NullPointerException | IllegalStateException ignored) {}

        }
    }

    /**
     * Lays out the next answer round. It picks two different distractor pictures and puts the
     * correct picture on button 1, 2 or 3 for rounds 1, 2 or 3. It then plays a round clip
     * followed by the letter sound, after which answering reopens. Callers run animateImagesIn
     * straight after it to reveal the buttons.
     */
    public final void setupNextRound(){
        // Rebuilds the pool as 0..27 each round, so removals from earlier rounds do not carry
        // over.
        remainingImageIndices.removeAll(remainingImageIndices);
        for (int z=0; z<28; z++){
            remainingImageIndices.add(z);
        }
        imgBtn1.setVisibility(View.INVISIBLE);
        imgBtn2.setVisibility(View.INVISIBLE);
        imgBtn3.setVisibility(View.INVISIBLE);
        // remove(int) removes by position. The list is still 0..27 in order, so position level-1
        // holds the value level-1, which keeps the correct picture out of the distractors.
        remainingImageIndices.remove(level-1);
        // distractor1 is a position among 27 entries and distractor2 a position among 26, because
        // distractor1's entry is removed before distractor2 is looked up. For example, level 5
        // removes 4, leaving 0..3,5..27; distractor1 = 4 picks picture 5, which is then removed,
        // so distractor2 = 4 picks picture 6.
        final int distractor1 = new Random().nextInt(remainingImageIndices.size());
        final int distractor2 = new Random().nextInt(remainingImageIndices.size()-1);

        // Rounds run 1..3 because nextStage reset currentRound to 0 on entering stage 3. Any other
        // value would leave the tags and images unchanged.
        currentRound++;
        switch (currentRound){
            case 1:
                imgBtn1.setTag("G");
                imgBtn2.setTag("F");
                imgBtn3.setTag("F");
                Picasso.get().load(gameLevelsImages[level-1]).into(imgBtn1);
                Picasso.get().load(gameLevelsImages[remainingImageIndices.get(distractor1)]).into(imgBtn2);
                remainingImageIndices.remove(distractor1);
                Picasso.get().load(gameLevelsImages[remainingImageIndices.get(distractor2)]).into(imgBtn3);
                break;
            case 2:
                imgBtn1.setTag("F");
                imgBtn2.setTag("G");
                imgBtn3.setTag("F");
                Picasso.get().load(gameLevelsImages[level-1]).into(imgBtn2);
                Picasso.get().load(gameLevelsImages[remainingImageIndices.get(distractor1)]).into(imgBtn1);
                remainingImageIndices.remove(distractor1);
                Picasso.get().load(gameLevelsImages[remainingImageIndices.get(distractor2)]).into(imgBtn3);
                break;
            case 3:
                imgBtn1.setTag("F");
                imgBtn2.setTag("F");
                imgBtn3.setTag("G");
                Picasso.get().load(gameLevelsImages[level-1]).into(imgBtn3);
                Picasso.get().load(gameLevelsImages[remainingImageIndices.get(distractor1)]).into(imgBtn2);
                remainingImageIndices.remove(distractor1);
                Picasso.get().load(gameLevelsImages[remainingImageIndices.get(distractor2)]).into(imgBtn1);
                break;
        }

        try {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            // al6 introduces the round. Its completion starts the letter sound and reopens
            // answering without waiting for that sound to end.
            mediaPlayer = MediaPlayer.create(this, R.raw.al6);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Play the letter sound, then allow answering
                    try {
                        if (mediaPlayer != null) {
                            mediaPlayer.release();
                        }
                        mediaPlayer = MediaPlayer.create(LearnActivity.this, pendingRoundSound);
                        if (null != mediaPlayer) {
                            mediaPlayer.start();
                        }
                    } catch (NullPointerException | IllegalStateException ignored) {}
                    // Set outside the try, so answering reopens even if the letter sound could not
                    // be created.
                    isAnsweringAllowed = true;
                }
            });
            if(null!=mediaPlayer) {
                mediaPlayer.start();
            }
        } catch (NullPointerException | IllegalStateException ignored) {}

    }


    /**
     * Handles the end of each letter sound in stage 1. While currentRound is 0 to 2, it advances
     * the counter and plays the next prompt through playSound. After the fourth pair (currentRound
     * 3), it moves to stage 2.
     */
    public class RoundSoundListener implements MediaPlayer.OnCompletionListener{

        @Override
        public void onCompletion(MediaPlayer mp) {
            if (currentRound > 2){
                nextStage();
            }else{
                currentRound++;
                playSound(gameSounds[currentRound]);
            }
        }
    }

    /**
     * Runs when a stage 1 prompt ends. It replaces the player with the level's letter sound and
     * hands completion to RoundSoundListener, closing one prompt–letter pair.
     */
    public class CharacterSoundListener implements MediaPlayer.OnCompletionListener {
        @Override
        public void onCompletion(MediaPlayer mp) {
            try {
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                mediaPlayer = MediaPlayer.create(LearnActivity.this, pendingRoundSound);
                if (null != mediaPlayer) {
                    mediaPlayer.start();
                }
                mediaPlayer.setOnCompletionListener(new LearnActivity.RoundSoundListener());
            } catch (NullPointerException e) {

            } catch (IllegalStateException e) {

            }
        }
    }

    /**
     * Replaces the shared player with the given clip and attaches CharacterSoundListener, so each
     * clip played this way is followed by the letter sound. It is called only from stage 1's start
     * and from RoundSoundListener.
     */
    public final void playSound(int resourceId) {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = MediaPlayer.create(this, resourceId);
            if(null!=mediaPlayer) {
                mediaPlayer.start();
            }
            mediaPlayer.setOnCompletionListener(new CharacterSoundListener());
        } catch (NullPointerException ignored) {

        } catch (IllegalStateException ignored) {

        }
    }

    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        // Releasing the player drops its pending completion listener, so the stage chain stops
        // while paused.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // introTimer is created in onCreate, so it exists here. Cancelling it keeps an unfinished
        // intro from starting stage 1.
        introTimer.cancel();
        super.onPause();
        // Any pause before completion ends the lesson, so coming back starts a new activity. At
        // stage 5 the activity is kept so onRestart can replay the closing clip.
        if (currentStage != 5) {
            finish(); // destroy the activity in case user back to the game
        }
    }
    @Override
    public void onRestart() {
        super.onRestart();
        // Reached only at stage 5, since onPause finishes the activity otherwise. Pausing released
        // the player before the completion sound's listener could run, so the stage-5 steps are
        // repeated here to play it again and finish. level was already counted at stage 5, so it
        // is not incremented again.
        if (currentStage == 5) {
            sharedPreferences = this.getSharedPreferences("Letters", Context.MODE_PRIVATE);
            sharedPreferencesEditor = sharedPreferences.edit();
            sharedPreferencesEditor.putBoolean("letter_" + level, true);
            sharedPreferencesEditor.commit();

            try {
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                mediaPlayer = MediaPlayer.create(this, R.raw.al5);
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Same ending as the stage-5 clip in nextStage: it sets "level_2" after
                        // the last letter, then finishes.
                        if (level > 28) {
                            sharedPreferences = getSharedPreferences("Levels", Context.MODE_PRIVATE);
                            sharedPreferencesEditor = sharedPreferences.edit();
                            sharedPreferencesEditor.putBoolean("level_2", true);
                            sharedPreferencesEditor.commit();
                            finish();
                        } else {
                            finish();
                        }
                    }
                });
                if (null != mediaPlayer) {
                    mediaPlayer.start();
                }
            } catch (NullPointerException | IllegalStateException ignored) {}
        }
    }

    // Resume the AdMob banner
    @Override
    public void onResume() {
        super.onResume();
        // Resumes the banner that onPause paused.
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        // Frees any player still held when the activity is destroyed, after the banner is torn
        // down.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

}
