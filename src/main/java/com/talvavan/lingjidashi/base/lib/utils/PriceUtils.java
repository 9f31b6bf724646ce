package com.talvavan.lingjidashi.base.lib.utils;

import java.math.BigDecimal;

/**
 * Price texts.
 */
public class PriceUtils {

    /**
     * At most two decimals, trailing zeros dropped: 99.0 gives "99", 9.955 gives "9.96".
     */
    public static String formatPrice(double price) {
        BigDecimal value = BigDecimal.valueOf(price).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
        return value.scale() < 0 ? value.setScale(0).toPlainString() : value.toPlainString();
    }
}
