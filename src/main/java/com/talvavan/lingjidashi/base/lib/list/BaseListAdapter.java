package com.talvavan.lingjidashi.base.lib.list;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表 item 的 View 创建与绑定（MultiType ItemViewBinder），供注册到 {@link RAdapter}。
 * 绑定时调用 {@link #bindItem}，子类可覆写 onBindViewHolder 并先调 super。
 */
public abstract class BaseListAdapter<T, VH extends RecyclerView.ViewHolder> extends me.drakeet.multitype.ItemViewBinder<T, VH> {

    @Override
    protected void onBindViewHolder(@NonNull VH holder, @NonNull T item) {
        bindItem(holder, item);
    }

    /** 绑定一项的公共部分 */
    protected void bindItem(@NonNull VH holder, @NonNull T item) {
    }
}
