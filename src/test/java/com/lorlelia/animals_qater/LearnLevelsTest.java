/*
 * Seeds "Letters" with letter_2 before LearnLevels is built. It then checks that tile 2 is
 * clickable and unfiltered while tile 3 stays unclickable and filtered, and that two quick taps on
 * tile 2 start only one LearnActivity, with level 2.
 */
package com.lorlelia.animals_qater;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The letter levels: saved letters unlock their tiles, and an open tile starts its lesson once. */
@RunWith(RobolectricTestRunner.class)
public class LearnLevelsTest {

    @Before
    public void setUp() {
        AppHost.start();
    }

    @Test
    public void savedLetterUnlocksItsTileWhichStartsItsLessonOnce() {
        RuntimeEnvironment.getApplication().getSharedPreferences("Letters", Context.MODE_PRIVATE)
                .edit().putBoolean("letter_2", true).commit();
        LearnLevels levels = Robolectric.buildActivity(LearnLevels.class).setup().get();
        AppHost.idle(1000);

        ImageView open = levels.findViewById(R.id.num_2);
        ImageView locked = levels.findViewById(R.id.num_3);
        assertTrue(open.isClickable());
        // A null colour filter marks an open tile, and a locked tile keeps one.
        assertNull(open.getColorFilter());
        assertFalse(locked.isClickable());
        assertNotNull(locked.getColorFilter());

        open.performClick();
        open.performClick();
        // getNextStartedActivity removes the intent it returns. The null that follows therefore
        // proves the second tap started nothing.
        Intent lesson = shadowOf(levels).getNextStartedActivity();
        assertEquals(LearnActivity.class.getName(), lesson.getComponent().getClassName());
        assertEquals(2, lesson.getIntExtra("level", 0));
        assertNull(shadowOf(levels).getNextStartedActivity());
    }
}
