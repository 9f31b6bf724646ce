/*
 * Shows a payment sheet for the order described by the PayParams extra "pay_params": it loads the
 * available pay channels through PayClient, reduces them to at most one Alipay, one WeChat and one
 * gold-coin row, and submits payment for the chosen row. PayClient reports back through the four
 * callbacks wired in initPayClient: the channel list, a pay URL to open, a pay result and a
 * finished payment. Browser-based channels (wechat_h5, alipay_wap) set a flag so the order status
 * is queried again when the activity resumes. payParams is assigned only in getLayoutId, and
 * initPayList needs the views found in onBindView, so those steps must run before the rest. Every
 * exit goes through finishWithResult, which returns a PayResultInfo under "result_params" with
 * RESULT_OK, so callers read success or failure from that extra.
 */
package com.lanvovo.dashi.pay.internal;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.consultservice.code.PayParams;
import com.lanvovo.dashi.consultservice.code.PayResultInfo;
import com.lanvovo.dashi.livestream.model.IMServerCardModel;
import com.lanvovo.dashi.pay.R;
import com.lanvovo.dashi.pay.PayTracker;
import com.lanvovo.dashi.pay.internal.call.BasePayActivity;
import com.lanvovo.dashi.service.wechat.WechatHelper;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.lanvovo.dashi.service.answer.CancelConsultOrderEnum;
import com.lanvovo.dashi.service.pay.PayService;
import com.talvavan.lingjidashi.base.lib.config.AppSwitches;
import com.talvavan.lingjidashi.base.lib.router.RouterUtil;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.base.ServerCardPayState;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastUtil;
import com.talvavan.lingjidashi.base.lib.utils.TipUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxSchedulers;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycleUtils;
import com.talvavan.lingjidashi.base.lib.view.BaseAppNotifyView;
import com.talvavan.lingjidashi.base.lib.view.StatusView;
import com.talvavan.lingjidashi.base.lib.view.dialog.DialogHelper;

import io.reactivex.Observable;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import me.drakeet.multitype.Items;

import com.lanvovo.dashi.pay.internal.PreSalesClickListener;

/**
 * 描述：支付框
 */
@Route(path = "/pay/pay_info_window")
public class PayActivity extends BasePayActivity implements View.OnClickListener {
    /**
     * Tag passed to every PayClient and PayRequest call made here.
     */
    private static final String LOG_TAG = "PayActivity";
    /**
     * 支付参数
     */
    private PayParams payParams;
    /**
     * 支付渠道列表
     */
    private Items items = new Items();
    /**
     * 默认选中支付渠道
     */
    private int selectedIndex = 0;
    
    /**
     * Renders each PayWayModel row, holds the highlighted position and forwards row taps and
     * recharge taps through its callback.
     */
    private PayWayListBinder payWayListBinder;
    private RAdapter adapter;
    /**
     * 点击取消
     */
    private View touchOutsideView;
    /**
     * 点击取消
     */
    private ImageView closeView;
    /**
     * 支付
     */
    private TextView confirmView;

    private RecyclerView payListView;

    private StatusView statusView;
    /**
     * Null until a row is tapped or ensureSelectedPayWay picks items[selectedIndex]; its mark
     * decides tracking, the submit path, browser-return handling and the failure toast.
     */
    private PayWayModel selectedPayWay;
    private PayService payService;
    private PayUiHelper payDialogHelper;
    private PayClient payClient;
    /**
     * 比较特殊的支付方式支付后需要在页面重新进入时请求后台查询订单状态
     */
    private boolean waitingForPayResult = false;

    /**
     * Created in onBindView only for the tzqs-coin flow and null otherwise, so showPayWays checks
     * the same flag before using it.
     */
    private TzqsCoinHelper tzqsCoinHelper;

    @Override
    public void initPayClient() {
        // Method references route every PayClient outcome back into this activity; the client must
        // exist before loadPayWays runs.
        payClient = new PayClient(this);

        payClient.setPayWayListCallback(this::onPayWaysLoaded);
        payClient.setPayUrlCallback(this::handlePayUrl);
        payClient.setPayResultCallback(this::handlePayResult);
        payClient.setPayFinishCallback(this::onPayFinished);

        // Can be null when no service is registered at this route; onRechargeClick checks for that
        // before using it.
        payService = (PayService) RouterUtil.getService("/pays/main");
    }

    @Override
    public int getLayoutId() {
        // A missing extra leaves payParams null, and the next line then throws.
        payParams = (PayParams)getIntent().getSerializableExtra("pay_params");
        // Server-card orders (type 3) inside a live room take precedence, so they get the room
        // layout even when isFromTzqsCoin is also true.
        if (payParams.getType() == 3 && hasLiveRoomId()) {
            return R.layout.pay_list_with_content_room;
        }

        if (payParams.isFromTzqsCoin()) {
            return R.layout.pay_list_with_content_tzqs;
        }

        return R.layout.pay_list_with_content;
    }

    @Override
    public void initData() {
        initPayList();

        // The helper is told whether this is a live-room server-card payment, the same test that
        // chose the room layout.
        payDialogHelper = new PayUiHelper((FragmentActivity)getActivity(), isServerCardPay());
        payDialogHelper.setFinishListener(new PayUiHelper.FinishListener() {

            @Override
            public void onFinish() {
                // When the helper finishes the sheet, this counts as a failed payment.
                finishWithFailure();
            }
        });
    }

    @Override
    public void onCancel() {
        // The failure result is set before the base class handles the cancel, so the caller always
        // gets a result_params extra.
        finishWithFailure();
        super.onCancel();
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        statusView = findViewById(R.id.status);
        statusView.setOnRetryClickListener(this::onRetry);
        payListView = findViewById(R.id.pay_list);

        confirmView = findViewById(R.id.pay_confirm);
        closeView = findViewById(R.id.close_iv);
        confirmView.setOnClickListener(this);
        // The close button and the outside-touch area are null-checked, so a layout without them
        // still binds.
        if (closeView != null) {
            closeView.setOnClickListener(this);
        }

        touchOutsideView = findViewById(R.id.touch_outside);
        if (touchOutsideView != null) {
            touchOutsideView.setOnClickListener(this);
        }

        if (payParams.isFromTzqsCoin()) {
            // In the tzqs-coin flow the confirm button is hidden, but clickConfirm still reaches
            // onClick because performClick invokes the listener directly.
            confirmView.setVisibility(View.GONE);
            tzqsCoinHelper = new TzqsCoinHelper(view);
        }
    }

    /**
     * Retry from the status view re-requests the channel list, showing the loading state again.
     */
    private void onRetry(View view) {
        loadPayWays();
    }

    @Override
    public void onClick(View v) {
        if (v == touchOutsideView || v == closeView) {
            finishWithFailure();
        } else if (v == confirmView) {
            IMServerCardModel imServerCardModel = payParams.getServerCardParams();
            if (imServerCardModel != null) {
                // Server-card click tracking only fires when the order carries server-card
                // parameters.
                PayTracker.trackServerCardPayClick(this, imServerCardModel.getId());
            }
            confirmPay();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (selectedPayWay != null && ("wechat_h5".equals(selectedPayWay.getMark())
                || "alipay_wap".equals(selectedPayWay.getMark()))) {
            waitingForPayResult = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (waitingForPayResult) {
            // The flag is cleared before querying so later resumes do not query the order again.
            waitingForPayResult = false;
            // 返回页面后查询订单支付结果
            queryPayResult();
        }
        
        // Redraws the rows on every resume once the list is non-empty.
        if (adapter != null && items.size() > 0) {
            adapter.notifyDataSetChanged();
        }
    }

    public void selectPayWay(int pos, PayWayModel entity) {
        // Both the model and its index are kept, so ensureSelectedPayWay and the binder's
        // highlight agree.
        selectedPayWay = entity;
        selectedIndex = pos;

        payWayListBinder.setSelectedPosition(pos);

        // 埋点
        if ("wechat_app".equals(selectedPayWay.getMark()) || "wechat_h5".equals(selectedPayWay.getMark())) {
            PayTracker.trackSelectWechat(PayActivity.this.getActivity());
        } else if ("alipay_app".equals(selectedPayWay.getMark()) || "alipay_wap".equals(selectedPayWay.getMark())) {
            PayTracker.trackSelectAlipay(PayActivity.this.getActivity());
        } else if ("gold_coin".equals(selectedPayWay.getMark())) {
            PayTracker.trackSelectGoldCoin(PayActivity.this.getActivity());
        }
        adapter.notifyDataSetChanged();
    }

    public void clickConfirm() {
        // Public entry used to trigger the confirm path without a real tap, for example while the
        // button is hidden.
        confirmView.performClick();
    }

    private void initPayList() {
        // The adapter is given the same items instance, so the clear and addAll in showPayWays are
        // what it displays.
        adapter = new RAdapter();
        payWayListBinder = new PayWayListBinder(getActivity(), new PayWayListBinder.PayWayCallback() {
            @Override
            public String getIngotText() {
                return payParams.getIngot();
            }

            @Override
            public void onPayWaySelected(int pos, PayWayModel entity) {
                selectPayWay(pos, entity);
            }

            @Override
            public void onRechargeClick() {
                if (payService == null) {
                    return;
                }
                // Inside a live room, recharge goes to the live coin recharge with the room id;
                // elsewhere it opens the ingot recharge list.
                if (hasLiveRoomId()) {
                    payService.rechargeCoinLive(false, payParams.getLid());
                } else {
                    payService.routeRechargeIngotList();
                }
            }
        });

        adapter.register(PayWayModel.class, payWayListBinder);
        LinearLayoutManager manager =  new LinearLayoutManager(getActivity());
        payListView.setLayoutManager(manager);
        adapter.setItems(items);
        payListView.setAdapter(adapter);
        // Channel loading starts as soon as the list is wired; the answer arrives in
        // onPayWaysLoaded.
        loadPayWays();
    }

    /**
     * 请求可用的支付方式列表
     */
    private void loadPayWays() {
        statusView.showLoading();
        // The tzqs-coin flow gets no loading tip, only the status view's loading state.
        if (!payParams.isFromTzqsCoin()) {
            TipUtils.showLoading(this, R.string.pay_go_to_pay);
        }
        payClient.requestPayWays(LOG_TAG);
    }

    /**
     * 处理支付事件回调
     * @param result 支付结果
     */
    private void handlePayResult(PayResultInfo result) {
        if (result == null) {
            return;
        }

        // 结果为3时展示前置售后提示
        if (result.getResult() == 3) {
            showPreSalesNotice();
        }
        // Every other result code, success included, is confirmed by querying the order status
        // from the server rather than acted on directly.
        if (result.getResult() != 3) {
            queryPayResult();
        }
    }

    private void showPreSalesNotice() {
        //前置售后
        if ("teacher_home_service".equals(payParams.getSource())
                && payParams.getType() == 3
                && payParams.isHasPreSales()) {
            String preSalesImage = payParams.getPreSalesImage();
            BaseAppNotifyView.show(getActivity(), getString(R.string.consultservice_server_not_pay),
                    preSalesImage, new PreSalesClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    AnswerService answerService = (AnswerService) RouterUtil.getService("/answers/main");
                    if (answerService != null) {
                        PayTracker.trackPreSalesClick(PayActivity.this.getActivity(), payParams.getTeacherUid());
                        IMServerCardModel imServerCardModel = payParams.getServerCardParams();
                        // Routes to the pre-consulting room with the PAY_FAIL source, the teacher
                        // uid and the server card id, or null when the order has none; nothing
                        // happens when AnswerService is not registered.
                        answerService.routerPreConsultingRoomAuto(PayActivity.this.getLifecycleOwner(),
                                CancelConsultOrderEnum.PAY_FAIL.getSource(),
                                payParams.getTeacherUid(), imServerCardModel != null ? imServerCardModel.getId() : null);
                    }
                }
            });
        }
    }

    /**
     * 处理支付链接
     * @param payUrl 支付所需要的连接
     */
    private void handlePayUrl(String payUrl) {
        // An empty URL is ignored, so nothing is opened and waitingForPayResult stays unchanged.
        if (TextUtils.isEmpty(payUrl)) {
            return;
        }
        // When the user never tapped a row, this falls back to the row at selectedIndex, so the
        // mark below matches what the list shows.
        ensureSelectedPayWay();

        String mark = selectedPayWay.getMark();
        if ("wechat_h5".equals(mark) || "alipay_wap".equals(mark)) {
            // 如果正在执行这两种支付方式，需要在重新进入页面的时候请求后台查询订单支付结果
            waitingForPayResult = true;
        }

        // The order id and mark go with the URL so PayClient knows which channel it is opening.
        payClient.openPayUrl(LOG_TAG, payParams.getOrderId(), mark, payUrl);
    }

    /**
     * 支付列表加载结束时回调
     *
     * @param result 返回的支付方式列表
     */
    private void onPayWaysLoaded(HttpListModel<PayWayModel> result) {
        // In coin-only mode the server list is ignored and a single locally built gold_coin row is
        // shown instead.
        if (!AppSwitches.getInstance().isCoinOnlyMode()) {
            if (result == null || result.getList() == null || result.getList().isEmpty()) {
                statusView.showEmpty();
                return;
            }
            Observable.fromIterable(result.getList())
                    .filter(new Predicate<PayWayModel>() {
                        @Override
                        public boolean test(PayWayModel model) throws Exception {
                            // Example: an order of type 5 with server marks alipay_app, wechat_app
                            // and gold_coin while WeChat app pay is disabled keeps only
                            // alipay_app; gold_coin is dropped as a consult order and wechat_app
                            // is outside the disabled set.
                            boolean isConsult = payParams.getType() == 4 ||
                                    payParams.getType() == 5 ||
                                    payParams.getType() == 6;

                            //以上类型的订单过滤钻石支付
                            if (isConsult && "gold_coin".equals(model.getMark())) {
                                return false;
                            }

                            // With WeChat app pay disabled, alipay_app, wechat_h5 and gold_coin
                            // pass; with it enabled, wechat_app passes as well.
                            if (!AppSwitches.getInstance().isWechatAppPayEnabled()) {
                                if ("alipay_app".equals(model.getMark())
                                        || "wechat_h5".equals(model.getMark())
                                        || "gold_coin".equals(model.getMark())) {
                                    return true;
                                }
                            } else {
                                return "alipay_app".equals(model.getMark()) ||
                                        "wechat_h5".equals(model.getMark()) ||
                                        "wechat_app".equals(model.getMark()) ||
                                        "gold_coin".equals(model.getMark());
                            }
                            return false;
                        }
                    })
                    .toList()
                    .as(RxLifecycleUtils.bindLifecycle(this))
                    .subscribe(this::showPayWays, throwable -> {

                    });
        } else {
            //只提供钻石支付
            List<PayWayModel> list = new ArrayList<>();
            // Synthetic gold-coin channel built on the device, so it needs no server entry.
            PayWayModel model = new PayWayModel();
            model.setId("256");
            model.setType("app");
            model.setMark("gold_coin");
            model.setName(getString(R.string.pay_ingot_coin));
            model.setDescription(getString(R.string.pay_ingot_coin));
            model.setIsRecommend("no");
            model.setIconUrl("");
            list.add(model);
            showPayWays(list);
        }
    }

    private void showPayWays(List<PayWayModel> result) {
        // Removes entries from the list it is given, so callers should not reuse that list
        // afterwards.
        List<PayWayModel> availableWays = new ArrayList<>();

        // 排除乱七八糟的支付方式
        int wechatAppIndex = -1;
        int wechatH5Index = -1;
        int alipayAppIndex = -1;
        int alipayWapIndex = -1;
        int goldCoinIndex = -1;
        if (!AppSwitches.getInstance().isCoinOnlyMode()) {
            boolean hasWxClass = false;
            try {
                // Probes whether the WeChat SDK class is present in the app; a missing class
                // leaves hasWxClass false.
                Class.forName("com.tencent.mm.opensdk.openapi.IWXAPI");
                hasWxClass = true;
            } catch (Exception e) {
            }

            boolean hasWxInstalled = WechatHelper.isWechatInstalled(getActivity());
            // 移除微信不可用时的微信支付方式
            ListIterator<PayWayModel> listIterator = result.listIterator();
            while (listIterator.hasNext()) {
                PayWayModel entity = listIterator.next();
                // wechat_app needs both the SDK class and an installed WeChat, while wechat_h5
                // only needs WeChat installed.
                if ("wechat_app".equals(entity.getMark()) && (!hasWxClass || !hasWxInstalled)) {
                    listIterator.remove();
                }
                if ("wechat_h5".equals(entity.getMark()) && !hasWxInstalled) {
                    listIterator.remove();
                }
            }

            // If a mark appears more than once, the last index wins because later matches
            // overwrite earlier ones.
            for (int i = 0; i < result.size(); i++) {
                PayWayModel p = result.get(i);
                if ("wechat_app".equals(p.getMark())) {
                    wechatAppIndex = i;
                } else if ("wechat_h5".equals(p.getMark())) {
                    wechatH5Index = i;
                } else if ("alipay_app".equals(p.getMark())) {
                    alipayAppIndex = i;
                } else if ("alipay_wap".equals(p.getMark())) {
                    alipayWapIndex = i;
                } else if ("gold_coin".equals(p.getMark())) {
                    goldCoinIndex = i;
                }
            }

            //支付宝、微信各保留一种，原生支付优先
            if (alipayAppIndex >= 0) {
                availableWays.add(result.get(alipayAppIndex));
            } else if (alipayWapIndex >= 0) {
                availableWays.add(result.get(alipayWapIndex));
            }

            if (wechatAppIndex >= 0) {
                availableWays.add(result.get(wechatAppIndex));
            } else if (wechatH5Index >= 0) {
                availableWays.add(result.get(wechatH5Index));
            }
        } else {
            for (int i = 0; i < result.size(); i++) {
                PayWayModel p = result.get(i);
                if ("gold_coin".equals(p.getMark())) {
                    goldCoinIndex = i;
                }
            }
        }

        if (goldCoinIndex >= 0) {
            availableWays.add(result.get(goldCoinIndex));
        }

        // items is refilled in place because the adapter holds this same list.
        items.clear();
        items.addAll(availableWays);
        adapter.notifyDataSetChanged();

        // The helper is bound only after rows exist, and the status view leaves its loading state
        // here.
        payDialogHelper.bind(payParams);
        statusView.showContent();

        if (payParams.isFromTzqsCoin()) {
            tzqsCoinHelper.bindPayWays(availableWays, payParams, this);
        }
    }

    /**
     * 免费订单支付接口回调
     *
     * @param b 接口返回结果
     */
    private void handlePayResponse(HttpModel b) throws Exception {
        // For a free order, a successful response becomes a success result; otherwise the server
        // message is carried into the failure.
        if (BaseClient.isSuccess(b)) {
            onPayFinished(PayResultInfo.createSuccess(payParams.getOrderId()));
        } else {
            onPayFinished(PayResultInfo.createFail(payParams.getOrderId(), b.getMsg()));
        }
    }

    private void handlePayError(Throwable b) throws Exception {
        // Any error in the free-pay request becomes a plain failure without a message.
        onPayFinished(PayResultInfo.createFail(payParams.getOrderId()));
    }

    /**
     * 支付完成回调
     *  @param result 包含支付结果
     */
    private void onPayFinished(PayResultInfo result) {
        // Only result code 1 counts as success; on failure the sheet stays open with a toast so
        // the user can retry.
        if (result != null && result.getResult() == 1) {
            reportPayResult(true);
            onPaySuccess(result);
        } else {
            if (selectedPayWay != null && "gold_coin".equals(selectedPayWay.getMark())) {
                // Only gold-coin payments show the server's error text, when there is one; every
                // other channel shows the generic failure string.
                if (result != null && !TextUtils.isEmpty(result.getErrorMsg())) {
                    TipUtils.showToast(getActivity(), result.getErrorMsg());
                } else {
                    TipUtils.showToastRes(getActivity(), R.string.base_pay_fail);
                }
            } else {
                TipUtils.showToastRes(getActivity(), R.string.base_pay_fail);
            }
        }
    }

    /**
     * 查询支付结果
     */
    private void queryPayResult() {
        // Asks the server for this order's status; the answer comes back through the callbacks
        // registered in initPayClient.
        payClient.queryOrderResult(LOG_TAG, payParams.getOrderId());
    }

    /**
     * 支付成功的回调
     */
    private void onPaySuccess(PayResultInfo result) {
        if (selectedPayWay != null) { //上报支付方式
            String imServerCardId = null;
            IMServerCardModel imServerCardModel = payParams.getServerCardParams();
            if (imServerCardModel != null) {
                imServerCardId = imServerCardModel.getId();
            }
            // Server-card success is tracked with a null id when the order has no server-card
            // parameters.
            PayTracker.trackServerCardPaySuccess(getApplicationContext(), imServerCardId);
            PayTracker.trackPaySuccessWay(getActivity(), selectedPayWay.getMark());
            if ("gold_coin".equals(selectedPayWay.getMark())) {
                // A gold-coin payment also broadcasts that the ingot balance changed.
                BroadcastUtil.send("action_update_ingot");
            }
        }
        if (payParams.getType() == 3) {
            // Type 3 orders mark the server card as paid and close all open dialogs before the
            // sheet finishes.
            ServerCardPayState.setPaid(true);
            DialogHelper.dismissAll();
        }
        BroadcastUtil.send("action_pay_success");
        finishWithResult(result);
    }

    /**
     * 支付失败
     */
    private void finishWithFailure() {
        // Failure exits still return a result_params extra, built from the order id with no
        // message.
        finishWithResult(PayResultInfo.createFail(payParams.getOrderId()));
    }

    private void finishWithResult(PayResultInfo result) {
        Intent intent = new Intent();
        intent.putExtra("result_params", result);
        // RESULT_OK is used for success and failure alike; the PayResultInfo inside tells them
        // apart.
        setResult(RESULT_OK, intent);
        finish();
    }

    private void reportPayResult(boolean isSuccess) {
        String imServerCardId = null;
        // The server card id is reported only for type 3 orders.
        if (payParams.getType() == 3) {
            IMServerCardModel imServerCardModel = payParams.getServerCardParams();
            if (imServerCardModel != null) {
                imServerCardId = imServerCardModel.getId();
            }
        }
        PayTracker.trackPayResult(selectedPayWay != null ? selectedPayWay.getMark() : null,
                payParams.getOrderId(),
                payParams.getSource(),
                payParams.getTeacherUid(),
                imServerCardId,
                payParams.getLid());

    }

    private void ensureSelectedPayWay() {
        // With no rows loaded, selectedPayWay stays as it is, possibly null.
        if (items.size() == 0) {
            return;
        }

        if (selectedPayWay == null) {
            selectedPayWay = (PayWayModel)items.get(selectedIndex);
        }
    }

    /**
     * 去支付
     */
    private void confirmPay() {
        ensureSelectedPayWay();

        if (payParams.isFree()) {
            // A free order skips channel selection: the free-pay request runs on the io scheduler
            // and is handled on the main thread while the lifecycle is alive.
            PayRequest.requestFreePay(getActivity(), LOG_TAG, payParams.getOrderId())
                    .compose(RxSchedulers.ioToMain())
                    .as(RxLifecycleUtils.bindLifecycle(getLifecycleOwner()))
                    .subscribe(this::handlePayResponse, this::handlePayError);
        } else {
            onPayClicked();
        }
    }

    /**
     * 点击支付按钮
     */
    private void onPayClicked() {
        submitPay();
    }

    private void submitPay() {
        // Nothing is submitted when no row could be chosen, for example when the list is empty.
        if (selectedPayWay == null) {
            return;
        }
        String mark = selectedPayWay.getMark();

        // 埋点
        PayTracker.trackSubmitPay(getActivity(), mark);
        
        // Gold coin is paid directly by order id; other channels send the channel id to
        // requestPay, and PayClient reports back through the callbacks registered in
        // initPayClient.
        if ("gold_coin".equals(mark)) {
            payClient.payWithGoldCoin(LOG_TAG, payParams.getOrderId());
        } else {
            payClient.requestPay(LOG_TAG, payParams.getOrderId(), selectedPayWay.getId());
        }
    }

    /**
     * 直播间内的服务卡支付
     */
    private boolean isServerCardPay() {
        // The same condition that chose the live-room layout in getLayoutId.
        return payParams.getType() == 3 && hasLiveRoomId();
    }

    private boolean hasLiveRoomId() {
        return !TextUtils.isEmpty(payParams.getLid());
    }
}
