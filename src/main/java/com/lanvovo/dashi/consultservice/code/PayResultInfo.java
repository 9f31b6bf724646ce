package com.lanvovo.dashi.consultservice.code;

import java.io.Serializable;

/**
 * What the pay window tells its caller: result 1 paid, 2 failed, 3 not paid (cancelled; the pay
 * window then shows its pre-sales notice where that applies and asks the server nothing), with the
 * order id and an optional error text.
 */
public class PayResultInfo implements Serializable {
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_FAIL = 2;
    public static final int RESULT_CANCEL = 3;

    private final String orderId;
    private final int result;
    private final String errorMsg;

    private PayResultInfo(String orderId, int result, String errorMsg) {
        this.orderId = orderId;
        this.result = result;
        this.errorMsg = errorMsg;
    }

    public static PayResultInfo createSuccess(String orderId) {
        return new PayResultInfo(orderId, RESULT_SUCCESS, null);
    }

    public static PayResultInfo createFail(String orderId) {
        return new PayResultInfo(orderId, RESULT_FAIL, null);
    }

    public static PayResultInfo createFail(String orderId, String errorMsg) {
        return new PayResultInfo(orderId, RESULT_FAIL, errorMsg);
    }

    public static PayResultInfo createCancel(String orderId) {
        return new PayResultInfo(orderId, RESULT_CANCEL, null);
    }

    public String getOrderId() {
        return orderId;
    }

    public int getResult() {
        return result;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
