package com.talvavan.lingjidashi.base.lib.utils;

import java.math.BigDecimal;

/**
 * 金额显示：去掉多余的小数零，如 "10.00" 显示 "10"，"9.50" 显示 "9.5"；不是数字的原样返回。
 */
public class MoneyUtils {

    public static String formatMoney(String money) {
        if (money == null || money.trim().isEmpty()) {
            // Null or blank input shows as "0" rather than an empty price.
            return "0";
        }
        try {
            BigDecimal value = new BigDecimal(money.trim()).stripTrailingZeros();
            // Stripping can leave a negative scale ("100" becomes 1E+2), which is reset to 0 so
            // the plain text reads "100".
            return value.scale() < 0 ? value.setScale(0).toPlainString() : value.toPlainString();
        } catch (NumberFormatException e) {
            return money;
        }
    }
}
