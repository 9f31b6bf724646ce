/*
 * Checks that GMPayHelper depends on the GM_KEY meta-data and walks through its purchase flow
 * under Robolectric. Without the key the constructor throws an IllegalArgumentException that names
 * it. With the key, startPurchase refuses until startSetup has run, and a purchase then ends in
 * the cancel callback and a PayLogger entry.
 */
package oms.mmc.pay.gmpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import oms.mmc.pay.PayCallback;
import oms.mmc.pay.PayLogger;

@RunWith(RobolectricTestRunner.class)
public class GMPayHelperTest {

    /**
     * Records each purchase outcome as a short string in order; onInitFinished records nothing, so
     * only outcomes are compared.
     */
    static class Heard implements PayCallback {
        final List<String> events = new ArrayList<>();

        @Override
        public void onPaySuccess(String productId) {
            events.add("paid " + productId);
        }

        @Override
        public void onPayFailure(String productId, String errorCode) {
            events.add("failed " + errorCode);
        }

        @Override
        public void onPayCancel(String productId) {
            events.add("cancelled");
        }

        @Override
        public void onInitFinished() {
        }
    }

    @Test
    public void withoutAPlayKeyThereIsNoHelper() {
        try {
            new GMPayHelper(RuntimeEnvironment.getApplication(), new String[]{"coins_60"}, new String[0], new Heard());
            fail();
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().contains("GM_KEY"));
        }
    }

    @Test
    public void aPlayPurchaseEndsUnpaid() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric's mutable package info lets the test add meta-data at run time, and metaData
        // is null when none is declared, so a Bundle is created first.
        ApplicationInfo info = Shadows.shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        if (info.metaData == null) {
            info.metaData = new Bundle();
        }
        info.metaData.putString("GM_KEY", "test-only-key");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Heard heard = new Heard();
        GMPayHelper helper = new GMPayHelper(activity, new String[]{"coins_60"}, new String[0], heard);
        // Before startSetup the purchase is refused and returns false.
        assertFalse(helper.startPurchase(activity, "coins_60", 1001, "order-1", "dev"));
        helper.startSetup();
        assertTrue(helper.startPurchase(activity, "coins_60", 1001, "order-1", "dev"));
        assertEquals(List.of("cancelled"), heard.events);
        // The latest log line ends with the cancel event and the order id, not the product id.
        assertTrue(PayLogger.latest(app).endsWith("onGMPayCancel:order-1"));
    }
}
