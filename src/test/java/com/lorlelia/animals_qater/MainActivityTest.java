/*
 * Covers MainActivity, the level menu. A tap right after setup starts nothing, and each of the six
 * level buttons starts its screen once per load: level_1 passes no level extra and the others pass
 * their index. Back opens Rate until "Rate" holds rate true. A native ad is asked for between 1.5
 * and 2.5 s, and each newly delivered ad replaces and destroys the previous one.
 */
package com.lorlelia.animals_qater;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.NativeAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.MainNativeAdListener;

/** The level menu: its delayed load, the six levels, back and rating, and its native ad. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity menu;

    @Before
    public void setUp() {
        AppHost.start();
        // lastLoaded is static and outlives a test, so it is cleared first to keep an earlier
        // test's loader from being seen.
        AdLoader.lastLoaded = null;
    }

    private void open() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        menu = controller.get();
    }

    @Test
    public void eachLevelStartsItsScreenOncePerLoad() {
        open();
        menu.findViewById(R.id.level_1).performClick();
        assertNull(shadowOf(menu).getNextStartedActivity());

        int[] ids = {R.id.level_1, R.id.level_2, R.id.level_3, R.id.level_4, R.id.level_5, R.id.level_6};
        Class<?>[] screens = {LearnLevels.class, LetterTest.class, GameActivity.class,
                GameActivity1.class, ARanimalsShadwo.class, ARMemoryGame1.class};
        for (int i = 0; i < ids.length; i++) {
            AppHost.idle(1000);
            menu.findViewById(ids[i]).performClick();
            // A double tap followed by the null check shows that only one screen starts. Pause and
            // resume then make the next button usable again after its 1 s idle.
            menu.findViewById(ids[i]).performClick();
            Intent started = shadowOf(menu).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            if (i == 0) {
                assertFalse(started.hasExtra("level"));
            } else {
                // Buttons 2 to 6 pass their index, 1 to 5, as the level: for example GameActivity
                // gets 2.
                assertEquals(i, started.getIntExtra("level", 0));
            }
            assertNull(shadowOf(menu).getNextStartedActivity());
            controller.pause().resume();
        }
    }

    @Test
    public void backOpensRateUntilRatedThenCloses() {
        open();
        AppHost.idle(1000);
        menu.onBackPressed();
        assertEquals(Rate.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        assertFalse(menu.isFinishing());
        // The menu finishes when it comes back from Rate, not when it starts it.
        controller.pause().resume();
        assertTrue(menu.isFinishing());

        menu.getSharedPreferences("Rate", Context.MODE_PRIVATE).edit().putBoolean("rate", true).commit();
        open();
        AppHost.idle(1000);
        menu.onBackPressed();
        assertNull(shadowOf(menu).getNextStartedActivity());
        assertTrue(menu.isFinishing());
    }

    @Test
    public void menuAdIsRequestedAfterTwoSecondsAndKeptWhenLoaded() {
        open();
        AppHost.idle(1500);
        // No ad is requested at 1.5 s, but one is by 2.5 s. The placeholder stays GONE because
        // this loader never delivers an ad.
        assertNull(AdLoader.lastLoaded);
        AppHost.idle(1000);
        assertNotNull(AdLoader.lastLoaded);
        assertEquals(View.GONE, menu.adPlaceholder.getVisibility());

        TestAd first = new TestAd();
        TestAd second = new TestAd();
        // The listener is driven by hand: the second ad replaces the first, which must be
        // destroyed while the kept one is not.
        MainNativeAdListener listener = new MainNativeAdListener(menu);
        listener.onNativeAdLoaded(first);
        assertSame(first, menu.nativeAd);
        assertEquals(View.VISIBLE, menu.adPlaceholder.getVisibility());
        listener.onNativeAdLoaded(second);
        assertSame(second, menu.nativeAd);
        assertTrue(first.destroyed);
        assertFalse(second.destroyed);
    }

    /**
     * Records destroy() calls so the test can see which ad was released.
     */
    static class TestAd extends NativeAd {
        boolean destroyed;

        @Override
        public void destroy() {
            destroyed = true;
        }
    }
}
