/*
 * Serializable bundle of order data that is handed to the pay screen. It is built with
 * genPayParams and chained setters. startPay puts it in a Bundle under PAY_PARAMS and opens the
 * pay window route for a result with PAY_REQ_CODE. handleResult, fed from onActivityResult, reads
 * a PayResultInfo back under RESULT_PARAMS and gives it to the callback, or gives null. The
 * question, service card and reward setters each overwrite ingot, the coin amount, so the last of
 * them called decides it.
 */
package com.lanvovo.dashi.consultservice.code;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.lanvovo.dashi.livestream.model.IMServerCardModel;
import com.lanvovo.dashi.livestream.model.IMUserRewardCoinModel;
import com.talvavan.lingjidashi.base.lib.currency.ExchangeRate;
import com.talvavan.lingjidashi.base.lib.router.Navigator;
import com.talvavan.lingjidashi.base.lib.utils.PriceUtils;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PayParams implements Serializable {
    // 快问
    public static final int FAST_QUES = 1;
    // 普问
    public static final int NORMAL_QUES = 2;
    // 高端服务
    public static final int HIGH_SERVICE = 3;
    // 仅购单
    public static final int ORDER_ONLY = 4;
    // 充值-币
    public static final int CHARGE_COIN = 5;
    // 充值-礼物
    public static final int CHARGE_GIFT = 6;
    // 聊天奖励支付
    public static final int CHAT_REWARD = 7;
    // 充值-星
    public static final int CHARGE_STAR = 8;
    // 购买通话时长
    public static final int CALL_BUY_MINUTE = 9;
    /**
     * A fixed serialVersionUID keeps the stream class id from changing when the class is
     * recompiled with compatible edits.
     */
    private static final long serialVersionUID = -13743498649613616L;
    public static final String PAY_PARAMS = "pay_params";
    public static final String RESULT_PARAMS = "result_params";

    /**
     * startPay sends this request code and handleResult checks it, so the two must agree.
     */
    public static final int PAY_REQ_CODE = 9090;

    private boolean isFromTzqsCoin;

    private String orderId;

    /**
     * 老师ID
     */
    private String teacherId;

    /**
     * 提问参数
     */
    private QuestionParams mQuestionParams;

    /**
     * 服务卡参数
     */
    private IMServerCardModel mServerCardParams;

    /**
     * 奖励参数
     */
    private IMUserRewardCoinModel rewardParams;

    /**
     * 支付类型 {@link PayScene}
     */
    private int type;

    private String source;

    private String lid;

    /**
     * 需要的灵币
     */
    private String ingot;

    /**
     * 是否有售前
     */
    private boolean hasPreSales;

    private String preSalesImage;


    /**
     * 老师UID
     */
    private String tuid;

    /**
     * 是否为免费服务订单
     */
    private boolean isFree;

    /**
     * Private, so instances come only from genPayParams.
     */
    private PayParams() {
    }

    /**
     * type is expected to be one of the scene constants above, for example FAST_QUES = 1.
     */
    public static PayParams genPayParams(String orderId, @PayScene int type) {
        PayParams params = new PayParams();
        params.orderId = orderId;
        params.type = type;
        return params;
    }

    public static PayParams genPayParams(String orderId, @PayScene int type, boolean isFromTzqsCoin, String teacherId) {
        PayParams params = new PayParams();
        params.orderId = orderId;
        params.type = type;
        params.isFromTzqsCoin = isFromTzqsCoin;
        params.teacherId = teacherId;
        return params;
    }

    /**
     * The callback receives null for a different request code, a non-OK result (such as the user
     * cancelling), null data, or a missing extra; callback itself must not be null.
     */
    public static void handleResult(int requestCode, int resultCode, Intent data, ResultCallback callback) {
        if (requestCode != PAY_REQ_CODE || resultCode != Activity.RESULT_OK || data == null) {
            callback.onResult(null);
            return;
        }
        // A ClassCastException follows if the extra under RESULT_PARAMS holds some other
        // Serializable type.
        PayResultInfo result = (PayResultInfo) data.getSerializableExtra(RESULT_PARAMS);
        if (result == null) {
            callback.onResult(null);
            return;
        }
        callback.onResult(result);
    }

    /**
     * An empty or null orderId shows a toast and skips navigation; params is passed as a whole, so
     * every field value it holds travels with it.
     */
    public static void startPay(Activity context, PayParams params) {
        if (TextUtils.isEmpty(params.getOrderId())) {
            ToastUtils.showToast(context, "参数错误!!!");
            return;
        }
        Bundle b = new Bundle();
        b.putSerializable(PAY_PARAMS, params);
        Navigator.navigateForResult(context, "/pay/pay_info_window", PAY_REQ_CODE, b);
    }

    /**
     * 支付结果回调，未成功时结果为 null
     */
    public interface ResultCallback {
        void onResult(PayResultInfo payResultInfo);
    }

    /**
     * Source retention means the annotation is dropped at compile time and serves only for checks
     * on source code.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PayScene {
    }

    public String getIngot() {
        return ingot;
    }

    public String getLid() {
        return lid;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPreSalesImage() {
        return preSalesImage;
    }

    public QuestionParams getQuestionParams() {
        return this.mQuestionParams;
    }

    public IMUserRewardCoinModel getRewardParams() {
        return this.rewardParams;
    }

    public IMServerCardModel getServerCardParams() {
        return this.mServerCardParams;
    }

    public String getSource() {
        return source;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public String getTeacherUid() {
        return tuid;
    }

    public int getType() {
        return type;
    }

    public boolean isFree() {
        return isFree;
    }

    public boolean isFromTzqsCoin() {
        return isFromTzqsCoin;
    }

    public boolean isHasPreSales() {
        return this.hasPreSales;
    }

    public PayParams setFree(boolean free) {
        isFree = free;
        return this;
    }

    public PayParams setHasPreSales(boolean hasPreSales) {
        this.hasPreSales = hasPreSales;
        return this;
    }

    public PayParams setLid(String lid) {
        this.lid = lid;
        return this;
    }

    /**
     * Unlike the other setters this returns void, so it cannot be chained.
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public PayParams setPreSalesImage(String preSalesImage) {
        this.preSalesImage = preSalesImage;
        return this;
    }

    /**
     * ingot is the exchange rate times the question price, formatted by PriceUtils; for example, a
     * rate of 10 and price "9.9" give the formatted value of 99.0. A null params, a null price or
     * an unparseable price is caught and leaves ingot at "0".
     */
    public PayParams setQuestionParams(QuestionParams params) {
        this.mQuestionParams = params;
        String coin = "0";
        try {
            double coinPrice = ExchangeRate.getRate() * Double.parseDouble(params.getPrice());
            coin = PriceUtils.formatPrice(coinPrice);
        } catch (Exception ignore) {
        }
        this.ingot = coin;
        return this;
    }

    /**
     * The coin amount is copied as-is with no rate conversion; a null params throws here.
     */
    public PayParams setRewardParams(IMUserRewardCoinModel params) {
        this.rewardParams = params;
        this.ingot = params.getCoin();
        return this;
    }

    public PayParams setServerCardParams(IMServerCardModel params) {
        this.mServerCardParams = params;
        String coin;
        // The price falls back from finalPrice to discountPrice to price, treating empty, "0" and
        // "0.00" as missing; for example, final "0.00", discount "" and price "12" give "12". A
        // value such as "0.0" counts as set.
        String cash = params.getFinalPrice();
        if (TextUtils.isEmpty(cash) || "0".equals(cash) || "0.00".equals(cash)) {
            cash = params.getDiscountPrice();
            if (TextUtils.isEmpty(cash) || "0".equals(cash) || "0.00".equals(cash)) {
                cash = params.getPrice();
            }
            if (TextUtils.isEmpty(cash) || "0".equals(cash) || "0.00".equals(cash)) {
                cash = "0";
            }
        }
        if (cash == null) {
            cash = "0";
        }
        // This writes the chosen price back into the caller's card model, so later readers of
        // getFinalPrice see the fallback value.
        params.setFinalPrice(cash);
        try {
            // An unparseable price is caught below, leaving ingot at "0".
            double coinPrice = ExchangeRate.getRate() * Double.parseDouble(cash);
            coin = PriceUtils.formatPrice(coinPrice);
        } catch (Exception ignore) {
            coin = "0";
        }
        this.ingot = coin;
        return this;
    }

    public PayParams setSource(String source) {
        this.source = source;
        return this;
    }

    public PayParams setTeacherUid(String tuid) {
        this.tuid = tuid;
        return this;
    }
}
