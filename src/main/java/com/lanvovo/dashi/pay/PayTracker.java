/*
 * Static helpers that send Umeng events through MobclickAgent.onEvent. Each has a fixed event id
 * and a label: the card id, teacher uid or pay-way mark passed in, or a constant text for the
 * three pay-way selections.
 */
package com.lanvovo.dashi.pay;

import android.content.Context;

import com.talvavan.lingjidashi.base.lib.contextprovider.AppContextProvider;
import com.umeng.analytics.MobclickAgent;

/**
 * Analytics events of the pay window.
 */
public class PayTracker {

    public static void trackServerCardPayClick(Context context, String cardId) {
        MobclickAgent.onEvent(context, "pay_server_card_click", cardId);
    }

    public static void trackSelectWechat(Context context) {
        // The label is a constant, so these selection events carry no caller data.
        MobclickAgent.onEvent(context, "pay_select_wechat", "支付-选择微信");
    }

    public static void trackSelectAlipay(Context context) {
        MobclickAgent.onEvent(context, "pay_select_alipay", "支付-选择支付宝");
    }

    public static void trackSelectGoldCoin(Context context) {
        MobclickAgent.onEvent(context, "pay_select_gold_coin", "支付-选择钻石");
    }

    public static void trackPreSalesClick(Context context, String teacherUid) {
        MobclickAgent.onEvent(context, "pay_pre_sales_click", teacherUid);
    }

    public static void trackServerCardPaySuccess(Context context, String cardId) {
        MobclickAgent.onEvent(context, "pay_server_card_success", cardId);
    }

    public static void trackPaySuccessWay(Context context, String mark) {
        MobclickAgent.onEvent(context, "pay_success_way", mark);
    }

    public static void trackSubmitPay(Context context, String mark) {
        MobclickAgent.onEvent(context, "pay_submit", mark);
    }

    /**
     * The label joins the way, order, source, teacher, service card and live room with "|".
     */
    public static void trackPayResult(String mark, String orderId, String source, String teacherUid, String cardId, String lid) {
        // Uses the context from AppContextProvider, so no caller context is needed. A null
        // argument becomes the text null, e.g. mark wechat_app and order 12 with all the rest null
        // gives wechat_app|12|null|null|null|null.
        MobclickAgent.onEvent(AppContextProvider.getInstance().getContext(), "pay_result",
                mark + "|" + orderId + "|" + source + "|" + teacherUid + "|" + cardId + "|" + lid);
    }
}
