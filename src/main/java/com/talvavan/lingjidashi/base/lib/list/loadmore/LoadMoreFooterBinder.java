/*
 * Binds a LoadMoreItem to a FooterView sized to the bottom-tab height and connects its two
 * callbacks. The footer's state is taken from the item on each bind. Load-more requests go through
 * a LoadMoreListenerAdapter back to triggerLoadMore. That method calls whichever listener
 * setLoadMoreListener last stored, so the listener can be set or changed after holders exist.
 * Retry taps go to the RetryListener given at construction.
 */
package com.talvavan.lingjidashi.base.lib.list.loadmore;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

import me.drakeet.multitype.ItemViewBinder;

public class LoadMoreFooterBinder extends ItemViewBinder<LoadMoreItem, LoadMoreFooterBinder.LoadMoreFooterHolder> {
    private RetryListener retryListener;
    /**
     * May be null or set late. triggerLoadMore reads it at call time and skips the call when it is
     * null.
     */
    private OnLoadMoreListener.Listener loadMoreListener;

    public LoadMoreFooterBinder(RetryListener retryListener) {
        this.retryListener = retryListener;
    }

    public void triggerLoadMore(){
        if(loadMoreListener != null){
            loadMoreListener.onLoadMore();
        }
    }

    public void setLoadMoreListener(OnLoadMoreListener.Listener loadMoreListener){
        this.loadMoreListener = loadMoreListener;
    }

    @NonNull
    @Override
    protected LoadMoreFooterBinder.LoadMoreFooterHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        FooterView footerView = new FooterView(parent.getContext());
        int height = parent.getResources().getDimensionPixelSize(R.dimen.base_bottom_tab_height);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                height);
        footerView.setLayoutParams(layoutParams);
        return new LoadMoreFooterBinder.LoadMoreFooterHolder(footerView);
    }

    @Override
    protected void onBindViewHolder(@NonNull LoadMoreFooterBinder.LoadMoreFooterHolder holder, @NonNull LoadMoreItem loadMoreItem) {
        holder.footerView.setState(loadMoreItem.getState());
        // A fresh adapter and retry lambda are set on each bind. Both point back to this binder's
        // fields, so a recycled footer keeps calling the current listeners.
        holder.footerView.setLoadMoreListener(new LoadMoreListenerAdapter(this));
        holder.footerView.setRetryListener(() -> {
            if(retryListener != null){
                retryListener.onRetry();
            }
        });
    }

    static class LoadMoreFooterHolder extends RViewHolder {

        private FooterView footerView;

        LoadMoreFooterHolder(FooterView footerView) {
            super(footerView.getContext(), footerView);
            this.footerView = footerView;
        }
    }

    public interface RetryListener {

        void onRetry();

    }
}
