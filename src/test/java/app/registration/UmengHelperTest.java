/*
 * Covers UmengHelper's init, page and event tracking and crash-log upload by reading back what the
 * analytics classes recorded: the init key and channel, push app starts, call strings such as
 * "pageStart:Home", event names and error reports. The crash test writes a log file where the
 * helper looks for it and waits for the helper to report and delete it.
 */
package app.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import oms.mmc.util.FilePaths;

@RunWith(RobolectricTestRunner.class)
public class UmengHelperTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void initAndTrackingCallsReachUmeng() {
        // The start count is read first because the push agent belongs to the application and may
        // already hold starts from earlier tests; only the increase of one is checked.
        int starts = PushAgent.getInstance(app).getAppStarts();
        UmengHelper.initUmeng(app);
        UmengHelper.initPush(app);
        assertEquals("5f4u8f3s2ekyrant5qcppe", UMConfigure.getInitAppKey());
        assertEquals("lingji_internal", UMConfigure.getInitChannel());
        assertEquals(starts + 1, PushAgent.getInstance(app).getAppStarts());

        UmengHelper.pageStart("Home");
        UmengHelper.signIn("42");
        UmengHelper.pageEnd("Home");
        UmengHelper.onEvent(app, "tap", new HashMap<>());
        assertTrue(MobclickAgent.getCalls().containsAll(List.of("pageStart:Home", "signIn:42", "pageEnd:Home")));
        assertTrue(MobclickAgent.getEvents().contains("tap"));
    }

    @Test
    public void savedCrashLogsAreReportedAndDeleted() throws Exception {
        // Marks external storage as mounted, then writes a log under FilePaths.cacheDir in a
        // folder named by the app key, the place initCrashReporting reads from.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = new File(FilePaths.cacheDir, UmengHelper.getAppKey(app));
        assertTrue(dir.mkdirs() || dir.isDirectory());
        File log = new File(dir, "crash1.log");
        Files.write(log.toPath(), "NullPointerException at Home".getBytes(StandardCharsets.UTF_8));

        UmengHelper.initCrashReporting(app);
        // Allows the report to finish asynchronously, waiting up to 1500 × 20 ms for the file to
        // go; the last recorded error must start with the package line and end with the file's
        // text.
        for (int i = 0; i < 1500 && log.exists(); i++) {
            Thread.sleep(20);
        }
        assertFalse(log.exists());
        String report = MobclickAgent.getErrors().get(MobclickAgent.getErrors().size() - 1);
        assertTrue(report.startsWith("package=" + app.getPackageName()));
        assertTrue(report.endsWith("\nNullPointerException at Home"));
    }
}
