package com.talvavan.lingjidashi.base.lib.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.home.guide.WelcomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import backend.LocalBackend;

/** The server's config (/v1/app/config), loaded as the app starts, is what the switches and prices read. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {

    @After
    public void reset() throws Exception {
        LocalBackend.start().reset();
    }

    private static void serverSets(String key, String value) {
        JsonObject row = new JsonObject();
        row.addProperty("key", key);
        row.addProperty("value", value);
        LocalBackend.table("app_config").add(row);
    }

    @Test
    public void theServersConfigReachesTheSwitchesAtStart() throws Exception {
        LocalBackend.start().reset();
        serverSets("coin_only_mode", "1");
        assertEquals("", PriceConfig.getUnitPrice());

        Robolectric.buildActivity(WelcomeActivity.class).setup();
        for (int i = 0; i < 300 && !AppSwitches.getInstance().isCoinOnlyMode(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // the entries are stored one by one on a background thread: the test's own entry, the last, ends the wait
        assertTrue(AppSwitches.getInstance().isCoinOnlyMode());
        assertEquals("10", PriceConfig.getUnitPrice()); // the call minute's price in the data's config
        assertFalse(AppSwitches.getInstance().isWechatAppPayEnabled());
    }
}
