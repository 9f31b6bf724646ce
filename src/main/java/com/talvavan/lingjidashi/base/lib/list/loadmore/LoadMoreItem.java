/*
 * Holds the footer state of a list's load-more row; the no-argument constructor starts it as
 * loading.
 */
package com.talvavan.lingjidashi.base.lib.list.loadmore;

/**
 * 列表底部"加载更多"项，state 决定 {@link FooterView} 的显示。
 */
public class LoadMoreItem {
    /**
     * The three states FooterView tells apart; any other value shows as loading there.
     */
    public static final int STATE_LOADING = 0;
    public static final int STATE_NO_MORE = 1;
    public static final int STATE_ERROR = 2;

    private int state;

    public LoadMoreItem() {
        this(STATE_LOADING);
    }

    public LoadMoreItem(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
