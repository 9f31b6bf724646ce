/*
 * Two home tab kinds, each holding a fixed integer type code: 0 and 1.
 */
package com.torvarex.tz.main;

public enum HomeTabTypeEnum {
    FM(0),
    COMNECT(1);

    private final int type;

    HomeTabTypeEnum(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
