package com.lanvovo.dashi.livestream.model;

/**
 * 文本消息
 */
public class IMTextModel extends IIMBaseModel {
    private String text;

    public IMTextModel(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
