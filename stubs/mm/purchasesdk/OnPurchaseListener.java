// Stand-in for China Mobile MM billing (mm.purchasesdk): the callbacks of the billing SDK.
package mm.purchasesdk;

import java.util.HashMap;

public interface OnPurchaseListener {
    void onInitSuccess();

    void onBeforeApply();

    void onAfterApply();

    void onBillingError(String code);

    void onBillingCancel();

    void onPurchaseProgress(String code, HashMap<String, Object> info);

    void onPurchaseResult(String code, HashMap<String, Object> info);

    void onQueryResult(String code);
}
