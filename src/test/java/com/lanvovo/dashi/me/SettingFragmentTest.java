/*
 * Hosts SettingFragment in a fresh activity and checks the guest and logged-in rows, cache
 * clearing, the call-foreground switch and logout. The fragment is opened twice: once as a guest,
 * then again after the token and uid are set, and only the second shows the logged-in rows.
 * waitFor comes from HomeRecommFragmentTest. The @After method turns the login flag back on.
 */
package com.lanvovo.dashi.me;

import static com.lanvovo.dashi.home.recomm.HomeRecommFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Switch;

import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.home.main.services.LocalService;
import com.lanvovo.dashi.me.setting.SettingFragment;
import com.talvavan.lingjidashi.base.lib.config.AppSettings;
import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    /** The logout below leaves the in-memory login flag off: the tests after this one start logged in. */
    @After
    public void logInAgain() {
        LoginPrefs.setLoggedIn(true);
    }

    private static FragmentActivity open() {
        // commitNow adds the fragment at once, so its views can be found as soon as open returns.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, SettingFragment.newInstance()).commitNow();
        return activity;
    }

    @Test
    public void accountRowsNeedLoginAndCacheCallSwitchAndLogoutDoTheirWork() throws Exception {
        FragmentActivity guest = open();
        assertEquals(View.GONE, guest.findViewById(R.id.account_layout).getVisibility());
        assertEquals(View.GONE, guest.findViewById(R.id.loginout_layout).getVisibility());

        LoginPrefs.setToken("tok-10001");
        LoginPrefs.setUid("10001");
        FragmentActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loginout_layout).getVisibility());

        // A file placed in the cache dir shows that clearing the cache deletes it.
        File cached = new File(activity.getCacheDir(), "old.tmp");
        assertTrue(cached.createNewFile());
        activity.findViewById(R.id.cache_layout).performClick();
        waitFor(() -> "清除缓存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(cached.exists());

        ((Switch) activity.findViewById(R.id.toggle_call_foreground)).setChecked(true);
        assertTrue(AppSettings.isCallForegroundEnabled());
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(LocalService.class.getName(), service.getComponent().getClassName());

        // Logout must mark the logout as manual and switch call foreground off.
        activity.findViewById(R.id.loginout_layout).performClick();
        assertTrue(AppSettings.isManualLogout());
        assertFalse(AppSettings.isCallForegroundEnabled());
    }
}
