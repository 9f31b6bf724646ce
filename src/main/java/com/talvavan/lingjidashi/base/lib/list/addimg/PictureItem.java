/*
 * Holds the data for an add-picture cell: a count and a flag that chooses the nine-grid icon
 * variant.
 */
package com.talvavan.lingjidashi.base.lib.list.addimg;

public class PictureItem {


    private  int count;
    private boolean nineGrid;

    /**
     * Leaves nineGrid false, so the binder shows the plain icon.
     */
    public PictureItem(int count) {
        this.count = count;
    }


    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isNineGrid() {
        return nineGrid;
    }

    public PictureItem(int count, boolean nineGrid) {
        this.count = count;
        this.nineGrid = nineGrid;
    }

    public void setNineGrid(boolean nineGrid) {
        this.nineGrid = nineGrid;
    }
}
