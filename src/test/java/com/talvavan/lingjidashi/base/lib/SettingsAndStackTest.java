/*
 * Tests stored app state: login fields and the logout flag in LoginPrefs, once-a-day and
 * once-per-version prompts in the base AppSettings, and the ActivityStack singleton that tracks
 * added activities in order. Two classes named AppSettings are used, so the login one is written
 * fully qualified.
 */
package com.talvavan.lingjidashi.base.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.talvavan.lingjidashi.base.lib.activitystack.ActivityStack;
import com.talvavan.lingjidashi.base.lib.base.AppSettings;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsAndStackTest {

    /**
     * Three distinct activity classes let the stack be searched and cut by class.
     */
    public static class A extends Activity {
    }

    public static class B extends Activity {
    }

    public static class C extends Activity {
    }

    @Test
    public void loginStateIsKeptInTheStoreAndClearedOnLogout() {
        LoginPrefs.setUid("42");
        LoginPrefs.setToken("tok");
        LoginPrefs.setIngot("30");
        assertTrue(LoginPrefs.isLogin());
        // checkNotLogin and needLogin on BaseLingJiFragment are expected to follow
        // LoginPrefs.isLogin.
        assertFalse(BaseLingJiFragment.checkNotLogin());
        assertTrue(LoginPrefs.isVerified());
        assertEquals("42", LoginPrefs.getUserId());

        // Logging out clears the uid and the verified state but keeps the ingot value of 30.
        LoginPrefs.setLoggedOut(true);
        assertFalse(LoginPrefs.isLogin());
        assertTrue(BaseLingJiFragment.needLogin());
        assertFalse(com.talvavan.lingjidashi.base.lib.login.AppSettings.getInstance().isLoggedIn());
        assertFalse(LoginPrefs.isVerified());
        assertEquals("", LoginPrefs.getUid());
        assertEquals("30", LoginPrefs.getIngot());
        // Sets the login singleton's flag back to true before the test ends.
        com.talvavan.lingjidashi.base.lib.login.AppSettings.getInstance().setLoggedIn(true);
    }

    @Test
    public void onceADayGatesAndTheMarketGuideIsOfferedOncePerVersion() {
        assertTrue(AppSettings.isOverlayNeeded());
        AppSettings.markOverlayShownToday();
        // Marking the overlay as shown closes only that gate for today; the notify-day gate is
        // separate and stays open.
        assertFalse(AppSettings.isOverlayNeeded());
        assertTrue(AppSettings.isNotifyDayNeeded());

        // Trace: the guide is offered once and then refused. Lowering the stored version makes it
        // available again. After a second lowering, markEvaluated keeps it refused.
        assertTrue(AppSettings.consumeGuideMarket());
        assertFalse(AppSettings.consumeGuideMarket());
        AppSettings.decrementGuideMarketVersion();
        assertTrue(AppSettings.consumeGuideMarket());
        AppSettings.decrementGuideMarketVersion();
        AppSettings.markEvaluated();
        assertFalse(AppSettings.consumeGuideMarket());
    }

    @Test
    public void stackFindsTheOldestAndFinishesWhatIsAboveAClass() {
        ActivityStack stack = ActivityStack.getInstance();
        Activity a = Robolectric.buildActivity(A.class).create().get();
        Activity b = Robolectric.buildActivity(B.class).create().get();
        Activity c = Robolectric.buildActivity(C.class).create().get();
        stack.addActivity(a);
        stack.addActivity(b);
        stack.addActivity(c);
        // The static activityStack() accessor sees the same top as the instance: c, the last
        // activity added.
        assertSame(c, ActivityStack.activityStack().getTopActivity());
        assertSame(b, stack.findActivity(B.class));

        // Finishes every activity added after A, here c and b, and removes them so that a becomes
        // the top again.
        stack.finishActivitiesAbove(A.class);
        assertTrue(c.isFinishing() && b.isFinishing());
        assertFalse(a.isFinishing());
        assertSame(a, stack.getTopActivity());

        // finishAll finishes the rest and empties the stack, so lookups then return null.
        stack.finishAll();
        assertTrue(a.isFinishing());
        assertNull(stack.getTopActivity());
        assertNull(stack.findActivity(A.class));
    }
}
