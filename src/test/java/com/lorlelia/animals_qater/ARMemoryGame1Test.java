/*
 * Drives ARMemoryGame1 under Robolectric with AppHost timing. setUp builds the activity, lets 600
 * ms pass, and sorts the eight cards into four pairs by tag; tap clicks a card and lets 450 ms
 * pass for its flip. matchPairs flips both cards of each listed pair, checks that the helper panel
 * opened, closes it with exitButton, and returns the last dialog shown. The tests count clicks
 * against stars and follow each dialog button to the screen it starts.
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

/** Memory game 1: four pairs matched open the finish dialog with the stars left; it leads on. */
@RunWith(RobolectricTestRunner.class)
public class ARMemoryGame1Test {
    private ARMemoryGame1 game;
    private final View[][] pairs = new View[4][2];

    @Before
    public void setUp() {
        AppHost.start();
        game = Robolectric.buildActivity(ARMemoryGame1.class).setup().get();
        AppHost.idle(600);
        for (int i = 0; i < 8; i++) {
            View card = game.findViewById(game.flipBoxIds[i]);
            int tag = (Integer) card.getTag();
            // tag / 100 is the card number, 1 or 2, and tag % 100 the pair, 1 to 4, so tag 203
            // goes to pairs[2][1].
            pairs[tag % 100 - 1][tag / 100 - 1] = card;
        }
    }

    private void tap(View card) {
        card.performClick();
        AppHost.idle(450);
    }

    private Dialog matchPairs(int... order) {
        for (int k : order) {
            tap(pairs[k][0]);
            tap(pairs[k][1]);
            assertEquals(View.VISIBLE, game.helperLayout.getVisibility());
            game.exitButton.performClick();
        }
        // The extra second lets the finish dialog appear after the last pair.
        AppHost.idle(1000);
        return ShadowDialog.getLatestDialog();
    }

    private int shownStars(Dialog dialog) {
        int shown = 0;
        for (int id : game.starIds) {
            shown += dialog.findViewById(id).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return shown;
    }

    @Test
    public void unlikeCardsStayUnmatchedSpentClicksCostAStarAndNextOpensLevelTwo() {
        tap(pairs[0][0]);
        tap(pairs[1][0]);
        assertEquals(View.GONE, game.helperLayout.getVisibility());
        assertEquals(2, game.flippedButtons.size());
        assertEquals(0, game.matchCount);
        for (int k : new int[] {2, 0, 1, 2}) {
            tap(pairs[k][0]);
        }

        Dialog dialog = matchPairs(3, 0, 1, 2);
        // 2 mismatched taps, 4 lone taps and 8 pair taps make 14 clicks, which leaves 2 of the 3
        // stars.
        assertEquals(14, game.clickCount);
        assertEquals(2, game.remainingStars);
        assertEquals(2, shownStars(dialog));

        dialog.findViewById(R.id.next).performClick();
        assertEquals(ARMemoryGame2.class.getName(),
                shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        assertTrue(game.isFinishing());
    }

    @Test
    public void perfectGameShowsThreeStarsAndRestartOpensLevelOneAgain() {
        Dialog dialog = matchPairs(0, 1, 2, 3);
        assertEquals(3, shownStars(dialog));

        dialog.findViewById(R.id.restart).performClick();
        assertEquals(ARMemoryGame1.class.getName(),
                shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        assertTrue(game.isFinishing());
    }
}
