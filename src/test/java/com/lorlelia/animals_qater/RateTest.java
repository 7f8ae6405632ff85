/*
 * Drives the Rate screen, where ok() taps the OK button by position. With no star chosen, OK only
 * shows a toast. Once a star is chosen, that many stars fill, and OK saves rate true in "Rate",
 * thanks the user by toast and finishes. Five stars also open the app's store page.
 */
package com.lorlelia.animals_qater;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The rating screen: a rating is required, saved, and five stars open the store. */
@RunWith(RobolectricTestRunner.class)
public class RateTest {
    private Rate rate;

    @Before
    public void setUp() {
        AppHost.start();
        rate = Robolectric.buildActivity(Rate.class).setup().get();
        AppHost.idle(500);
    }

    private void ok() {
        // The button is the first child of the root's second child, so moving it in the layout
        // breaks this helper.
        ViewGroup root = (ViewGroup) ((ViewGroup) rate.findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) root.getChildAt(1)).getChildAt(0).performClick();
    }

    private boolean saved() {
        return rate.getSharedPreferences("Rate", Context.MODE_PRIVATE).getBoolean("rate", false);
    }

    @Test
    public void okNeedsAStarThenSavesAndThanks() throws Exception {
        ok();
        assertEquals("يرجى ادخال تقييم", ShadowToast.getTextOfLatestToast());
        assertFalse(rate.isFinishing());
        assertFalse(saved());

        rate.findViewById(R.id.star_3).performClick();
        ImageView[] stars = {rate.star1, rate.star2, rate.star3, rate.star4, rate.star5};
        for (int i = 0; i < stars.length; i++) {
            // Tapping star_3 gives stars 1 to 3 star1 and leaves stars 4 and 5 as star.
            int expected = i < 3 ? R.drawable.star1 : R.drawable.star;
            assertEquals(expected, AppHost.shownResource(stars[i], expected));
        }
        ok();
        assertTrue(saved());
        assertEquals("شكرا على تقييمك", ShadowToast.getTextOfLatestToast());
        assertTrue(rate.isFinishing());
    }

    @Test
    public void fiveStarsSaveAndOpenTheStorePage() {
        rate.findViewById(R.id.star_5).performClick();
        ok();
        assertTrue(saved());
        Intent store = shadowOf(rate).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store intent names this app's own package.
        assertEquals("market://details?id=com.lorlelia.animals_qater", store.getDataString());
        assertTrue(rate.isFinishing());
    }
}
