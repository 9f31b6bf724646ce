package com.talvavan.lingjidashi.base.lib.list;

import androidx.annotation.NonNull;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 列表 Adapter：MultiType 的多类型 Adapter，默认持有一个空 {@link Items}。
 */
public class RAdapter extends MultiTypeAdapter {

    public RAdapter() {
        super(new Items());
    }

    public RAdapter(@NonNull List<?> items) {
        super(items);
    }

    public <T> void registerBinder(@NonNull Class<? extends T> clazz, @NonNull ItemViewBinder<T, ?> binder) {
        register(clazz, binder);
    }

    /** Replaces the items with a copy of data (none when null); the caller notifies the change. */
    public void setData(List<?> data) {
        setItems(data == null ? new Items() : new Items(data));
    }
}
