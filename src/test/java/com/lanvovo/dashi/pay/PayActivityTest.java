/*
 * Opens PayActivity through PayParams.startPay from a host activity and rebuilds the started
 * intent into the real window. It checks which pay ways the window lists and how each way ends,
 * against LocalBackend. Requests are counted by taking a snapshot of the backend's received list
 * before a step and counting the new entries for a path afterwards. Outcomes are read from the
 * finished window's result intent. After each test the backend is reset and the token cleared.
 */
package com.lanvovo.dashi.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.consultservice.code.PayParams;
import com.lanvovo.dashi.consultservice.code.PayResultInfo;
import com.lanvovo.dashi.pay.internal.PayActivity;
import com.lanvovo.dashi.pay.internal.PayWayModel;
import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;

import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.BooleanSupplier;

import backend.LocalBackend;

/**
 * The pay window (/pay/pay_info_window) opened the way callers open it, against the backend
 * stand-in: the ways it offers, and how each way ends.
 */
@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {

    /**
     * The backend is started once for the class, and the reset after each test clears its state.
     */
    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    @After
    public void reset() throws Exception {
        LocalBackend.start().reset();
        LoginPrefs.clearToken();
    }

    /**
     * Polls up to 2500 times with 10 ms sleeps, about 25 s, idling the main looper each round so
     * callbacks posted by background requests run. The final check fails with "timed out".
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Opens the window through PayParams.startPay, as the app does, and waits for the ways. */
    private static PayActivity open(PayParams params) throws InterruptedException {
        PayActivity activity = start(params);
        RecyclerView list = activity.findViewById(com.lanvovo.dashi.pay.R.id.pay_list);
        // The list fills only after the ways request answers, so open returns once at least one
        // way is shown.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        return activity;
    }

    /**
     * Returns without waiting for any way. Tests whose list may stay empty use this, because open
     * would time out there.
     */
    private static PayActivity start(PayParams params) {
        Activity host = Robolectric.setupActivity(FragmentActivity.class);
        PayParams.startPay(host, params);
        // Takes the activity the host started and checks that it is the pay window before building
        // it.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<PayActivity> controller = Robolectric.buildActivity(PayActivity.class, intent).setup();
        return controller.get();
    }

    private static String markAt(PayActivity activity, int position) {
        RecyclerView list = activity.findViewById(com.lanvovo.dashi.pay.R.id.pay_list);
        // The adapter's items are PayWayModel objects, and the mark names the way, for example
        // alipay_app or gold_coin.
        return ((PayWayModel) ((me.drakeet.multitype.MultiTypeAdapter) list.getAdapter()).getItems().get(position)).getMark();
    }

    /** Lets the main looper run for the given time, so that a request a step would send has gone. */
    private static void idleFor(long millis) throws InterruptedException {
        // Runs for wall-clock time rather than until a condition, for steps whose point is that a
        // request is not sent.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** How many requests for the path the backend received that are not in before. */
    private static long sentSince(List<LocalBackend.Req> before, String path) {
        // A request counts as new when the snapshot doesn't contain it, so the snapshot must be
        // taken just before the step being measured.
        return LocalBackend.start().received().stream().filter(r -> !before.contains(r) && r.path.equals(path)).count();
    }

    private static PayResultInfo result(Activity activity) {
        // The window must finish with RESULT_OK even when payment fails; the outcome travels in
        // the result_params extra.
        Intent data = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return (PayResultInfo) data.getSerializableExtra("result_params");
    }

    @Test
    public void offersOneAlipayAndCoinWithoutWechatAndEndsUnpaid() throws Exception {
        // Order type 1 with no token set; WeChat is not installed in this test, so no WeChat way
        // appears.
        PayActivity activity = open(PayParams.genPayParams("ord-100", 1));
        RecyclerView list = activity.findViewById(com.lanvovo.dashi.pay.R.id.pay_list);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("alipay_app", markAt(activity, 0));
        assertEquals("gold_coin", markAt(activity, 1));

        // Alipay answers cancelled (result 3): the window asks the server nothing and stays for
        // another try; closed, it reports a failure.
        List<LocalBackend.Req> before = LocalBackend.start().received();
        activity.findViewById(com.lanvovo.dashi.pay.R.id.pay_confirm).performClick();
        // The first confirm sends exactly one submit request.
        waitFor(() -> sentSince(before, "/v1/pay/submit") == 1);
        // 1.5 s gives any status query time to go out, so the zero count below shows that none was
        // sent.
        idleFor(1500);
        assertEquals(0, sentSince(before, "/v1/pay/order/status"));
        assertFalse(activity.isFinishing());
        // A second confirm submits again, which shows the window still accepts a retry after a
        // cancel.
        activity.findViewById(com.lanvovo.dashi.pay.R.id.pay_confirm).performClick();
        waitFor(() -> sentSince(before, "/v1/pay/submit") == 2);
        activity.findViewById(com.lanvovo.dashi.pay.R.id.close_iv).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(PayResultInfo.RESULT_FAIL, result(activity).getResult());
    }

    @Test
    public void coinPayNeedsEnoughCoinsAndFreeOrderPaysItself() throws Exception {
        // Coin pay uses the signed-in account, so a token is set. The backend answers ord-300 with
        // the balance toast instead of finishing.
        LoginPrefs.setToken("tok-10001");
        PayActivity tooDear = open(PayParams.genPayParams("ord-300", 1));
        // Picks position 1 with a model whose only field set is the gold_coin mark.
        tooDear.selectPayWay(1, new PayWayModel() {{ setMark("gold_coin"); }});
        tooDear.clickConfirm();
        waitFor(() -> "钻石余额不足".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(tooDear.isFinishing());

        // ord-100 can be paid in coins, so confirming finishes the window with success.
        PayActivity coin = open(PayParams.genPayParams("ord-100", 1));
        coin.selectPayWay(1, new PayWayModel() {{ setMark("gold_coin"); }});
        coin.clickConfirm();
        waitFor(coin::isFinishing);
        assertEquals(PayResultInfo.RESULT_SUCCESS, result(coin).getResult());

        // A free order needs no way selected; confirming finishes it as paid.
        PayActivity free = open(PayParams.genPayParams("ord-200", 1).setFree(true));
        free.clickConfirm();
        waitFor(free::isFinishing);
        assertEquals(PayResultInfo.RESULT_SUCCESS, result(free).getResult());
    }

    /** The server offers no way: confirm pays nothing and the window stays; a free order still pays itself. */
    @Test
    public void confirmWithNoWayOfferedKeepsTheWindowAndFreeOrderPays() throws Exception {
        // Empties the shared pay_ways table in place so that the ways request answers with none.
        // The reset after the test runs afterwards.
        com.google.gson.JsonArray ways = LocalBackend.table("pay_ways");
        // Removes from the front until the array is empty, since the array is edited in place.
        while (ways.size() > 0) {
            ways.remove(0);
        }
        List<LocalBackend.Req> before = LocalBackend.start().received();
        PayActivity activity = start(PayParams.genPayParams("ord-100", 1));
        // Waits for the ways request, then idles so its empty answer is applied before confirm is
        // clicked.
        waitFor(() -> sentSince(before, "/v1/pay/ways") == 1);
        idleFor(1000);
        activity.clickConfirm();
        idleFor(500);
        // With no way offered, confirm sends no submit and leaves the window open.
        assertEquals(0, sentSince(before, "/v1/pay/submit"));
        assertFalse(activity.isFinishing());

        // The free order uses start rather than open, because no way may be listed for open to
        // wait on.
        PayActivity free = start(PayParams.genPayParams("ord-200", 1).setFree(true));
        idleFor(1000);
        free.clickConfirm();
        waitFor(free::isFinishing);
        assertEquals(PayResultInfo.RESULT_SUCCESS, result(free).getResult());
    }

    /**
     * Sets both conditions that WeChat app pay needs here: a package named com.tencent.mm
     * installed in the shadow package manager, and the wechat_app_pay switch set to "1" in the
     * dashi_config store.
     */
    private static void installWechatWithAppPayOn() {
        android.content.pm.PackageInfo wechat = new android.content.pm.PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        MMKV.mmkvWithID("dashi_config", MMKV.MULTI_PROCESS_MODE).encode("wechat_app_pay", "1");
    }

    @Test
    public void wechatAppPayIsOfferedWhenWechatIsInstalledAndSwitchedOn() throws Exception {
        installWechatWithAppPayOn();
        PayActivity activity = open(PayParams.genPayParams("ord-100", 4));
        RecyclerView list = activity.findViewById(com.lanvovo.dashi.pay.R.id.pay_list);
        // Order type 4 drops the coin way; WeChat app pay wins over h5.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("alipay_app", markAt(activity, 0));
        assertEquals("wechat_app", markAt(activity, 1));
    }

    /** WeChat app pay opens WeChat; WeChat's answer (cancelled) comes back through its result page to the window. */
    @Test
    public void wechatAppPayHearsWechatsAnswerThroughItsResultPage() throws Exception {
        installWechatWithAppPayOn();
        PayActivity activity = open(PayParams.genPayParams("ord-100", 4));
        // Chooses WeChat app pay at position 1, with an id set as well as the mark.
        activity.selectPayWay(1, new PayWayModel() {{ setMark("wechat_app"); setId("3"); }});
        List<LocalBackend.Req> before = LocalBackend.start().received();
        activity.clickConfirm();
        // WxPayHelper has an active listener once the window has started WeChat pay. Waiting for
        // it means the answer below is not delivered before anyone is listening.
        waitFor(() -> com.lanvovo.dashi.wxpay.wx.WxPayHelper.getInstance().getListenerIfActive() != null);

        // Builds the intent WeChat sends back: a PayResp with the user-cancel code, written into
        // the extras along with the message extras and a checksum over the content, SDK version
        // and package.
        android.os.Bundle answer = new android.os.Bundle();
        com.tencent.mm.opensdk.modelpay.PayResp resp = new com.tencent.mm.opensdk.modelpay.PayResp();
        resp.errCode = com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode.ERR_USER_CANCEL;
        resp.toBundle(answer);
        String content = "weixin://pay";
        Intent fromWechat = new Intent().putExtras(answer)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 1)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 1, "com.tencent.mm"));
        // Addresses the intent to the app's WXPayEntryActivity, which is then built directly from
        // it.
        fromWechat.setClassName(RuntimeEnvironment.getApplication(), "com.torvarex.tz.wxapi.WXPayEntryActivity");
        Activity resultPage = Robolectric.buildActivity(com.torvarex.tz.wxapi.WXPayEntryActivity.class, fromWechat).setup().get();
        // The result page finishes itself right after handling the answer.
        assertTrue(resultPage.isFinishing());
        // The helper's listener goes away once the answer has been passed on to the window.
        waitFor(() -> com.lanvovo.dashi.wxpay.wx.WxPayHelper.getInstance().getListenerIfActive() == null);
        // a cancel asks the server nothing; the window stays
        idleFor(1500);
        assertEquals(0, sentSince(before, "/v1/pay/order/status"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void coinOnlyModeShowsOneLocalCoinWay() throws Exception {
        // With coin_only_mode set to "1", the list holds only the gold_coin way and stays visible.
        MMKV.mmkvWithID("dashi_config", MMKV.MULTI_PROCESS_MODE).encode("coin_only_mode", "1");
        PayActivity activity = open(PayParams.genPayParams("ord-100", 1));
        RecyclerView list = activity.findViewById(com.lanvovo.dashi.pay.R.id.pay_list);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("gold_coin", markAt(activity, 0));
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void wechatPayWithoutWechatOpensTheChargePage() {
        // Fetches the PayService from the router by its path and uses it directly, without
        // PayActivity.
        Activity activity = Robolectric.setupActivity(FragmentActivity.class);
        com.lanvovo.dashi.service.pay.PayService wx = (com.lanvovo.dashi.service.pay.PayService)
                com.talvavan.lingjidashi.base.lib.login2.RouterHelper.navigate("/wxpay/pays/main");
        // No WeChat package is installed in this test, so isInstallWeixin returns false.
        assertFalse(wx.isInstallWeixin(activity));
        final StringBuilder heard = new StringBuilder();
        com.lanvovo.dashi.service.pay.PayService2 listener = new com.lanvovo.dashi.service.pay.PayService2() {
            public void onPaySuccess() { heard.append("success"); }
            public void onPayFailure() { heard.append("failure"); }
            public void onPayCancel() { heard.append("cancel"); }
        };
        // wxpayH5 opens the charge_url from the JSON with an ACTION_VIEW intent.
        wx.wxpayH5(activity, "{\"charge_url\":\"https://pay.example/wechat_h5?order_id=ord-100\"}", listener);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://pay.example/wechat_h5?order_id=ord-100", view.getDataString());
        // With WeChat missing, wxpay with empty JSON reports failure to the listener exactly once
        // and calls neither success nor cancel.
        wx.wxpay(activity, "{}", listener);
        assertEquals("failure", heard.toString());
    }
}
