/*
 * Wraps the Purchase SDK singleton: the constructor sets the app id and key and initialises the
 * SDK, then pay and queryOrder issue order and query calls against it. Each SDK call gets a fresh
 * AppContext holding an order id and a ServerCardBinder, which relays the SDK's callbacks to that
 * binder and drops them when the binder is null. SDK exceptions are logged instead of thrown; only
 * pay also reports the failure, and it reports to the binder given at construction.
 * NoOpPurchaseCallback supplies a binder that ignores every event.
 */
package oms.mmc.pay.order;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import com.secneo.mmb.Helper;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

import oms.mmc.util.LogUtil;
import oms.mmc.util.StringUtil;

/**
 * Purchase SDK 计费封装
 *
 */
public class PurchaseClient {

    /**
     * Binder given at construction. pay's catch block reports failures here, even when pay
     * received a different listener.
     */
    private ServerCardBinder listener;
    /**
     * Remains null if Purchase.getInstance() throws in the constructor. pay and queryOrder would
     * then fail inside their try blocks, where the exception is caught and logged.
     */
    private Purchase purchaseInstance;
    /**
     * Context used by AppContext to show the SDK description toast when a purchase result arrives.
     */
    private Context appContext;

    public PurchaseClient(Context context, String appId, String appKey, ServerCardBinder listener) {
        this.appContext = context;
        this.listener = listener;
        try {
            purchaseInstance = Purchase.getInstance();
            purchaseInstance.setAppInfo(appId, appKey);
            // Initialisation uses an AppContext with a null order id, so init callbacks reach the
            // construction-time listener with no order attached.
            purchaseInstance.init(context, new AppContext(null, listener));
        } catch (Exception e) {
            LogUtil.logException(e.getMessage(),e);
        }
    }

    public Purchase getPurchase() {
        return purchaseInstance;
    }

    /**
     * Static, so it can run before any PurchaseClient is created.
     */
    public static void installHelper(Application application) {
        Helper.install(application);
    }

    /**
     * 支付
     *
     * @param context
     * @param orderId
     * @param payCode
     * @param listener
     */
    public void pay(Context context, final String orderId, String payCode, final ServerCardBinder listener) {
        try {
            //AppContext 用于接收支付平台的回调
            purchaseInstance.order(context, payCode, 1, orderId, false, new AppContext(orderId, listener));
        } catch (Exception e) {
            LogUtil.logException(e.getMessage(),e);
            // 失败通知的是构造时传入的监听者
            this.listener.onPayFailed(orderId, null);
        }
    }

    /**
     * 查询订单
     *
     * @param context
     * @param orderId
     * @param listener
     */
    public void queryOrder(Context context, String orderId, final ServerCardBinder listener) {
        try {
            // If query throws, the failure is only logged and the listener is not told.
            purchaseInstance.query(context, orderId, new AppContext(orderId, listener));
        } catch (Exception e) {
            LogUtil.logException(e.getMessage(),e);
        }
    }

    /**
     * 平台方的监听者
     */
    private class AppContext implements OnPurchaseListener {

        /**
         * May be null. Every relay method checks it first, so a null binder silently drops that
         * event.
         */
        private ServerCardBinder callback;
        private String orderId; //订单编号

        public AppContext(String orderId, ServerCardBinder callback) {
            this.orderId = orderId;
            this.callback = callback;
        }

        @Override
        public void onInitSuccess() {
            if (callback != null) {
                callback.onInitSuccess();
            }
        }

        @Override
        public void onBeforeApply() {
            if (callback != null) {
                callback.onBeforeApply();
            }
        }

        @Override
        public void onAfterApply() {
            if (callback != null) {
                callback.onAfterApply();
            }
        }

        @Override
        public void onBillingError(String s) {
            if (callback != null) {
                callback.onBillingError(s);
            }
        }

        @Override
        public void onBillingCancel() {
            if (callback != null) {
                callback.onBillingCancel();
            }
        }

        @Override
        public void onPurchaseProgress(String s, HashMap<String, Object> hashMap) {
            if (callback != null) {
                callback.onPurchaseResult(s, hashMap);
            }
        }


        @Override
        public void onPurchaseResult(String paycode, HashMap<String, Object> hashMap) {
            try {
                // Looks up the SDK's description for the returned code and shows it as a short
                // toast when it is non-empty. The try/catch keeps a lookup or toast failure from
                // stopping the callback relay that follows.
                String description = purchaseInstance.getDescription(paycode);
                if (!StringUtil.isEmpty((CharSequence) description)) {
                    Toast.makeText(appContext, description, Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                LogUtil.logException(e.getMessage(),e);
            }
            if (callback != null) {
                callback.onPurchaseProgress(paycode, hashMap);

                String message = "";
                if (!"".equalsIgnoreCase(paycode) && !"".equalsIgnoreCase(paycode)) {
                    message = "" + Purchase.getReason(paycode);
                    callback.onPayFailed(orderId, message);
                }else{
                    callback.onQueryResult(orderId);
                }
            }

        }

        @Override
        public void onQueryResult(String s) {
            if (callback != null) {
                callback.onDownloadError(s);
                callback.onQueryCancel();
            }
        }
    }

    /**
     * Every method is empty. A caller can pass this where a non-null ServerCardBinder is needed
     * but no events matter, and AppContext's null checks then let every call through harmlessly.
     */
    public static class NoOpPurchaseCallback implements ServerCardBinder {

        @Override
        public void onInitSuccess() {

        }

        @Override
        public void onBeforeApply() {

        }

        @Override
        public void onAfterApply() {

        }

        @Override
        public void onBillingError(String s) {

        }

        @Override
        public void onDownloadError(String s) {

        }

        @Override
        public void onBillingCancel() {

        }

        @Override
        public void onQueryProgress(String s) {

        }

        @Override
        public void onPurchaseProgress(String s, HashMap<String, Object> hashMap) {

        }

        @Override
        public void onQueryCancel() {

        }

        @Override
        public void onQueryResult(String s) {

        }

        @Override
        public void onPayFailed(String s, String s1) {

        }

        @Override
        public void onPurchaseResult(String s, HashMap<String, Object> hashMap) {

        }
    }
}
