package com.talvavan.lingjidashi.base.lib.list.empty;

/**
 * A divider strip in the given colour (a colour resource).
 */
public class Space extends CustomSpace {
    private final int colorRes;

    public Space(int colorRes) {
        this.colorRes = colorRes;
    }

    public int getColorRes() {
        return colorRes;
    }
}
