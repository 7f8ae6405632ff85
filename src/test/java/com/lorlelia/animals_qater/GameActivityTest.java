/*
 * Exercises GameActivity's first-letter round. setUp waits until inputReady, and answer() taps a
 * tagged button and then waits 300 ms. A right answer reveals the hidden first letter, marks the
 * box and moves loop on. Ten words with at most two misses save level_3 in "Levels" and finish.
 * The third miss bursts the last balloon, animates the monkey and closes the screen with nothing
 * saved.
 */
package com.lorlelia.animals_qater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The first-letter game: ten words, three balloons, and the monkey that falls at the third miss. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    private GameActivity game;

    @Before
    public void setUp() {
        AppHost.start();
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
        // 1 s startup, then le1 and the word's sound.
        AppHost.idle(1300);
        assertTrue(game.inputReady);
    }

    /**
     * Buttons are found by tag, not by text. The tests treat tag "G" as the right answer and "F"
     * as a wrong one, and an unknown tag fails the test.
     */
    private TextView button(String tag) {
        for (TextView button : new TextView[]{game.firstButton, game.secondButton, game.thirdButton}) {
            if (tag.equals(button.getTag())) {
                return button;
            }
        }
        throw new AssertionError("no button tagged " + tag);
    }

    private void answer(String tag) {
        button(tag).performClick();
        AppHost.idle(300);
    }

    private SharedPreferences levels() {
        return game.getSharedPreferences("Levels", Context.MODE_PRIVATE);
    }

    @Test
    public void aRightAnswerMarksTheBoxDoneAndShowsTheWholeWord() throws Exception {
        // Before any answer, the first letter is hidden behind "...", so a word "abc" would read
        // "...bc".
        assertEquals("..." + game.words[0].substring(1), game.board.getText().toString());
        button("G").performClick();
        assertEquals(game.words[0], game.board.getText().toString());
        ImageView box = game.findViewById(R.id.marking_box_1);
        assertEquals(R.drawable.marking_box_done, AppHost.shownResource(box, R.drawable.marking_box_done));
        assertEquals(1, game.loop);
    }

    @Test
    public void tenAnswersWithTwoMistakesSaveLevelThreeAndFinish() {
        answer("F");
        answer("F");
        // The two misses still advance loop, so the eight right answers cover words 2 to 9.
        for (int word = 2; word < 10; word++) {
            assertEquals(word, game.loop);
            answer("G");
        }
        assertTrue(levels().getBoolean("level_3", false));
        assertTrue(game.isFinishing());
    }

    @Test
    public void theThirdMistakePopsTheLastBalloonDropsTheMonkeyAndCloses() throws Exception {
        answer("F");
        answer("F");
        // The third miss skips answer()'s wait, so the monkey's animation and the burst third
        // balloon are seen before the screen closes 1.1 s later.
        button("F").performClick();
        assertNotNull(game.findViewById(R.id.monkey).getAnimation());
        ImageView balloon = game.findViewById(R.id.bl_3);
        assertEquals(R.drawable.baloon_blast, AppHost.shownResource(balloon, R.drawable.baloon_blast));
        AppHost.idle(1100);
        assertTrue(game.isFinishing());
        assertTrue(levels().getAll().isEmpty());
    }
}
