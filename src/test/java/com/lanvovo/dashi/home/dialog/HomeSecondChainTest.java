/*
 * Starts HomeActivity twice as signed-in user 10001. That user already has the protocol and guide
 * marked as shown, every dispatch shown, and both prizes claimed. On the first start the recommend
 * banner ends the first chain and no newcomer gift appears. On the second start the first chain
 * passes through to the second chain, which shows the newcomer gift without the protocol or guide
 * dialogs.
 */
package com.lanvovo.dashi.home.dialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.talvavan.lingjidashi.base.lib.base.AppCache;
import com.talvavan.lingjidashi.base.lib.login.AppSettings;
import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;
import com.talvavan.lingjidashi.base.lib.view.dialog.GuideDialog;
import com.torvarex.tz.main.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.LocalBackend;

import static com.lanvovo.dashi.home.dialog.HomePopupChainTest.await;
import static org.junit.Assert.assertTrue;

/** The home start hands on to the second popup chain (dialog/handle) where the first one ends. */
@RunWith(RobolectricTestRunner.class)
public class HomeSecondChainTest {

    @After
    public void resetBackend() throws Exception {
        LocalBackend.start().reset();
    }

    /** The recommend banner ends the first chain on one start; the server sends it once, so a later start goes on. */
    @Test
    public void aUserShownTheRecommendBannerGetsTheNewcomerGiftOnALaterStart() throws Exception {
        // This class has no @BeforeClass, so the test starts the backend itself.
        LocalBackend.start();
        LoginPrefs.setToken("tok-10001");
        AppSettings.getInstance().setLoggedIn(true);
        // Fully qualified because the imported AppSettings is the login package's class, not this
        // one.
        com.talvavan.lingjidashi.base.lib.base.AppSettings.markProtocolShown();
        AppCache.markGuideShown();
        JsonArray shownTo = new JsonArray();
        shownTo.add("10001");
        // deepCopy gives each row its own Gson array, because add stores the array's reference
        // rather than a copy.
        for (JsonElement e : LocalBackend.table("home_dispatches")) e.getAsJsonObject().add("shown_to", shownTo.deepCopy());
        LocalBackend.table("reward_prizes").get(0).getAsJsonObject().add("claimed_by", shownTo.deepCopy());
        LocalBackend.table("new_year_prize").get(0).getAsJsonObject().add("claimed_by", shownTo.deepCopy());

        ActivityController<HomeActivity> first = Robolectric.buildActivity(HomeActivity.class).setup();
        await(() -> ShadowDialog.getLatestDialog() instanceof RecommendDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        // Destroys the first home so that the second start runs on its own.
        first.pause().stop().destroy();
        // getShownDialogs keeps every dialog shown during the test, including dismissed ones.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof NewComerGiftDialog));

        Robolectric.buildActivity(HomeActivity.class).setup();
        await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof NewComerGiftDialog && d.isShowing()));
        // Because the protocol and guide were marked shown up front, neither dialog opened on
        // either start.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProDialog || d instanceof GuideDialog));
    }
}
