/*
 * Plain data holder with getters and setters. The list items are untyped Objects, so their shape
 * is left to whoever reads them.
 */
package com.lanvovo.dashi.dailyactivity.ad.model;

import java.util.List;

/** An ad strip: its items and the size each is shown at (dp). */
public class AdModel {

    private SizeModel size;
    /**
     * Null until setList or parsing fills it; AdLayout treats null the same as an empty list.
     */
    private List<Object> list;

    public SizeModel getSize() {
        return size;
    }

    public void setSize(SizeModel size) {
        this.size = size;
    }

    public List<Object> getList() {
        return list;
    }

    public void setList(List<Object> list) {
        this.list = list;
    }

    public static class SizeModel {
        private int width;
        private int height;

        public void setWidth(int width) {
            this.width = width;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }
}
