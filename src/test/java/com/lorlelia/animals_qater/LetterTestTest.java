/*
 * Plays LetterTest's 28-question quiz. setUp waits until canAnswer and checks that the shown
 * letter is letters[num - 1] and has a non-zero text size. answer() taps the image button with a
 * tag and waits 300 ms. All right answers save level_3 and mark every box in markers done, while
 * seven wrong answers save nothing. Each toy stays unclickable through both of its rides.
 */
package com.lorlelia.animals_qater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

/** The letter quiz: 28 questions, ten boxes, and toys that ride off and back when tapped. */
@RunWith(RobolectricTestRunner.class)
public class LetterTestTest {
    private LetterTest quiz;

    @Before
    public void setUp() {
        AppHost.start();
        quiz = Robolectric.buildActivity(LetterTest.class).setup().get();
        // 1 s scene delay, then al8 and the letter.
        AppHost.idle(1300);
        assertTrue(quiz.canAnswer);
        assertEquals(quiz.letters[quiz.num - 1], quiz.Shape.getText().toString());
        assertTrue(quiz.Shape.getTextSize() > 0);
    }

    /**
     * A tag that matches no button is skipped without failing or waiting, so only later assertions
     * would show it.
     */
    private void answer(String tag) {
        for (ImageView button : new ImageView[]{quiz.btn_1, quiz.btn_2, quiz.btn_3}) {
            if (tag.equals(button.getTag())) {
                button.performClick();
                AppHost.idle(300);
                return;
            }
        }
    }

    private SharedPreferences levels() {
        return quiz.getSharedPreferences("Levels", Context.MODE_PRIVATE);
    }

    @Test
    public void twentyEightRightAnswersSaveLevelThreeAndMarkTheTenBoxesDone() throws Exception {
        for (int question = 0; question < 28; question++) {
            assertEquals(question, quiz.currentQuestion);
            // correctTag is read afresh for each question, so the test follows whichever button
            // the screen marks right at that moment.
            answer(quiz.correctTag);
        }
        assertTrue(levels().getBoolean("level_3", false));
        assertTrue(quiz.isFinishing());
        for (int box : quiz.markers) {
            ImageView view = quiz.findViewById(box);
            assertEquals(R.drawable.marking_box_done, AppHost.shownResource(view, R.drawable.marking_box_done));
        }
    }

    @Test
    public void sevenWrongAnswersSaveNothing() {
        for (int question = 0; question < 28; question++) {
            // The first seven questions get wrongTag and the other 21 get correctTag. That leaves
            // wrong at 7, and with it nothing is saved.
            answer(question < 7 ? quiz.wrongTag : quiz.correctTag);
        }
        assertEquals(7, quiz.wrong);
        assertTrue(levels().getAll().isEmpty());
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void aTappedToyIsNotClickableUntilBothAnimationsEnd() {
        // Frames wait for the clock, so each toy's two 2 s rides can be seen apart.
        ShadowChoreographer.setPaused(true);
        for (ImageView toy : new ImageView[]{quiz.imageViewTrain, quiz.imageViewScooter,
                quiz.imageViewCar, quiz.imageViewCar2, quiz.imageViewDuck}) {
            // The toy is still unclickable at 2.1 s, inside its second ride, and clickable again
            // by 4.1 s, after both rides.
            toy.performClick();
            assertFalse(toy.isClickable());
            AppHost.pass(2100);
            assertFalse(toy.isClickable());
            AppHost.pass(2000);
            assertTrue(toy.isClickable());
        }
    }
}
