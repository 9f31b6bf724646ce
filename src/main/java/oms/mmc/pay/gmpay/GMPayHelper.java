/*
 * Wraps a Google Play in-app billing helper to set up billing, launch purchases, consume items and
 * report each outcome to one PayCallback. The constructor reads the GM_KEY manifest value and
 * builds the IabHelper. startSetup must then succeed before startPurchase works, and the hosting
 * activity has to pass its results to onActivityResult2 so that purchaseListener fires. Purchase
 * results go through purchaseListener, and consumables go on through consumeListener, before
 * ending in onPaySuccess, onPayFailure or onPayCancel. After setup and on each purchase-update
 * broadcast, inventoryListener replays owned items and consumes non-consumables in a batch via
 * multiConsumeListener. A shared purchaseLog collects step markers for PayLogger, and dispose
 * nulls iabHelper, which each IabHelper listener checks so that late callbacks do nothing.
 */
package oms.mmc.pay.gmpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oms.mmc.R;
import oms.mmc.pay.PayCallback;
import oms.mmc.pay.PayLogger;
import oms.mmc.util.LogUtil;

import org.json.JSONException;

/**
 * Google Play 内购支付帮助类
 */
public class GMPayHelper implements IabBroadcastReceiver.IabBroadcastListener {

    /**
     * Set through the seven-argument constructor. When present, it receives each owned
     * subscription found by an inventory query in place of onPaySuccess.
     */
    public interface PurchaseHandler {
        void handle(Purchase purchase);
    }

    /**
     * Receives the list of non-consumable purchases that an inventory query collected, and only a
     * true result lets that list be batch-consumed. Without a filter the list is always consumed.
     */
    public interface PurchaseFilter {
        boolean matches(List<Purchase> purchases);
    }

    public static final String TAG = "Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww";
    /**
     * Google Play 消耗性商品ID
     */
    private final String[] consumableSkus;

    /**
     * Google Play 订阅ID
     */
    private final String[] subscriptionSkus;

    /**
     * Google Play 不可消耗的商品ID
     */
    private final String[] nonConsumableSkus;

    /**
     * Set to null by dispose, and the listeners treat null as disposed and return early.
     */
    private IabHelper iabHelper;
    /**
     * Caller text from startPurchase that is appended to the purchase log on every outcome. It is
     * not passed to the purchase flow.
     */
    private String payload;

    /**
     * Google Play IAB 检测广播
     */
    private IabBroadcastReceiver broadcastReceiver;

    /**
     * 支付回调函数
     */
    private PayCallback payCallback;

    private PurchaseFilter purchaseFilter;

    private PurchaseHandler purchaseHandler;

    /**
     * Used for the broadcast receiver, toasts, string lookup and PayLogger, so it must stay valid
     * until dispose.
     */
    private Context context;

    /**
     * 支付完成后处理流程
     */
    public void onPaySuccess(Purchase purchase) {
        // The whole log is recorded each time, so its markers show the path that led here, for
        // example a consumable run ends with "...购买可消耗成功,去消费===>消费成功===>onGMPaySuccessed:"
        // followed by the payload.
        purchaseLog.append("onGMPaySuccessed:" + payload);
        PayLogger.record(context, purchaseLog.toString());

        if (payCallback != null) {
            // A GMPayCallback also receives the order id, signature and original JSON, while any
            // other PayCallback gets only the product id.
            if (payCallback instanceof GMPayCallback) { // GM 的回调
                String productId = purchase.getProductId();
                String originalJson = purchase.originalJson;
                String signature = purchase.signature;
                ((GMPayCallback) payCallback).onGMPaySuccess(productId, purchase.orderId,
                        signature, originalJson);
            } else { // 普通成功回调
                payCallback.onPaySuccess(purchase.getProductId());
            }
        }
    }

    /**
     * 支付失败
     *
     * @param sku
     * @param result
     */
    public void onPayFailure(String sku, IabResult result) {
        purchaseLog.append("onGMPayFailture:" + payload);
        PayLogger.record(context, purchaseLog.toString());
        // 支付失败
        if (payCallback != null) {
            // A null result gives a null code. Otherwise the numeric response is passed as text,
            // so 6 becomes "6".
            String respCode = result == null ? null : String.valueOf(result.getResponse());
            payCallback.onPayFailure(sku, respCode);
        }
    }

    /**
     * 支付取消
     *
     * @param purchase
     */
    public void onPayCancel(Purchase purchase) {
        purchaseLog.append("onGMPayCancel:" + payload);
        PayLogger.record(context, purchaseLog.toString());
        // 支付取消
        if (payCallback != null) {
            // A cancel can arrive without a purchase, and then the callback gets a null SKU.
            String sku = purchase != null ? purchase.getProductId() : null;
            payCallback.onPayCancel(sku);
        }
    }

    /**
     * 支付处理
     *
     * @param activity         activity对象
     * @param sku              商品在商城中的ID
     * @param requestCode      支付Code
     * @param payload          记录到支付日志中的信息
     * @param DeveloperPayload 传给购买流程的 developer payload
     * @return 是否成功启动购买流程
     */
    public boolean startPurchase(Activity activity, String sku, int requestCode, String payload, String DeveloperPayload) {

        // Purchases can start only after startSetup's asynchronous setup has finished
        // successfully. Otherwise a toast is shown and false is returned.
        if (!iabHelper.setupDone) {
            showToast(R.string.com_mmc_pay_cannot_connect_message);
            return false;
        }

        this.payload = payload;
        try {
            // Each purchase starts a fresh log, so markers from an earlier purchase do not appear
            // in this one's records.
            purchaseLog.delete(0, purchaseLog.length());
        } catch (Exception e) {
        }
        purchaseLog.append("开始购买===>");

        // 判断是否订阅
        if (subscriptionSkus != null && subscriptionSkus.length > 0) {
            // A SKU listed in subscriptionSkus takes the subscription flow, and every other SKU,
            // including unlisted ones, takes the regular in-app flow below.
            boolean isSubs = false;
            for (int i = 0; i < subscriptionSkus.length; i++) {
                if (subscriptionSkus[i].equals(sku)) {
                    isSubs = true;
                    break;
                }
            }

            if (isSubs) {
                // A SKU listed as a subscription on a device without subscription support returns
                // false without launching anything.
                if (!iabHelper.subscriptionsSupported()) {
                    // 不支持订阅(不能购买订阅)
                    showToast(R.string.com_mmc_pay_subscription_not_support);
                    return false;
                }

                try {
                    purchaseLog.append("购买订阅===>");
                    iabHelper.launchSubscriptionPurchaseFlow(activity, sku, requestCode, purchaseListener, DeveloperPayload);
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast(R.string.com_mmc_pay_cannot_pay_error);
                    return false;
                }
                // True only means the flow was launched. The outcome arrives later through
                // purchaseListener once onActivityResult2 forwards the activity result.
                return true;
            }
        }

        try {
            purchaseLog.append("购买普通===>");
            iabHelper.launchPurchaseFlow(activity, sku, requestCode, purchaseListener, DeveloperPayload);
        } catch (Exception e) {
            e.printStackTrace();
            showToast(R.string.com_mmc_pay_cannot_pay_error);
            return false;
        }

        return true;
    }

    /**
     * Shared by all callbacks and appended at each step, but reset only in startPurchase, so
     * inventory-driven reports append to whatever the last purchase left.
     */
    private StringBuilder purchaseLog = new StringBuilder();
    // Callback for when a purchase is finished
    IabHelper.OnIabPurchaseFinishedListener purchaseListener = new IabHelper.OnIabPurchaseFinishedListener() {

        // Sorts a finished purchase by the SKU arrays. Consumables are consumed first and reported
        // from consumeListener, non-consumables and subscriptions are reported at once, and a SKU
        // in no array is reported and then consumed.
        @Override
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            log("Purchase finished: " + result + ", purchase: " + purchase);

            // if we were disposed of in the meantime, quit.
            if (iabHelper == null) {
                return;
            }

            if (result.isFailure()) {
                purchaseLog.append("购买失败===>");
                log("Error purchasing: " + result);
                // The toast is shown before routing, and codes without a string resource, such as
                // -1005 or 1, show none.
                showErrorToast(result);

                // 响应码为 -1005 或 1 时走取消回调
                int response = result.getResponse();
                // Responses -1005 and 1 are routed to the cancel callback. Every other failure
                // goes to onPayFailure, with the purchase's SKU when a purchase is present.
                if ((response == -1005) || (response == 1)) {
                    onPayCancel(purchase);
                } else {
                    if (purchase != null) {
                        // 支付失败
                        onPayFailure(purchase.purchaseSku, result);
                    } else {
                        onPayFailure(null, result);
                    }
                }

                return;
            }


            // A success without a purchase object, or with an empty SKU, ends here with no
            // callback at all.
            if (purchase == null) {
                return;
            }
            log("Purchase successful.");

            String sku = purchase.getSku();
            if (TextUtils.isEmpty(sku)) {
                return;
            }
            // isMatched is not reset between the three loops, but each matching branch returns
            // before the next loop runs.
            boolean isMatched = false;
            if (consumableSkus != null) {
                for (int i = 0; i < consumableSkus.length; i++) {
                    if (sku.equals(consumableSkus[i])) {
                        isMatched = true;
                        log("Purchase 是可以消耗的");
                        break;
                    }
                }
                if (isMatched) {
                    // 支付成功 & 消费
                    try {
                        // 购买可消费 flow
                        purchaseLog.append("购买可消耗成功,去消费===>");
                        // The success report is deferred to consumeListener. If another async
                        // operation is running, the error is only logged and no callback is made.
                        iabHelper.consumeAsync(purchase, consumeListener);
                    } catch (IabHelper.IabAsyncInProgressException e) {
                        logError("Error consuming ... Another async operation in progress.");
                    }
                    return;
                }
            }
            if (nonConsumableSkus != null) {
                for (int i = 0; i < nonConsumableSkus.length; i++) {
                    if (sku.equals(nonConsumableSkus[i])) {
                        isMatched = true;
                        log("Purchase 是不可消耗的");
                        break;
                    }
                }
                if (isMatched) {
                    // 购买不可消費 flow
                    purchaseLog.append("购买不可消耗成功===>");
                    onPaySuccess(purchase);
                    return;
                }
            }
            if (subscriptionSkus != null) {
                for (int i = 0; i < subscriptionSkus.length; i++) {
                    if (sku.equals(subscriptionSkus[i])) {
                        isMatched = true;
                        log("Purchase 是订阅");
                        break;
                    }
                }

                if (isMatched) {
                    // 购买订阅 flow
                    purchaseLog.append("购买订阅成功===>");
                    onPaySuccess(purchase);
                    return;
                }
            }

            // For a SKU in none of the arrays, success is reported before consumption starts, and
            // consumeListener then reports the consumption result separately.
            try {
                onPaySuccess(purchase);
                iabHelper.consumeAsync(purchase, consumeListener);
            } catch (IabHelper.IabAsyncInProgressException e) {
                logError("Error consuming ... Another async operation in progress.");
            }
        }
    };

    /**
     * A successful consume is what turns a consumable purchase into onPaySuccess, and a failed one
     * into onPayFailure with the product id.
     */
    private IabHelper.OnConsumeFinishedListener consumeListener = new IabHelper.OnConsumeFinishedListener() {
        @Override
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            log("Consumption finished. Purchase: " + purchase + ", result: " + result);

            // if we were disposed of in the meantime, quit.
            if (iabHelper == null) {
                return;
            }

            if (result.isSuccess()) {
                log("Consumption successful. Provisioning.");

                purchaseLog.append("消费成功===>");
                onPaySuccess(purchase);
            } else {
                purchaseLog.append("消费失败===>");
                log("Error while consuming: " + result);
                // 消费失败

                if (purchase != null) {
                    // 支付失败
                    onPayFailure(purchase.getProductId(), result);
                } else {
                    onPayFailure(null, result);
                }
            }
            log("End consumption flow.");
        }
    };

    /**
     * 构造函数
     *
     * @param context
     * @param consumableSkus
     * @param nonConsumableSkus
     * @param payCallback
     */
    public GMPayHelper(Context context, String[] consumableSkus, String[] nonConsumableSkus, PayCallback payCallback) {
        // Subscriptions, the filter and the handler are left null, so each purchased SKU is
        // handled as consumable, non-consumable or unlisted.
        this(context, consumableSkus, nonConsumableSkus, null, payCallback, null);
    }

    /**
     * 构造函数
     *
     * @param context
     * @param consumableSkus
     * @param nonConsumableSkus
     * @param subscriptionSkus
     * @param payCallback
     * @param purchaseFilter
     */
    public GMPayHelper(Context context, String[] consumableSkus, String[] nonConsumableSkus, String[] subscriptionSkus, PayCallback payCallback, PurchaseFilter purchaseFilter) {

        // Throws IllegalArgumentException when the GM_KEY meta-data is missing or empty. Otherwise
        // the key is handed to IabHelper.
        String gmKey = oms.mmc.pay.util.MetaDataUtil.getMetaData(context, "GM_KEY");
        if (TextUtils.isEmpty(gmKey)) {
            throw new IllegalArgumentException("请检查你的Manifest里是否设置了GM_KEY的mete-data!");
        }

        this.context = context;

        this.consumableSkus = consumableSkus;
        this.nonConsumableSkus = nonConsumableSkus;
        this.subscriptionSkus = subscriptionSkus;

        this.payCallback = payCallback;
        this.purchaseFilter = purchaseFilter;

        // Only constructs the helper, and no connection is made until startSetup.
        iabHelper = new IabHelper(context, gmKey);

    }

    /**
     * 构造函数
     *
     * @param context
     * @param consumableSkus
     * @param nonConsumableSkus
     * @param subscriptionSkus
     * @param payCallback
     * @param purchaseFilter
     * @param purchaseHandler
     */
    public GMPayHelper(Context context, String[] consumableSkus, String[] nonConsumableSkus, String[] subscriptionSkus, PayCallback payCallback, PurchaseFilter purchaseFilter, PurchaseHandler purchaseHandler) {

        // Same as the six-argument constructor, plus the PurchaseHandler for owned subscriptions.
        String gmKey = oms.mmc.pay.util.MetaDataUtil.getMetaData(context, "GM_KEY");
        if (TextUtils.isEmpty(gmKey)) {
            throw new IllegalArgumentException("请检查你的Manifest里是否设置了GM_KEY的mete-data!");
        }

        this.context = context;

        this.consumableSkus = consumableSkus;
        this.nonConsumableSkus = nonConsumableSkus;
        this.subscriptionSkus = subscriptionSkus;

        this.payCallback = payCallback;
        this.purchaseFilter = purchaseFilter;
        this.purchaseHandler = purchaseHandler;

        iabHelper = new IabHelper(context, gmKey);

    }

    /**
     * Delegates to the four-argument constructor with no SKUs and no callback, and it still
     * requires GM_KEY.
     */
    private GMPayHelper(Context context) {
        this(context, null, null, null);
    }

    /**
     * 启动Setup
     */
    public void startSetup() {

        // Calling again after a successful setup, or after dispose, does nothing.
        if (iabHelper == null || iabHelper.setupDone) {
            return;
        }

        log("Starting setup.");
        iabHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult result) {
                log("Setup finished.");
                // A failed setup shows a toast and stops. No receiver is registered, no inventory
                // query runs, and onResume is not called.
                if (!result.isSuccess()) {
                    logError("Problem setting up in-app billing: " + result);
                    showToast(R.string.com_mmc_pay_cannot_connect);
                    return;
                }

                // Have we been disposed of in the meantime? If so, quit.
                if (iabHelper == null) {
                    return;
                }

                // 动态注册购买更新广播，在 dispose() 中注销
                broadcastReceiver = new IabBroadcastReceiver(GMPayHelper.this);
                // The receiver is registered only after a successful setup, which is why dispose
                // checks it for null before unregistering.
                IntentFilter broadcastFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                context.registerReceiver(broadcastReceiver, broadcastFilter);

                // IAB is fully set up. Now, let's get an inventory of stuff we
                // own.
                log("Setup successful. Querying inventory.");
                try {
                    // The first inventory query after setup replays owned items and ends in
                    // onResume.
                    iabHelper.queryInventoryAsync(inventoryListener);
                } catch (IabHelper.IabAsyncInProgressException e) {
                    logError("Error querying inventory. Another async operation in progress.");
                }
            }
        });
    }

    /**
     * 是否准备完成，可以支付了。
     *
     * @return
     */
    public boolean isReady() {
        // Both conditions matter, because dispose nulls the helper even when setup had completed.
        return iabHelper != null && iabHelper.setupDone;
    }

    /**
     * Triggered by the purchases-updated broadcast registered in startSetup, and each call starts
     * a new inventory query ending in onResume. If a query is already running, this one is skipped
     * with a logged error.
     */
    @Override
    public void onBroadcastReceived() {
        // 收到购买更新广播时，重新查询库存

        log("Received broadcast notification. Querying inventory.");
        try {
            iabHelper.queryInventoryAsync(inventoryListener);
        } catch (IabHelper.IabAsyncInProgressException e) {
            logError("Error querying inventory. Another async operation in progress.");
        }
    }

    /**
     * 检查是否初始化成功，返回商品
     */
    private IabHelper.QueryInventoryFinishedListener inventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        @Override
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            log("Query inventory finished.");

            // Have we been disposed of in the meantime? If so, quit.
            if (iabHelper == null) {
                return;
            }

            // Is it a failure?
            if (result.isFailure()) {
                logError("Failed to query inventory: " + result);
                showErrorToast(result);
                // Even a failed query calls onResume, so the callback learns that the query ended.
                onResume();
                return;
            }

            log("Query inventory was successful.");

            // Owned consumables are reported as success here without being consumed.
            if (consumableSkus != null && consumableSkus.length > 0) {
                for (int i = 0; i < consumableSkus.length; i++) {
                    if (inventory.hasPurchase(consumableSkus[i])) {
                        Purchase purchase = inventory.getPurchase(consumableSkus[i]);
                        onPaySuccess(purchase);
                    }
                }
            }

            if (nonConsumableSkus != null && nonConsumableSkus.length > 0) {
                // 过滤订单
                List<Purchase> purchases = new ArrayList<Purchase>();
                for (int i = 0; i < nonConsumableSkus.length; i++) {
                    // A SKU starting with "online_" is looked up even when hasPurchase is false,
                    // and the null check drops any SKU for which getPurchase returns null.
                    if (inventory.hasPurchase(nonConsumableSkus[i]) || nonConsumableSkus[i].startsWith("online_")) {
                        Purchase purchase = inventory.getPurchase(nonConsumableSkus[i]);

                        if (purchase != null) {
                            purchases.add(purchase);
                        }
                    }
                }

                // Non-consumables are not reported here. They are batch-consumed and reported per
                // item in multiConsumeListener.
                if (!purchases.isEmpty()) {
                    if (purchaseFilter != null) {
                        if (purchaseFilter.matches(purchases)) {
                            try {
                                iabHelper.consumeAsync(purchases, multiConsumeListener);
                            } catch (IabHelper.IabAsyncInProgressException e) {
                                logError("Error consuming ... Another async operation in progress.");
                            }
                        }
                    } else {
                        try {
                            iabHelper.consumeAsync(purchases, multiConsumeListener);
                        } catch (IabHelper.IabAsyncInProgressException e) {
                            logError("Error consuming ... Another async operation in progress.");
                        }
                    }
                }
            }

            if (subscriptionSkus != null && subscriptionSkus.length > 0) {
                for (int i = 0; i < subscriptionSkus.length; i++) {
                    if (inventory.hasPurchase(subscriptionSkus[i])) {
                        Purchase purchase = inventory.getPurchase(subscriptionSkus[i]);

                        // Subscriptions are never consumed. Each owned one goes to the handler if
                        // set, otherwise to onPaySuccess.
                        if (purchaseHandler != null) {
                            purchaseHandler.handle(purchase);
                        } else {
                            onPaySuccess(purchase);
                        }
                    }
                }
            }

            // 通知回调查询流程结束
            onResume();

        }
    };

    /**
     * Walks purchases and results in step, pairing index i of each list as the same item, and each
     * item gets its own success or failure report.
     */
    private IabHelper.OnConsumeMultiFinishedListener multiConsumeListener = new IabHelper.OnConsumeMultiFinishedListener() {
        @Override
        public void onConsumeMultiFinished(List<Purchase> purchases, List<IabResult> results) {
            if (iabHelper == null) {
                return;
            }
            log("start multi consumption flow");
            for (int i = 0; i < purchases.size(); i++) {
                Purchase purchase = purchases.get(i);
                IabResult result = results.get(i);
                log("Consumption finished. Purchase: " + purchase + ", result: " + result);
                if (result.isSuccess()) {
                    log("Consumption successful. Provisioning.");
                    onPaySuccess(purchase);
                } else {
                    log("Error while consuming: " + result);
                    if (purchase != null) {
                        onPayFailure(purchase.getProductId(), result);
                    } else {
                        onPayFailure(null, result);
                    }
                }
            }
            log("End multi consumption flow.");
        }
    };


    /**
     * 获取订阅的商品
     *
     * @return 查询失败时为 null
     */
    public Map<String, String> getSubsDetails() {
        // "subs" and "inapp" are the Google Play item types, and both getters query owned
        // purchases synchronously through queryPurchases.
        return queryInventoryByType("subs");
    }

    /**
     * 获取内购的商品
     *
     * @return 查询失败时为 null
     */
    public Map<String, String> getInappDetails() {
        return queryInventoryByType("inapp");
    }

    /**
     * 按类型查询商品
     *
     * @return 查询失败时为 null
     */
    private Map<String, String> queryInventoryByType(String itemTypeSubs) {
        Inventory mInventory = new Inventory();
        try {
            // Any nonzero code returns null, as do RemoteException and JSONException. An empty
            // inventory gives an empty map, not null.
            int r = iabHelper.queryPurchases(mInventory, itemTypeSubs);
            if (r != 0) {
                logError("查询失败!");
                return null;
            }

            Map<String, String> subsDetails = new HashMap<String, String>();
            for (Purchase detail : mInventory.getAllPurchases()) {
                if (detail == null) {
                    continue;
                }
                // Keyed by getSku with getProductId as the value, so two purchases with the same
                // SKU keep only the last one.
                subsDetails.put(detail.getSku(), detail.getProductId());
            }
            return subsDetails;
        } catch (RemoteException e) {
            logError(e.getMessage());
        } catch (JSONException e) {
            logError(e.getMessage());
        }
        return null;
    }

    /**
     * Nulling iabHelper makes pending listener callbacks return early and turns later startSetup
     * calls into no-ops.
     */
    public void dispose() {
        // 注销监听器
        if (broadcastReceiver != null) {
            context.unregisterReceiver(broadcastReceiver);
        }
        log("Destroying helper.");
        if (iabHelper != null) {
            iabHelper.dispose();
            iabHelper = null;
        }

    }

    /**
     * Marks the end of an inventory query: a GMPayCallback gets dispose(), and any other callback
     * gets onInitFinished().
     */
    public void onResume() {
        if (payCallback != null) {
            if (payCallback instanceof GMPayCallback) {
                ((GMPayCallback) payCallback).dispose();
            } else {
                payCallback.onInitFinished();
            }
        }
    }

    /**
     * Called from the activity's onActivityResult with the request code given to startPurchase,
     * and this is how the result reaches purchaseListener.
     */
    public void onActivityResult2(int requestCode, int resultCode, Intent data) {
        log("[GMPay]onActivityResult(" + requestCode + "," + resultCode + "," + data);
        if (iabHelper.handleActivityResult(requestCode, resultCode, data)) {
            log("onActivityResult handled by IABUtil.");
        }
    }

    /**
     * Debug messages are dropped, and only logError writes through LogUtil.
     */
    private void log(String message) {
    }

    private void logError(String message) {
        LogUtil.e(TAG, message);
    }

    private void showToast(int error) {
        toast(context.getString(error));
    }

    private void toast(final String message) {
        // Toasts are shown on the main thread, so calls from other threads are posted to the main
        // looper.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        } else {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                }
            });
        }
    }


    private void showErrorToast(IabResult result) {
        int resId = -1;
        // A null result maps to -1 and, like any unlisted code, shows nothing. For example,
        // response 7 shows com_mmc_pay_gm_error_code_7, while response -1005 shows no toast.
        switch (result != null ? result.response : -1) {

            case -1001:
                resId = R.string.com_mmc_pay_gm_error_code_m1001;
                break;
            case -1002:
                resId = R.string.com_mmc_pay_gm_error_code_m1002;
                break;
            case -1003:
                resId = R.string.com_mmc_pay_gm_error_code_m1003;
                break;
            case -1004:
                resId = R.string.com_mmc_pay_gm_error_code_m1004;
                break;
            case -1006:
                resId = R.string.com_mmc_pay_gm_error_code_m1006;
                break;
            case -1007:
                resId = R.string.com_mmc_pay_gm_error_code_m1007;
                break;
            case -1008:
                resId = R.string.com_mmc_pay_gm_error_code_m1008;
                break;
            case -1009:
                resId = R.string.com_mmc_pay_gm_error_code_m1009;
                break;
            case -1010:
                resId = R.string.com_mmc_pay_gm_error_code_m1010;
                break;

            case 3:
                resId = R.string.com_mmc_pay_gm_error_code_3;
                break;
            case 5:
                resId = R.string.com_mmc_pay_gm_error_code_5;
                break;
            case 6:
                resId = R.string.com_mmc_pay_gm_error_code_6;
                break;
            case 4:
                resId = R.string.com_mmc_pay_gm_error_code_4;
                break;
            case 7:
                resId = R.string.com_mmc_pay_gm_error_code_7;
                break;

            case 8:
                resId = R.string.com_mmc_pay_gm_error_code_8;
                break;

            default:
                break;
        }

        // -1 stands for "no message to show".
        if (resId != -1) {
            showToast(resId);
        }
    }
}
