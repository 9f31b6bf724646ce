package com.talvavan.lingjidashi.base.lib.list;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 列表 item 的 View 创建与绑定（MultiType ItemViewBinder）。
 */
public abstract class BaseItemViewBinder<T, VH extends RecyclerView.ViewHolder> extends ItemViewBinder<T, VH> {

    @Override
    protected void onBindViewHolder(@NonNull VH holder, @NonNull T item) {
        onBind(holder, item);
    }

    /** Binds the item; binders that override onBindViewHolder instead need not implement it. */
    protected void onBind(@NonNull VH holder, @NonNull T item) {
    }
}
