/*
 * A TextView footer for a list that shows one of three load states and drives paging through two
 * listeners. setState stores the state, picks the text (any value other than no-more or error
 * shows the loading text) and reports the state to the load-more listener. Attaching to the window
 * while loading asks that listener for a page. A click in the error state switches back to
 * loading, then calls the retry listener.
 */
package com.talvavan.lingjidashi.base.lib.list.loadmore;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.talvavan.lingjidashi.base.R;

/**
 * 列表底部视图：加载中（显示时请求加载更多）、没有更多、失败（点击重试）。
 */
public class FooterView extends TextView {
    /**
     * Starts as loading, so a footer attached before any setState call asks for a page, once a
     * load-more listener is set.
     */
    private int state = LoadMoreItem.STATE_LOADING;
    private OnLoadMoreListener.Listener loadMoreListener;
    private RetryListener retryListener;

    public FooterView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setOnClickListener(v -> {
            if (state == LoadMoreItem.STATE_ERROR && retryListener != null) {
                // Set before onRetry so the text and the load-more listener show loading before
                // the retry runs; a second quick click then does nothing, as the state is no
                // longer error.
                setState(LoadMoreItem.STATE_LOADING);
                retryListener.onRetry();
            }
        });
    }

    public void setState(int state) {
        this.state = state;
        switch (state) {
            case LoadMoreItem.STATE_NO_MORE:
                setText(R.string.base_load_more_no_more);
                break;
            case LoadMoreItem.STATE_ERROR:
                setText(R.string.base_load_more_error);
                break;
            default:
                setText(R.string.base_load_more_loading);
                break;
        }
        // Runs on every setState, including the one a retry click makes, so the listener hears
        // each call, even one that repeats the same state.
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMoreState(state);
        }
    }

    public int getState() {
        return state;
    }

    public void setLoadMoreListener(OnLoadMoreListener.Listener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setRetryListener(RetryListener retryListener) {
        this.retryListener = retryListener;
    }

    /** A loading footer that scrolls into view asks for the next page. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (state == LoadMoreItem.STATE_LOADING && loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    public interface RetryListener {
        void onRetry();
    }
}
