/*
 * Checks ServerCardBinder's static bind methods against cards parsed from JSON: a discounted card
 * with a coupon and a sales progress, and a free card for a high-service VIP that is sold out.
 * Each bind method writes into plain TextViews and a progress view built on the application
 * context, so the tests read back text, paint flags and visibility with no layout pass.
 */
package app.consult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanvovo.dashi.livestream.model.IMServerCardModel;
import com.talvavan.lingjidashi.base.lib.view.ServerItemProgressView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.consult.servercard.ServerCardBinder;

@RunWith(RobolectricTestRunner.class)
public class ServerCardBinderTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Parses with a plain Gson, so the JSON keys in each test must match the model's serialized
     * names exactly.
     */
    private static IMServerCardModel card(String json) {
        return new Gson().fromJson(json, IMServerCardModel.class);
    }

    @Test
    public void aDiscountedCardShowsItsPricesLabelCouponAndSales() {
        IMServerCardModel model = card("{\"discount\":8.5,\"price\":\"100.00\",\"final_price\":\"85.00\","
                + "\"coupon\":{\"coupon_amount\":\"10.00\",\"mininum\":\"50\"},\"coupon_amount\":\"99\","
                + "\"limit_discount\":true,\"percentage\":40,\"use_num\":\"12\"}");
        TextView label = new TextView(context);
        TextView price = new TextView(context);
        TextView oldPrice = new TextView(context);
        TextView coupon = new TextView(context);
        TextView sold = new TextView(context);
        TextView stat = new TextView(context);
        ServerItemProgressView progress = new ServerItemProgressView(context);

        ServerCardBinder.bindDiscountLabel(context, model, label);
        ServerCardBinder.bindPriceViews(context, model, price, oldPrice);
        ServerCardBinder.bindCouponInfo(context, model, coupon);
        ServerCardBinder.bindViews(context, model, progress, sold, stat);

        // Worked values: discount 8.5 shows as "8.5折"; prices "85.00" and "100.00" appear without
        // trailing zeros, and the old price is struck through; the nested coupon's mininum 50 and
        // coupon_amount "10.00" give "满50减10", while the top-level coupon_amount "99" does not
        // appear.
        assertEquals("8.5折", label.getText().toString());
        assertEquals("¥85", price.getText().toString());
        assertEquals("¥100", oldPrice.getText().toString());
        assertTrue((oldPrice.getPaint().getFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("满50减10", coupon.getText().toString());
        // percentage 40 goes straight to the progress and use_num 12 to the sold text; the stats
        // view is hidden on this card, and with limit_discount set the button reads "限时抢购".
        assertEquals(40f, progress.getProgress(), 0f);
        assertEquals("已抢12份", sold.getText().toString());
        assertEquals(View.GONE, stat.getVisibility());
        assertEquals("限时抢购", ServerCardBinder.getBuyButtonText(context, model));
    }

    @Test
    public void aHighServiceVipPaysNothingAndSeesTheVipLabel() {
        IMServerCardModel model = card("{\"discount\":0,\"price\":\"30\",\"high_server_vip\":true,"
                + "\"vip\":{\"level\":3,\"free_high_service\":true},\"order_count\":\"5\",\"comment_count\":\"2\","
                + "\"feedback_rate\":\"98\",\"sale_out\":true}");
        TextView label = new TextView(context);
        TextView price = new TextView(context);
        TextView oldPrice = new TextView(context);
        TextView stat = new TextView(context);
        ServerCardBinder.bindDiscountLabel(context, model, label);
        ServerCardBinder.bindPriceViews(context, model, price, oldPrice);
        ServerCardBinder.bindViews(context, model, new ServerItemProgressView(context), new TextView(context), stat);
        // With discount 0 and high_server_vip set, the label is built from vip level 3, the price
        // drops to ¥0 and the list price 30 moves to the old-price view.
        assertEquals("VIP3 免费", label.getText().toString());
        assertEquals("¥0", price.getText().toString());
        assertEquals("¥30", oldPrice.getText().toString());
        // The stat line joins order_count, comment_count and feedback_rate with two spaces between
        // parts; with sale_out set the button reads "已售罄".
        assertEquals("5人已下单  2条评价  98%好评", stat.getText().toString());
        assertEquals("已售罄", ServerCardBinder.getBuyButtonText(context, model));
    }
}
