/*
 * Runs each handler of the dialog/handle popup chain on its own under Robolectric. Most tests link
 * one handler to a counting Tail, call handle on a freshly set-up FragmentActivity, and then check
 * three things: which dialog appeared, whether control reached the tail, and what stored value was
 * cleared or set. The newcomer test counts a callback instead of using the tail. LocalBackend
 * starts once per class, and its tables and the login token are reset after every test. The await
 * and latest helpers come from HomePopupChainTest; await idles the main looper until a condition
 * holds.
 */
package com.lanvovo.dashi.home.dialog;

import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.dailyactivity.PasswordDialog;
import com.lanvovo.dashi.dailyactivity.TarotHelpDialog;
import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.home.dialog.handle.BaseDialogHandler;
import com.lanvovo.dashi.home.dialog.handle.ClipboardCommandHandler;
import com.lanvovo.dashi.home.dialog.handle.GuideDialogHandler;
import com.lanvovo.dashi.home.dialog.handle.NewComerDialogCheck;
import com.lanvovo.dashi.home.dialog.handle.RewardPrizeHandler;
import com.lanvovo.dashi.home.dialog.handle.TarotPopupHandler;
import com.lanvovo.dashi.service.login.LoginCache;
import com.talvavan.lingjidashi.base.lib.base.AppCache;
import com.talvavan.lingjidashi.base.lib.base.BaseUtils;
import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;
import com.talvavan.lingjidashi.base.lib.view.dialog.GuideDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.LocalBackend;

import static com.lanvovo.dashi.home.dialog.HomePopupChainTest.await;
import static com.lanvovo.dashi.home.dialog.HomePopupChainTest.latest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The second popup chain (dialog/handle): its handlers one by one (HomeSecondChainTest starts it from home). */
@RunWith(RobolectricTestRunner.class)
public class DialogHandlerChainTest {

    /**
     * The final link, which only counts how often a handler passed control on. An unchanged count
     * means the handler stopped the chain itself.
     */
    static class Tail extends BaseDialogHandler {
        int reached;

        @Override
        public void handle(FragmentActivity activity) {
            reached++;
        }
    }

    private FragmentActivity activity;
    /**
     * JUnit builds a new test instance for each test method, so this counter starts at zero in
     * every test.
     */
    private final Tail tail = new Tail();

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    @Before
    public void setUp() {
        LoginCache.setUser(null); // a user an earlier class signed in stays in this static and would count as pro
        // setup() drives the activity through create, start and resume, so handlers have a live
        // host from which to show dialogs.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void resetBackend() throws Exception {
        // Resetting after every test keeps rows a test changed from reaching the next test, such
        // as a claimed prize or a consumed dispatch.
        LocalBackend.start().reset();
        // The newcomer test signs in through this token, and clearing it returns later tests to a
        // signed-out user.
        LoginPrefs.clearToken();
    }

    @Test
    public void clipboardPasswordHandsOnAtOnceThenShowsItsPopup() throws Exception {
        // Sets the text BaseUtils reads as clipboard content to one that holds a command between #
        // marks.
        BaseUtils.reset("复制这段#TZ6666#打开");
        ClipboardCommandHandler handler = new ClipboardCommandHandler();
        handler.setNext(tail);
        handler.handle(activity);
        // This is checked before await idles the looper, so the handler passes control on inside
        // handle itself rather than after its dialog opens.
        assertEquals(1, tail.reached);
        await(() -> latest() instanceof PasswordDialog);
        // The command is consumed: once the dialog is shown, the clipboard text reads as empty.
        assertEquals("", BaseUtils.getClipboardText());
    }

    @Test
    public void tarotKeyShowsTheHelpPopupOnlyWhenAFriendAsks() throws Exception {
        TarotPopupHandler handler = new TarotPopupHandler();
        handler.setNext(tail);
        handler.handle(activity);
        assertEquals("no key: no request", 1, tail.reached);

        AppCache.saveKey("k-plain");
        handler.handle(activity);
        // With a key present, the hand-on happens only after the server request returns, so the
        // count has to be awaited.
        await(() -> tail.reached == 2);
        // The key is cleared even when it is not a help request.
        assertEquals("", AppCache.getKey());

        AppCache.saveKey("k-help");
        handler.handle(activity);
        // The k-help key shows TarotHelpDialog instead of passing on, so the count stays at 2.
        await(() -> latest() instanceof TarotHelpDialog);
        assertEquals(2, tail.reached);
        assertEquals("", AppCache.getKey());
    }

    @Test
    public void prizeIsOfferedToNonProUsersAndClaimedOnConfirm() throws Exception {
        RewardPrizeHandler handler = new RewardPrizeHandler();
        handler.setNext(tail);
        handler.handle(activity);
        await(() -> latest() instanceof RewardDialog);
        // Confirming claims prize p1, and await polls that row in the reward_prizes table until
        // claimed_by appears.
        latest().findViewById(R.id.popup_confirm).performClick();
        await(() -> LocalBackend.find(LocalBackend.table("reward_prizes"), "prize_id", "p1").has("claimed_by"));
        // Offering the prize ends the chain for this run.
        assertEquals(0, tail.reached);

        // Nothing left to claim: the next handler gets its turn.
        handler.handle(activity);
        await(() -> tail.reached == 1);
    }

    @Test
    public void guideShowsOnceThenHandsOn() {
        GuideDialogHandler handler = new GuideDialogHandler();
        handler.setNext(tail);
        // The guide shows synchronously, which is why no await is needed before the check.
        handler.handle(activity);
        assertTrue(latest() instanceof GuideDialog);
        latest().dismiss();
        // The guide has been shown once, so the second call skips it and hands on straight away.
        handler.handle(activity);
        assertEquals(1, tail.reached);
    }

    @Test
    public void newcomerGiftShowsOncePerDayAndReceivingTellsTheUserWhatCame() throws Exception {
        // The token has the form tok-<user id>, so this signs in as user 10001.
        LoginPrefs.setToken("tok-10001");
        int[] callbacks = {0};
        // NewComerDialogCheck takes a Kotlin callback instead of a next link, and the test counts
        // its calls.
        NewComerDialogCheck check = new NewComerDialogCheck(() -> { callbacks[0]++; return kotlin.Unit.INSTANCE; });
        check.handle(activity);
        await(() -> latest() instanceof NewComerGiftDialog);
        latest().findViewById(R.id.popup_confirm).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("新人礼包领取成功：免费连线3分钟、咨询券满20减10", ShadowToast.getTextOfLatestToast());

        // Clearing Robolectric's dialog record lets assertNull prove that the second call showed
        // nothing new.
        ShadowDialog.reset();
        check.handle(activity);
        ShadowLooper.idleMainLooper();
        // Across both calls the callback fired once, and the second call on the same day opened no
        // dialog.
        assertEquals(1, callbacks[0]);
        assertNull(latest());
    }
}
