/*
 * Marks a shopping-cart IM message. The outer class adds no fields of its own; it only nests
 * QuestionModel, a Serializable pair of a question title and its button text.
 */
package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * IM 消息：购物车（主播推荐的服务与可提的问题）
 */
public class IMShopCartModel extends IIMBaseModel {

    /** 购物车里可以直接去提问的问题 */
    public static class QuestionModel implements Serializable {
        /**
         * Gson reads title and button from keys of the same names. Either one stays null if its
         * key is missing.
         */
        @SerializedName("title")
        private String title;
        @SerializedName("button")
        private String button;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getButton() {
            return button;
        }

        public void setButton(String button) {
            this.button = button;
        }
    }
}
