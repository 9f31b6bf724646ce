package com.talvavan.lingjidashi.base.lib.list;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表 item 的 View 创建与绑定（MultiType ItemViewBinder）。
 */
public abstract class BaseListItem<T, VH extends RecyclerView.ViewHolder> extends ItemViewBinder<T, VH> {
}
