package com.talvavan.lingjidashi.base.lib.list.empty;

/**
 * A divider strip in the given colour (a colour resource).
 */
public class Space extends CustomSpace {
    private final int colorRes;

    /** A space in the list's own background. */
    public Space() {
        this(android.R.color.transparent);
    }

    public Space(int colorRes) {
        this.colorRes = colorRes;
    }

    public int getColorRes() {
        return colorRes;
    }
}
