/*
 * Checks the update flow from version check to installer against LocalBackend. AppUpdater is a
 * singleton configured through chained setters, and its instance is cleared after each test so
 * settings do not carry over. A forced update that has not yet been downloaded shows a
 * ProgressDialog while downloading. An update found by UpdateManager shows the title and message
 * from the backend, downloads the package and starts an install intent with a content URI. When
 * the backend row marks the app itself, confirming downloads first, and a second dialog asks
 * before installing.
 */
package oms.mmc.version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.TextView;

import backend.LocalBackend;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import oms.mmc.version.update.AppUpdater;
import oms.mmc.version.update.R;
import oms.mmc.version.update.UpdateManager;

@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {

    /**
     * Tries up to 1500 rounds, idling the main looper and sleeping 20 ms each time, then asserts,
     * so a timeout fails the test.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    @After
    public void resetUpdater() {
        AppUpdater.instance = null;
    }

    @Test
    public void aForcedUpdateNotYetDownloadedShowsItsProgressWhileDownloading() throws Exception {
        LocalBackend.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppUpdater.getInstance().setUpdateType(2).setForceUpdate(true).setFileName("forced.apk")
                .setDownloadUrl("https://api.example/files/tz-1.0.1.apk").checkUpdate(activity);
        // Confirming a forced update that has not yet been downloaded replaces the prompt with a
        // progress dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.update_positive).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        // The download runs in the background; the file is under getDownloadDir once isDownloading
        // turns false.
        await(() -> !AppUpdater.getInstance().isDownloading());
        assertTrue(new File(AppUpdater.getInstance().getDownloadDir(activity), "forced.apk").isFile());
    }

    @Test
    public void aNewVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        LocalBackend.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UpdateManager.getInstance().checkUpdate(activity, "lingji_dashi_android", false);
        await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.update_title) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("灵机大师", ((TextView) dialog.findViewById(R.id.update_title)).getText().toString());
        assertEquals("修复已知问题", ((TextView) dialog.findViewById(R.id.update_message)).getText().toString());

        dialog.findViewById(R.id.update_positive).performClick();
        // The expected package name is the title from the backend, then the version, then .apk.
        File apk = new File(AppUpdater.getInstance().getDownloadDir(activity), "灵机大师1.0.1.apk");
        // Waits for the installer intent, which carries the package-archive type and a content URI
        // rather than a file path.
        await(() -> Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        Intent install = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(apk.isFile());
        assertTrue(install.getData().toString().startsWith("content://com.torvarex.tz.fileprovider/"));

        // The app's own update: "立即安装" downloads the package first; the finished download asks again, and
        // installing then hands the downloaded package to the installer (FileProvider keeps its paths per run, so
        // this stays in one test).
        LocalBackend.table("app_versions").get(0).getAsJsonObject().addProperty("isMyself", 1);
        // The backend row is changed in place, so the next check sees isMyself, and deleting the
        // package makes this pass download it again.
        assertTrue(apk.delete());
        UpdateManager.getInstance().checkUpdate(activity, "lingji_dashi_android", false);
        // Waits for a new dialog, distinct from the earlier one, that has a positive button.
        await(() -> ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().findViewById(R.id.update_positive) != null);
        Dialog first = ShadowDialog.getLatestDialog();
        assertEquals("立即安装", ((TextView) first.findViewById(R.id.update_positive)).getText().toString());
        first.findViewById(R.id.update_positive).performClick();
        // The finished download shows another dialog, and the null peek below shows that no
        // installer has been started yet.
        await(() -> ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(apk.isFile());
        assertEquals(null, Shadows.shadowOf(activity).peekNextStartedActivity());
        // Only confirming this second dialog starts the installer.
        ShadowDialog.getLatestDialog().findViewById(R.id.update_positive).performClick();
        assertEquals("application/vnd.android.package-archive", Shadows.shadowOf(activity).getNextStartedActivity().getType());
    }
}
