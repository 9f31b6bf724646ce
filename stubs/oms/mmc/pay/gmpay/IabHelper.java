// Stand-in for Google Play in-app billing v3 (the app's copy of the IAB helper, oms.mmc.pay.gmpay), a billing
// service that can't be had on this host. Setup succeeds and the user owns nothing; every purchase flow ends
// unpaid (the billing screen comes back cancelled, IABHELPER_USER_CANCELLED). Only a test's own call to
// setPaidForTest(sku) makes the next purchase of that sku succeed.
package oms.mmc.pay.gmpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class IabHelper {

    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    public static final int IABHELPER_USER_CANCELLED = -1005;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public interface OnConsumeMultiFinishedListener {
        void onConsumeMultiFinished(List<Purchase> purchases, List<IabResult> results);
    }

    public static class IabAsyncInProgressException extends Exception {
        public IabAsyncInProgressException(String message) {
            super(message);
        }
    }

    private static String paidSku;

    public boolean setupDone;
    private boolean disposed;

    public IabHelper(Context context, String base64PublicKey) {
    }

    /** Tests only: the next purchase of sku succeeds. */
    public static synchronized void setPaidForTest(String sku) {
        paidSku = sku;
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        setupDone = true;
        listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
    }

    public boolean subscriptionsSupported() {
        return true;
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) throws IabAsyncInProgressException {
        listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), new Inventory());
    }

    /** Fills nothing: the user owns no items. */
    public int queryPurchases(Inventory inventory, String itemType) throws android.os.RemoteException, org.json.JSONException {
        return BILLING_RESPONSE_RESULT_OK;
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, OnIabPurchaseFinishedListener listener,
            String developerPayload) throws IabAsyncInProgressException {
        boolean paid;
        synchronized (IabHelper.class) {
            paid = sku.equals(paidSku);
            paidSku = null;
        }
        if (paid) {
            String orderId = "GPA.test-" + System.currentTimeMillis();
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"),
                    new Purchase(sku, orderId, "{\"productId\":\"" + sku + "\",\"orderId\":\"" + orderId + "\"}", ""));
        } else {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_USER_CANCELLED, "User canceled."), null);
        }
    }

    public void launchSubscriptionPurchaseFlow(Activity activity, String sku, int requestCode,
            OnIabPurchaseFinishedListener listener, String developerPayload) throws IabAsyncInProgressException {
        launchPurchaseFlow(activity, sku, requestCode, listener, developerPayload);
    }

    /** Results arrive through the listener at once, so no activity result is this helper's. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) throws IabAsyncInProgressException {
        listener.onConsumeFinished(purchase, new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + purchase.getSku()));
    }

    public void consumeAsync(List<Purchase> purchases, OnConsumeMultiFinishedListener listener) throws IabAsyncInProgressException {
        List<IabResult> results = new ArrayList<>();
        for (Purchase purchase : purchases) {
            results.add(new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + purchase.getSku()));
        }
        listener.onConsumeMultiFinished(purchases, results);
    }

    public void dispose() {
        disposed = true;
        setupDone = false;
    }
}
