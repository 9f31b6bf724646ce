/*
 * Drives the teacher home page end to end against LocalBackend: opening it through the router
 * service or from the feed's rankings, then reading the banner and service list, claiming a
 * coupon, calling, ordering, following on back press and opening a repost's source. The backend
 * starts once per class and is reset after each test together with the login token, so no test
 * inherits another's rows or sign-in. Most steps finish asynchronously, so waitFor polls a
 * condition while it idles the main looper. layout forces measure and layout so RecyclerView rows
 * exist before getChildAt reads them.
 */
package com.lanvovo.dashi.ucenter.tcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanvovo.dashi.call.CallActivity;
import com.lanvovo.dashi.consultservice.code.PayParams;
import com.lanvovo.dashi.coupon.CouponApi;
import com.lanvovo.dashi.home.recomm.HomeFollowFragment;
import com.lanvovo.dashi.pay.internal.PayActivity;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.login.persistence.UserViewModel;
import com.lanvovo.dashi.service.login.persistence.UserViewModelFactory;
import com.lanvovo.dashi.ucenter.R;
import com.lanvovo.dashi.ucenter.dynamic.DynamicDetailActivity;
import com.talvavan.lingjidashi.base.lib.base.AppSettings;
import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import backend.LocalBackend;

/**
 * A teacher's page, opened from a teacher's avatar in the feed's rankings, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class UserHomePageTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startBackend() {
        // Started once before any test; the reset after each test clears what that test wrote.
        LocalBackend.start();
    }

    @After
    public void reset() throws Exception {
        // Clearing the token along with the backend keeps a signed-in state from carrying into a
        // later test such as withoutLoginACardIsNotOrdered.
        LocalBackend.start().reset();
        LoginPrefs.clearToken();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 1500 times with a 10 ms sleep, about 15 seconds, and idles the main looper
        // each round so posted callbacks deliver their results; the final assert fails with timed
        // out if the condition never held.
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static View layout(View root) {
        // An exact 1080 px width and an unspecified height lay the tree out at full content
        // height, so every list row is created, not only those that fit a screen.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        return root;
    }

    /**
     * Depth-first search that returns the first matching view, the root included, or null if none
     * matches; it finds a ranking avatar by its tag.
     */
    private static View find(View view, java.util.function.Predicate<View> test) {
        if (test.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private void login() {
        // The fixed token and uid sign in as user 10001, whose follows the follow test counts.
        LoginPrefs.setToken("tok-10001");
        LoginPrefs.setUid("10001");
    }

    /** Opens the page the way the app does (the user centre service), with the service it was opened for. */
    private UserHomePageActivity open(String serviceId) throws Exception {
        // Gets the service the app routes to and lets goTeaService start the page; the recorded
        // intent then builds the activity, so the page reads its extras the way it does in the
        // app.
        com.lanvovo.dashi.service.ucenter.UCenterService service = com.talvavan.lingjidashi.base.lib.router.ServiceRouter
                .getService("/ucenters/main");
        service.goTeaService("t100", serviceId);
        UserHomePageActivity page = Robolectric.buildActivity(UserHomePageActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView list = page.findViewById(R.id.ucenter_home_list);
        // Six rows, as the tests expect: the services' tag row, the phone service, two service
        // cards, then a post and a repost.
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        return page;
    }

    /** Opens the page of the teacher whose avatar the feed's rankings show, by a tap on it. */
    private UserHomePageActivity fromRankings(String teacherId) throws Exception {
        HomeFollowFragment feed = new HomeFollowFragment();
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the feed at once so its view exists; its content still arrives
        // asynchronously, hence the wait that follows.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
        // The avatar is the view whose tag equals the teacher id; layout runs each round so the
        // rankings' rows are created before the search.
        waitFor(() -> feed.getView() != null && find(layout(feed.getView()), v -> teacherId.equals(v.getTag())) != null);
        find(feed.getView(), v -> teacherId.equals(v.getTag())).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(UserHomePageActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(UserHomePageActivity.class, opened).setup().get();
    }

    @Test
    public void theRankingsAvatarOpensTheTeachersPageWhoseCouponIsClaimedOnce() throws Exception {
        login();
        UserHomePageActivity page = fromRankings("t100");
        RecyclerView list = page.findViewById(R.id.ucenter_home_list);
        TextView coupon = page.findViewById(R.id.ucenter_home_coupon);
        // Waits for the coupon entry to turn visible as well as for the six rows before anything
        // is read.
        waitFor(() -> list.getAdapter().getItemCount() == 6 && coupon.getVisibility() == View.VISIBLE);
        View root = layout(page.findViewById(android.R.id.content));
        assertEquals("阿青", text(root, R.id.uc_tea_info_banner_nickname));
        assertEquals("擅长：情感/复合", text(root, R.id.uc_tea_info_banner_expert_txt));
        assertEquals("已服务320人", text(root, R.id.ucenter_teacher_seniority_service_num));
        // services: the tag row, the phone service, two cards; then the teacher's post and repost
        assertEquals("已帮助320人", text(list.getChildAt(1), R.id.tv_help_person_num));
        assertEquals("高端一对一", text(list.getChildAt(2), com.lanvovo.consultservice.R.id.service_name));
        assertEquals("本周塔罗运势已更新", text(list.getChildAt(4), R.id.content));
        assertEquals("@小灵 今天天气很好", text(list.getChildAt(5), R.id.content));

        // Opens the coupon dialog; idling the looper lets the fragment transaction run, so the
        // teacher_coupons fragment can be found by its tag.
        coupon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView coupons = page.getSupportFragmentManager().findFragmentByTag("teacher_coupons").requireView()
                .findViewById(com.talvavan.lingjidashi.base.R.id.base_dialog_list);
        TextView get = layout(coupons).findViewById(com.lanvovo.dashi.coupon.R.id.coupon_tea_get);
        assertEquals("领取", get.getText().toString());
        get.performClick();
        // The button reads 已领取 only after the claim response; a second claim by the same user
        // through CouponApi is then refused with 已经领取过了.
        waitFor(() -> "已领取".contentEquals(((TextView) layout(coupons).findViewById(com.lanvovo.dashi.coupon.R.id.coupon_tea_get)).getText()));
        assertEquals("已经领取过了", CouponApi.receiveCoupon(page, "test", "t100", "cp1").blockingFirst().getMsg());

        // Claims are the user's own: another user finds the coupon to claim and claims it once; nobody signed in can't.
        LoginPrefs.setToken("tok-t1");
        // Opened through the router with no service id while signed in with token tok-t1, so the
        // coupon shows as claimable again.
        UserHomePageActivity other = open(null);
        TextView otherCoupon = other.findViewById(R.id.ucenter_home_coupon);
        waitFor(() -> otherCoupon.getVisibility() == View.VISIBLE);
        otherCoupon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView otherCoupons = other.getSupportFragmentManager().findFragmentByTag("teacher_coupons").requireView()
                .findViewById(com.talvavan.lingjidashi.base.R.id.base_dialog_list);
        TextView otherGet = layout(otherCoupons).findViewById(com.lanvovo.dashi.coupon.R.id.coupon_tea_get);
        assertEquals("领取", otherGet.getText().toString());
        otherGet.performClick();
        waitFor(() -> "已领取".contentEquals(((TextView) layout(otherCoupons).findViewById(com.lanvovo.dashi.coupon.R.id.coupon_tea_get)).getText()));
        // With the token cleared, the same request is answered with code 401 and 请先登录.
        LoginPrefs.clearToken();
        var refused = CouponApi.receiveCoupon(page, "test", "t100", "cp1").blockingFirst();
        assertEquals(401 + " 请先登录", refused.getCode() + " " + refused.getMsg());
    }

    @Test
    public void anotherRankedTeacherOpensThatTeachersPage() throws Exception {
        login();
        UserHomePageActivity page = fromRankings("t101");
        TextView name = page.findViewById(R.id.uc_tea_info_banner_nickname);
        waitFor(() -> "木子".contentEquals(name.getText()));
        assertEquals("擅长：婚姻", text(layout(page.findViewById(android.R.id.content)), R.id.uc_tea_info_banner_expert_txt));
        // no call teacher and no cards: the services' tag row alone
        assertEquals(1, ((RecyclerView) page.findViewById(R.id.ucenter_home_list)).getAdapter().getItemCount());
    }

    @Test
    public void theCallButtonOfACallTeachersPageRingsTheTeacher() throws Exception {
        login();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The record of user 10001 is read from the users table and parsed into User before it is
        // saved.
        ViewModelProviders.of(host, UserViewModelFactory.getInstance()).get(UserViewModel.class).saveUser(
                new Gson().fromJson(LocalBackend.find(LocalBackend.table("users"), "id", "10001"), User.class)); // as the login stores the user
        // These settings are made before the page opens, so the call path after the tap meets a
        // granted audio permission, a 3000 ms media source and a protocol already marked shown.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0)); // the ringtone
        AppSettings.markCallProtocolShown();
        UserHomePageActivity page = open(null);
        RecyclerView list = layout(page.findViewById(R.id.ucenter_home_list)).findViewById(R.id.ucenter_home_list);
        assertEquals("10元宝/分钟", text(list.getChildAt(1), R.id.tv_ingot_each_minute));
        // an earlier test's tap (the clock starts again for each test) is no tap just before this one
        org.robolectric.util.ReflectionHelpers.setStaticField(com.talvavan.lingjidashi.base.lib.click.ClickUtils.class, "lastClick", -500L);
        list.getChildAt(1).findViewById(R.id.ll_call).performClick();
        Intent call;
        // Other activities may start before the call screen, so intents are taken from the queue
        // until one names CallActivity.
        do {
            call = shadowOf(app).getNextStartedActivity();
        } while (!CallActivity.class.getName().equals(call.getComponent().getClassName()));
        CallActivity ringing = Robolectric.buildActivity(CallActivity.class, call).setup().get();
        TextView name = ringing.findViewById(com.lanvovo.dashi.call.R.id.name);
        waitFor(() -> "阿青".contentEquals(name.getText()));
        // The call row is written asynchronously, so both its presence and its ringing field are
        // polled rather than read once.
        waitFor(() -> LocalBackend.find(LocalBackend.table("calls"), "teacher_id", "t100") != null
                && LocalBackend.find(LocalBackend.table("calls"), "teacher_id", "t100").has("ringing"));
    }

    @Test
    public void aServiceCardIsOrderedAndOpensThePayWindowTheOpenedServiceIsPointedOutOnce() throws Exception {
        login();
        UserHomePageActivity page = open("sv1");
        // Opening with service id sv1 shows a toast that names that service's card.
        assertEquals("已为你找到服务「高端一对一」，点击即可下单", ShadowToast.getTextOfLatestToast());
        RecyclerView list = layout(page.findViewById(R.id.ucenter_home_list)).findViewById(R.id.ucenter_home_list);
        // Row 2 is the first service card; its tap creates an order and starts PayActivity, which
        // is awaited because the order request is asynchronous.
        list.getChildAt(2).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent pay = shadowOf(app).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        PayParams params = (PayParams) pay.getSerializableExtra(PayParams.PAY_PARAMS);
        assertEquals(PayParams.HIGH_SERVICE, params.getType());
        // The price stored in pay_orders under the order id carried in PayParams must be 88.
        assertEquals("88", LocalBackend.find(LocalBackend.table("pay_orders"), "order_id", params.getOrderId())
                .get("price").getAsString());
        // The pay window must stay open once it is set up with these params.
        assertFalse(Robolectric.buildActivity(PayActivity.class, pay).setup().get().isFinishing());

        // Toasts are reset, and opening with sv1 a second time shows none, so the opened service
        // is pointed out once.
        ShadowToast.reset();
        open("sv1");
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutLoginACardIsNotOrdered() throws Exception {
        // No login here: the reset cleared the token, so the page opens signed out.
        UserHomePageActivity page = open(null);
        // layout creates the rows; the tap on row 3, the second service card, must show a toast
        // and start no activity.
        layout(page.findViewById(R.id.ucenter_home_list));
        ((RecyclerView) page.findViewById(R.id.ucenter_home_list)).getChildAt(3).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void leavingAnUnfollowedTeacherOffersTheFollowOnceAFollowedOneClosesAtOnce() throws Exception {
        login();
        UserHomePageActivity page = open(null);
        // The first back press on an unfollowed teacher keeps the page open and shows the follow
        // dialog.
        page.onBackPressed();
        assertFalse(page.isFinishing());
        Dialog follow = ShadowDialog.getLatestDialog();
        follow.findViewById(com.lanvovo.dashi.comment.R.id.follow).performClick();
        // Tapping follow writes one home_follows row for user 10001; after it the next back press
        // finishes the page.
        waitFor(() -> LocalBackend.where(LocalBackend.table("home_follows"), "follower", "10001").size() == 1);
        page.onBackPressed();
        assertTrue(page.isFinishing());

        // A fresh page of the teacher, now followed, finishes on the first back press.
        UserHomePageActivity again = open(null);
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }

    @Test
    public void aRepostsSourceOpensThatPostWithItsComments() throws Exception {
        UserHomePageActivity page = open(null);
        RecyclerView list = layout(page.findViewById(R.id.ucenter_home_list)).findViewById(R.id.ucenter_home_list);
        // Row 5 is the repost; a tap on its delete_layout opens the source post in
        // DynamicDetailActivity.
        list.getChildAt(5).findViewById(R.id.delete_layout).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(DynamicDetailActivity.class.getName(), opened.getComponent().getClassName());
        DynamicDetailActivity detail = Robolectric.buildActivity(DynamicDetailActivity.class, opened).setup().get();
        RecyclerView comments = detail.findViewById(R.id.ucenter_dynamic_detail_list);
        // Four rows once loaded: the post at index 0, the comment count header at 2 and the single
        // comment at 3.
        waitFor(() -> comments.getAdapter().getItemCount() == 4);
        layout(comments);
        assertEquals("今天天气很好", text(comments.getChildAt(0), R.id.content));
        assertEquals("评论 (1)", ((TextView) comments.getChildAt(2)).getText().toString());
        assertEquals("小北：是啊", ((TextView) comments.getChildAt(3)).getText().toString());
    }
}
