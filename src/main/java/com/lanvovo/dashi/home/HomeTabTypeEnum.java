package com.lanvovo.dashi.home;

/**
 * The pages of the home tab container; the type is the page index.
 */
public enum HomeTabTypeEnum {
    FOLLOW(0),
    RECOMMEND(1),
    LIVE(2);

    private final int type;

    HomeTabTypeEnum(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
