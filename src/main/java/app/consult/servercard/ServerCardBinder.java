/*
 * Stateless static helpers that fill a service card's views from an IMServerCardModel: discount or
 * VIP badge, coupon tip, current and struck-through old price, sales progress or order stats,
 * buy-button text and tag chips. Most helpers set the visibility of the views they fill, so a
 * recycled card is reset on each bind. Prices first go through a fallback chain
 * (pickDisplayPrice). They are then formatted according to the global gold-mode setting, which
 * shows an ingot icon or suffix instead of a currency symbol. The formatted price replaces the
 * "{gold}" token in a label template.
 */
package app.consult.servercard;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.lanvovo.consultservice.R;
import com.lanvovo.dashi.livestream.model.IMServerCardModel;
import com.lanvovo.dashi.service.login.VipModel;
import com.talvavan.lingjidashi.base.lib.login.AppSettings;
import com.talvavan.lingjidashi.base.lib.utils.CurrencyUtils;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;
import com.talvavan.lingjidashi.base.lib.utils.PriceFormatter;
import com.talvavan.lingjidashi.base.lib.utils.SpanBuilder;
import com.talvavan.lingjidashi.base.lib.view.ServerItemProgressView;
import com.talvavan.lingjidashi.base.lib.view.flow.FlowLayout;
import com.talvavan.lingjidashi.base.lib.view.flow.TagAdapter;
import com.talvavan.lingjidashi.base.lib.view.flow.TagFlowLayout;

import java.util.List;

/**
 * 服务卡片UI绑定工具类
 * 用于绑定 IMServerCardModel 到卡片View
 */
public class ServerCardBinder {

    /**
     * Token that the setGoldPrice and setPrice overloads replace with the formatted price. The
     * short overloads pass it as the whole label, so the text is just the price.
     */
    public static final String GOLD_PLACEHOLDER = "{gold}";

    /**
     * 绑定折扣标签
     * @param context 上下文
     * @param model 服务卡片数据
     * @param discountTv 折扣标签TextView
     */
    public static void bindDiscountLabel(Context context, IMServerCardModel model, TextView discountTv) {
        VipModel vip = model.getVipModel();
        // A VIP with a free high service takes priority over any discount: the badge shows the VIP
        // level, and the discount checks below are skipped.
        if (vip != null && vip.hasFreeHighService()) {
            discountTv.setVisibility(View.VISIBLE);
            String vipLabel = context.getString(R.string.base_ask_vip_label, vip.getLevel());
            discountTv.setText(vipLabel);
            return;
        }

        boolean getDiscount = model.isDiscount();
        // The discount is formatted with at most two decimals and no trailing zeros, e.g. 8.50
        // gives "8.5" and 10.0 gives "10". "10" and "0" then count as no discount.
        String discount = new java.text.DecimalFormat("#.##").format(model.getDiscount());
        boolean hasDiscount = !TextUtils.isEmpty(discount) && !"10".equals(discount) && !"0".equals(discount);
        // isDiscount alone forces the badge, even when the formatted value is "0" or "10".
        if (getDiscount || hasDiscount) {
            discountTv.setVisibility(View.VISIBLE);
            discountTv.setText(context.getString(R.string.consultservice_discount_tip, discount));
        } else {
            discountTv.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定订单统计（用于TextView）
     * @param context 上下文
     * @param stat 统计数据TextView
     * @param model 服务数据
     */
    public static void bindOrderStats(Context context, TextView stat, IMServerCardModel model) {
        Resources res = context.getResources();
        // Text is written only when all three counts are present. Otherwise the TextView keeps
        // whatever it showed before, and its visibility is left to the caller, e.g. bindViews.
        if (TextUtils.isEmpty(model.getOrderCout()) || TextUtils.isEmpty(model.getCommentCount()) || TextUtils.isEmpty(model.getFeedbackRate())) {
            return;
        }

        // Each number is coloured orange and followed by its label, with two spaces between
        // groups. The feedback rate gets "%" appended, e.g. "120…  35…  98%…".
        SpanBuilder builder = new SpanBuilder();
        int orangeRes = ContextCompat.getColor(context, R.color.base_orange);
        builder.appendSpan(model.getOrderCout(), new ForegroundColorSpan(orangeRes));
        builder.append(res.getString(R.string.consultservice_order_count));
        builder.append("  ");
        builder.appendSpan(model.getCommentCount(), new ForegroundColorSpan(orangeRes));
        builder.append(res.getString(R.string.consultservice_order_eva));
        builder.append("  ");
        builder.appendSpan(model.getFeedbackRate() + "%", new ForegroundColorSpan(orangeRes));
        builder.append(res.getString(R.string.consultservice_feed_rate));
        stat.setText(builder);
    }

    /**
     * 绑定优惠券信息（支持Coupon对象）
     * @param context 上下文
     * @param coupon 优惠券对象
     * @param couponTextView 优惠券显示TextView
     */
    public static void bindCouponAmount(Context context, IMServerCardModel.Coupon coupon, TextView couponTextView) {
        // Shows the minimum-spend / amount tip whenever the amount is non-empty. Unlike the
        // fallback in bindCouponInfo, an amount of "0" is still shown here.
        if (coupon != null && !TextUtils.isEmpty(coupon.getCouponAmount())) {
            couponTextView.setVisibility(View.VISIBLE);
            String goldText = context.getString(R.string.consultservice_prize_tip,
                    PriceFormatter.formatAmount(coupon.getMininum()),
                    PriceFormatter.formatAmount(coupon.getCouponAmount()));
            couponTextView.setText(goldText);
        } else {
            couponTextView.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定优惠券信息
     * @param context 上下文
     * @param model 服务卡片数据
     * @param couponTextView 优惠券显示TextView
     */
    public static void bindCouponInfo(Context context, IMServerCardModel model, TextView couponTextView) {
        // 先尝试从Coupon对象获取
        IMServerCardModel.Coupon coupon = model.getCoupon();
        // The Coupon object takes precedence over the flat model fields below.
        if (coupon != null && !TextUtils.isEmpty(coupon.getCouponAmount())) {
            couponTextView.setVisibility(View.VISIBLE);
            String goldText = context.getString(R.string.consultservice_prize_tip,
                    PriceFormatter.formatAmount(coupon.getMininum()),
                    PriceFormatter.formatAmount(coupon.getCouponAmount()));
            couponTextView.setText(goldText);
            return;
        }

        // 如果Coupon对象为空，尝试从模型字段获取
        couponTextView.setVisibility(View.GONE);
        String couponAmount = model.getCouponAmount();
        String minimum = model.getMininum();
        // A flat amount of "0" counts as no coupon. The minimum is not checked and goes to
        // formatAmount as it is.
        if (TextUtils.isEmpty(couponAmount) || "0".equals(couponAmount)) {
            return;
        }

        couponTextView.setVisibility(View.VISIBLE);
        couponTextView.setText(context.getString(R.string.consultservice_prize_tip, PriceFormatter.formatAmount(minimum), PriceFormatter.formatAmount(couponAmount)));
    }

    /**
     * 绑定价格信息（支持折扣价和原价）
     * @param context 上下文
     * @param model 服务卡片数据
     * @param price 折扣价/当前价格TextView
     * @param oldPrice 原价TextView（仅在与当前价格不同时显示）
     */
    public static void bindPriceViews(Context context, IMServerCardModel model, TextView price, TextView oldPrice) {
        // Both views are required; if either is null, nothing is changed.
        if (price == null || oldPrice == null) {
            return;
        }
        // Both are made visible first because bindPriceTexts may hide oldPrice again. A reused
        // card whose old price was hidden earlier would otherwise stay hidden.
        price.setVisibility(View.VISIBLE);
        oldPrice.setVisibility(View.VISIBLE);
        String fullPrice = model.getPrice();
        // Example: finalPrice "0.00", discountPrice "68" and price "98" give a display price of
        // "68", with "98" struck through beside it.
        String displayPrice = pickDisplayPrice(model);
        bindPriceTexts(context, displayPrice, fullPrice, price, oldPrice);
    }

    /**
     * 绑定价格文本
     * @param context 上下文
     * @param discountPrice 折扣价
     * @param originPrice 原价
     * @param price 折扣价TextView
     * @param oldPrice 原价TextView
     */
    public static void bindPriceTexts(Context context, String discountPrice, String originPrice, TextView price, TextView oldPrice) {
        // Exact string comparison, so "98" and "98.00" count as different and both prices are
        // shown. discountPrice must not be null; pickDisplayPrice always returns a string.
        if (!discountPrice.equals(originPrice)) {
            setGoldPrice(context, discountPrice, price);
            setPrice(true, originPrice, oldPrice);
        } else {
            setGoldPrice(context, discountPrice, price);
            oldPrice.setVisibility(View.GONE);
        }
    }

    /**
     * 获取显示的价格（优先级：VIP免费 > finalPrice > discountPrice > price）
     */
    private static String pickDisplayPrice(IMServerCardModel model) {
        // A high-service VIP sees the price as "0" whatever the other fields hold. The full price
        // then appears struck through next to it, unless price itself is "0".
        if (model.hasHighServerVip()) {
            return "0";
        }
        // Each candidate is skipped when it is empty, "0" or "0.00". Other zero spellings such as
        // "0.0" are accepted as a price.
        String priceText = model.getFinalPrice();
        if (!TextUtils.isEmpty(priceText) && !"0".equals(priceText) && !"0.00".equals(priceText)) {
            return priceText;
        }
        priceText = model.getDiscountPrice();
        if (!TextUtils.isEmpty(priceText) && !"0".equals(priceText) && !"0.00".equals(priceText)) {
            return priceText;
        }
        priceText = model.getPrice();
        if (!TextUtils.isEmpty(priceText) && !"0".equals(priceText) && !"0.00".equals(priceText)) {
            return priceText;
        }
        // When all three fields are empty or zero, the card shows "0".
        return "0";
    }

    /**
     * 设置金币/价格显示
     */
    public static void setGoldPrice(Context context, String price, TextView priceTv) {
        setGoldPrice(context, GOLD_PLACEHOLDER, price, priceTv);
    }

    public static void setGoldPrice(Context context, String fmtLabel, String price, TextView priceTv) {
        if (priceTv == null) {
            return;
        }
        String priceString = CurrencyUtils.getInstance().formatPrice(price);

        // Gold mode draws an ingot icon left of the text instead of prefixing a currency symbol.
        // Bounds must be set because setCompoundDrawables uses the drawable's existing bounds and
        // does not apply its intrinsic size.
        if (AppSettings.getInstance().isGoldMode()) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.pay_recharge_gold_ingot_small);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            priceTv.setCompoundDrawables(drawable, null, null, null);
            priceTv.setCompoundDrawablePadding(DensityUtils.dpToPx(context, 4.0f));
        } else {
            priceString = CurrencyUtils.getInstance().getCurrencySymbol() + priceString;
        }
        // The label may wrap the price in other text, e.g. "Only {gold}" becomes "Only " + symbol
        // + "68" outside gold mode.
        priceTv.setText(fmtLabel.replace(GOLD_PLACEHOLDER, priceString));
    }

    /**
     * 设置价格显示（可带删除线）
     */
    public static void setPrice(boolean cutLine, String price, TextView priceTv) {
        setPrice(cutLine, GOLD_PLACEHOLDER, price, priceTv);
    }

    public static void setPrice(boolean cutLine, String fmtLabel, String price, TextView priceTv) {
        if (priceTv == null) {
            return;
        }
        String priceString = formatGoldPrice(price);
        if (cutLine) {
            // setFlags replaces the paint's whole flag set with only strike-through. Passing false
            // never removes a strike set earlier on the same view.
            priceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }

        priceTv.setVisibility(View.VISIBLE);
        priceTv.setText(fmtLabel.replace(GOLD_PLACEHOLDER, priceString));
    }

    /**
     * Text-only form of the price: gold mode appends the "元寶" suffix because no icon is drawn
     * here, and otherwise the currency symbol is prefixed.
     */
    public static String formatGoldPrice(String price) {
        String priceString = CurrencyUtils.getInstance().formatPrice(price);

        if (AppSettings.getInstance().isGoldMode()) {
            priceString += "元寶";
        } else {
            priceString = CurrencyUtils.getInstance().getCurrencySymbol() + priceString;
        }

        return priceString;
    }

    /**
     * 绑定销量进度或订单统计
     * @param context 上下文
     * @param model 服务卡片数据
     * @param sale 进度条
     * @param saleTxt 销量文本
     * @param stat 统计TextView
     */
    public static void bindViews(Context context, IMServerCardModel model, ServerItemProgressView sale, TextView saleTxt, TextView stat) {
        // Only limited-time discounts show the progress bar and sold count. Every other case shows
        // order stats. The three views are toggled so that only one group is visible.
        if (model.isDiscount()) {
            if (model.isLimitDiscount()) {
                sale.setVisibility(View.VISIBLE);
                saleTxt.setVisibility(View.VISIBLE);
                stat.setVisibility(View.GONE);
                bindSaleProgress(context, sale, saleTxt, model);
            } else {
                sale.setVisibility(View.GONE);
                saleTxt.setVisibility(View.GONE);
                stat.setVisibility(View.VISIBLE);
                bindOrderStats(context, stat, model);
            }
        } else {
            sale.setVisibility(View.GONE);
            saleTxt.setVisibility(View.GONE);
            stat.setVisibility(View.VISIBLE);
            bindOrderStats(context, stat, model);
        }
    }

    /**
     * 获取购买按钮文本
     * @param context 上下文
     * @param model 服务卡片数据
     * @return 按钮文本
     */
    public static String getBuyButtonText(Context context, IMServerCardModel model) {
        // A limited discount uses base_server_buy, and every other case uses base_server_buy2. A
        // sold-out service overrides both with base_server_buy_out.
        String buyText = model.isDiscount()
                ? (model.isLimitDiscount()
                ? context.getString(R.string.base_server_buy)
                : context.getString(R.string.base_server_buy2))
                : context.getString(R.string.base_server_buy2);
        return model.saleOut() ? context.getString(R.string.base_server_buy_out) : buyText;
    }

    public static void bindSaleProgress(Context context, ServerItemProgressView progressView, TextView soldView, IMServerCardModel model) {
        Resources res = context.getResources();
        progressView.setProgressData(model.getPercentage());
        // Sold out replaces the count text. An empty use count is shown as "0" rather than left
        // blank.
        soldView.setText(model.saleOut() ? res.getString(R.string.base_server_sale_out)
                : res.getString(R.string.base_server_buy_count, TextUtils.isEmpty(model.getUseNum()) ? "0" : model.getUseNum()));
    }

    /**
     * 绑定标签
     * @param context 上下文
     * @param flowLayout FlowLayout标签布局
     * @param tags 标签列表
     */
    public static void bindTags(Context context, TagFlowLayout flowLayout, List<String> tags) {
        // A null or empty list only hides the layout; the previous adapter is not replaced.
        if (tags == null || tags.isEmpty()) {
            flowLayout.setVisibility(View.GONE);
        } else {
            flowLayout.setVisibility(View.VISIBLE);
            // A new adapter is created on every call, and each tag view is built fresh: one line,
            // at most 7 ems, ellipsized at the end. The padding values are raw pixels, not dp.
            flowLayout.setAdapter(new TagAdapter<String>(tags) {
                @Override
                public View getView(FlowLayout parent, int position, String mark) {
                    return createTagView(mark);
                }

                @NonNull
                private TextView createTagView(String mark) {
                    TextView textView = new TextView(context);
                    textView.setText(mark);
                    // The text appearance is applied before setTextSize, so the explicit 12sp wins
                    // over any size the style sets.
                    TextViewCompat.setTextAppearance(textView, R.style.base_teacher_tag_base);
                    textView.setBackgroundResource(R.drawable.base_bg_teacher_tag);
                    textView.setTextSize(12f);
                    textView.setMaxEms(7);
                    textView.setMaxLines(1);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    textView.setPadding(27,10,27,10);
                    return textView;
                }
            });
        }
    }
}
