/*
 * Tests MainActivity1, the top menu, reaching its buttons by position rather than by id. Child 1
 * starts MainActivity. Child 0 shows a download dialog for the math app until the package manager
 * reports a launcher activity in that package, and from then on it starts that activity.
 */
package com.lorlelia.animals_qater;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

/** The top menu: the reading menu, and the math app opened or offered for download. */
@RunWith(RobolectricTestRunner.class)
public class MainActivity1Test {
    private static final String MATH = "com.IdealDream.LearnMath";
    private MainActivity1 menu;

    @Before
    public void setUp() {
        AppHost.start();
        menu = Robolectric.buildActivity(MainActivity1.class).setup().get();
        AppHost.idle(1000);
    }

    /**
     * The index is the child's position in the layout's root group, so reordering the layout
     * changes which button a test taps.
     */
    private View button(int index) {
        ViewGroup root = menu.findViewById(android.R.id.content);
        return ((ViewGroup) root.getChildAt(0)).getChildAt(index);
    }

    @Test
    public void learnReadAndWriteOpensTheLevelMenu() {
        button(1).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void learnMathOffersTheStoreUntilInstalledThenStartsIt() {
        button(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, dialog.findViewById(R.id.No).getVisibility());
        Button yes = dialog.findViewById(R.id.Yes);
        assertEquals("تحميل", yes.getText().toString());
        yes.performClick();
        Intent store = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + MATH, store.getDataString());
        assertFalse(dialog.isShowing());

        // An activity with a MAIN/LAUNCHER filter in the package gives the package manager a
        // launch intent to return, so the second tap starts that component and shows no dialog.
        ShadowPackageManager packages = shadowOf(menu.getPackageManager());
        ComponentName main = new ComponentName(MATH, MATH + ".Main");
        packages.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, launcher);
        button(0).performClick();
        assertEquals(main, shadowOf(menu).getNextStartedActivity().getComponent());
    }
}
