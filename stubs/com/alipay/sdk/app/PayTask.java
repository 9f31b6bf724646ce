// Stand-in for the Alipay SDK's app pay (com.alipay.sdk.app.PayTask): payment is not rebuilt, so every order
// answers unpaid: resultStatus 6001 (the user left the Alipay page).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户中途取消");
        result.put("result", "");
        return result;
    }
}
