package com.common.view.text;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * Shows an amount of money (元宝) in a text view.
 */
public class MoneyTextHelper {

    /** Shows money, or "0" when there is none. */
    public static void showMoney(Context context, String money, TextView textView) {
        textView.setText(TextUtils.isEmpty(money) ? "0" : money);
    }
}
