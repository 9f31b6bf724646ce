package com.common.widget.price;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * Shows a price in yuan ("¥68"); an empty price shows "¥0".
 */
public class PriceTextHelper {

    public static void showPrice(Context context, String price, TextView textView) {
        textView.setText("¥" + (TextUtils.isEmpty(price) ? "0" : price));
    }
}
