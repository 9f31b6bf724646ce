package com.lanvovo.dashi.service.fm;

/**
 * The kinds of FM lists an FM room plays from.
 */
public enum FMTypeEnum {
    CATEGORY("category"), TEACHER("teacher"), USER_FAVORITE("user_favorite");

    private final String type;

    FMTypeEnum(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
