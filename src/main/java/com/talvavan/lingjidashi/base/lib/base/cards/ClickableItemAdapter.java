/*
 * Binds rows of any item type to a layout chosen by id and, when a listener was given, reports a
 * click on a row together with the item bound to it.
 */
package com.talvavan.lingjidashi.base.lib.base.cards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.talvavan.lingjidashi.base.lib.list.RItemBinder;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.listener.item.SafeClickListener;

import oms.mmc.listener.ViewClickListener;

/**
 * Card 中 item 点击事件通用实现
 */
public class ClickableItemAdapter<T> extends RItemBinder<T, RViewHolder> {
    /**
     * Null when the one-argument constructor is used; it is set only at construction, so such an
     * adapter never wires any click.
     */
    private SafeClickListener<T> listener;
    private final int layoutId;

    public ClickableItemAdapter(int layoutId) {
        this.layoutId = layoutId;
    }

    public ClickableItemAdapter(int layoutId, SafeClickListener<T> listener) {
        this.layoutId = layoutId;
        this.listener = listener;
    }

    @NonNull
    @Override
    protected RViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View itemView = inflater.inflate(layoutId, parent, false);
        return new RViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(@NonNull RViewHolder holder, @NonNull T item) {
        // 监听回调处理
        if (listener != null)
            holder.itemView.setOnClickListener(new ViewClickListener() {
                @Override
                protected void onViewClick(View v) {
                    listener.onItemClick(item);
                }
            });
    }

}
