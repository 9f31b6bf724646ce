/*
 * Holds a tarot card's image, title, text, draw flag and order id, read from JSON. Fields without
 * an annotation map by their own names.
 */
package com.lanvovo.dashi.websocket.model.response.msg;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 聊天消息的部分：塔罗卡片
 */
public class TarotCardMsg implements Serializable {
    private static final long serialVersionUID = 1L;

    private String image;

    private String title;

    private String content;

    /**
     * Read as an int, not a boolean; it is 0 when the key is absent.
     */
    @SerializedName("can_draw")
    private int canDraw;

    @SerializedName("order_id")
    private String orderId;

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getCanDraw() {
        return canDraw;
    }

    public String getOrderId() {
        return orderId;
    }
}
