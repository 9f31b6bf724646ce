/*
 * Each key string is what the page reports; DELETE_LINE and CURRENT_FONT use "deleteline" and
 * "font", unlike their constant names.
 */
package com.talvavan.richeditor.enums;

/**
 * 页面以 status://status?name=value&... 报告的格式状态的键。
 */
public enum TypeEnum {
    BOLD("bold"), ITALIC("italic"), UNDERLINE("underline"), DELETE_LINE("deleteline"), CURRENT_FONT("font");

    private final String name;

    TypeEnum(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
