package com.talvavan.lingjidashi.base.lib.utils;

import java.math.BigDecimal;

/**
 * Amounts as shown: at most two decimals, no trailing zeros ("30.00" shows as "30", "29.90" as
 * "29.9"); text that is no number is shown as it is, null as "0".
 */
public class PriceFormatter {

    public static String formatAmount(String amount) {
        if (amount == null || amount.trim().isEmpty()) {
            return "0";
        }
        try {
            BigDecimal value = new BigDecimal(amount.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
            return value.signum() == 0 ? "0" : value.toPlainString();
        } catch (NumberFormatException e) {
            return amount;
        }
    }
}
