/*
 * Plays all six pairs of ARMemoryGame2 under Robolectric, with AppHost giving every sound a fixed
 * length, and checks the finish dialog and its stars.
 */
package com.lorlelia.animals_qater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Memory game 2: six pairs matched open the finish dialog, whose stars play woo one by one. */
@RunWith(RobolectricTestRunner.class)
public class ARMemoryGame2Test {
    private ARMemoryGame2 game;

    @Before
    public void setUp() {
        AppHost.start();
        game = Robolectric.buildActivity(ARMemoryGame2.class).setup().get();
        AppHost.idle(600);
    }

    private void tap(View card) {
        card.performClick();
        AppHost.idle(450);
    }

    @Test
    public void allSixPairsOpenTheFinishDialogWhoseStarsPlayWoo() {
        View[][] pairs = new View[6][2];
        for (int id : game.flipBoxIds) {
            View card = game.findViewById(id);
            int tag = (Integer) card.getTag();
            // Same tag scheme as memory game 1: tag / 100 picks the card and tag % 100 the pair,
            // here 1 to 6.
            pairs[tag % 100 - 1][tag / 100 - 1] = card;
        }
        for (View[] pair : pairs) {
            tap(pair[0]);
            tap(pair[1]);
            assertEquals(View.VISIBLE, game.helperLayout.getVisibility());
            game.exiteButton.performClick();
        }
        assertEquals(6, game.pairsFound);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // Each star is checked while woo is loaded; waiting one sound length plus 20 ms lets that
        // sound complete before the next star is checked.
        for (int star : game.starIds) {
            assertEquals(View.VISIBLE, dialog.findViewById(star).getVisibility());
            assertEquals(R.raw.woo, shadowOf(game.sound).getSourceResId());
            AppHost.idle(AppHost.SOUND_MILLIS + 20);
        }
        // Input is back on once the last star's sound has completed.
        assertTrue(game.inputEnabled);
    }
}
