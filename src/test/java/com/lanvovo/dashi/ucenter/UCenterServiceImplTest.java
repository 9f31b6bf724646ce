/*
 * Checks, under Robolectric, that the user centre service fetched from the router starts the user
 * home activity with the expected extras, and that a config value turns the user centre launch
 * off. setUp registers a route for the home page path before it looks the service up, so each
 * navigation lands on the local UserHome activity. nextStarted drains the main looper before it
 * reads the next started intent.
 */
package com.lanvovo.dashi.ucenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvovo.dashi.service.ucenter.UCenterService;

import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UCenterServiceImplTest {

    /**
     * Empty activity used only as the route target, so a started intent can be matched by its
     * class name.
     */
    public static class UserHome extends Activity {
    }

    private UCenterService service;

    @Before
    public void setUp() {
        // Registering this group makes the home page path resolve to UserHome in this test; the
        // service is looked up afterwards under its own path.
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put("/ucenter/user_home_page",
                RouteMeta.build(RouteType.ACTIVITY, UserHome.class, "/ucenter/user_home_page", "ucenter", null, -1, Integer.MIN_VALUE)));
        service = (UCenterService) ARouter.getInstance().build("/ucenters/main").navigation();
    }

    private Intent nextStarted() {
        // Navigation may post its start to the main looper, so the looper is idled before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void teacherServiceOpensTheUserHomeWithItsKeys() {
        service.goTeaService("42", "7", "home");
        Intent started = nextStarted();
        assertEquals(UserHome.class.getName(), started.getComponent().getClassName());
        assertEquals("42", started.getSerializableExtra(UCenterConstants.BundleKeys.KEY_USER_ID));
        assertEquals("7", started.getStringExtra(UCenterConstants.BundleKeys.KEY_SERVICE_ID));
        assertEquals("home", started.getStringExtra(UCenterConstants.BundleKeys.KEY_USER_SOURCE));
    }

    @Test
    public void userCenterOpensUnlessTheConfigSwitchesItOff() {
        service.goUCenter("42");
        assertEquals("42", nextStarted().getSerializableExtra(UCenterConstants.BundleKeys.KEY_USER_ID));

        // Writes enable false under the config key into the multi-process store; after this the
        // test expects the same goUCenter call to start nothing, so nextStarted returns null.
        MMKV.mmkvWithID("dashi_config", MMKV.MULTI_PROCESS_MODE).encode("enable_go_tcenter", "{\"enable\":false}");
        service.goUCenter("42");
        assertNull(nextStarted());
    }
}
