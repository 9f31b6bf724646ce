/*
 * Shows one list inside a dialog. The view inflates a fixed layout, then onViewCreated gives the
 * list a vertical layout and an RAdapter over the shared items. It then calls the subclass hooks
 * before any rows exist. Rows arrive later through setData.
 */
package com.talvavan.lingjidashi.base.lib.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;

import java.util.List;

import me.drakeet.multitype.Items;

/**
 * A dialog holding one list: subclasses register their binders, then load the rows with
 * {@link #setData}. Order: registerBinder, onBindView, loadData.
 */
public abstract class BaseRvDialogFragment extends DialogFragment {
    /**
     * The one list the adapter reads: setData changes it in place, so the adapter never needs a
     * new list.
     */
    protected final Items items = new Items();
    protected RAdapter adapter;
    protected RecyclerView recyclerView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.base_rv_dialog_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.base_dialog_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        // Built here, so adapter is null until the view exists and setData must not run before
        // onViewCreated.
        adapter = new RAdapter(items);
        registerBinder(adapter);
        recyclerView.setAdapter(adapter);
        onBindView(view);
        loadData();
    }

    public void onBindView(View view) {
    }

    protected abstract void registerBinder(RAdapter adapter);

    protected abstract void loadData();

    /** Shows the title rows first, then the data rows. */
    protected void setData(List<?> data, List<?> titles) {
        // Clearing first makes each call replace every row rather than append to the last load.
        items.clear();
        items.addAll(titles);
        items.addAll(data);
        // Redraws the whole list, since any rows may have changed.
        adapter.notifyDataSetChanged();
    }
}
