package com.lanvovo.dashi.fm.common.model;

/**
 * The rounded bottom of a card of rows; the last one on a page keeps a margin below it.
 */
public class CommonBottomCornerItemModel {
    private boolean last;

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }
}
