/*
 * Receives chat fragment events for FreeUserChatPage, writes room state into the page's
 * package-visible fields and drives its views. onRoomInfo is the main path: it stores room info
 * and users, sets up the more button, teacher info, call button, free call time, ad rank and
 * newcomer coupon bar, then the over-time hint. The connection callbacks only change the panel
 * title. Unread counts and service info are forwarded to the page.
 */
package com.lanvovo.dashi.answer.chat.page;

import android.view.View;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.answer.chat.event.ChatEvent;
import com.lanvovo.dashi.answer.widget.ChatBottomView;
import com.lanvovo.dashi.service.call.CallService;
import com.lanvovo.dashi.websocket.model.response.RoomInfoModel;
import com.lanvovo.dashi.websocket.model.response.RoomUserModel;
import com.lanvovo.dashi.websocket.model.response.SendMsghighServiceInfoModel;
import com.lanvovo.dashi.websocket.model.response.ToUserOnlineModel;
import com.lanvovo.dashi.websocket.model.response.UnreadNumModel;
import com.lanvovo.dashi.websocket.model.response.WssResponseModel;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycleUtil;
import com.talvavan.lingjidashi.base.lib.utils.RxSchedulerUtil;
import com.talvavan.lingjidashi.base.lib.utils.RxUtil;
import com.talvavan.lingjidashi.base.lib.utils.TimeUtils;

import java.util.concurrent.TimeUnit;

class UserChatCallback implements UserChatFragment.ChatCallback {

    final CallService callService;
    final FreeUserChatPage page;

    UserChatCallback(FreeUserChatPage chatPage, CallService callService) {
        this.page = chatPage;
        this.callService = callService;
    }

    /**
     * Stores the seconds and starts a per-second countdown into the input hint. Unlike
     * showNewcomerOverTime, it does not check for a positive value or free consult validity.
     */
    @Override
    public void onNewcomerOverTime(long overTime) {
        page.newcomerOverTime = overTime;
        ChatBottomView bottomView = page.userChatFragment.getBottomView();
        RxUtil.countdown(0L, 1L, (int) page.newcomerOverTime,
                TimeUnit.SECONDS)
                .compose(RxSchedulerUtil.ioToMain())
                .as(
                        RxLifecycleUtil.bindLifecycle(
                                page.activity.getLifecycleOwner()))
                .subscribe(integer -> updateInputHint(bottomView, integer));
    }

    @Override
    public void onRoomInfo(ChatEvent action, WssResponseModel<RoomInfoModel> roomInfoModel,
            RoomUserModel lastRoomUser, RoomUserModel me, RoomUserModel teacherUser) {

        page.roomInfo = roomInfoModel;
        page.lastRoomUser = lastRoomUser;
        page.teacherUser = teacherUser;

        // isTop starts from room info. Later changes come back through the settings result in the
        // page.
        page.isTop = roomInfoModel.getData().isTop();
        if (!page.isTeacherMode) {
            page.rightMoreButton.setVisibility(View.VISIBLE);
            page.updateNewcomerCoupon(page.lastRoomUser);
        }
        page.userChatFragment.getBottomView();
        page.teacherInfoHelper.bindTeacherInfo(page.getActivity(),
                page.lastRoomUser, teacherUser, page.isTeacherMode, page.lastServiceShown);
        page.showCallButton(lastRoomUser);
        page.loadFreeChatLayout(lastRoomUser.getId());

        page.advTeacherRank.load(lastRoomUser.getId(), page.getActivity(), null);
        page.advTeacherRank.setType(4);

        // The coupon bar replaces payCallText only for newcomer coupon UI outside teacher mode.
        // Missing coupon info returns early, so showNewcomerOverTime at the end is not reached.
        if (page.roomInfo.getData().getFromUser().isNewcomerCouponUi() && !page.isTeacherMode) {
            page.couponLayout.setVisibility(View.VISIBLE);
            page.payCallText.setVisibility(View.GONE);

            RoomUserModel.CouponModel couponInfo = page.roomInfo.getData().getFromUser().getNewcomerCouponInfo();
            if (couponInfo == null) {
                return;
            }
            page.couponPriceText.setText(page.getStringFormat(R.string.answer_chat_coupon_price,
                    couponInfo.getMininum(), couponInfo.getAmount()));
            // endTime is in seconds, hence the multiplication by 1000. An end 10 hours away gives
            // 36,000,000 ms, which is within 86,400,000, so a live countdown shows. An end 3 days
            // away, or endTime 0, shows the static expiry text instead.
            if (couponInfo.getEndTime() != 0 && (couponInfo.getEndTime() * 1000 - System.currentTimeMillis())
                    <= 24 * 60 * 60 * 1000) {
                page.couponCountTimeText.setVisibility(View.VISIBLE);
                RxUtil.interval(1, TimeUnit.SECONDS)
                        .compose(RxSchedulerUtil.ioToMain())
                        .as(
                                RxLifecycleUtil.bindLifecycle(
                                        page.activity.getLifecycleOwner()))
                        .subscribe(tr -> updateCouponCountdown(couponInfo, tr));
            } else {
                page.couponTimeText.setVisibility(View.VISIBLE);
                // Converts seconds to whole days, e.g. 259200 gives 3.
                page.couponTimeText.setText(page.getStringFormat(R.string.answer_chat_coupon_expired,
                        String.valueOf(couponInfo.getExpired() / 3600 / 24)));
            }

            // The label's text later steers NewcomerCouponClickListener.
            if (page.roomInfo.getData().getFromUser().isNewcomerCouponReceive()) {
                page.placeOrderText.setText(page.getStringRes(R.string.answer_chat_coupon_order_now));
            } else {
                page.placeOrderText.setText(page.getStringRes(R.string.answer_chat_coupon_weal_order));
            }
            page.placeOrderText.setOnClickListener(new NewcomerCouponClickListener(this));
        } else {
            page.couponLayout.setVisibility(View.GONE);
            page.payCallText.setVisibility(View.VISIBLE);
        }

        page.showNewcomerOverTime();
    }

    /**
     * Recomputes the remaining seconds from the clock on each tick rather than from the tick
     * value.
     */
    private void updateCouponCountdown(RoomUserModel.CouponModel couponInfo, Long tr) throws Exception {
        page.couponCountTimeText.setText(
                TimeUtils.formatCountdown(couponInfo.getEndTime() - System.currentTimeMillis() / 1000));
    }

    private void updateInputHint(ChatBottomView bottomView, Integer integer) throws Exception {
        bottomView.setInputHint(page.getStringFormat(R.string.answer_chat_free_time,
                TimeUtils.formatDuration(integer.intValue())));
    }

    @Override
    public void onToUserOnline(ToUserOnlineModel model) {

    }

    @Override
    public void onStatusChanged(int status) {

    }

    @Override
    public void onUnreadNum(UnreadNumModel unreadNumModel) {
        // A null model leaves the count unchanged.
        if (unreadNumModel != null) {
            page.teacherInfoHelper.setUnreadCount(unreadNumModel.getUnreadNum());
        }
    }

    @Override
    public void onServiceInfo(SendMsghighServiceInfoModel msg) {
        page.showLastService(msg);
    }

    @Override
    public void onConnectFail() {
        // Title显示-链接聊天室失败,刷新聊天室试试
        page.teacherInfoHelper
                .setTitle(page.getStringRes(R.string.answer_ask_teacher_connect_chat_room_fail_tip));
    }

    @Override
    public void onConnected() {
        // Title显示-己方连接上聊天室
        page.teacherInfoHelper.setTitle(page.getStringRes(R.string.answer_ask_teacher_chat_connected));
    }

    @Override
    public void onConnecting() {
        // Title显示-连接聊天室中
        page.teacherInfoHelper.setTitle(page.getStringRes(R.string.answer_ask_teacher_chat_connecting));
    }
}
