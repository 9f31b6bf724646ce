// Stand-in for China Mobile MM billing (mm.purchasesdk.Purchase), a billing service that can't be had: every
// order and query answers "not paid" (code 401). Only a test's own call to setPaidForTest makes the next order paid.
package mm.purchasesdk;

import android.content.Context;

import java.util.HashMap;

public class Purchase {

    public static final String CODE_PAID = "102";
    public static final String CODE_UNPAID = "401";

    private static final Purchase INSTANCE = new Purchase();
    private static boolean nextPaid;
    private String appId;

    public static Purchase getInstance() {
        return INSTANCE;
    }

    /** Tests only: the next order answers paid. */
    public static synchronized void setPaidForTest() {
        nextPaid = true;
    }

    public void setAppInfo(String appId, String appKey) {
        this.appId = appId;
    }

    public void init(Context context, OnPurchaseListener listener) {
        if (appId == null) {
            listener.onBillingError("no app id");
            return;
        }
        listener.onInitSuccess();
    }

    public void order(Context context, String payCode, int count, String orderId, boolean repeated, OnPurchaseListener listener) {
        listener.onBeforeApply();
        listener.onAfterApply();
        String code;
        synchronized (Purchase.class) {
            code = nextPaid ? CODE_PAID : CODE_UNPAID;
            nextPaid = false;
        }
        HashMap<String, Object> info = new HashMap<>();
        info.put("OrderId", orderId);
        info.put("Paycode", payCode);
        listener.onPurchaseResult(code, info);
    }

    public void query(Context context, String orderId, OnPurchaseListener listener) {
        listener.onQueryResult(CODE_UNPAID);
    }

    public String getDescription(String code) {
        return getReason(code);
    }

    public static String getReason(String code) {
        return CODE_PAID.equals(code) ? "订购成功" : "未付费";
    }
}
