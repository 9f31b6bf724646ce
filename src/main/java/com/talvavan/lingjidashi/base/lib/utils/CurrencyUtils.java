package com.talvavan.lingjidashi.base.lib.utils;

/**
 * Prices in the app's currency (yuan): the symbol and the number as shown.
 */
public class CurrencyUtils {

    private static final CurrencyUtils INSTANCE = new CurrencyUtils();

    public static CurrencyUtils getInstance() {
        return INSTANCE;
    }

    public String getCurrencySymbol() {
        return "¥";
    }

    /**
     * See {@link PriceFormatter#formatAmount}.
     */
    public String formatPrice(String price) {
        return PriceFormatter.formatAmount(price);
    }
}
