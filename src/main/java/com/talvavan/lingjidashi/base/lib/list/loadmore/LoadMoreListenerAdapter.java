/*
 * Adapts the Listener interface onto a LoadMoreFooterBinder. Load-more calls go to the binder's
 * triggerLoadMore, and state calls go to LoadMoreUtils.updateLoadState with this adapter.
 */
package com.talvavan.lingjidashi.base.lib.list.loadmore;

public final class LoadMoreListenerAdapter implements OnLoadMoreListener.Listener {

    private final LoadMoreFooterBinder binder;

    public LoadMoreListenerAdapter(LoadMoreFooterBinder mBinder) {
        binder = mBinder;
    }

    @Override
    public final void onLoadMore() {
        binder.triggerLoadMore();
    }

    @Override
    public void onLoadMoreState(int state) {
        LoadMoreUtils.updateLoadState(this, state);
    }
}
