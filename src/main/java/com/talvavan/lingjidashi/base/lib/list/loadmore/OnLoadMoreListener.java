/*
 * Holds the callback FooterView uses to ask for a page and report its state.
 */
package com.talvavan.lingjidashi.base.lib.list.loadmore;

/**
 * 列表加载更多的回调。
 */
public class OnLoadMoreListener {

    public interface Listener {
        void onLoadMore();

        void onLoadMoreState(int state);
    }
}
