/*
 * Click handler for the newcomer coupon bar. When the label reads "order now", it routes to the
 * set-meal purchase for the current room user. Otherwise it claims the coupon through
 * showFreeChatCoupon, whose success switches the label. Each branch tracks its own event.
 */
package com.lanvovo.dashi.answer.chat.page;

import android.view.View;

import com.lanvovo.dashi.answer.R;
import com.talvavan.lingjidashi.base.lib.listener.OnViewClickListener;
import com.talvavan.lingjidashi.base.lib.stats.EventTracker;

class NewcomerCouponClickListener extends OnViewClickListener {

    final UserChatCallback callback;

    NewcomerCouponClickListener(UserChatCallback chatCallback) {
        this.callback = chatCallback;
    }
    @Override
    public void onViewClick(View v) {
        if (callback.page.placeOrderText.getText().toString().equals(callback.page.getStringRes(R.string.answer_chat_coupon_order_now))) {
            if (callback.callService != null && callback.page.lastRoomUser != null) {
                callback.callService.routerSetmeal(callback.page.lastRoomUser.getId(), 1);
            }
            EventTracker.track(
                    "chat_room_new_order", "咨询室_新人悬浮栏_立即下单");
        } else {
            callback.page.showFreeChatCoupon();
            EventTracker.track(
                    "chat_room_new_coupon_order", "咨询室_新人悬浮栏_领券下单");
        }

    }
}
