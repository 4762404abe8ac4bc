/*
 * Opens each tabbed screen in turn for a signed-up agent, using the extras ScreensOpenTest builds
 * for it. It finds the first TabLayout and ViewPager2 in the window and selects the last tab, then
 * the first. After each selection it checks the pager's current page. CalculatorHost clears
 * dialogs after launch and after each selection so they do not stand in the way.
 */
package com.jalleren.apps.agentaux;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * On the tabbed screens that attach ViewPagerTabSelectedListener, choosing a tab moves
 * the pager to that tab's page (last tab first, then back to the first).
 */
@RunWith(RobolectricTestRunner.class)
public class TabPagerTest {

    @Test
    public void pagerFollowsTheChosenTab() {
        AppHost.signUp(AppHost.newMobile());
        CalculatorHost.dismissDialogs();
        // Used here only for intentFor, which gives each screen the extras it needs, keyed by
        // simple class name.
        ScreensOpenTest extras = new ScreensOpenTest();
        for (Class<? extends Activity> type : List.of(PolicyListActivity.class, SavedPolicyActivity.class,
                SavedQuotationActivity.class, HealthPremiumCalculatorActivity.class, MotorPremiumCalculatorActivity.class,
                FirePremiumCalculatorActivity.class, PersonalAccidentPremiumCalculatorActivity.class,
                ArogyaSanjeevaniPremiumCalculatorActivity.class, StandardHealthCalculatorActivity.class)) {
            // setClass points the prepared intent at this screen, whatever component intentFor
            // left in it.
            Activity activity = AppHost.launch(extras.intentFor(type.getSimpleName()).setClass(AppHost.application(), type));
            CalculatorHost.dismissDialogs();
            View root = activity.getWindow().getDecorView();
            TabLayout tabs = find(root, TabLayout.class);
            ViewPager2 pager = find(root, ViewPager2.class);
            assertNotNull(type.getSimpleName(), tabs);
            // At least two tabs are needed, or selecting the last and then the first would test no
            // move at all.
            assertTrue(type.getSimpleName() + " has one tab", tabs.getTabCount() > 1);
            // Selecting the last tab first makes the later return to tab 0 a real page change.
            for (int index : new int[]{tabs.getTabCount() - 1, 0}) {
                tabs.getTabAt(index).select();
                CalculatorHost.idle();
                CalculatorHost.dismissDialogs();
                assertEquals(type.getSimpleName() + " tab " + index, index, pager.getCurrentItem());
            }
        }
    }

    /** The first view of the type in the tree, breadth first. */
    private static <T extends View> T find(View root, Class<T> type) {
        // Breadth-first search, so a view nearer the root wins over one nested deeper, and null is
        // returned when none matches.
        java.util.ArrayDeque<View> queue = new java.util.ArrayDeque<>(List.of(root));
        while (!queue.isEmpty()) {
            View view = queue.poll();
            if (type.isInstance(view)) {
                return type.cast(view);
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    queue.add(((ViewGroup) view).getChildAt(i));
                }
            }
        }
        return null;
    }
}
