package com.lanvovo.dashi.home;

/**
 * The show types of the home feed's cards; the index picks the card binder (live, activity, FM, topic or article,
 * consult; anything else the last binder of the list).
 */
public enum HomeRecomTypeEnum {
    LIVE("live"),
    ACTIVITY("activity"),
    FM("fm"),
    TOPIC("topic"),
    CHAT("chat"),
    OTHER("");

    public final String type;

    HomeRecomTypeEnum(String type) {
        this.type = type;
    }

    public static int getType(String showType) {
        if ("article".equals(showType)) {
            return TOPIC.ordinal();
        }
        for (HomeRecomTypeEnum value : values()) {
            if (value != OTHER && value.type.equals(showType)) {
                return value.ordinal();
            }
        }
        return OTHER.ordinal();
    }
}
