/*
 * Runs a 12-card memory game with six pairs of animal pictures. onCreate waits half a second, then
 * picks six of the 28 pictures and deals the pair tags 101–106 and 201–206 at random over the
 * twelve boxes. Each tap goes through Clicking, which turns the tag into a pair index and hands it
 * to flipCard. flipCard keeps at most two face-up cards in flippedButtons, counts clicks and hides
 * a star at each threshold. inputEnabled is cleared at each tap and set again when the animation
 * ends, so taps cannot overlap. Exite removes a matched pair, and after all six pairs
 * showFinishDialog plays back the stars that remain.
 */
package com.lorlelia.animals_qater;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Random;

import unnamed.FlipEndListener;
import unnamed.FlipMatchListener;
import unnamed.GameStartTimer;

public class ARMemoryGame2 extends Activity
{

    public AdView adView;
    public CountDownTimer adTimer;
    public Context context;
    public RelativeLayout helperLayout;
    public ImageView helperImage;
    public Button exiteButton;

    public MediaPlayer sound;
    /**
     * Holds the picture indices 0–27 not yet drawn during setup; each draw removes its entry, so
     * the six picks in shuffledIndices are distinct.
     */
    public ArrayList<Integer> pool = new ArrayList<>();
    /**
     * Maps pair index 0–5 to a picture index, used for both flipImageIds and soundIds.
     */
    public int[] shuffledIndices = new int[6];

    /**
     * The face-up cards not yet removed, in flip order; flipCard keeps it at zero, one or two
     * entries.
     */
    public ArrayList<FlipButtonData> flippedButtons;
    /**
     * The twelve pair tags dealt to the boxes in onCreate, removed from this list as each one is
     * assigned.
     */
    public ArrayList<Integer> tagPool;

    public int clickCount = 0;
    /**
     * Compared with clickCount by equality in flipCard, which is enough because clickCount rises
     * by at most one per tap.
     */
    public int star3Clicks, star2Clicks, star1Clicks;
    /**
     * onCreate sets this to 6 before any tap is accepted; Exite compares pairsFound against it.
     */
    public int pairCount = 4;
    public int pairsFound = 0;
    public boolean exitAllowed = false;
    /**
     * Cleared by Clicking at the start of each tap and set again when an animation ends or in
     * Exite; the finish dialog buttons also check it.
     */
    public boolean inputEnabled = false;
    /**
     * Decremented once per hidden star, and Numanimation shows this many; e.g. after 24 clicks the
     * thresholds 19 and 23 have passed, leaving 1.
     */
    public int starsLeft = 3;
    /**
     * Pair index 0–5 of the last tapped card, read by Name and Sound.
     */
    public int currentIndex;

    // طباعة الصور:
    public final int[] flipImageIds = {R.drawable.ad1, R.drawable.ad2, R.drawable.ad3,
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
     * The twelve box views; onCreate gives each one a distinct tag from tagPool.
     */
    public final int[] flipBoxIds = {R.id.flip_box_1, R.id.flip_box_2, R.id.flip_box_3,
                                      R.id.flip_box_4, R.id.flip_box_5, R.id.flip_box_6,
                                      R.id.flip_box_7, R.id.flip_box_8, R.id.flip_box_9,
                                      R.id.flip_box_10, R.id.flip_box_11, R.id.flip_box_12
    };
    public final int[] starIds = {R.id.star_1, R.id.star_2, R.id.star_3};

    /**
     * Which star Numanimation shows next; it only counts upward.
     */
    public int starIndex = 0;
    public ImageView starView;

    /**
     * Index i here is the sound for picture i in flipImageIds (char1 for ad1 and so on); the extra
     * entry at index 28 is the one Numanimation plays for each star.
     */
    public final int[] soundIds = {R.raw.char1, R.raw.char2, R.raw.char3,
                                    R.raw.char4, R.raw.char5, R.raw.char6,
                                    R.raw.char7, R.raw.char8, R.raw.char9, R.raw.char10,
                                    R.raw.char11, R.raw.char12, R.raw.char13,
                                    R.raw.char14, R.raw.char15, R.raw.char16,
                                    R.raw.char17, R.raw.char18, R.raw.char19,
                                    R.raw.char20, R.raw.char21, R.raw.char22,
                                    R.raw.char23, R.raw.char24, R.raw.char25,
                                    R.raw.char26, R.raw.char27, R.raw.char28,
                                    R.raw.woo
    };
    /**
     * Requests a banner for adView, which onCreate must already have looked up.
     */
    public void AdBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Layout click handler for the boxes; input is switched off before flipCard, so a second tap
     * is ignored until the flip animation or Exite turns it back on.
     */
    public void Clicking(View v)
    {
        if (inputEnabled) {
            inputEnabled = false;
            int tag = (Integer) v.getTag();
            currentIndex = tag;
            // Tags 201–206 and 101–206's lower half, 101–106, both map to pair index 0–5: tag 203
            // gives 2, and so does tag 103.
            if (tag > 200) {
                currentIndex -= 201;
                flipCard(v, currentIndex);
            } else {
                currentIndex -= 101;
                flipCard(v, currentIndex);
            }
        }
    }

    /**
     * Handler for the helper layout's button after a match: it hides the helper, fades the two
     * matched boxes and makes them unclickable. With fewer than two entries in flippedButtons the
     * get calls throw, and the activity finishes.
     */
    public void Exite(View v)
    {
        v.setClickable(false);
        helperLayout.setVisibility(View.GONE);

        try {
            ImageView firstButton = findViewById(flippedButtons.get(0).id);
            ImageView secondButton = findViewById(flippedButtons.get(1).id);

            firstButton.setClickable(false);
            secondButton.setClickable(false);

            firstButton.startAnimation(AnimationUtils.loadAnimation(context, R.anim.alpha));
            secondButton.startAnimation(AnimationUtils.loadAnimation(context, R.anim.alpha));
        }
        catch (IndexOutOfBoundsException e) {
            finish();
        }

        // removeAll with the list itself empties it, so the next tap starts with no face-up cards.
        flippedButtons.removeAll(flippedButtons);
        pairsFound++;
        inputEnabled = true;

        // Finding all six pairs ends the game; isFinishing keeps the dialog off a closing
        // activity, and a BadTokenException from a dead window is swallowed.
        if (pairCount - pairsFound == 0 && !isFinishing()) {
            try {
                showFinishDialog();
            }
            catch (WindowManager.BadTokenException ignored) {

            }
        }
    }

    /**
     * Replays the sound for the last tapped card; shuffledIndices gives the same index into
     * soundIds as into flipImageIds.
     */
    public void Name(View v)
    {
        PlaySound(context, shuffledIndices[currentIndex]);
    }

    /**
     * Shows the finish dialog's stars one at a time. Each call reveals starIds[starIndex] and
     * plays soundIds[28]; when that sound completes, it moves to the next star until starIndex
     * reaches starsLeft, then enables input. With starsLeft 2, stars 1 and 2 appear and the chain
     * stops.
     */
    public void Numanimation(final Dialog dialog)
    {
        starView = dialog.findViewById(starIds[starIndex]);

        starView.setVisibility(View.VISIBLE);
        starView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.stare));
        // PlaySound returns null when MediaPlayer.create fails, so setting the listener throws and
        // the activity finishes.
        try {
            PlaySound(context, 28)
            .setOnCompletionListener(new MediaPlayer.OnCompletionListener()
                                     {
                                         @Override
                                         public void onCompletion(MediaPlayer mediaPlayer)
                                         {
                                             starView.clearAnimation();
                                             starIndex++;
                                             if (starIndex < starsLeft) {
                                                 Numanimation(dialog);
                                             }
                                             else {
                                                 inputEnabled = true;
                                             }
                                         }
                                     }
                                     );
        } catch (NullPointerException e) {
            finish();
        } catch (IllegalStateException ignored) {

        }
    }

    /**
     * Plays soundIds[id] through one shared player, releasing the previous player first so only
     * one sound plays at a time. MediaPlayer.create returns null on failure, which makes start
     * throw and finishes the activity, and the returned player may then be null. id must be 0–28.
     */
    public MediaPlayer PlaySound(Context context, int id)
    {
        if (sound != null) {
            sound.release();
            sound = null;
        }

        try {
            sound = MediaPlayer.create(context, soundIds[id]);
            sound.start();
        }
        catch (NullPointerException e) {
            finish();
        } catch (IllegalStateException ignored) {

        }
        return sound;
    }

    /**
     * Frees the shared player; onPause calls it when the screen is left.
     */
    public void RealesSound()
    {
        if (sound != null) {
            sound.release();
            sound = null;
        }
    }

    /**
     * Same as Name, for a second layout handler.
     */
    public void Sound(View v)
    {
        PlaySound(context, shuffledIndices[currentIndex]);
    }

    /**
     * Applies a tap on pair index id according to how many cards are face up. With none, the card
     * flips up and counts a click. With one, tapping that card again flips it back uncounted. Any
     * other card is added and counted, then flipped up, or given its own animator pair when the
     * two entries' tags are equal. With two face up, tapping one of them flips it back; any other
     * card flips both back and becomes the only face-up card.
     */
    public void flipCard(View v, int id)
    {
        int buttonId = v.getId();
        final int numFlipped = flippedButtons.size();
        if (numFlipped != 0) {
            if (numFlipped != 1) {
                if (numFlipped == 2) {
                    ImageView firstFlippedView = findViewById(flippedButtons.get(0).id);
                    ImageView secondFlippedView = findViewById(flippedButtons.get(1).id);
                    // Tapping a face-up card again flips it back without counting, and the early
                    // return skips the star check.
                    if (buttonId == flippedButtons.get(0).id) {
                        flippedButtons.remove(0);
                        animateFlip(v, R.drawable.bake_tair1);
                        return;
                    } else if (buttonId == flippedButtons.get(1).id) {
                        flippedButtons.remove(1);
                        animateFlip(v, R.drawable.bake_tair1);
                        return;
                    }
                    else {
                        animateFlip(firstFlippedView, R.drawable.bake_tair1);
                        animateFlip(secondFlippedView, R.drawable.bake_tair1);
                        flippedButtons.removeAll(flippedButtons);
                        flippedButtons.add(new FlipButtonData(buttonId, id));
                        animateFlip(v, flipImageIds[shuffledIndices[id]]);
                        clickCount++;
                    }
                }
            }
            else {
                if (buttonId == flippedButtons.get(0).id) {
                    flippedButtons.remove(0);
                    animateFlip(v, R.drawable.bake_tair1);
                    return;
                } else {
                    flippedButtons.add(new FlipButtonData(buttonId, id));
                    clickCount++;
                    // The match animators use animateFlip's 200 ms timings, but pass the picture
                    // and grow animator to FlipMatchListener and the pair index to FlipEndListener
                    // instead of animateFlip's own listeners.
                    if (flippedButtons.get(0).tag == flippedButtons.get(1).tag) {
                        final int matchedImageId = flipImageIds[shuffledIndices[id]];
                        ObjectAnimator shrinkAnim = ObjectAnimator.ofFloat(v, "scaleX", 1f, 0f);
                        ObjectAnimator growAnim = ObjectAnimator.ofFloat(v, "scaleX", 0f, 1f);

                        shrinkAnim.setInterpolator(new DecelerateInterpolator());
                        growAnim.setInterpolator(new AccelerateDecelerateInterpolator());
                        shrinkAnim.setDuration(200);
                        growAnim.setDuration(200);

                        shrinkAnim.addListener(new FlipMatchListener(ARMemoryGame2.this, v, matchedImageId, growAnim));
                        shrinkAnim.start();

                        growAnim.addListener(new FlipEndListener(this, id));
                    }
                    else {
                        // No match: both cards stay face up until the next tap, which the two-card
                        // branch handles.
                        animateFlip(v, flipImageIds[shuffledIndices[id]]);
                    }
                }
            }
        }
        else {
            flippedButtons.add(new FlipButtonData(buttonId, id));
            animateFlip(v, flipImageIds[shuffledIndices[id]]);
            clickCount++;
        }

        ((TextView) findViewById(R.id.click_num)).setText(clickCount + "");
        // The star thresholds are checked after each counted tap; the 19th click, for example,
        // hides star 1 and lowers starsLeft to 2.
        if (clickCount == star1Clicks) {
            findViewById(R.id.star_1).setVisibility(View.INVISIBLE);
            starsLeft--;
        }
        if (clickCount == star2Clicks) {
            findViewById(R.id.star_2).setVisibility(View.INVISIBLE);
            starsLeft--;
        }
        if (clickCount == star3Clicks) {
            findViewById(R.id.star_3).setVisibility(View.INVISIBLE);
            starsLeft--;
        }
    }

    /**
     * Flips a view about its vertical axis. scaleX shrinks from 1 to 0 over 200 ms, the image is
     * swapped while the view is edge-on, then scaleX grows back over 200 ms, and only then is
     * input re-enabled, blocking taps for about 400 ms. growAnim's listener can be added after
     * shrinkAnim.start because growAnim only starts from shrinkAnim's end callback.
     */
    public final void animateFlip(final View view, final int imageResource)
    {
        ObjectAnimator shrinkAnim = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0f);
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
                        }
        );
        shrinkAnim.start();

        growAnim.addListener(new AnimatorListenerAdapter() {
                                 @Override
                                 public void onAnimationEnd(Animator animation) {
                                     super.onAnimationEnd(animation);
                                     inputEnabled = true;
                                 }
                             }
        );
    }

    /**
     * Back only works once setup in onCreate has set exitAllowed.
     */
    public void back(View v)
    {
        if (exitAllowed) {
            finish();
        }
    }

    /**
     * Returns a value in [0, max); Random.nextInt throws when max is zero or less, so callers must
     * pass a non-empty pool size.
     */
    public final int randomIndex(int max)
    {
        int shuffledIndex = new Random().nextInt(max);
        return shuffledIndex > max ? max : shuffledIndex;
    }

    /**
     * Builds the end-of-game dialog, starts the star sequence and wires both buttons to dismiss
     * it, but only while inputEnabled is true.
     */
    public final void showFinishDialog()
    {
        final Dialog dialog = new Dialog(this, R.style.AppTheme);
        dialog.setContentView(R.layout.game_finsh_dialog);
        dialog.setCanceledOnTouchOutside(false);

        final ImageView restartButton = dialog.findViewById(R.id.restart);
        final ImageView nextButton = dialog.findViewById(R.id.next);

        Numanimation(dialog);

        restartButton.setOnClickListener(
            new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (inputEnabled) {
                        try {
                            if (!isFinishing()) {
                                dialog.dismiss();
                            }
                        }  catch (IllegalArgumentException e) {
                             finish();
                        }
                    }
                }
            }
        );

        nextButton.setOnClickListener(
            new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (inputEnabled) {
                        try {
                            if (!isFinishing()) {
                                dialog.dismiss();
                            }
                        } catch (IllegalArgumentException e) {
                            finish();
                        }
                    }
                }
            }
        );

        if (!isFinishing()) {
            try {
                dialog.show();
            }
            catch (WindowManager.BadTokenException ignored) {

            }
        }
    }

    /**
     * Like back, ignores the system back key until setup is done.
     */
    @Override
    public void onBackPressed() {
        if (exitAllowed) {
            finish();
        }
    }

    /**
     * Inflates the level and puts all setup behind a 500 ms CountDownTimer whose ticks do nothing;
     * inputEnabled stays false until it finishes, so taps are ignored.
     */
    @Override
    public void onCreate(Bundle savedState)
    {
        super.onCreate(savedState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.memory_game_level_2);

        adView = findViewById(R.id.adView);

        new CountDownTimer(500, 1) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                context = ARMemoryGame2.this;

                helperLayout = findViewById(R.id.helper);
                helperImage = findViewById(R.id.image);

                exiteButton = findViewById(R.id.exite);

                flippedButtons = new ArrayList<FlipButtonData>();
                // click counts at which each star is lost
                star1Clicks = 19;
                star2Clicks = 23;
                star3Clicks = 27;

                tagPool = new ArrayList<Integer>();
                // Fills pool with 0–27, one entry per picture in flipImageIds.
                for (int i = 0; i < flipImageIds.length; i++) {
                    pool.add(i);
                }

                // Each draw takes a random slot and removes it; with 28 entries, drawing slot 5
                // takes picture 5 and leaves 27 for the next draw.
                int index = randomIndex(pool.size());
                shuffledIndices[0] = pool.get(index);
                pool.remove(index);

                index = randomIndex(pool.size());
                shuffledIndices[1] = pool.get(index);
                pool.remove(index);

                index = randomIndex(pool.size());
                shuffledIndices[2] = pool.get(index);
                pool.remove(index);

                index = randomIndex(pool.size());
                shuffledIndices[3] = pool.get(index);
                pool.remove(index);

                // Tags 101+k and 201+k both belong to pair k, so tags 101–106 and 201–206 make six
                // pairs over twelve boxes.
                tagPool.add(101);
                tagPool.add(102);
                tagPool.add(103);
                tagPool.add(104);

                tagPool.add(201);
                tagPool.add(202);
                tagPool.add(203);
                tagPool.add(204);

                index = randomIndex(pool.size());
                shuffledIndices[4] = pool.get(index);
                pool.remove(index);

                index = randomIndex(pool.size());
                shuffledIndices[5] = pool.get(index);
                pool.remove(index);

                tagPool.add(105);
                tagPool.add(106);
                tagPool.add(205);
                tagPool.add(206);
                // Replaces the field's starting value of 4, since six pairs are dealt.
                pairCount = 6;

                int tagPoolSize = tagPool.size();
                // Deals the twelve tags without replacement; tagPoolSize shrinks with the list, so
                // randomIndex stays inside it.
                for (int i = 0; i < 12; i ++) {
                    int randomIndex = randomIndex(tagPoolSize);
                    findViewById(flipBoxIds[i]).setTag(tagPool.get(randomIndex));
                    tagPool.remove(randomIndex);
                    tagPoolSize--;
                }

                // Taps and back presses are accepted only from here on.
                inputEnabled = true;
                exitAllowed = true;
                adTimer = new GameStartTimer(ARMemoryGame2.this, 2000, 1).start();
            }
        }.start();
    }

    @Override
    public void onDestroy() {
        // adTimer is created only at the end of the delayed setup, so it is null if the activity
        // closes during the first 500 ms.
        if (adTimer != null) {
            adTimer.cancel();
        }
        super.onDestroy();

        adView.destroy();
    }

    @Override
    public void onPause()
    {
        RealesSound();
        super.onPause();
    }
}
