/*
 * Opens HomeActivity through HomeService.routerHomeRecommend and inspects HomeTabFragment's pager.
 * Normally the pager has three tabs, starts on recommend and sends a signed-out user from the
 * follow tab to login. With limited_mode set in LocalBackend's app_config, it holds only the
 * follow tab. The backend is reset after each test, since the limited-mode test adds a config row.
 * waitFor comes from HomeRecommFragmentTest.
 */
package com.lanvovo.dashi.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.lanvovo.dashi.home.recomm.HomeRecommFragmentTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.lanvovo.dashi.home.recomm.HomeRecommFragment;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.home.HomeSubTypeEnum;
import com.talvavan.lingjidashi.base.lib.manager.ConfigManager;
import com.torvarex.tz.main.HomeActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import backend.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class HomeTabFragmentTest {

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    @After
    public void reset() throws Exception {
        LocalBackend.start().reset();
    }

    /**
     * The service call starts an activity, which Robolectric records. HomeActivity is built from
     * that intent, and the tab fragment is taken from its base_container.
     */
    private static HomeTabFragment openTabs(HomeSubTypeEnum type) {
        HomeService homeService = (HomeService) ARouter.getInstance().build("/homes/main").navigation();
        homeService.routerHomeRecommend(type, null);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, opened).setup().get();
        return (HomeTabFragment) activity.getSupportFragmentManager().findFragmentById(com.torvarex.tz.R.id.base_container);
    }

    @Test
    public void theRecommendTabShowsTheFeedAndTheFollowTabNeedsLogin() throws Exception {
        SecondFloorGuide.setShowGuide(false);
        HomeTabFragment tabs = openTabs(HomeSubTypeEnum.RECOMMEND);
        ViewPager pager = tabs.getView().findViewById(R.id.re_main_search_vp);
        assertEquals(3, pager.getAdapter().getCount());
        // Of the three pages, index 1 is the recommend feed and index 0 is the follow tab.
        assertEquals(1, pager.getCurrentItem());
        Fragment page = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        assertTrue(page instanceof HomeRecommFragment);
        // More than 20 items shows the feed has loaded from the backend, not just been created.
        waitFor(() -> ((androidx.recyclerview.widget.RecyclerView) page.getView().findViewById(R.id.recycler_view))
                .getAdapter().getItemCount() > 20);

        // not signed in: the follow tab opens the login page and the pager goes back to recommend
        pager.setCurrentItem(0);
        // Once the main looper runs, the pager is back on recommend and a login activity start has
        // been recorded.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(String.valueOf(login), login != null);
    }

    @Test
    public void limitedModeShowsOnlyTheFollowTab() throws Exception {
        JsonObject limited = new JsonObject();
        limited.addProperty("key", "limited_mode");
        limited.addProperty("value", true);
        LocalBackend.table("app_config").add(limited);
        // loadConfig completes asynchronously. The flag must read true before the tabs are opened,
        // since the pager is built from it.
        ConfigManager.getInstance().loadConfig();
        waitFor(() -> ConfigManager.getInstance().getBoolean("limited_mode", false));
        HomeTabFragment tabs = openTabs(HomeSubTypeEnum.FOLLOW);
        ViewPager pager = tabs.getView().findViewById(R.id.re_main_search_vp);
        // Limited mode leaves one page, selected at index 0.
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
    }
}
