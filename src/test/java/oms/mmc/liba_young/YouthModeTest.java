/*
 * Drives YouthModelManager under Robolectric against the in-process LocalBackend. It covers a
 * signed-in user's home screen asking the server for teen-mode state and prompting, the once-a-day
 * enter prompt, and the PIN check together with the time-limit exit dialog. The tests pick each
 * case by writing MMKV keys such as youth_is_open_young_pattern and youth_over_time directly.
 * start() brings up the backend and initialises the manager before it builds a host activity, so
 * it has to come before any other manager call in a test.
 */
package oms.mmc.liba_young;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.widget.TextView;

import backend.LocalBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import oms.mmc.liba_young.manage.YouthModelManager;
import com.lanvovo.dashi.home.dialog.HomePopupChainTest;
import com.talvavan.lingjidashi.base.lib.login.AppSettings;
import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;
import com.torvarex.tz.main.HomeActivity;
import oms.mmc.security.digest.Md5Util;
import oms.mmc.util.SdkConfig;
import oms.mmc.util.MMKVUtil;
import oms.mmc.youthmodel.lib.R;

@RunWith(RobolectricTestRunner.class)
public class YouthModeTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The init arguments are passed as they stand; the 20 among them is the same number that
     * appears in the expected exit message.
     */
    private Activity start() {
        LocalBackend.start();
        YouthModelManager.INSTANCE.init(true, app, 1, "lingji_dashi_android", "test", 40f, 20, 0, 24);
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void theHomeScreenOfASignedInUserAsksTheServerForTheStateAndPrompts() throws Exception {
        LocalBackend.start();
        LoginPrefs.setToken("tok-10001");
        LoginPrefs.setUid("10001");
        AppSettings.getInstance().setLoggedIn(true);
        // Other tests' home screens may leave a parameter load in flight; debug mode loads anyway.
        SdkConfig.debugMode = true;
        try {
            Robolectric.buildActivity(HomeActivity.class).setup();
            // Waits first for a /v3/teen/getInfo request carrying the signed-in uid 10001 as
            // user_id, then for a showing dialog that holds the enter button.
            HomePopupChainTest.await(() -> LocalBackend.start().received().stream()
                    .anyMatch(r -> r.path.equals("/v3/teen/getInfo") && "10001".equals(r.params.get("user_id"))));
            HomePopupChainTest.await(() -> ShadowDialog.getShownDialogs().stream()
                    .anyMatch(d -> d.isShowing() && d.findViewById(R.id.enterYouthModelBtn) != null));
            // The home screen only prompts; youth mode itself stays off.
            assertFalse(YouthModelManager.INSTANCE.isOpenYoung());
        } finally {
            SdkConfig.debugMode = false;
        }
    }

    @Test
    public void theEnterPromptShowsOnceADay() {
        Activity activity = start();
        // Stored as off, so the enter prompt can show.
        MMKVUtil.put(app, "youth_is_open_young_pattern", false);
        YouthModelManager.INSTANCE.setYoungPatternCallBack("u1", activity, null);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertNotNull(prompt.findViewById(R.id.enterYouthModelBtn));
        prompt.dismiss();

        // Clears the recorded dialogs, so a null latest dialog means the second call for the same
        // user showed nothing.
        ShadowDialog.reset();
        YouthModelManager.INSTANCE.setYoungPatternCallBack("u1", activity, null);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void thePinUnlocksAndAPausedSessionShowsTheExitDialog() {
        Activity activity = start();
        // The manager is given the MD5 of the PIN, so a check hashes the entry and compares it:
        // "1234" passes, while a wrong digit or an extra digit fails.
        YouthModelManager.INSTANCE.setYoungPatternOpen(true, Md5Util.md5("1234"));
        assertTrue(YouthModelManager.INSTANCE.isYoungPatternActivity("1234"));
        assertFalse(YouthModelManager.INSTANCE.isYoungPatternActivity("1111"));
        assertFalse(YouthModelManager.INSTANCE.isYoungPatternActivity("12345"));

        // Setting the over-time mark to now makes isTimeOver true, and the next callback, for user
        // u2, shows the exit dialog with the expected message.
        MMKVUtil.put(app, "youth_over_time", System.currentTimeMillis());
        assertTrue(YouthModelManager.INSTANCE.isTimeOver());
        YouthModelManager.INSTANCE.setYoungPatternCallBack("u2", activity, null);
        Dialog exit = ShadowDialog.getLatestDialog();
        assertEquals("今日使用已达时长，请休息20分钟后再来",
                ((TextView) exit.findViewById(R.id.youthModelDesc)).getText().toString());
    }
}
