package com.common.price.price;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lanvovo.dashi.livestream.model.IMServerCardModel;
import com.talvavan.lingjidashi.base.lib.view.flow.FlowLayout;
import com.talvavan.lingjidashi.base.lib.view.flow.TagAdapter;
import com.talvavan.lingjidashi.base.lib.view.flow.TagFlowLayout;

import java.util.List;

/**
 * Fills the price, discount, gift and tag views of a service card or an order.
 */
public class PriceBinder {

    /** "¥9.9"; an empty price shows "¥0". */
    public static void bindSinglePrice(Context context, String price, TextView priceView) {
        priceView.setText("¥" + (TextUtils.isEmpty(price) ? "0" : price));
    }

    /** The price, and the origin price struck through beside it. */
    public static void bindOriginPrice(Context context, String price, String originPrice, TextView priceView, TextView originView) {
        bindSinglePrice(context, price, priceView);
        bindSinglePrice(context, originPrice, originView);
        originView.setPaintFlags(originView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /** The final price, and the list price struck through when they differ. */
    public static void bindServerCardPrice(Context context, IMServerCardModel card, TextView priceView, TextView originView) {
        String finalPrice = card.getFinalPrice();
        if (TextUtils.isEmpty(finalPrice) || TextUtils.equals(finalPrice, card.getPrice())) {
            bindSinglePrice(context, card.getPrice(), priceView);
            originView.setVisibility(View.GONE);
        } else {
            originView.setVisibility(View.VISIBLE);
            bindOriginPrice(context, finalPrice, card.getPrice(), priceView, originView);
        }
    }

    /** "8.5折", hidden without a discount. */
    public static void bindDiscount(Context context, IMServerCardModel card, TextView discountView) {
        discountView.setVisibility(card.isDiscount() ? View.VISIBLE : View.GONE);
        discountView.setText(card.getDiscount() + "折");
    }

    /** The gift with the card, hidden when there is none. */
    public static void bindPrize(Context context, IMServerCardModel card, TextView prizeView) {
        prizeView.setVisibility(TextUtils.isEmpty(card.getPrize()) ? View.GONE : View.VISIBLE);
        prizeView.setText(card.getPrize());
    }

    /** The card's extra terms, hidden when there are none. */
    public static void bindExtra(Context context, TextView extraView, IMServerCardModel card) {
        extraView.setVisibility(TextUtils.isEmpty(card.getExtra()) ? View.GONE : View.VISIBLE);
        extraView.setText(card.getExtra());
    }

    /** "n天" and "送n分钟通话"; the row is hidden when both are 0. */
    public static void bindDays(Context context, View layout, TextView daysView, TextView callView, int days, int givingVoc) {
        layout.setVisibility(days <= 0 && givingVoc <= 0 ? View.GONE : View.VISIBLE);
        daysView.setText(days + "天");
        callView.setVisibility(givingVoc > 0 ? View.VISIBLE : View.GONE);
        callView.setText("送" + givingVoc + "分钟通话");
    }

    /** One text tag per entry. */
    public static void bindTags(Context context, TagFlowLayout layout, List<String> tags) {
        layout.setAdapter(new TagAdapter<String>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, String tag) {
                TextView view = new TextView(context);
                view.setText(tag);
                view.setGravity(Gravity.CENTER);
                view.setPadding(12, 4, 12, 4);
                return view;
            }
        });
    }
}
