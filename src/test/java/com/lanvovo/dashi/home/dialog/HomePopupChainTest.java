/*
 * Tests the dispatch/callback popup chain, whose links extend AbstractPopupDialog: each shows a
 * popup from show(activity) or passes control to the link set by setNext. One test starts a whole
 * HomeActivity and follows the chain from the protocol popup to the first server dispatch. The
 * others drive a single link against LocalBackend tables, sometimes edited first, and use a
 * counting Tail to see whether the link handed on. The static await and latest helpers are also
 * imported by the other chain tests. The backend is reset after each test, so table edits such as
 * onlyDispatch do not carry over.
 */
package com.lanvovo.dashi.home.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanvovo.dashi.dailyactivity.CommandDialog;
import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.home.dialog.dispatch.NewDispatcherChecker;
import com.lanvovo.dashi.dailyactivity.NewYearPrizeDialog;
import com.lanvovo.dashi.home.dialog.dispatch.callback.AbstractPopupDialog;
import com.lanvovo.dashi.home.dialog.dispatch.callback.BannerActionHandler;
import com.lanvovo.dashi.home.dialog.dispatch.callback.CallRecentDialog;
import com.lanvovo.dashi.home.dialog.dispatch.callback.ClipboardCommandDialog;
import com.lanvovo.dashi.home.dialog.dispatch.callback.NewYearPrizeHandler;
import com.lanvovo.dashi.home.dialog.dispatch.callback.ProShowHandler;
import com.lanvovo.dashi.home.dialog.dispatch.callback.RewardReceiveHandler;
import com.talvavan.lingjidashi.base.lib.base.AppSettings;
import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;
import com.torvarex.tz.main.HomeActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import backend.LocalBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Every test except the home-start one builds a bare FragmentActivity, so only the links under
 * test run.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePopupChainTest {

    /** The last link: records that the chain reached it. */
    static class Tail extends AbstractPopupDialog {
        /**
         * Stays zero while the chain stops at a popup, and goes up each time a link passes control
         * on.
         */
        int reached;

        @Override
        public void show(FragmentActivity activity) {
            reached++;
        }
    }

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    @After
    public void resetBackend() throws Exception {
        LocalBackend.start().reset();
    }

    /**
     * Polls for up to 2000 rounds, running queued main-thread work and then sleeping 10 ms, which
     * is about 20 s of real time. The sleep lets backend replies that arrive on other threads
     * land. If the condition never holds, the final assertTrue fails without a message.
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 2000 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Robolectric's record of the most recently shown dialog. It can be null, or a dialog that has
     * since been dismissed, so tests check isShowing where that matters.
     */
    public static Dialog latest() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Edits the live home_dispatches table so that the next dispatch request sees only rows of the
     * given type.
     */
    static void onlyDispatch(String type) {
        JsonArray dispatches = LocalBackend.table("home_dispatches");
        // Walking backwards means a removal only shifts elements that have already been checked.
        // For example, with three rows where indices 2 and 1 go, removing 2 leaves index 1 still
        // in place for the next step.
        for (int i = dispatches.size() - 1; i >= 0; i--) {
            if (!type.equals(dispatches.get(i).getAsJsonObject().get("dispatcher_type").getAsString())) dispatches.remove(i);
        }
    }

    @Test
    public void homeStartAsksForTheProtocolThenShowsTheDispatchedPopup() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The first popup of a fresh home start is the protocol dialog.
        await(() -> latest() instanceof ProDialog);
        Dialog pro = latest();
        TextView agree = pro.findViewById(R.id.popup_confirm);
        // Agree stays disabled until the check box is ticked.
        assertFalse(agree.isEnabled());
        ((CheckBox) pro.findViewById(R.id.popup_check)).setChecked(true);
        agree.performClick();
        // Accepting stores the protocol flag, and the chain goes on to the server dispatches.
        assertTrue(AppSettings.getAppShowProtocol());
        // The server's first dispatch is the tarot guide.
        await(() -> latest() instanceof GuideDialog && latest().isShowing());
        // The app stays open after agreeing.
        assertFalse(home.isFinishing());
    }

    @Test
    public void declinedProtocolEndsTheChain() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ProShowHandler pro = new ProShowHandler();
        Tail tail = new Tail();
        pro.setNext(tail);
        pro.show(activity);
        // Closing counts as declining the protocol.
        latest().findViewById(R.id.popup_close).performClick();
        // Runs any posted work first, so a late hand-on would still show up in the tail count.
        ShadowLooper.idleMainLooper();
        assertEquals(0, tail.reached);
        assertFalse(AppSettings.getAppShowProtocol());
    }

    @Test
    public void codeDispatchCopiesTheCodeAndNothingLeftHandsOn() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Leaves only the code_user dispatch, so the checker is bound to show the code dialog.
        onlyDispatch("code_user");
        NewDispatcherChecker checker = new NewDispatcherChecker();
        Tail tail = new Tail();
        checker.setNext(tail);
        checker.showPopup(activity);
        await(() -> latest() instanceof CodeDialog);
        assertEquals("TZ2026", ((TextView) latest().findViewById(R.id.popup_content)).getText().toString());
        latest().findViewById(R.id.popup_confirm).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        // The confirm button copies the dialog's code text to the system clipboard under this
        // label.
        assertEquals("兑换码", clip.getDescription().getLabel().toString());
        assertEquals("TZ2026", clip.getItemAt(0).getText().toString());
        // The code dialog ends the chain for this run.
        assertEquals(0, tail.reached);

        // Every dispatch is shown once to each user: the next call finds none and hands on.
        checker.showPopup(activity);
        await(() -> tail.reached == 1);
    }

    @Test
    public void tagDispatchSendsThePickedTagsAndAsksTheRoomToSeatTheUser() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        onlyDispatch("tags");
        // Starts the flag at false so the await below can only pass once the tag submit has set
        // it.
        AppSettings.setRoomNeedSeatUp(false);
        new NewDispatcherChecker().showPopup(activity);
        await(() -> latest() instanceof TagDialog);
        LinearLayout options = latest().findViewById(R.id.popup_options);
        // One check box is built for each of the three tags in the server row.
        assertEquals(3, options.getChildCount());
        latest().findViewById(R.id.popup_confirm).performClick();
        assertTrue("nothing picked keeps the dialog", latest().isShowing());
        ((CheckBox) options.getChildAt(0)).setChecked(true);
        ((CheckBox) options.getChildAt(2)).setChecked(true);
        latest().findViewById(R.id.popup_confirm).performClick();
        await(AppSettings::getRoomNeedSeatUp);
        boolean sent = false;
        // Scans every request the backend received. Using |= keeps the result true once any
        // request matches the path and tag_ids.
        for (LocalBackend.Req r : LocalBackend.start().received()) {
            sent |= r.path.endsWith("/dispatch/tags") && "情感,学业".equals(r.params.get("tag_ids"));
        }
        assertTrue(sent);
    }

    @Test
    public void clipboardCommandShowsItsDialogAndClearsTheClipboardElseHandsOn() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipboardCommandDialog link = new ClipboardCommandDialog();
        Tail tail = new Tail();
        link.setNext(tail);

        // Text with no command between # marks makes the link hand on synchronously.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "no command here"));
        link.show(activity);
        assertEquals(1, tail.reached);

        // Text holding a command between # marks shows CommandDialog and empties the clipboard.
        // The tail count stays at 1.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "快来听#TZ8888#吧"));
        link.show(activity);
        await(() -> latest() instanceof CommandDialog);
        assertEquals("", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(1, tail.reached);
    }

    @Test
    public void rewardPopupShowsOnceThenHandsOn() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RewardReceiveHandler link = new RewardReceiveHandler();
        Tail tail = new Tail();
        link.setNext(tail);
        link.show(activity);
        await(() -> latest() instanceof RewardReceiveDialog);
        // The stored flag is set once the dialog has shown, so the second show passes on at once.
        assertTrue(AppSettings.getShowRewardReceiveDialog());
        latest().dismiss();
        link.show(activity);
        assertEquals(1, tail.reached);
    }

    @Test
    public void aBannerWithoutActionContentClosesOnTap() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Removes action_content from the first banner row before the request, so tapping the
        // banner image has nothing to open.
        LocalBackend.table("recommend_banners").get(0).getAsJsonObject().remove("action_content");
        new BannerActionHandler().show(activity);
        await(() -> latest() instanceof RecommendDialog);
        latest().findViewById(R.id.mmc_launch_img_main).performClick();
        assertFalse(latest().isShowing());
    }

    @Test
    public void bannerPrizeAndMissedCallLinksShowTheirPopupsOnlyWhenTheServerHasOne() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Tail tail = new Tail();

        BannerActionHandler banner = new BannerActionHandler();
        banner.show(activity);
        await(() -> latest() instanceof RecommendDialog);
        latest().findViewById(R.id.mmc_launch_img_main).performClick();
        assertFalse(latest().isShowing());

        NewYearPrizeHandler prize = new NewYearPrizeHandler();
        prize.setNext(tail);
        prize.show(activity);
        await(() -> latest() instanceof NewYearPrizeDialog);
        Dialog prizeDialog = latest();
        prizeDialog.findViewById(R.id.popup_confirm).performClick();
        await(() -> !prizeDialog.isShowing());
        // Confirming writes claimed_by into the single new_year_prize row.
        assertTrue(LocalBackend.table("new_year_prize").get(0).getAsJsonObject().has("claimed_by"));
        // The prize is already claimed, so this show hands on.
        prize.show(activity);
        await(() -> tail.reached == 1);

        // The user's latest call was answered: nothing to offer. One never answered offers to consult again.
        LoginPrefs.setToken("tok-10001");
        prize.show(activity); // the red packet is each user's: the signed-in user is offered it still
        // Waits for a new prize dialog, not the dismissed one that latest may still return.
        await(() -> latest() instanceof NewYearPrizeDialog && latest() != prizeDialog);
        latest().dismiss();
        CallRecentDialog call = new CallRecentDialog();
        call.setNext(tail);
        call.show(activity);
        // No unanswered call exists yet, so the call link hands on.
        await(() -> tail.reached == 2);
        JsonObject missed = new JsonObject();
        missed.addProperty("uid", "10001");
        missed.addProperty("teacher_id", "t1");
        missed.addProperty("state", "ended");
        // Adds an ended call row for user 10001 with teacher t1, which the link treats as a call
        // to offer again.
        LocalBackend.table("calls").add(missed);
        call.show(activity);
        // The call popup is recognized by its base_dialog_confirm view rather than by its class.
        await(() -> latest() != null && latest().findViewById(R.id.base_dialog_confirm) != null && latest().isShowing());
        assertEquals(activity.getString(R.string.home_call_recent_status_go),
                ((TextView) latest().findViewById(R.id.base_dialog_confirm)).getText().toString());
        // Showing the call popup stops the chain, so the count stays at 2.
        assertEquals(2, tail.reached);
    }
}
