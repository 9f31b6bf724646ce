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
}
