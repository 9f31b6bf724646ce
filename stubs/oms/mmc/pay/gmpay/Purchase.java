// Stand-in for Google Play in-app billing v3 (the app's copy of the IAB helper classes, oms.mmc.pay.gmpay):
// one bought item as Play reports it.
package oms.mmc.pay.gmpay;

public class Purchase {
    public String purchaseSku;
    public String orderId;
    public String originalJson;
    public String signature;

    public Purchase(String sku, String orderId, String originalJson, String signature) {
        this.purchaseSku = sku;
        this.orderId = orderId;
        this.originalJson = originalJson;
        this.signature = signature;
    }

    public String getSku() {
        return purchaseSku;
    }

    public String getProductId() {
        return purchaseSku;
    }

    @Override
    public String toString() {
        return "Purchase(" + purchaseSku + ", " + orderId + ")";
    }
}
