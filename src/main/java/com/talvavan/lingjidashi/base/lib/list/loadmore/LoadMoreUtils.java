/*
 * Holds a static hook that receives a load-more listener and a load state.
 */
package com.talvavan.lingjidashi.base.lib.list.loadmore;

public final class LoadMoreUtils {
    public static void updateLoadState(final OnLoadMoreListener.Listener loadMoreListener, final int loadState) {
    }
}
