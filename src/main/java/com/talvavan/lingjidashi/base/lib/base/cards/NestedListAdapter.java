/*
 * Renders an HttpListModel as a horizontally scrolling inner list, giving a card two levels of
 * lists. Each bind builds a fresh RAdapter, hands it to the AdapterReadyListener so the caller can
 * register item binders, then attaches it to the inner RecyclerView and loads the model's list
 * into it.
 */
package com.talvavan.lingjidashi.base.lib.base.cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.list.RItemBinder;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.ListUtils;

import java.util.List;

/**
 * 卡片 2 层嵌套逻辑 适配器
 */
public class NestedListAdapter extends RItemBinder<HttpListModel, RViewHolder> {

    private final AdapterReadyListener listener;

    public NestedListAdapter(AdapterReadyListener adapterReadyListener) {
        this.listener = adapterReadyListener;
    }

    @NonNull
    @Override
    protected RViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        Context context = inflater.getContext();
        // The holder's root view is this RecyclerView itself, which the casts in onBindViewHolder
        // depend on.
        RecyclerView nestedRecyclerView = new RecyclerView(context);
        nestedRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        return new RViewHolder(nestedRecyclerView);
    }

    @Override
    protected void onBindViewHolder(@NonNull RViewHolder holder, @NonNull HttpListModel data) {
        List list = data.getList();
        // An empty or null list detaches any previous adapter and returns before a new one is created.
        if (ListUtils.isEmpty(list)) {
            ((RecyclerView) holder.getRootView()).setAdapter(null);
            return;
        }
        // A new adapter per bind means nothing from a previously bound model carries over to a
        // recycled holder.
        RAdapter subAdapter = new RAdapter();
        // 获取到对应的 adapter 时，可对其进行 list & adapter 设置
        dispatchAdapter(subAdapter);
        ((RecyclerView) holder.getRootView()).setAdapter(subAdapter);
        // 设置数据源
        subAdapter.setItems(list);
        subAdapter.notifyDataSetChanged();
    }

    private void dispatchAdapter(RAdapter adapter) {
        if (listener != null) {
            listener.onAdapterReady(adapter);
        }
    }

    /**
     * Hook through which the owner configures each inner adapter; it is called once for every bind
     * with a non-empty list.
     */
    public interface AdapterReadyListener {
        void onAdapterReady(RAdapter addAdapter);
    }
}
