/*
 * Drives the home screen through the router and Robolectric. The first test navigates to the main
 * route, builds the activity from the intent that navigation recorded, and then checks the two-tab
 * pager and the press-back-twice exit. The second test checks that a receiver for the live status
 * action is registered while HomeFragment is attached and is gone once the fragment is removed.
 */
package com.torvarex.tz.main;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.talvavan.lingjidashi.base.lib.activitystack.ActivityStack;
import com.torvarex.tz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void showsTheTabsAndExitsOnTheSecondBackPress() {
        ARouter.getInstance().build("/app_tzqs/main").navigation();
        // Under Robolectric, navigation only records the started intent on the application shadow.
        // Building the activity from that intent runs the real setup with the router's extras.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, started).setup().get();
        // The app's ActivityTracker fills the stack; it is a singleton of the first test's application here.
        ActivityStack.getInstance().addActivity(home);

        ViewPager pager = home.findViewById(R.id.vViewPager);
        // The pager starts on the page whose index equals HomeTabTypeEnum.FM's type, so that enum
        // value doubles as a page index.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("电台", pager.getAdapter().getPageTitle(0));
        assertEquals("连线", pager.getAdapter().getPageTitle(1));
        assertEquals(HomeTabTypeEnum.FM.getType(), pager.getCurrentItem());

        // The first back press only shows the toast and keeps the activity open; the second press,
        // made right after it, finishes the activity.
        home.handleBackPress();
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.handleBackPress();
        assertTrue(home.isFinishing());
    }

    @Test
    public void aRemovedHomeFragmentNoLongerHearsTheLiveStatus() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The home fragment's receiver is already registered by the time setup() returns.
        assertTrue(hearsLiveStatus());
        // commitNow removes the fragment synchronously, so its teardown has run before the next
        // check.
        home.getSupportFragmentManager().beginTransaction().remove(home.findFragment(HomeFragment.class)).commitNow();
        assertFalse(hearsLiveStatus());
    }

    private static boolean hearsLiveStatus() {
        // Matches on the intent filter's action only, so any registered receiver for that action
        // counts.
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .anyMatch(wrapper -> wrapper.intentFilter.hasAction("action_live_status"));
    }
}
