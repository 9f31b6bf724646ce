package com.talvavan.lingjidashi.base.lib.list;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表 item 的 View 创建与绑定（MultiType ItemViewBinder），供注册到 {@link RAdapter}。
 */
public abstract class RViewBinder<T, VH extends RecyclerView.ViewHolder> extends me.drakeet.multitype.ItemViewBinder<T, VH> {
}
