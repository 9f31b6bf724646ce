/*
 * Exercises the settings screen against LocalBackend. Clearing the cache must delete a file placed
 * in the activity's cache directory and show a toast. Logging out must send the device token to
 * the backend, turn the login flag off, stop LocalService and RemoteService, and finish the
 * screen. Both actions complete asynchronously, so waitFor polls with real sleeps and main-looper
 * advances. The @After hook turns back on the login flag that the logout cleared.
 */
package com.torvarex.tz.setting;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvovo.dashi.home.main.services.LocalService;
import com.lanvovo.dashi.home.main.services.RemoteService;
import com.talvavan.lingjidashi.base.lib.login.AppSettings;
import com.torvarex.tz.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import backend.LocalBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /** The logout below leaves the in-memory login flag off: the tests after this one start logged in. */
    @After
    public void logInAgain() {
        AppSettings.getInstance().setLoggedIn(true);
    }

    /**
     * Gives up silently after 1500 rounds, leaving the failure to the assertion that follows. Each
     * round sleeps 50 ms so background work can progress, then runs 100 ms of posted main-thread
     * work, which adds up to 75 s of real sleep and 150 s of looper time.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void clearsTheCacheAndLogsOut() throws Exception {
        LocalBackend backend = LocalBackend.start();
        AppSettings.getInstance().setLoggedIn(true);
        // The start registered the push receiver, which got this device's client id.
        String deviceToken = AppSettings.getInstance().getDeviceToken();
        // Logout reports this token, so it is captured here before the logout click can change
        // anything.
        assertFalse(deviceToken.isEmpty());
        ARouter.getInstance().build("/app_tzqs/setting").navigation();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, started).setup().get();

        // A file created in the cache directory serves as evidence that the cache click deletes
        // the directory's contents.
        File cached = new File(setting.getCacheDir(), "page.bin");
        assertTrue(cached.createNewFile());
        setting.findViewById(R.id.cache).performClick();
        waitFor(() -> "清除缓存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());

        setting.findViewById(R.id.logout).performClick();
        // The wait ends on any device_token request. The assertion then also requires that the
        // request carried this device's token.
        waitFor(() -> backend.received().stream().anyMatch(r -> r.path.equals("/v1/user/device_token")));
        assertTrue(backend.received().stream().anyMatch(r -> r.path.equals("/v1/user/device_token")
                && deviceToken.equals(r.params.get("device_token"))));
        assertFalse(AppSettings.getInstance().isLoggedIn());
        // The assertions require LocalService to be stopped before RemoteService, and each one is
        // taken from the queue in turn.
        assertEquals(LocalService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        assertEquals(RemoteService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        assertTrue(setting.isFinishing());
    }
}
