/*
 * Holds the status code, result text and memo read from a payment result map, and exposes them
 * through getters and a one-line text form.
 */
package com.lanvovo.dashi.alipay.result;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付结果解析
 */
public class PayResult {
    /**
     * 调用支付接口后，得到的支付结果
     */
    private String result;
    /**
     * 调用支付接口后，得到的支付状态码
     */
    private String resultStatus;
    /**
     * 调用支付接口后，得到的结果描述
     */
    private String memo;

    /**
     * A null map leaves all three fields null, so the getters and toString must cope with nulls.
     */
    public PayResult(Map<String, String> mapResult) {
        if (mapResult == null) {
            return;
        }

        // Keys are matched exactly and case-sensitively; any key other than the three is ignored,
        // and a missing key leaves its field null.
        for (String key : mapResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = mapResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = mapResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = mapResult.get(key);
            }
        }
    }

    /**
     * 得到memo
     */
    public String getMemo() {
        return memo;
    }

    /**
     * 得到result
     */
    public String getResult() {
        return result;
    }

    /**
     * 得到状态码
     */
    public String getResultStatus() {
        return resultStatus;
    }

    @Override
    public String toString() {
        // Null fields print as the text "null" inside the braces.
        return "resultStatus={" + resultStatus + "};memo={" + memo
                + "};result={" + result + "}";
    }
}
