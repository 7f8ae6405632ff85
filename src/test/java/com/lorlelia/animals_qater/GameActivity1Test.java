/*
 * Drives GameActivity1 under Robolectric. setUp builds the screen and waits out its startup until
 * inputEnabled is true. The tests then tap the three choice buttons, finding each by the letter it
 * shows, and read the board text, the first marking box, wordIndex and wrongCount. They also check
 * that three failed words finish the activity and that nothing is written to the "Levels"
 * preferences.
 */
package com.lorlelia.animals_qater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The spelling game: tap a word's three letters in order, take one back, or lose three words. */
@RunWith(RobolectricTestRunner.class)
public class GameActivity1Test {
    private GameActivity1 game;

    @Before
    public void setUp() {
        AppHost.start();
        game = Robolectric.buildActivity(GameActivity1.class).setup().get();
        // 1 s startup, then le2 and the word's sound.
        AppHost.idle(1300);
        assertTrue(game.inputEnabled);
    }

    /**
     * Matches the button's whole text to the letter and returns the first match. A used button
     * shows an empty text, so it can no longer be found. A letter no button shows fails the test
     * at once.
     */
    private TextView choiceOf(char letter) {
        for (TextView choice : new TextView[]{game.choice1, game.choice2, game.choice3}) {
            if (choice.getText().toString().equals(String.valueOf(letter))) {
                return choice;
            }
        }
        throw new AssertionError("no button shows " + letter);
    }

    @Test
    public void lettersTappedInTheWordsOrderMarkTheWordDone() throws Exception {
        for (char letter : game.answer.toCharArray()) {
            choiceOf(letter).performClick();
        }
        assertEquals(game.words[0], game.board.getText().toString());
        ImageView box = game.findViewById(R.id.marking_box_1);
        assertEquals(R.drawable.marking_box_done, AppHost.shownResource(box, R.drawable.marking_box_done));
        assertEquals(1, game.wordIndex);
        assertEquals(0, game.wrongCount);
    }

    @Test
    public void removebtnTakesBackTheLastLetterAndRefillsItsButton() {
        char[] word = game.answer.toCharArray();
        TextView first = choiceOf(word[0]);
        first.performClick();
        TextView second = choiceOf(word[1]);
        second.performClick();
        game.findViewById(R.id.eraser).performClick();
        // After two taps and one erase, only the first letter is placed, and each unfilled place
        // reads "...". For a word "abc" the board would read "a ... ...".
        assertEquals(word[0] + " ... ...", game.board.getText().toString());
        // The erased letter goes back to the button it came from, while the first letter's button
        // stays empty.
        assertEquals(String.valueOf(word[1]), second.getText().toString());
        assertEquals("", first.getText().toString());
        // The refilled button is tapped again, then the third letter, which completes the word.
        // wordIndex is read only after a further 300 ms here.
        second.performClick();
        choiceOf(word[2]).performClick();
        assertEquals(game.words[0], game.board.getText().toString());
        AppHost.idle(300);
        assertEquals(1, game.wordIndex);
        assertEquals(0, game.wrongCount);
    }

    @Test
    public void threeWrongWordsCloseTheScreen() {
        for (int word = 0; word < 3; word++) {
            // The buttons never hold the word in their own order.
            game.choice1.performClick();
            game.choice2.performClick();
            game.choice3.performClick();
            // Each failed word gets the same 1.3 s that setUp waits before the next word's buttons
            // are tapped.
            AppHost.idle(1300);
        }
        assertEquals(3, game.wrongCount);
        assertTrue(game.isFinishing());
        // An empty "Levels" store shows that losing saves no level.
        assertTrue(game.getSharedPreferences("Levels", Context.MODE_PRIVATE).getAll().isEmpty());
    }
}
