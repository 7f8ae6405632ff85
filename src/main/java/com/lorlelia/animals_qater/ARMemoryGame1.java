/*
 * Runs a four-pair memory card game. After a short delay, onCreate picks four distinct pictures
 * from 28 and deals their tags across eight flip boxes. Clicking maps a tapped box's tag to a pair
 * index and hands it to handleFlip. handleFlip tracks up to two face-up cards in flippedButtons,
 * flips them with showCard, counts taps and removes a star at 13, 17 and 21 taps. inputEnabled
 * serialises taps: Clicking clears it, and it is set again at the end of each flip animation, or
 * by Exite after a match. A match opens the helper panel; Exite then retires the pair and, once
 * all four pairs are found, shows the finish dialog, which replays the remaining stars with a
 * sound.
 */
package com.lorlelia.animals_qater;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Random;

public class ARMemoryGame1 extends AppCompatActivity {

    public ImageView imageView, starView;
    public Context context;
    public RelativeLayout helperLayout;

    /**
     * Face-up cards not yet retired, at most two; each entry keeps the box's view id and the pair
     * index 0..3 taken from its tag.
     */
    public ArrayList<FlipButtonData> flippedButtons;
    public ArrayList<Integer> tagList;
    public Button exitButton;
    /**
     * Starts at 3 and drops once per star threshold reached; Numanimation animates this many
     * stars, but always at least the first.
     */
    public int remainingStars = 3;
    /**
     * Tap counts, set to 13, 17 and 21 during setup, at which a star is hidden; they are compared
     * with ==, so each fires once because clickCount only rises.
     */
    public int firstStarClicks, secondStarClicks, thirdStarClicks;
    public int clickCount  = 0;
    /**
     * Pairs retired by Exite; the game ends when this reaches pairCount.
     */
    public int matchCount  = 0;
    /**
     * Pair index of the last tapped card; Sound and Name use it to choose the sound to play.
     */
    public int selectedIndex;
    /**
     * Gate for card taps and the finish dialog buttons; stays false until the delayed setup in
     * onCreate has run.
     */
    public boolean inputEnabled = false;
    /**
     * Back navigation is ignored until setup has run.
     */
    public boolean exitAllowed = false;
    public int pairCount   = 4;
    public CountDownTimer adTimer;


    /**
     * Only the first eight boxes are dealt tags, one per card of the four pairs.
     */
    public final int[] flipBoxIds = { R.id.flip_box_1, R.id.flip_box_2, R.id.flip_box_3,
            R.id.flip_box_4, R.id.flip_box_5, R.id.flip_box_6,
            R.id.flip_box_7, R.id.flip_box_8, R.id.flip_box_9,
            R.id.flip_box_10, R.id.flip_box_11, R.id.flip_box_12
    };
    public final int[] starIds = { R.id.star_1, R.id.star_2, R.id.star_3 };

    /**
     * Picture pool of 28 entries; the values in cardTypes index into it.
     */
    public final int[] cardImages = { R.drawable.ad1, R.drawable.ad2, R.drawable.ad3,
            R.drawable.ad4, R.drawable.ad5, R.drawable.ad6,
            R.drawable.ad7, R.drawable.ad8, R.drawable.ad9,
            R.drawable.ad10, R.drawable.ad11, R.drawable.ad12,
            R.drawable.ad13, R.drawable.ad14, R.drawable.ad15,
            R.drawable.ad16, R.drawable.ad17, R.drawable.ad18,
            R.drawable.ad19, R.drawable.ad20, R.drawable.ad21,
            R.drawable.ad22, R.drawable.ad23, R.drawable.ad24,
            R.drawable.ad25, R.drawable.ad26, R.drawable.ad27,
            R.drawable.ad28
    };

    /**
     * Same order as cardImages, so a card type also indexes its sound; the extra entry at index 28
     * is the finish sound.
     */
    public final int[] soundIds = { R.raw.char1, R.raw.char2, R.raw.char3,
            R.raw.char4, R.raw.char5, R.raw.char6,
            R.raw.char7, R.raw.char8, R.raw.char9,
            R.raw.char10, R.raw.char11, R.raw.char12,
            R.raw.char13, R.raw.char14, R.raw.char15,
            R.raw.char16, R.raw.char17, R.raw.char18,
            R.raw.char19, R.raw.char20, R.raw.char21,
            R.raw.char22, R.raw.char23, R.raw.char24,
            R.raw.char25, R.raw.char26, R.raw.char27,
            R.raw.char28, R.raw.woo
    };


    public ArrayList<Integer> availableCards = new ArrayList<>();
    /**
     * Card type of each pair index; only slots 0..3 are filled.
     */
    public int[]             cardTypes       = new int[6];
    /**
     * Which star Numanimation is animating; it grows across the recursive calls.
     */
    public int starAnimIndex = 0;
    public MediaPlayer mediaPlayer;

    public AdView adView;

    /**
     * Builds a default ad request and loads it into the banner; called by adTimer two seconds
     * after setup.
     */
    public void AdBanner(){
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Handles a tapped box view. Does nothing while inputEnabled is false, that is before setup,
     * during a flip, or while a match waits in the helper panel; clearing the flag here blocks
     * further taps until the flip finishes.
     */
    public void Clicking( View view){
        if(inputEnabled){
            inputEnabled = false;

            selectedIndex = (Integer) view.getTag();

            // tags 101.. and 201.. mark the two cards of each pair
            if(selectedIndex > 200){
                // Example: tag 203 gives 2 and tag 103 also gives 2, so both cards of a pair share
                // one index, which handleFlip compares to detect a match.
                selectedIndex -= 201;
                handleFlip(view, selectedIndex);
            } else {
                selectedIndex -= 101;
                handleFlip(view, selectedIndex);
            }
        }

    }
    /**
     * Acts on how many cards are already face up. A counted flip increments clickCount and then
     * runs the star checks; taps that turn a face-up card back return early and are not counted.
     */
    public void handleFlip(View view, int vTag) {
        int viewId = view.getId();
        ImageView firstImage, secondImage;

        switch (flippedButtons.size()) {
            case 0:
                flippedButtons.add(new FlipButtonData(viewId, vTag));
                showCard(view, cardImages[cardTypes[vTag]]);
                ++clickCount;
                break;
            case 1:
                // Tapping the only face-up card turns it back; showCard re-enables input when the
                // flip ends.
                if (viewId == flippedButtons.get(0).id) {
                    flippedButtons.remove(0);
                    showCard(view, R.drawable.bake_tair1);
                    return;
                } else {
                    flippedButtons.add(new FlipButtonData(viewId, vTag));
                    ++clickCount;
                }
                // Equal pair indices mean a match. The face is shown by a local copy of the flip
                // whose end opens the helper panel instead of setting inputEnabled, so taps stay
                // blocked until Exite runs.
                if (flippedButtons.get(0).tag == flippedButtons.get(1).tag) {
                    final int imageResource = cardImages[cardTypes[vTag]];
                    final ObjectAnimator shrinkAnim = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0f);
                    final ObjectAnimator growAnim = ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f);

                    shrinkAnim.setInterpolator(new DecelerateInterpolator());
                    growAnim.setInterpolator(new AccelerateDecelerateInterpolator());

                    shrinkAnim.setDuration(200);
                    growAnim.setDuration(200);

                    shrinkAnim.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            ((ImageView) view).setImageResource(imageResource);
                            growAnim.start();
                        }
                    });
                    shrinkAnim.start();
                    // Adding this listener after shrinkAnim.start() still works because growAnim is
                    // only started from shrinkAnim's end callback.
                    growAnim.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // show the matched card in the helper panel
                            helperLayout.setVisibility(View.VISIBLE);
                            imageView.setImageResource(cardImages[cardTypes[vTag]]);
                            exitButton.setClickable(true);
                        }
                    });
                    break;
                }
                // the two cards didn't match
                showCard(view, cardImages[cardTypes[vTag]]);
                break;
            // Two unmatched cards are up. Tapping either one turns just that card back. Tapping
            // any other card turns both back, empties the list and starts a new attempt with this
            // card, which counts as one click.
            case 2:
                firstImage = findViewById(flippedButtons.get(0).id);
                secondImage = findViewById(flippedButtons.get(1).id);

                if (viewId == flippedButtons.get(0).id) {
                    flippedButtons.remove(0);
                    showCard(view, R.drawable.bake_tair1);
                    return;
                } else if (viewId == flippedButtons.get(1).id) {
                    flippedButtons.remove(1);
                    showCard(view, R.drawable.bake_tair1);
                    return;
                } else {
                    showCard(firstImage, R.drawable.bake_tair1);
                    showCard(secondImage, R.drawable.bake_tair1);
                    flippedButtons.removeAll(flippedButtons);
                    flippedButtons.add(new FlipButtonData(viewId, vTag));
                    showCard(view,  cardImages[cardTypes[vTag]]);
                    ++clickCount;
                }
        }

        final TextView clickNum = findViewById(R.id.click_num);
        clickNum.setText(clickCount + "");

        // stars
        if (clickCount == firstStarClicks) {
            final Button star1 = findViewById(R.id.star_1);
            star1.setVisibility(View.INVISIBLE);
            --remainingStars;
        }
        if (clickCount == secondStarClicks) {
            final Button star2 = findViewById(R.id.star_2);
            star2.setVisibility(View.INVISIBLE);
            --remainingStars;
        }
        if (clickCount == thirdStarClicks) {
            final Button star3 = findViewById(R.id.star_3);
            star3.setVisibility(View.INVISIBLE);
            --remainingStars;
        }
    }

    /**
     * Flips a view: it shrinks the width to zero over 200 ms, swaps the image at the midpoint,
     * grows back over 200 ms and then sets inputEnabled. The view must be an ImageView for the
     * cast in the callback.
     */
    public final void showCard(final View view, final int imageResource) {
        final ObjectAnimator shrinkAnim = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0f);
        final ObjectAnimator growAnim = ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f);

        shrinkAnim.setInterpolator(new DecelerateInterpolator());
        growAnim.setInterpolator(new AccelerateDecelerateInterpolator());

        shrinkAnim.setDuration(200);
        growAnim.setDuration(200);

        shrinkAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ((ImageView) view).setImageResource(imageResource);
                growAnim.start();
            }
        });
        shrinkAnim.start();
        // Registered after start, as in handleFlip; growAnim only starts from shrinkAnim's end
        // callback, so the listener is in place in time.
        growAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                inputEnabled = true;
            }
        });
    }

    /**
     * Closes the helper panel and retires the matched pair: both cards stop taking clicks and play
     * the alpha animation. The button disables itself, so one press counts one match. With fewer
     * than two entries in flippedButtons, get throws and the activity finishes.
     */
    public void Exite(View view){
        view.setClickable(false);
        helperLayout.setVisibility(View.GONE);

        try {
            final ImageView fbOne = findViewById(flippedButtons.get(0).id);
            final ImageView fbTwo = findViewById(flippedButtons.get(1).id);

            fbOne.setClickable(false);
            fbTwo.setClickable(false);

            fbOne.startAnimation(AnimationUtils.loadAnimation(context,R.anim.alpha));
            fbTwo.startAnimation(AnimationUtils.loadAnimation(context,R.anim.alpha));
        }catch (IndexOutOfBoundsException ignored){
            finish();}

        flippedButtons.removeAll(flippedButtons);

        ++matchCount;
        inputEnabled = true;

        // With pairCount 4, the fourth call makes the difference zero and shows the finish dialog,
        // unless the activity is already closing; a window token error while showing is ignored.
        if((pairCount - matchCount) == 0 && (!isFinishing()))
            try {
                showFinishDialog();
            }catch (WindowManager.BadTokenException ignored){}

    }
    /**
     * selectedIndex is a pair index, so cardTypes maps it to the card type, which indexes
     * soundIds.
     */
    public void Sound( View view){
        PlaySound( context, cardTypes[selectedIndex]);
    }

    public void Name( View view){
        PlaySound( context, cardTypes[selectedIndex]);
    }
    public void back(View view){ if(exitAllowed) finish();}

    @Override public void onBackPressed() { if(exitAllowed)finish(); }

    /**
     * Inflates the layout and finds the banner; all game setup waits for a 500 ms CountDownTimer,
     * so taps and back presses are ignored until it fires.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.memory_game_level_1);

        adView = findViewById(R.id.adView);

        // setup the game
        new CountDownTimer(500,1) {
            public void onTick(long millisUntilFinished) { }
            public void onFinish() {
                int rand;

                context = ARMemoryGame1.this;

                helperLayout = findViewById(R.id.helper);
                imageView = findViewById(R.id.image);
                exitButton = findViewById(R.id.exite);

                flippedButtons = new ArrayList<>();

                firstStarClicks  =  13;
                secondStarClicks =  17;
                thirdStarClicks  =  21;

                tagList = new ArrayList<>();

                // The pool holds indices 0..27 of cardImages.
                for (int i = 0; i < cardImages.length; ++i) {
                    availableCards.add(i);
                }

                // Four draws without replacement: each pick is removed from the pool, so the four
                // pairs show distinct pictures, drawn from pools of 28, 27, 26 and 25.
                rand = randomIndex(availableCards.size());
                cardTypes[0] = availableCards.get(rand);
                availableCards.remove(rand);

                rand = randomIndex(availableCards.size());
                cardTypes[1] = availableCards.get(rand);
                availableCards.remove(rand);

                rand = randomIndex(availableCards.size());
                cardTypes[2] = availableCards.get(rand);
                availableCards.remove(rand);

                rand = randomIndex(availableCards.size());
                cardTypes[3] = availableCards.get(rand);
                availableCards.remove(rand);

                // Eight tags, two for each pair index 0..3.
                tagList.add(101); tagList.add(102); tagList.add(103); tagList.add(104);
                tagList.add(201); tagList.add(202); tagList.add(203); tagList.add(204);

                int size = tagList.size();

                // Shuffles the eight tags onto the first eight boxes: each pick comes from the
                // remaining tags and is removed, and size follows the list length so the index
                // stays in range.
                for (int i = 0; i < 8; i++) {
                    rand = randomIndex(size);
                    ImageView imageB = findViewById(flipBoxIds[i]);

                    imageB.setTag(tagList.get(rand));
                    tagList.remove(rand);
                    size = size - 1;
                }

                inputEnabled = true;
                exitAllowed  = true;

                // The banner loads two seconds after setup; the timer is kept in adTimer so
                // onDestroy can cancel it.
                adTimer = new CountDownTimer(2000,1) {
                    public void onTick(long millisUntilFinished) { }
                    public void onFinish() { AdBanner(); }}.start();
            }
        }.start();
    }

    /**
     * Returns a value from 0 to limit - 1 from a new Random; limit must be positive or nextInt
     * throws.
     */
    public final int randomIndex(int limit) {
        int num = new Random().nextInt(limit);
        if (num > limit) {
            return limit;
        }

        return num;
    }

    //Finish dialog
    public final void showFinishDialog(){
        final Dialog dialog = new Dialog(this, R.style.AppTheme);
        dialog.setContentView(R.layout.game_finsh_dialog);
        dialog.setCanceledOnTouchOutside(false);

        final ImageView restartButton = dialog.findViewById(R.id.restart);

        final ImageView nextButton = dialog.findViewById(R.id.next);


        // Starts at starAnimIndex 0; the sequence continues from the sound completion callbacks.
        Numanimation(dialog);

        restartButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                if(inputEnabled){
                    try {
                        if (!isFinishing()) {
                            startActivity(new Intent(context, ARMemoryGame1.class));

                            dialog.dismiss();

                            finish();
                        }

                    } catch (IllegalArgumentException ignored) {finish();}

                }

            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if(inputEnabled){
                    try {
                        if (!isFinishing()) {
                            startActivity(new Intent(context, ARMemoryGame2.class));

                            dialog.dismiss();

                            finish();
                        }
                    } catch (IllegalArgumentException ignored) {finish();}
                }

            }
        });

        // Not shown if the activity is closing; a window token error is ignored.
        if (!isFinishing()) {
            try {
                dialog.show();
            } catch (WindowManager.BadTokenException ignored) { }
        }
    }

    /**
     * Releases any previous player first, so mediaPlayer holds only one. MediaPlayer.create
     * returns null when it cannot prepare the resource; start then throws NullPointerException and
     * the activity finishes. The returned player may be null, which Numanimation handles by
     * catching the exception.
     */
    public MediaPlayer PlaySound(Context context,int soundIndex) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        try {
            mediaPlayer = MediaPlayer.create(context, soundIds[soundIndex]);
            mediaPlayer.start();
        }catch (NullPointerException ignored){finish();}
        catch (IllegalStateException ignored){}
        return mediaPlayer;
    }

    /**
     * Called from onPause to free the player.
     */
    public void RealesSound(){
    if (mediaPlayer != null) {
        mediaPlayer.release();
        mediaPlayer = null;
      }
    }

    /**
     * Shows and animates the star at starAnimIndex and plays the finish sound. starView is
     * overwritten at each step, so clearAnimation in the callback stops the star just started.
     * Example: with remainingStars 2, stars 1 and 2 animate, then starAnimIndex reaches 2 and
     * input is enabled.
     */
    public void Numanimation(final Dialog gameFinDialog) {
        starView = gameFinDialog.findViewById(starIds[starAnimIndex]);
        starView.setVisibility(View.VISIBLE);

        starView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.stare));

        try {
            // Index 28 is the last entry of soundIds, one past the card sounds.
            // Each star animates while the sound plays, and completion starts the next one, so
            // stars appear one after another. The first star is always shown; later ones only
            // while starAnimIndex is below remainingStars.
            PlaySound(context,28).setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    starView.clearAnimation();
                    ++starAnimIndex;
                    if (starAnimIndex < remainingStars)
                        Numanimation(gameFinDialog);
                    else
                      inputEnabled = true;
                }
            });
        } catch (NullPointerException ignored) { finish(); }
        catch (IllegalStateException ignored){ }


    }

    @Override public void onPause() { RealesSound();super.onPause(); }
    /**
     * Cancels the pending ad load if setup scheduled it; adView.destroy runs after
     * super.onDestroy.
     */
    @Override public void onDestroy() { if (adTimer != null) adTimer.cancel(); super.onDestroy(); adView.destroy();}

}
