/*
 * Runs a drag-to-match round: the main image shows the "d" picture for one chosen id, and three
 * slots show the "ad" pictures of three distinct ids. The player drags or taps the slot whose id
 * matches. pickNewRound draws the ids and the correct slot number roundIndex; checkChoice compares
 * the chosen view's slot with it, plays a sound and, when the choice is right, shows the helper
 * card whose button starts the next round. Resource ids are looked up by name through
 * getIdentifier. The first round starts after a one-second countdown, and pausing the activity
 * finishes it.
 */
package com.lorlelia.animals_qater;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Random;

import unnamed.AdFailureListener;
import unnamed.NativeAdLoadListener;
import unnamed.ResourceNames;
import unnamed.RoundTimer;

public class ARanimalsShadwo extends Activity {

    /**
     * 1–3, naming which of img_1 to img_3 holds the picture that matches the main image; 0 until
     * the first round.
     */
    public int roundIndex = 0;
    public int roundState = 0;
    public Context context;
    /**
     * Set by Exite and cleared by showCard; back only stops the player while it is set.
     */
    public boolean inputLocked = false;
    public CountDownTimer countdownTimer;
    public ArrayList<Integer> shuffledIds;
    /**
     * The three ids, each 1–27, shown in img_1 to img_3 in that order.
     */
    public int[] chosenIds = new int[3];
    public ImageView imageMain, imageOne, imageTwo, imageThree, imageBackground;
    public RelativeLayout helperLayout;
    public Button exiteButton;
    public MediaPlayer player;
    /**
     * Set when a correct answer's sound starts; the completion listener clears it.
     */
    public boolean soundPending = false;
    /**
     * Static, so every instance shares these; onDestroy clears draggedView only when it came from
     * this activity.
     */
    public static int draggedId;
    public static View draggedView;
    public CardView adCard;
    public NativeAd nativeAd;

    /**
     * Starts a drag on any touch event, with the touched view as local state and as its own
     * shadow, and records it in draggedView for the drop handler.
     */
    public static final class TouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            view.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(view), view, 0);
            draggedView = view;
            return true;
        }
    }

    /**
     * Requests a native ad only when a network is connected; success and failure go to the two
     * listeners built with this activity.
     */
    public static void loadNativeAd(ARanimalsShadwo arAnimalsShadwo) {
        if (arAnimalsShadwo.isInternetAvailable()){
            AdLoader adLoader = new AdLoader.Builder(arAnimalsShadwo, "ca-app-pub-0000000000000000/0000000000")
                    .forNativeAd(new NativeAdLoadListener(arAnimalsShadwo)).withAdListener(new AdFailureListener(arAnimalsShadwo)).build();
            AdRequest adRequest = new AdRequest.Builder().build();
            adLoader.loadAd(adRequest);
        }
    }

    /**
     * Each case accepts only the slot whose number equals roundIndex. With roundIndex 2, img_2
     * plays the char sound for chosenIds[1] and opens the card, while img_1 or img_3 plays the
     * wrong sound.
     */
    public void checkChoice(int id) {
        switch (id) {
            case R.id.img_1:
                if (roundIndex == 1)
                {
                    soundPending = true;
                    PlaySound(context, getRawId("char", chosenIds[roundIndex - 1]));
                    showCard();
                } else {
                    PlaySound(context, R.raw.wrong);
                }
                break;
            case R.id.img_2:
                if (roundIndex == 2)
                {
                    soundPending = true;
                    PlaySound(context, getRawId("char", chosenIds[roundIndex - 1]));
                    showCard();
                } else {
                    PlaySound(context, R.raw.wrong);
                }
                break;
            case R.id.img_3:
                if (roundIndex == 3)
                {
                    soundPending = true;
                    PlaySound(context, getRawId("char", chosenIds[roundIndex - 1]));
                    showCard();
                } else {
                    PlaySound(context, R.raw.wrong);
                }
                break;
            default:
                break;
        }
    }

    public void Clicked(View view)
    {
        checkChoice(view.getId());
    }

    /**
     * Hides the helper card, starts the next round and locks input until showCard.
     */
    public void Exite(View view)
    {
        view.setClickable(false);
        helperLayout.setVisibility(View.GONE);
        pickNewRound();
        inputLocked = true;
    }

    /**
     * Needs roundIndex 1–3, which pickNewRound sets.
     */
    public void Name(View view)
    {
        PlaySound(context, getRawId("char", chosenIds[roundIndex - 1]));
    }

    /**
     * Stops and releases the previous player, then creates a new one from this activity for the
     * raw id; the context argument is not used. create returns null on failure, start then throws,
     * and the activity finishes.
     */
    public MediaPlayer PlaySound(Context context, int id) {
        if (player != null) {
            if (player.isPlaying() || player.isLooping()) {
                player.stop();
            }
            player.release();
        }
        try {
            player = MediaPlayer.create(this, id);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    if (soundPending)
                    {
                        soundPending = false;
                    }
                }
            });
            player.start();
        } catch (NullPointerException e) {
            finish();
        } catch (IllegalStateException ignored) {

        }
        return player;
    }

    public void RealesSound()
    {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public void Sound(View view) {
        PlaySound(context, getRawId("char", chosenIds[roundIndex - 1]));
    }

    /**
     * Cancels any running countdown so only the latest one fires; onCreate and onResume both call
     * this at launch, and the second call cancels the first timer. After one second it sets the
     * background, replaces itself with a RoundTimer and starts a round.
     */
    public final void startCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        countdownTimer = new CountDownTimer(1000, 1) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                Picasso.get().load(R.drawable.back5).into((ImageView) findViewById(R.id.main_background));
                if (countdownTimer != null) {
                    countdownTimer.cancel();
                }
                countdownTimer = new RoundTimer(ARanimalsShadwo.this, 1000, 1);
                countdownTimer.start();
                pickNewRound();
            }
        }.start();
    }

    /**
     * Returns 0 to max-1; max must be positive.
     */
    public int randomIndex(int max)
    {
        return new Random().nextInt(max);
    }

    /**
     * Stops the player only while inputLocked is set, that is, between Exite and the next
     * showCard; the activity finishes either way.
     */
    public void back(View view)
    {
        if (inputLocked && player != null)
        {
            if (player.isPlaying() || player.isLooping()) {
                player.stop();
            }
            player.release();
            player = null;
        }
        finish();
    }

    /**
     * Shows the helper card for the correct id, puts its "ad" picture on the main image in place
     * of the "d" one, and unlocks input.
     */
    public final void showCard()
    {
        inputLocked = false;
        exiteButton.setClickable(true);
        helperLayout.setVisibility(View.VISIBLE);
        Picasso.get().load(getDrawableId("ad", chosenIds[roundIndex - 1])).into(imageBackground);
        Picasso.get().load(getDrawableId("ad", chosenIds[roundIndex - 1])).into((ImageView)findViewById(R.id.img_0));
        helperLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.appeare));
    }

    /**
     * getIdentifier returns 0 when no drawable has the built name.
     */
    public int getDrawableId(String prefix, int id)
    {
        String name = ResourceNames.build(prefix, id);
        return getResources().getIdentifier(name, "drawable", getPackageName());
    }

    public int getRawId(String prefix, int id)
    {
        String name = ResourceNames.build(prefix, id);
        return getResources().getIdentifier(name, "raw", getPackageName());
    }

    /**
     * Draws three distinct ids from 1–27 by removing each pick from a fresh list of 0–26 and
     * adding one; picking slot 4 gives id 5. roundIndex then picks which of the three is the
     * answer.
     */
    public void pickNewRound()
    {
        shuffledIds = new ArrayList<Integer>();
        for (int i = 0; i < 27; i++) {
            shuffledIds.add(i);
        }

        final int randomizedId1 = randomIndex(shuffledIds.size());
        final int id1 = shuffledIds.get(randomizedId1) + 1;
        shuffledIds.remove(randomizedId1);

        final int randomizedId2 = randomIndex(shuffledIds.size());
        final int id2 = shuffledIds.get(randomizedId2) + 1;
        shuffledIds.remove(randomizedId2);

        final int randomizedId3 = randomIndex(shuffledIds.size());
        final int id3 = shuffledIds.get(randomizedId3) + 1;
        shuffledIds.remove(randomizedId3);

        chosenIds[0] = id1;
        chosenIds[1] = id2;
        chosenIds[2] = id3;

        Random generator = new Random();
        roundIndex = generator.nextInt(3) + 1;

        PlaySound(context,R.raw.whatphoto);
        Picasso.get().load(getDrawableId("d", chosenIds[roundIndex - 1])).into((ImageView)findViewById(R.id.img_0));
        Picasso.get().load(getDrawableId("ad", id1)).into(imageOne);
        Picasso.get().load(getDrawableId("ad", id2)).into(imageTwo);
        Picasso.get().load(getDrawableId("ad", id3)).into(imageThree);
    }

    /**
     * Returns false when there is no ConnectivityManager or no active network; otherwise reports
     * whether that network is connected.
     */
    public boolean isInternetAvailable() {
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null || connectivity.getActiveNetworkInfo() == null)
        return false;
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        return info.isConnected();
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.animals_shadwo);
        adCard = findViewById(R.id.ad_view_native);
        helperLayout = findViewById(R.id.helper);
        imageBackground = findViewById(R.id.image);
        exiteButton = findViewById(R.id.exite);

        imageMain = findViewById(R.id.img_0);
        imageOne = findViewById(R.id.img_1);
        imageTwo = findViewById(R.id.img_2);
        imageThree = findViewById(R.id.img_3);

        imageOne.setOnTouchListener(new TouchListener());
        imageTwo.setOnTouchListener(new TouchListener());
        imageThree.setOnTouchListener(new TouchListener());
        imageMain.setOnDragListener(dragListener);

        startCountdown();
    }

    @Override
    public void onDestroy() {
        RealesSound();
        // Lets go of the dragged view, unless it already belongs to a newer instance.
        if (draggedView != null && draggedView.getContext() == this) {
            draggedView = null;
        }
        super.onDestroy();
    }

    /**
     * Cancels the countdown and finishes, so leaving the screen ends the game; onCreate sets
     * countdownTimer before any pause.
     */
    @Override
    public void onPause() {
        countdownTimer.cancel();
        super.onPause();
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        startCountdown();
    }
    /**
     * Handles drops on the main image. The view stored by TouchListener decides the choice, and a
     * drop with no stored view finishes the activity. Returning true for every event keeps the
     * drag events coming, so the drop is delivered.
     */
    public View.OnDragListener dragListener = new View.OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent event) {
            switch (event.getAction()) {
                case DragEvent.ACTION_DROP:
                    try {
                        final int id = draggedView.getId();
                        checkChoice(id);
                    } catch (NullPointerException e) {
                        finish();
                    }
                    break;
            }
            return true;
        }
    };
}
