/*
 * Drives the one-to-one chat room screen: it hosts a UserChatFragment and shows the call button,
 * remaining free call time, last-service banner, newcomer coupon bar and ads, and it decides what
 * back navigation does. Setup runs in order: init stores the host and creates teacherInfoHelper;
 * initView finds the views, subscribes to limit messages and loads ads; onPageReady attaches the
 * chat fragment, installs UserChatCallback and binds CallingService. Room data arrives through
 * UserChatCallback, which writes this class's package-visible fields (roomInfo, lastRoomUser,
 * teacherUser, isTop) and then calls its display methods. Call events from the bound service reach
 * chatCallback, which toggles the call button and teacher panel. onDestroy stops the service
 * countdown, detaches the call listener, and either unbinds from the service or also stops it,
 * depending on whether a call is running.
 */
package com.lanvovo.dashi.answer.chat.page;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.answer.AnswerApi;
import com.lanvovo.dashi.answer.AnswerEvents;
import com.lanvovo.dashi.answer.AnswerSettings;
import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.chat.model.LimitMsgModel;
import com.lanvovo.dashi.answer.chat.model.RetainModel;
import com.lanvovo.dashi.answer.chatsetting.activity.ChatSettingActivity;
import com.lanvovo.dashi.answer.dialog.RetainDialog;
import com.lanvovo.dashi.answer.widget.ChatBottomView;
import com.lanvovo.dashi.call.CallApi;
import com.lanvovo.dashi.call.chat.model.RemainInfoModel;
import com.lanvovo.dashi.call.main.page.service.CallListener;
import com.lanvovo.dashi.call.main.page.service.CallingBinder;
import com.lanvovo.dashi.call.main.page.service.CallingService;
import com.lanvovo.dashi.call.model.RandLiveModel;
import com.lanvovo.dashi.call.state.callstate.CallStateEnum;
import com.lanvovo.dashi.dailyactivity.ad.AdLayout;
import com.lanvovo.dashi.dailyactivity.ad.model.AdModel;
import com.lanvovo.dashi.livestream.model.callinstruct.IMCallCreateInstuctModel;
import com.lanvovo.dashi.livestream.model.callinstruct.IMUpVocInstruct;
import com.lanvovo.dashi.livestream.model.callinstruct.IMUserVocCallInstructModel;
import com.lanvovo.dashi.livestream.model.callinstruct.IMVocConnectedModel;
import com.lanvovo.dashi.service.AdvStartTeacherView;
import com.lanvovo.dashi.service.call.CallRouter;
import com.lanvovo.dashi.service.call.CallService;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.websocket.model.response.RoomInfoModel;
import com.lanvovo.dashi.websocket.model.response.RoomUserModel;
import com.lanvovo.dashi.websocket.model.response.SendMsghighServiceInfoModel;
import com.lanvovo.dashi.websocket.model.response.WssResponseModel;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiApplication;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.core.AccountManager;
import com.talvavan.lingjidashi.base.lib.core.AppType;
import com.talvavan.lingjidashi.base.lib.core.bus.RxBus;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.listener.OnViewClickListener;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.stats.EventTracker;
import com.talvavan.lingjidashi.base.lib.utils.HttpUtil;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycleUtil;
import com.talvavan.lingjidashi.base.lib.utils.RxSchedulerUtil;
import com.talvavan.lingjidashi.base.lib.utils.RxUtil;
import com.talvavan.lingjidashi.base.lib.utils.SpanBuilder;
import com.talvavan.lingjidashi.base.lib.utils.TimeUtils;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.view.BannerHelper;
import com.talvavan.lingjidashi.base.lib.view.dialog.ConfirmDialog4;
import com.talvavan.lingjidashi.base.lib.view.dialog.IconConfirmDialog;
import com.lxj.xpopup.XPopup;

import org.jetbrains.annotations.NotNull;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class FreeUserChatPage implements ChatPage {

    /**
     * Used as the flags for bindService and as the second argument of loadMultipleRootFragment.
     * With flags 0, bindService does not create the service, so bindCallService starts the service
     * first.
     */
    private static final int DEFAULT_FLAG = 0;
    BaseLingJiActivity activity;
    private BaseLingJiFragment fragment;
    /**
     * Forwarded to ChatSettingActivity as "ext_data_1".
     */
    private String pageTitle = "";
    // 是否置顶
    boolean isTop;

    /**
     * 老师模式
     */
    boolean isTeacherMode;

    /**
     * Null until UserChatCallback.onRoomInfo sets it, which is why the order and coupon click
     * handlers check it first. Used for call routing, tracking and the settings extra outside the
     * teacher app.
     */
    RoomUserModel lastRoomUser;

    /**
     * Sent as the settings extra instead of lastRoomUser when AppType.isTeacher().
     */
    RoomUserModel teacherUser;

    /**
     * Latest room info. isDay2Dispatch returns false while it is null, and so does isFreeGiftShown
     * while it or its data or fromUser is null.
     */
    WssResponseModel<RoomInfoModel> roomInfo;

    /**
     * 服务结束时间
     */
    private long serviceEndAt;

    /**
     * Holds the last positive vocFreeCallTime. handleLimitMsg reuses it when it renders the limit
     * text, before any newer remain info arrives.
     */
    private long freeCallTime;

    /**
     * Text of the last limit message with action "1". While limitActive is set, updateFreeCallTime
     * renders this text instead of the default free-time title.
     */
    private String limitText;
    /**
     * 免费咨询时间
     */
    long newcomerOverTime;

    /**
     * Created on the constructing thread's looper and runs countdownRunnable. onDestroy removes
     * its pending callbacks.
     */
    private Handler uiHandler = new Handler();

    /**
     * Null until getRetainInfo succeeds. While it is null, isRetainShown returns false and the
     * retain dialog is skipped.
     */
    private RetainModel retainModel;

    /**
     * Child fragment that is found or created in onPageReady. Its bottom view carries the
     * free-time hint and its RecyclerView drives the panel show/hide on scroll.
     */
    UserChatFragment userChatFragment;

    /**
     * Looked up once by router path. It is used to check whether the user holds a seat in the
     * current live room and to dispatch the rand-live action.
     */
    private HomeService homeService;

    /**
     * Filled by handleAdList and placed in adContainer through freeLayoutHolder.
     */
    private AdLayout adLayout;

    /**
     * 广告展位
     */
    AdvStartTeacherView advTeacherRank;

    /**
     * The call layout is bound into this container by callLayoutHolder when calls are enabled.
     */
    private FrameLayout dragContainer;

    private FrameLayout adContainer;

    /**
     * 领取优惠券下单
     */
    TextView placeOrderText;

    /**
     * showLastService relabels it "order again". Its click handler compares the label to pick
     * which event to track.
     */
    TextView payCallText;

    ImageView rightMoreButton;

    /**
     * Created in init, so init must run before initView, which calls bindViews on it.
     */
    TeacherInfoHelper teacherInfoHelper;

    /**
     * Set when CallingService connects and cleared when it disconnects. isCallingNow and
     * onCallingCheck treat null as "no call".
     */
    private CallingBinder callBinder;

    /**
     * 优惠券倒计时
     */
    TextView couponCountTimeText;

    /**
     * 优惠券有效期展示
     */
    TextView couponTimeText;

    /**
     * 优惠券金额展示
     */
    TextView couponPriceText;

    private TextView freeTimeText;

    private TextView serverNameText;

    private TextView callPriceText;

    private TextView serverTimeText;

    private ConstraintLayout callLayout;

    private RelativeLayout freeTimeLayout;

    private RelativeLayout serverLayout;

    /**
     * Shown by onRoomInfo only when the from-user has newcomer coupon UI and the page is not in
     * teacher mode.
     */
    RelativeLayout couponLayout;

    /**
     * Set by showLastService. After that, the delayed scroll setup and the scroll listener keep
     * the teacher info hidden instead of toggling the panel.
     */
    boolean lastServiceShown;

    /**
     * Both helpers are created in initView. callLayoutHolder binds callLayout into dragContainer,
     * and freeLayoutHolder binds adLayout into adContainer.
     */
    private BannerHelper<ConstraintLayout> callLayoutHolder;
    private BannerHelper<ConstraintLayout> freeLayoutHolder;

    /**
     * Re-posts itself every second while serviceEndAt is in the future. For example, with
     * serviceEndAt 90 s ahead, diff is 90 and the text shows that value; the next run shows 89.
     * Once diff is 0 or less it stops and the last text stays.
     */
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            long diff = serviceEndAt - System.currentTimeMillis() / 1000;
            if (diff > 0) {
                // The next tick is scheduled before the text is formatted.
                uiHandler.postDelayed(countdownRunnable, 1000);
                SpanBuilder timeTips = new SpanBuilder();
                timeTips.append(getStringRes(R.string.answer_chat_order_service_time));
                serverTimeText.setText(TimeUtils.formatServiceTime(timeTips, diff));
            } else {
                uiHandler.removeCallbacks(countdownRunnable);
            }
        }
    };

    /**
     * Registers chatCallback as soon as the binder arrives. The same instance must later be passed
     * to unbindService, which is why it is a field.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            callBinder = (CallingBinder)service;
            callBinder.addCallListener(chatCallback);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            callBinder = null;
        }
    };

    private boolean limitActive;
    /**
     * Listener registered on CallingBinder. It hides the call button while a call is incoming or
     * timing, and shows it again on call end or up-voc, but only when the room user allows calls
     * and the page is not in teacher mode.
     */
    private CallListener chatCallback = new CallListener() {

        @Override
        public void onUpVocInstruct(IMUpVocInstruct userUpModel) {
            if (callBinder != null) {
                callBinder.handleUpVoc(getActivity(), getActivity(),
                        null, null, null);
            }
            teacherInfoHelper.hidePanelAnim();
            teacherInfoHelper.setPanelVisible(false);
            if (lastRoomUser.isEnableCall()
                    & !isTeacherMode) {
                callLayout.setVisibility(View.VISIBLE);
            }
            loadFreeChatLayout(lastRoomUser.getId());
        }

        @Override
        public void onCallCreate(IMCallCreateInstuctModel model) {

        }

        @Override
        public void onCallTime(int time) {
            teacherInfoHelper.showCallTime(time);
            callLayout.setVisibility(View.GONE);
        }

        @Override
        public void onVocConnected(IMVocConnectedModel model) {

        }

        @Override
        public void onCallEnded() {
            teacherInfoHelper.hidePanelAnim();
            teacherInfoHelper.setPanelVisible(false);
            if (lastRoomUser.isEnableCall() & !isTeacherMode) {
                callLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onCallIncoming() {
            teacherInfoHelper.showPanelAnim();
            teacherInfoHelper.setPanelVisible(true);
            callLayout.setVisibility(View.GONE);
        }

        @Override
        public void onUserVocCall(IMUserVocCallInstructModel model) {

        }

        @Override
        public void onActiveChanged(boolean isActive) {

        }

        @Override
        public void onCallingCheck() {
            if (callBinder == null) {
                return;
            }
            CallStateEnum callState = callBinder.getCallState();
            if (callState == CallStateEnum.ING) {
                callBinder.resumeCall(getActivity(),
                        getActivity());
            }
        }
    };

    /**
     * teacherInfoHelper and the views are not ready yet; they come from init and initView.
     */
    public FreeUserChatPage(boolean isTeacherMode) {
        this.isTeacherMode = isTeacherMode;
        homeService = (HomeService) ServiceRouter.getService("/homes/main");
    }

    /**
     * A one-shot tip: the alone-consult setting is switched off before the dialog shows, so later
     * back presses skip it. It needs both the stored tip flag and dispatch to be enabled. A return
     * of true means the back action was consumed.
     */
    private boolean isDay2Dispatch() {
        if (roomInfo == null) {
            return false;
        }
        if (AnswerSettings.isAloneConsultTipEnabled() && BaseLingJiApplication.isDispatchEnabled()) {
            if (roomInfo.getData().getFromUser().isDay2Dispatch()) {
                AnswerSettings.setAloneConsultTipEnabled(false);
                showAloneConsultDialog();
                return true;
            }
        }
        return false;
    }

    /**
     * Both string helpers resolve through the host activity, so they only work after init has set
     * it.
     */
    final String getStringFormat(int stringId, Object... args) {
        return getActivity().getString(stringId, args);
    }

    final String getStringRes(int stringId) {
        return getActivity().getString(stringId);
    }

    /**
     * The consult card shows while the stored show count is 2 or less. showConsultCard raises the
     * count, so at count 2 it shows once more, the count becomes 3, and later calls return false.
     */
    private boolean isFreeGiftShown() {
        if (roomInfo != null&&roomInfo.getData()!=null && roomInfo.getData().getFromUser()!=null) {
            int count = AnswerSettings.getConsultCardShowCount();
            if (roomInfo.getData().getFromUser().isFreeGift() && count <= 2) {
                showConsultCard();
                return true;
            }
        }
        return false;
    }
    /**
     * Only logged-in users qualify, and only when retainModel is new and the stored show count
     * does not exceed getMaxShowNum. For example, with max 1, counts 0 and 1 pass; showTarotDialog
     * then raises the count to 2 and the check fails.
     */
    private boolean isRetainShown() {
        boolean isLogin = AccountManager.getInstance().isLogin();
        if (!isLogin) {
            return false;
        }
        return retainModel != null && retainModel.isNew() && AnswerSettings.getRetainShowCount() <= retainModel
                .getMaxShowNum();
    }
    /**
     * Needs roomInfo and userChatFragment to be set; UserChatCallback calls it last in onRoomInfo.
     * A non-positive over-time leaves the bottom view untouched. Otherwise it clears the bottom
     * view's free time, puts the remaining time in the hint, and starts a per-second hint
     * countdown only when free consult is not valid.
     */
    final void showNewcomerOverTime(){
        RoomInfoModel roominfo = roomInfo.getData();
        ChatBottomView bottomView = userChatFragment.getBottomView();
        newcomerOverTime = roominfo.getNewcomerOverTime();
        if (newcomerOverTime <= 0) {
            return;
        }
        bottomView.updateFreeTime(0, 0, 0L);
        String chatTimeTip = TimeUtils.formatDuration(newcomerOverTime);
        bottomView.setInputHint(getStringFormat(R.string.answer_chat_free_time,
                chatTimeTip));

        if (!roominfo.isFreeConsultValid()) {
            // Each emitted integer is formatted as the hint's duration. The lifecycle binding
            // disposes the countdown with the activity.
            RxUtil.countdown(0L, 1L, (int) newcomerOverTime, TimeUnit.SECONDS)
                    .compose(RxSchedulerUtil.ioToMain())
                    .as(RxLifecycleUtil.bindLifecycle(
                            activity.getLifecycleOwner()))
                    .subscribe(integer1 -> updateInputHint(bottomView, integer1));
        }
    }


    /**
     * Called after room info arrives and again after an up-voc. On success it goes to
     * updateFreeCallTime; on error it goes to hideOnError.
     */
    final void loadFreeChatLayout(String tuid) {
        CallApi.getRemainInfo(getActivity(), "FreeChatLayout", tuid)
                .compose(RxSchedulerUtil.ioToMain())
                .as(RxLifecycleUtil.bindLifecycle(activity.getLifecycleOwner()))
                .subscribe(this::updateFreeCallTime, this::hideOnError);
    }

    /**
     * Shows the per-minute price and binds the layout into the drag container only when the user
     * enables calls and the page is not in teacher mode; otherwise the layout is hidden. A click
     * refuses to start a call while the user holds a seat in the current live room and shows an
     * "exit room first" toast instead.
     */
    final void showCallButton(RoomUserModel roomUserModel) {
        if (roomUserModel.isEnableCall() & !isTeacherMode) {
            callLayoutHolder.bind(dragContainer, callLayout);
            callLayout.setVisibility(View.VISIBLE);
            callPriceText.setText(
                    activity.getString(R.string.answer_chat_call_price_min, roomUserModel.getVocMinutePrice()));
            callLayout.setOnClickListener(new OnViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    if (homeService.getCurrentLive() != null && homeService.getCurrentLive().isSeatUpUser()) {
                        ToastUtils.showToast(getActivity(),
                                getStringRes(R.string.base_exit_room_first));
                        return;
                    }
                    CallRouter.startCall(getActivity(), roomUserModel
                                    .getId());
                    HashMap<String, String> params = new HashMap<>(1);
                    params.put("t_uid", lastRoomUser.getId());
                    EventTracker.trackWithParams(
                            "chat_room_call", "咨询室_通话", params);
                }
            });
        } else {
            callLayout.setVisibility(View.GONE);
        }
    }

    /**
     * While a limit message is active, only the time badge inside the limit text is refreshed and
     * visibility is left alone. Otherwise the layout shows only for a successful response with a
     * positive vocFreeCallTime, which is cached in freeCallTime. A failure or a value of 0 hides
     * it.
     */
    private void updateFreeCallTime(HttpModel<RemainInfoModel> model) throws Exception {
        boolean hasFreeTime = HttpUtil.isSuccess(model);
        if (limitActive && hasFreeTime) {
            freeTimeText.setText(buildFreeTimeText(limitText, model.getData().getVocFreeCallTime()));
            return;
        }
        if (hasFreeTime && model.getData().getVocFreeCallTime() > 0) {
            freeCallTime = model.getData().getVocFreeCallTime();
            freeTimeLayout.setVisibility(View.VISIBLE);
            String text = getStringRes(R.string.answer_chat_call_free_time);
            freeTimeText.setText(buildFreeTimeText(text,
                    model.getData().getVocFreeCallTime()));
        } else {
            freeTimeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A failed response keeps the previous retainModel.
     */
    private void updateRetainInfo(HttpModel<RetainModel> model) throws Exception {
        if (HttpUtil.isSuccess(model)) {
            retainModel = model.getData();
        }
    }

    /**
     * While limit mode is active, the layout stays as handleLimitMsg left it.
     */
    private void hideOnError(Throwable error) throws Exception {
        if (limitActive) {
            return;
        }
        freeTimeLayout.setVisibility(View.GONE);
    }

    private void updateInputHint(ChatBottomView bottomView, Integer integer) throws Exception {
        bottomView.setInputHint(getStringFormat(R.string.answer_chat_free_time,
                TimeUtils.formatDuration(integer.intValue())));
    }

    /**
     * On success the server action and its content are handed to homeService. On failure it posts
     * "locaton_live_tab" on the bus and closes the activity.
     */
    private void handleCouponModel(HttpModel<RandLiveModel> model) throws Exception {
        if (HttpUtil.isSuccess(model)) {
            homeService.msgHandle(model.getData().getAction(), model.getData().getActionContent().toString());
        } else {
            RxBus.getInstance().post(
                    "locaton_live_tab", "");
            getActivity().finish();
        }
    }

    /**
     * On success it switches the place-order text to "order now", which flips
     * NewcomerCouponClickListener to its ordering branch. It then shows a toast and routes to the
     * set-meal purchase for the current room user.
     */
    private void handleCouponResult(HttpModel httpModel) throws Exception {
        if (HttpUtil.isSuccess(httpModel)) {
            placeOrderText.setText(getStringRes(R.string.answer_chat_coupon_order_now));
            ToastUtils.showToast(getActivity(),
                    getStringRes(R.string.answer_chat_coupon_get_success));
            CallService callService = (CallService) ServiceRouter
                        .getService("/calls/main");
            if (callService != null && lastRoomUser != null) {
                callService.routerSetmeal(lastRoomUser.getId(), 1);
            }
        }
    }

    /**
     * 加载广告数据
     */
    private void fetchAdList() {
        // Unlike the other requests, this one binds to the activity itself rather than its
        // lifecycle owner. Errors are ignored and the ads stay empty.
        CallApi.getAdList(getActivity(), getClass().getName())
                .compose(RxSchedulerUtil.ioToMain())
                .as(RxLifecycleUtil.bindLifecycle(activity))
                .subscribe(this::handleAdList, RxUtil.ignoreError());
    }

    /**
     * Wraps the raw response into the HttpModel<AdModel> shape that AdLayout.setData takes, with a
     * fixed 60x60 item size. The data is cast to a raw List.
     */
    private void handleAdList(HttpModel rsp) throws Exception {
        HttpModel<AdModel> model = new HttpModel<>();
        AdModel d = new AdModel();
        AdModel.SizeModel size = new AdModel.SizeModel();
        size.setWidth(60);
        size.setHeight(60);
        model.setCode(rsp.getCode());
        model.setMsg(rsp.getMsg());
        d.setSize(size);
        d.setList((List) rsp.getData());
        model.setData(d);
        adLayout.setData(model);
    }

    /**
     * Despite its name, it loads the retain info that isRetainShown reads. Errors are ignored, so
     * retainModel stays null and the retain dialog is skipped.
     */
    private void observeFreeChatFinish() {
        AnswerApi.getRetainInfo(getActivity(), getClass().getName())
                .compose(RxSchedulerUtil.ioToMain())
                .as(RxLifecycleUtil.bindLifecycle(
                        activity.getLifecycleOwner()))
                .subscribe(this::updateRetainInfo,
                        RxUtil.ignoreError());

    }

    /**
     * Claims the coupon; the result goes to handleCouponResult and errors are swallowed.
     */
    final void showFreeChatCoupon() {
        CallApi.receiveCoupon(getActivity(),
                "FreeChatLayout", "0")
                .compose(RxSchedulerUtil.ioToMain())
                .as(RxLifecycleUtil.bindLifecycle(activity.getLifecycleOwner()))
                .subscribe(this::handleCouponResult, e -> {});
    }

    /**
     * Triggered from the consult card's "go" button. Only successful responses reach
     * handleCouponModel; errors are dropped.
     */
    private void fetchFreeChatInfo() {
        CallApi.getRandLive(getActivity(), "FreeChatLayout")
                .compose(RxSchedulerUtil.ioToMain())
                .as(RxLifecycleUtil.bindLifecycle(activity.getLifecycleOwner()))
                .subscribe(this::handleCouponModel, e -> {});
    }

    /**
     * Ignored without a last service. Otherwise it marks lastServiceShown, hides the panel,
     * relabels payCallText and shows the service name. With more than one service it uses the
     * count format, e.g. a name plus 3 for three services. The end-time countdown starts
     * immediately.
     */
    final void showLastService(SendMsghighServiceInfoModel msg) {
        if (msg != null && msg.getLastService() != null) {
            lastServiceShown = true;
            teacherInfoHelper.setPanelVisible(false);
            payCallText.setText(getStringRes(R.string.answer_chat_order_again));
            serverLayout.setVisibility(View.VISIBLE);
            serverNameText.setText(msg.getLastService().getServiceName());
            if (msg.getServiceList() != null && msg.getServiceList().size() > 1) {
                serverNameText.setText(getStringFormat(R.string.answer_chat_order_size_service,
                        msg.getLastService().getServiceName(), msg.getServiceList().size()));
            }
            serviceEndAt = msg.getServiceEndAt();
            uiHandler.postDelayed(countdownRunnable, 0);
        }
    }

    /**
     * In the teacher app it leaves payCallText as it is.
     */
    final void updateNewcomerCoupon(RoomUserModel model) {
        if (AppType.isTeacher()) {
            return;
        }
        payCallText.setVisibility(View.VISIBLE);
    }

    /**
     * The show count is raised before the dialog appears. The right button runs onConsultCardGo;
     * cancelling tracks the refusal and closes the activity.
     */
    private void showConsultCard() {
        EventTracker.track("chat_room_consult_windows","咨询室_咨询卡弹窗" );
        AnswerSettings.setConsultCardShowCount(AnswerSettings.getConsultCardShowCount() + 1);
        new IconConfirmDialog(activity,
                getActivity(), this::onConsultCardGo,false)
                .setIcon(R.drawable.base_consult_card_icon)
                .setTitle(getStringRes(R.string.answer_free_consult_card_title))
                .setContent(getStringRes(R.string.answer_free_consult_card_content))
                .setRightText(getStringRes(R.string.answer_free_consult_card_right_txt))
                .setLeftText(getStringRes(R.string.answer_free_consult_card_left_txt))
                .setOnCancelListener(new ConfirmDialog4.OnCancelListener() {
                    @Override
                    public void onCancel(@NotNull String varargType) {
                        EventTracker.track
                                ("chat_room_consult_windows_close","咨询室_咨询卡弹窗_无情拒绝" );
                        getActivity().finish();
                    }
                })
                .show();
    }

    /**
     * Fetches the rand-live info, whose action is dispatched by handleCouponModel.
     */
    private Unit onConsultCardGo() {
        EventTracker.track
                ("chat_room_consult_windows_go","咨询室_咨询卡弹窗_领取并前往" );
        fetchFreeChatInfo();
        return null;
    }

    /**
     * Handles the "chat_free_finish" bus message. It always makes the free-time layout visible.
     * Action "1" stores the text, renders it with the cached freeCallTime and turns limit mode on.
     * Any other action only turns limit mode off and keeps the current text.
     */
    private void handleLimitMsg(LimitMsgModel model) throws Exception {
        freeTimeLayout.setVisibility(View.VISIBLE);
        if ("1".equals(model.getAction())) {
            limitText = model.getText();
            freeTimeText.setText(buildFreeTimeText(limitText, freeCallTime));
            limitActive = true;
        } else {
            limitActive = false;
        }
    }

    public boolean isCallingNow() {
        return callBinder != null && callBinder.getCallState()==CallStateEnum.ING;
    }

    /**
     * Button action of the alone-consult dialog: it tracks the event and closes the activity.
     */
    private Unit showSecretChat() {
        EventTracker.track
                ("chat_room_secret_chat_windows", "咨询室_密聊倾诉弹窗");
        activity.finish();
        return null;
    }

    private void showAloneConsultDialog() {
        new IconConfirmDialog(activity,
                getActivity(), this::showSecretChat,false)
                .setIcon(R.drawable.base_alone_consult_icon)
                .singleButton()
                .setTitle(getStringRes(R.string.answer_chat_order_coupon_title))
                .setContent(getStringRes(R.string.answer_chat_order_coupon_tip))
                .setRightText(getStringRes(R.string.base_my_know_the))
                .show();
    }

    /**
     * Starts the service first so that it runs beyond the binding, then binds with flag 0. Any
     * exception is printed and otherwise ignored.
     */
    private void bindCallService() {
        Context context = getActivity();
        if (context == null) {
            return;
        }
        try {
            Intent intent = new Intent(context, CallingService.class);
            context.startService(intent);
            context.bindService(intent, serviceConnection, DEFAULT_FLAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves the service running; onDestroy uses this path while a call is in progress.
     */
    private void unbindCallService() {
        Context context = getActivity();
        if (context == null) {
            return;
        }
        try {
            context.unbindService(serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unbinds before stopping. An exception from unbinding also skips stopService.
     */
    private void stopCallService() {
        Context context = getActivity();
        if (context == null) {
            return;
        }
        try {
            Intent intent = new Intent(context, CallingService.class);
            context.unbindService(serviceConnection);
            context.stopService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The retain count is raised before showing, which is what isRetainShown limits. Touching
     * outside does not dismiss the dialog.
     */
    private void showTarotDialog(String image, String url) {
        AnswerSettings.setRetainShowCount(AnswerSettings.getRetainShowCount() + 1);
        EventTracker.track
                ("chat_room_tarot_windows","咨询室_塔罗五元素弹窗" );
        new XPopup.Builder(this.activity)
                .dismissOnTouchOutside(false)
                .asCustom(new RetainDialog(this.activity, image, url))
                .show();
    }

    /**
     * Appends a highlighted 11dp badge with the formatted minutes after the title only when
     * extraTime is positive; with 0 the result is just the title.
     */
    private SpanBuilder buildFreeTimeText(String title, long extraTime) {
        SpanBuilder text = new SpanBuilder();
        text.append(title);
        if (extraTime > 0) {
            String txtTime = getStringFormat(R.string.answer_latest_free_time_txt,
                    TimeUtils.formatMinutes(extraTime));
            int bcolor = getActivity().getResources().getColor(R.color.base_color_efb802);
            text.append(" ").appendWithSpans(" " + txtTime + " ",
                    new BackgroundColorSpan(bcolor), new AbsoluteSizeSpan(11, true));
        }
        return text;
    }

    public BaseLingJiFragment getFragment() {
        return fragment;
    }

    public BaseLingJiActivity getActivity() {
        return activity;
    }

    /**
     * Must run before initView, which uses teacherInfoHelper and activity.
     */
    @Override
    public void init(BaseLingJiActivity linkedActivity, BaseLingJiFragment fragment, String pageTitle,
                     String clickFromType) {
        this.activity = linkedActivity;
        this.fragment = fragment;
        this.pageTitle = pageTitle;
        teacherInfoHelper = new TeacherInfoHelper();
    }

    /**
     * Reuses an existing UserChatFragment child if there is one, or creates one from the host
     * fragment's arguments. It expects initView to have run, since it sets a listener on
     * payCallText.
     */
    @Override
    public void onPageReady() {
        CallService callService = (CallService) ServiceRouter.getService("/calls/main");
        UserChatFragment chatFragment = getFragment().findChildFragment(UserChatFragment.class);
        if (chatFragment == null) {
            this.userChatFragment = UserChatFragment.newInstance(getFragment().getArguments());
            getFragment().loadMultipleRootFragment(R.id.container,DEFAULT_FLAG, this.userChatFragment);
        } else {
            this.userChatFragment = chatFragment;
        }
        // Scroll tracking is attached after 1000 ms. If the RecyclerView is still null then, no
        // listener is added.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (userChatFragment.getRecyclerView() != null) {
                    // 如果显示了服务头部，隐藏老师信息列表
                    if (lastServiceShown) {
                        teacherInfoHelper.hideTeaInfo();
                        return;
                    }
                    userChatFragment.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {

                        // Example: with the anchor at 0, scrolls of -120, -120 and -100 bring
                        // lastDy to -340, which is past -300, so the panel shows and the anchor
                        // becomes -340. Then +200 gives a difference of 200, which does nothing,
                        // and +150 gives 350, which hides the panel.
                        private static final int SCROLL_THRESHOLD = 300;
                        private int lastDyAnchor;
                        private int lastDy = 0;

                        @Override
                        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);

                            if (lastServiceShown) {
                                teacherInfoHelper.hideTeaInfo();
                                return;
                            }
                            // 累计滚动距离超过阈值时切换展开/收起
                            lastDy += dy;
                            if (dy < 0 && lastDy - lastDyAnchor < -SCROLL_THRESHOLD) {
                                lastDyAnchor = lastDy;
                                teacherInfoHelper.setPanelVisible(true);
                            } else if (dy > 0 && lastDy - lastDyAnchor > SCROLL_THRESHOLD) {
                                lastDyAnchor = lastDy;
                                teacherInfoHelper.setPanelVisible(false);
                            }
                        }
                    });
                }
            }
        }, 1000);
        // The callback gets this page and the same CallService used by the pay button.
        userChatFragment.setChatCallback(new UserChatCallback(this, callService));
        // Routes to the set-meal purchase. The tracked event depends on whether the label
        // currently reads "order again".
        payCallText.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (callService != null && lastRoomUser != null) {
                    callService.routerSetmeal(lastRoomUser.getId(), 1);

                    if (payCallText.getText().toString().equals(getStringRes(R.string.answer_chat_order_again))){
                        HashMap<String, String> map = new HashMap<>(1);
                        map.put("uid",lastRoomUser.getId());
                        EventTracker.trackWithParams(
                                "chat_room_continue_order","咨询室_继续下单",map);
                    }else{
                        AnswerEvents.onPlaceOrderClick();
                    }
                }
            }
        });
        // The service is bound and the retain info is loaded only after the chat fragment and
        // callback are in place.
        bindCallService();
        observeFreeChatFinish();
    }

    @Override
    public void initView(View rootView) {
        ImageView leftBack = rootView.findViewById(R.id.left_back);
        rightMoreButton = rootView.findViewById(R.id.right_more);
        // Blocks with a toast during a call. It then tries the dispatch dialog, retain dialog and
        // consult card in that order; the first one shown consumes the click, and otherwise the
        // activity closes. The order matches onBackPressed.
        leftBack.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if(isCallingNow()){
                    ToastUtils.showToast(getActivity(),R.string.call_chat_call_ing_tip);
                    return;
                }
                if (isDay2Dispatch()) {
                    return;
                }
                if (isRetainShown()) {
                    showTarotDialog(retainModel.getImage(), retainModel.getUrl());
                    return;
                }
                if(isFreeGiftShown()){
                    return;
                }
                getActivity().finish();
            }
        });
        rightMoreButton.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                EventTracker.track("chat_room_more", "咨询室_更多");
                if(isCallingNow()){
                    ToastUtils.showToast(getActivity(),R.string.call_chat_call_ing_tip);
                    return;
                }
                // The request code 1023 is matched in onActivityResult to read back the top flag.
                Intent intent = new Intent(getActivity(),
                        ChatSettingActivity.class);
                Bundle bundle = new Bundle();
                if(AppType.isTeacher()){
                    bundle.putSerializable("ext_data", teacherUser);
                }else{
                    bundle.putSerializable("ext_data", lastRoomUser);
                }
                bundle.putString("ext_data_1", pageTitle);
                bundle.putBoolean("ext_data_2", isTop);
                intent.putExtras(bundle);
                getActivity().startActivityForResult(intent, 1023);
            }
        });
        teacherInfoHelper.bindViews(rootView);
        View tabLayout = rootView.findViewById(R.id.tea_chat_tab_layout);
        payCallText = rootView.findViewById(R.id.pay_call);
        tabLayout.setVisibility(View.VISIBLE);

        /**
         * 广告位
         */
        adLayout = rootView.findViewById(R.id.ad_layout);
        adLayout.setType(AdLayout.TYPE_CHAT);
        advTeacherRank = rootView.findViewById(R.id.adv_teacher_rank);
        dragContainer = rootView.findViewById(R.id.flDragContainer);
        adContainer = rootView.findViewById(R.id.ad_container);
        callLayout = rootView.findViewById(R.id.call_lay);
        freeTimeLayout = rootView.findViewById(R.id.rl_free_time);
        serverLayout = rootView.findViewById(R.id.rl_server);
        couponLayout = rootView.findViewById(R.id.rl_coupon);
        callPriceText = rootView.findViewById(R.id.call_price);
        freeTimeText = rootView.findViewById(R.id.tv_free_time);
        serverNameText = rootView.findViewById(R.id.tv_server_name);
        serverTimeText = rootView.findViewById(R.id.tv_server_time);
        couponPriceText = rootView.findViewById(R.id.tv_coupon_price);
        couponTimeText = rootView.findViewById(R.id.tv_coupon_time);
        couponCountTimeText = rootView.findViewById(R.id.tv_coupon_count_time);
        placeOrderText = rootView.findViewById(R.id.tv_place_order);
        View closeFreeTxt = rootView.findViewById(R.id.iv_close_free);
        closeFreeTxt.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                freeTimeLayout.setVisibility(View.GONE);
                EventTracker.track
                        ("chat_room_call_reminder_close", "咨询室_通话_关闭提示");
            }
        });
        // Limit messages stay subscribed until the activity lifecycle ends.
        RxBus.getInstance()
                .toObservable("chat_free_finish", LimitMsgModel.class)
                .as(RxLifecycleUtil.bindLifecycle(
                        activity.getLifecycleOwner()))
                .subscribe(this::handleLimitMsg,
                        RxUtil.ignoreError());
        callLayoutHolder = new BannerHelper<>(getActivity());
        freeLayoutHolder = new BannerHelper<>(getActivity());
        // The ad layout is bound before fetchAdList fills it.
        freeLayoutHolder.bind(adContainer, adLayout);
        fetchAdList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.answer_chat_free_user_fragment;
    }

    @Override
    public void onPageHidden() {

    }

    /**
     * Returning true consumes back. During a call it is swallowed without a toast, unlike the back
     * icon.
     */
    @Override
    public boolean onBackPressed() {
        if(isCallingNow()){
            return true;
        }
        if (isDay2Dispatch()){
            return true;
        }
        if(isRetainShown()){
            showTarotDialog(retainModel.getImage(), retainModel.getUrl());
            return true;
        }
        if(isFreeGiftShown()){
            return true;
        }
        return false;
    }

    /**
     * Forwards the result to the chat fragment first. For 1023 with RESULT_OK (-1), it reads the
     * new top flag, or closes the activity when no data comes back. Other result codes are
     * ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(userChatFragment!=null) {
            userChatFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == 1023) {
            if (resultCode == -1) {
                if (data != null) {
                    isTop = data.getBooleanExtra("ext_data", false);
                } else {
                    getActivity().finish();
                }
            }
        }
    }

    /**
     * With a call in progress, it only unbinds so the service keeps the call alive; otherwise it
     * unbinds and stops the service. If the binder never connected, neither happens.
     */
    @Override
    public void onDestroy() {
        if(userChatFragment!=null) {
            userChatFragment.release();
        }
        if (uiHandler != null && countdownRunnable != null) {
            uiHandler.removeCallbacks(countdownRunnable);
        }
        if (callBinder != null) {
            callBinder.removeCallListener(chatCallback);
            if (isCallingNow()) {
                unbindCallService();
            } else {
                stopCallService();
            }
        }
    }
}
