/*
 * Checks PerformanceLogger's batching and upload, and CrashHandler's handling of uncaught
 * exceptions, against LocalBackend's perf_logs table. The logger is a process-wide instance, so
 * tests clear it and reset the backend around their work. Uploads finish asynchronously, and await
 * polls until the pending list reads as the empty JSON array "[]". CrashHandler.instance is set to
 * null so each test builds its handler after installing its own default handler.
 */
package oms.mmc.performance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import backend.LocalBackend;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import oms.mmc.performance.crash.CrashHandler;
import oms.mmc.performance.crash.UploadErrorActivity;

@RunWith(RobolectricTestRunner.class)
public class PerformanceLoggerTest {

    @After
    public void resetBackend() throws Exception {
        // Reset after every test so that rows uploaded here do not count toward another test's
        // table sizes.
        LocalBackend.start().reset();
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void logsAreBatchedUntilElevenThenUploadedAndCleared() throws Exception {
        LocalBackend.start();
        PerformanceLogger logger = PerformanceLogger.getInstance();
        logger.clear();
        // Reset after clear so the table starts empty for the counts below.
        LocalBackend.start().reset();
        for (int i = 0; i < 10; i++) {
            logger.addLog(logger.buildStartLog(i));
        }
        // Ten logs stay pending and nothing has been uploaded yet.
        assertEquals(0, LocalBackend.table("perf_logs").size());
        JSONObject crash = logger.buildCrashLog(new IllegalStateException("boom"));
        assertEquals("java.lang.IllegalStateException", crash.getJSONObject("attr").getString("crash_name"));
        assertEquals(32, crash.getString("log_id").length());
        logger.addLog(crash);
        // The eleventh log sends the batch; once the pending list is "[]", all 11 rows are in the
        // table.
        await(() -> "[]".equals(logger.getLogs()));
        assertEquals(11, LocalBackend.table("perf_logs").size());
    }

    @Test
    public void aCrashIsUploadedShownAndPassedOn() throws Exception {
        LocalBackend.start();
        final List<Throwable> passedOn = new ArrayList<>();
        // Installed before the handler is built, so a crash passed on lands in this list.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn.add(e));
        CrashHandler.instance = null;
        CrashHandler handler = CrashHandler.getInstance();
        handler.init(RuntimeEnvironment.getApplication());
        RuntimeException crash = new RuntimeException("crash in test");
        handler.uncaughtException(Thread.currentThread(), crash);

        // The crash starts UploadErrorActivity from the application context.
        Intent shown = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UploadErrorActivity.class.getName(), shown.getComponent().getClassName());
        assertSame(crash, passedOn.get(0));
        await(() -> "[]".equals(PerformanceLogger.getInstance().getLogs()));
        // Only the crash row arrives, so a crash is uploaded without waiting for a batch of
        // eleven.
        assertEquals(1, LocalBackend.table("perf_logs").size());
        assertEquals("crash", LocalBackend.table("perf_logs").get(0).getAsJsonObject().get("log_type").getAsString());
    }

    @Test
    public void aCrashBeforeInitIsPassedOn() {
        Thread.UncaughtExceptionHandler saved = Thread.getDefaultUncaughtExceptionHandler();
        final List<Throwable> passedOn = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn.add(e));
        CrashHandler.instance = null;
        RuntimeException crash = new RuntimeException("crash before init");
        // init is never called, yet the crash still goes on to the default handler installed
        // above.
        CrashHandler.getInstance().uncaughtException(Thread.currentThread(), crash);
        // Cleared again, and the saved default restored, so this handler does not serve later
        // tests.
        CrashHandler.instance = null;
        Thread.setDefaultUncaughtExceptionHandler(saved);
        assertEquals(List.of(crash), passedOn);
    }
}
