/*
 * Fills the coin-recharge window from a list of pay ways: the price line shows the order's ingot
 * amount, and each way gets a button. A tap goes back to PayActivity, first selecting that way and
 * then confirming, so payment starts with one tap.
 */
package com.lanvovo.dashi.pay.internal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvovo.dashi.consultservice.code.PayParams;
import com.lanvovo.dashi.pay.R;

import java.util.List;

/**
 * The coin-recharge window: the price, and one button per pay way that chooses the way and pays
 * at once.
 */
public class TzqsCoinHelper {
    private final LinearLayout waysLayout;
    private final TextView priceView;

    public TzqsCoinHelper(View root) {
        waysLayout = root.findViewById(R.id.tzqs_pay_ways);
        priceView = root.findViewById(R.id.tzqs_pay_price);
    }

    public void bindPayWays(List<PayWayModel> ways, PayParams payParams, PayActivity activity) {
        priceView.setText(activity.getString(R.string.pay_ingot_need, payParams.getIngot()));
        // Clears earlier buttons so binding twice does not stack a second set.
        waysLayout.removeAllViews();
        for (int i = 0; i < ways.size(); i++) {
            // Copied on each turn so each listener keeps its own index.
            final int position = i;
            final PayWayModel way = ways.get(i);
            TextView button = (TextView) View.inflate(activity, R.layout.pay_tzqs_way_button, null);
            button.setText(way.getName());
            button.setOnClickListener(v -> {
                activity.selectPayWay(position, way);
                activity.clickConfirm();
            });
            waysLayout.addView(button);
        }
    }
}
