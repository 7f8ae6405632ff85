/*
 * Builds SpalshScreen and checks that the start button is hidden at first, is shown along with the
 * logo by 4.1 s, and opens MainActivity at the root of a fresh task.
 */
package com.lorlelia.animals_qater;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: Android opens the manifest's launcher, SpalshScreen, and its button opens the menu. */
@RunWith(RobolectricTestRunner.class)
public class SpalshScreenTest {

    @Before
    public void setUp() {
        AppHost.start();
    }

    @Test
    public void startButtonAppearsAfterFourSecondsAndOpensTheMenuInANewTask() {
        SpalshScreen splash = Robolectric.buildActivity(SpalshScreen.class).setup().get();
        assertEquals(View.GONE, splash.startButton.getVisibility());

        AppHost.idle(4100);
        assertEquals(View.VISIBLE, splash.startButton.getVisibility());
        assertEquals(View.VISIBLE, splash.logoView.getVisibility());

        splash.startButton.performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The flags must be exactly NEW_TASK plus CLEAR_TASK, which clears the existing task so
        // the splash screen is not left behind MainActivity. Any extra flag fails the check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
    }
}
