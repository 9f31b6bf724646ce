/*
 * Callbacks for the stages of a billing session: setup, the steps before and after apply, query
 * and purchase progress and results, cancels and errors.
 */
package oms.mmc.pay.order;

import java.util.HashMap;

/**
 * Hears a China Mobile MM billing session through {@link PurchaseClient}.
 */
public interface ServerCardBinder {
    void onInitSuccess();

    void onBeforeApply();

    void onAfterApply();

    void onBillingError(String s);

    void onDownloadError(String s);

    void onBillingCancel();

    void onQueryProgress(String s);

    /**
     * Progress and result calls carry a string and a map from string keys to objects.
     */
    void onPurchaseProgress(String s, HashMap<String, Object> hashMap);

    void onQueryCancel();

    void onQueryResult(String s);

    void onPayFailed(String orderId, String message);

    void onPurchaseResult(String s, HashMap<String, Object> hashMap);
}
