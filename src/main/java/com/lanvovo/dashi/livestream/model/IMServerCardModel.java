package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * IM 消息：服务卡片
 */
public class IMServerCardModel extends IIMBaseModel {
    private String id;
    private String name;
    private String intro;
    private List<String> tags;
    /** The discount (e.g. 8.5 for 85%); 0 or less means none. */
    private float discount;
    private String price;
    @SerializedName("discount_price")
    private String discountPrice;
    @SerializedName("final_price")
    private String finalPrice;
    /** The gift that comes with the card. */
    private String prize;
    /** A line of extra terms. */
    private String extra;
    @SerializedName("server_days")
    private int serverDays;
    /** Free call minutes that come with the card. */
    @SerializedName("giving_voc")
    private int givingVoc;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIntro() {
        return intro;
    }

    public List<String> getTags() {
        return tags;
    }

    public boolean isDiscount() {
        return discount > 0;
    }

    public float getDiscount() {
        return discount;
    }

    public String getPrice() {
        return price;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public String getFinalPrice() {
        return finalPrice;
    }

    public void setFinalPrice(String finalPrice) {
        this.finalPrice = finalPrice;
    }

    public String getPrize() {
        return prize;
    }

    public String getExtra() {
        return extra;
    }

    public int getServerDays() {
        return serverDays;
    }

    public int getGivingVoc() {
        return givingVoc;
    }

    /** The buyer's VIP state, for VIP prices and labels. */
    private com.lanvovo.dashi.service.login.VipModel vip;
    private Coupon coupon;
    @SerializedName("coupon_amount")
    private String couponAmount;
    /** The least order amount the coupon needs. */
    private String mininum;
    @SerializedName("order_count")
    private String orderCount;
    @SerializedName("comment_count")
    private String commentCount;
    /** Good feedback in percent, without the sign. */
    @SerializedName("feedback_rate")
    private String feedbackRate;
    /** Share of a limited discount already sold, 0..100. */
    private float percentage;
    @SerializedName("use_num")
    private String useNum;
    /** The buyer holds a VIP level whose high service is free. */
    @SerializedName("high_server_vip")
    private boolean highServerVip;
    @SerializedName("limit_discount")
    private boolean limitDiscount;
    @SerializedName("sale_out")
    private boolean saleOut;

    public com.lanvovo.dashi.service.login.VipModel getVipModel() {
        return vip;
    }

    public Coupon getCoupon() {
        return coupon;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public String getMininum() {
        return mininum;
    }

    public String getOrderCout() {
        return orderCount;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public String getFeedbackRate() {
        return feedbackRate;
    }

    public float getPercentage() {
        return percentage;
    }

    public String getUseNum() {
        return useNum;
    }

    public boolean hasHighServerVip() {
        return highServerVip;
    }

    public boolean isLimitDiscount() {
        return limitDiscount;
    }

    public boolean saleOut() {
        return saleOut;
    }

    /**
     * A coupon the buyer can use on the card: its amount off and the least order amount.
     */
    public static class Coupon {
        @SerializedName("coupon_amount")
        private String couponAmount;
        private String mininum;

        public String getCouponAmount() {
            return couponAmount;
        }

        public String getMininum() {
            return mininum;
        }
    }
}
