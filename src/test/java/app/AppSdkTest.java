/*
 * Robolectric tests for app startup services: device registration checked against the local
 * backend, loading and caching of online parameters, tracking init that stores the app id and logs
 * resumed pages, and the IMEI fallback. tearDown switches the device check off and resets the
 * backend after each test, because both are static and would otherwise carry into the next test.
 * await polls a condition while draining the main looper, so callbacks posted by network responses
 * get to run.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;

import org.robolectric.RuntimeEnvironment;

import backend.LocalBackend;

import com.google.gson.JsonObject;
import com.lzy.okgo.db.CacheManager;
import com.ut.device.UTDevice;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import app.config.AppConfig;
import app.config.DeviceRegistrationChecker;
import app.config.PhoneUtils;
import app.context.TrackingConfig;
import app.registration.OnlineParams;
import app.storage.DataPickCacheStore;
import app.storage.DataPickStore;
import oms.mmc.online.OnlineConfig;

@RunWith(RobolectricTestRunner.class)
public class AppSdkTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() throws Exception {
        AppConfig.isDeviceCheckEnabled = false;
        LocalBackend.start().reset();
    }

    /**
     * Polls up to 1500 times, 20 ms apart (about 30 s), idling the main looper on each turn so
     * posted callbacks run; the final assert fails the test if the condition never became true.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void aRegisteredDeviceIsRememberedAndAnUnknownOneIsShownTheExitDialog() throws Exception {
        LocalBackend.start();
        AppConfig.isDeviceCheckEnabled = true;
        // This device's utdid goes into the registered_devices table before the check runs, so the
        // first checkRegistration should find it and save isAdd=true in the "device" preferences.
        JsonObject device = new JsonObject();
        device.addProperty("device", UTDevice.getUtdid(app));
        LocalBackend.table("registered_devices").add(device);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DeviceRegistrationChecker.checkRegistration(activity);
        await(() -> app.getSharedPreferences("device", Context.MODE_PRIVATE).getBoolean("isAdd", false));

        // Second half: the backend is emptied and the saved flag cleared, so the device is now
        // unknown; the check must leave isAdd false and show a dialog whose negative button
        // finishes the activity.
        LocalBackend.start().reset();
        app.getSharedPreferences("device", Context.MODE_PRIVATE).edit().clear().commit();
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        DeviceRegistrationChecker.checkRegistration(other);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(app.getSharedPreferences("device", Context.MODE_PRIVATE).getBoolean("isAdd", false));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idles once more so any work the click posted runs before isFinishing is read.
        ShadowLooper.idleMainLooper();
        assertTrue(other.isFinishing());
    }

    @Test
    public void onlineParametersAreLoadedCachedAndRead() throws Exception {
        LocalBackend.start();
        // The stand-in OkGo cache outlives each test's fresh preferences: an earlier load's entry would skip the save.
        CacheManager.getInstance().clear();
        // A one-element array because the lambda can only capture effectively final locals; the
        // callback sets it when loading ends.
        final boolean[] finished = new boolean[1];
        OnlineParams.getInstance().loadParams(app, "lingji_dashi_android", () -> finished[0] = true);
        await(() -> finished[0]);
        // The loaded key must read the same through OnlineParams and OnlineConfig, and an absent
        // key must fall back to the caller's default.
        assertEquals("true", OnlineParams.getInstance().getOnlineParam(app, "youth_online_is_use_youth_model", "no"));
        assertEquals("true", OnlineConfig.getInstance().getValue(app, "youth_online_is_use_youth_model", "no"));
        assertEquals("dflt", OnlineParams.getInstance().getOnlineParam(app, "missing_key", "dflt"));
    }

    @Test
    public void trackingInitStoresTheAppIdAndLogsResumedPages() {
        TrackingConfig.instance().init(app, "app-42");
        assertEquals("app-42", app.getSharedPreferences("dataPick", Context.MODE_PRIVATE).getString("app_id", null));
        assertEquals("app-42", DataPickStore.instance().getAppId());
        // Clears the log so the contains check only sees the entry written when the new activity
        // is set up and resumed.
        DataPickCacheStore.instance().clearLogStr();
        Robolectric.buildActivity(Activity.class).setup();
        assertTrue(DataPickCacheStore.instance().getLogStr().contains("\"page\":\"android.app.Activity\""));
    }

    @Test
    public void imeiFallsBackToAKeptTimeBasedId() {
        String imei = PhoneUtils.getImei(app, true);
        assertNotNull(imei);
        // The id must be "t" followed by 15 digits, and a second call with false must return the
        // same value, so the id is kept and not made again.
        assertTrue(imei.matches("t\\d{15}"));
        assertEquals(imei, PhoneUtils.getImei(app, false));
    }
}
