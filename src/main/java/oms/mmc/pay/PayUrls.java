package oms.mmc.pay;

/**
 * Addresses of the maker's pay backend.
 */
public class PayUrls {

    /**
     * Looks up the product (name, content, prices) of the services being bought.
     */
    public static String getPayUrl() {
        return "https://pay.mmc.example/v1/pay/product";
    }
}
