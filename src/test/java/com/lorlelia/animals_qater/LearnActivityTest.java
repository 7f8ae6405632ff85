/*
 * Runs LearnActivity at level 3. setUp waits 2.5 s until stage 3 lets answers in, and tap() clicks
 * the image button with a given tag and then passes 300 ms unless told otherwise. Three right taps
 * save letter_4 in "Letters" and finish. Leaving and returning during the completion sound saves
 * nothing more. Two wrong taps send the lesson back to stage 1 with the count reset and nothing
 * saved.
 */
package com.lorlelia.animals_qater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

/** The letter lesson of level 3: intro, prompt and letter pairs, the character, three quiz rounds. */
@RunWith(RobolectricTestRunner.class)
public class LearnActivityTest {
    private ActivityController<LearnActivity> controller;
    private LearnActivity learn;

    @Before
    public void setUp() {
        AppHost.start();
        // Frames wait for the clock, so time passes exactly, a frame at a time (pass).
        ShadowChoreographer.setPaused(true);
        // The level extra is 3, so success saves letter_4, one past it.
        Intent intent = new Intent().putExtra("level", 3);
        controller = Robolectric.buildActivity(LearnActivity.class, intent).setup();
        learn = controller.get();
        // 1 s intro, four prompt and letter pairs, al4, then the first round's al6 and letter.
        AppHost.pass(2500);
        assertEquals(3, learn.currentStage);
        assertTrue(learn.isAnsweringAllowed);
    }

    private void tap(String tag) {
        tap(tag, 300);
    }

    /**
     * A tag that no button carries is skipped silently, and time does not pass, so a wrong tag
     * only shows up as a later assertion failing.
     */
    private void tap(String tag, long millis) {
        for (ImageView button : new ImageView[]{learn.imgBtn1, learn.imgBtn2, learn.imgBtn3}) {
            if (tag.equals(button.getTag())) {
                button.performClick();
                AppHost.pass(millis);
                return;
            }
        }
    }

    private SharedPreferences letters() {
        return learn.getSharedPreferences("Letters", Context.MODE_PRIVATE);
    }

    @Test
    public void threeRightTapsSaveTheNextLetterAndFinish() {
        for (int round = 1; round <= 3; round++) {
            assertEquals(round, learn.currentRound);
            tap("G");
        }
        assertTrue(letters().getBoolean("letter_4", false));
        assertTrue(learn.isFinishing());
    }

    @Test
    public void leavingDuringTheCompletionSoundSavesOnlyTheNextLetter() {
        tap("G");
        tap("G");
        // The correct sound ends and the completion sound al5 is playing.
        tap("G", 150);
        assertEquals(5, learn.currentStage);
        // Pause, stop, restart, start and resume, in that order, is the lifecycle of leaving and
        // coming back. Afterwards level is 4 and only letter_4 is stored, so returning does not
        // save a second letter.
        controller.pause().stop().restart().start().resume();
        AppHost.pass(300);

        assertEquals(4, learn.level);
        assertTrue(letters().getBoolean("letter_4", false));
        assertFalse(letters().contains("letter_5"));
        assertTrue(learn.isFinishing());
    }

    @Test
    public void twoWrongTapsSendTheLessonBackToStageOne() {
        tap("F");
        tap("F");
        // After the two misses, three right taps still run the rounds out. Yet the stage returns
        // to 1, the wrong count resets and the screen stays open.
        for (int round = 1; round <= 3; round++) {
            tap("G");
        }
        assertEquals(1, learn.currentStage);
        assertEquals(0, learn.wrongTapCount);
        assertTrue(letters().getAll().isEmpty());
        assertFalse(learn.isFinishing());
    }
}
