/*
 * Checks ARanimalsShadwo under Robolectric: setUp lets 1100 ms pass for the first round to settle,
 * and picks maps a 1-based roundIndex to its picture view. The tests tap the right picture then
 * exiteButton, tap a wrong one, and destroy the activity to see its player released.
 */
package com.lorlelia.animals_qater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;

/** Match the shadow: img_N for roundIndex N shows the helper card; Exite starts a new round. */
@RunWith(RobolectricTestRunner.class)
public class ARanimalsShadwoTest {
    private final int[] picks = {R.id.img_1, R.id.img_2, R.id.img_3};
    private ActivityController<ARanimalsShadwo> controller;
    private ARanimalsShadwo game;

    @Before
    public void setUp() {
        AppHost.start();
        controller = Robolectric.buildActivity(ARanimalsShadwo.class).setup();
        game = controller.get();
        AppHost.idle(1100);
    }

    @Test
    public void rightPictureShowsTheAnimalsCardAndExiteStartsANewRound() throws Exception {
        // roundIndex counts from 1: with roundIndex 2 the right animal is chosenIds[1] and the
        // right view img_2.
        int animal = game.chosenIds[game.roundIndex - 1];
        int ad = game.getResources().getIdentifier("ad" + animal, "drawable", game.getPackageName());
        game.findViewById(picks[game.roundIndex - 1]).performClick();

        assertEquals(View.VISIBLE, game.helperLayout.getVisibility());
        // Picasso decodes on its own threads, so shownResource polls until the card's bitmap is on
        // the view.
        assertEquals(ad, AppHost.shownResource(game.imageBackground, ad));
        assertEquals(game.getRawId("char", animal), shadowOf(game.player).getSourceResId());

        ArrayList<Integer> oldRound = game.shuffledIds;
        game.exiteButton.performClick();
        assertEquals(View.GONE, game.helperLayout.getVisibility());
        assertNotSame(oldRound, game.shuffledIds);
        assertEquals(R.raw.whatphoto, shadowOf(game.player).getSourceResId());
    }

    @Test
    public void wrongPictureShowsNoCard() {
        // roundIndex % 3 always names another view: roundIndex 1 taps img_2 and roundIndex 3 taps
        // img_1.
        game.findViewById(picks[game.roundIndex % 3]).performClick();

        assertEquals(View.GONE, game.helperLayout.getVisibility());
        assertEquals(R.raw.wrong, shadowOf(game.player).getSourceResId());
    }

    @Test
    public void leavingReleasesThePlayer() {
        MediaPlayer player = game.player;
        controller.pause().stop().destroy();

        // END is the state a released MediaPlayer reaches.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }
}
