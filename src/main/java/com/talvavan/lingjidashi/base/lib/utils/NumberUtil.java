package com.talvavan.lingjidashi.base.lib.utils;

import java.math.BigDecimal;

/**
 * Number texts.
 */
public class NumberUtil {

    /**
     * Without trailing zeros: 8.0 gives "8", 8.50 gives "8.5".
     */
    /**
     * A count, in 万 from ten thousand on, cut to one decimal: 9999 gives "9999", 19999 gives "1.9万", 10500 gives "1万".
     */
    public static String formatCount(long count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        return formatNumber(Math.floor(count / 1000.0) / 10) + "万";
    }

    public static String formatNumber(double number) {
        BigDecimal value = BigDecimal.valueOf(number).stripTrailingZeros();
        return value.scale() < 0 ? value.setScale(0).toPlainString() : value.toPlainString();
    }
}
