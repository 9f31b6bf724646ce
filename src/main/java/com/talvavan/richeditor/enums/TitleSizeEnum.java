package com.talvavan.richeditor.enums;

/**
 * 标题级别：H0 为正文，H1–H3 为标题；size 是传给页面 titleSize() 的值。
 */
public enum TitleSizeEnum {
    H0("p"), H1("h1"), H2("h2"), H3("h3");

    private final String size;

    TitleSizeEnum(String size) {
        this.size = size;
    }

    public String getSize() {
        return size;
    }
}
