package com.talvavan.lingjidashi.base.lib.utils;

import java.math.BigDecimal;

/**
 * Number texts.
 */
public class NumberUtil {

    /**
     * Without trailing zeros: 8.0 gives "8", 8.50 gives "8.5".
     */
    public static String formatNumber(double number) {
        BigDecimal value = BigDecimal.valueOf(number).stripTrailingZeros();
        return value.scale() < 0 ? value.setScale(0).toPlainString() : value.toPlainString();
    }
}
