package com.talvavan.lingjidashi.base.lib.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base fragment: inflates onInflaterViewId (or getLayoutId), binds it in onBindView, then runs setData, initData
 * and loadData.
 */
public class BaseLingJiFragment extends Fragment {

    private View rootView;

    public int onInflaterViewId() {
        return getLayoutId();
    }

    public int getLayoutId() {
        return 0;
    }

    public void onBindView(View view) {
    }

    public void setData() {
    }

    public void initData() {
    }

    public void loadData() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = onInflaterViewId();
        rootView = layoutId == 0 ? null : inflater.inflate(layoutId, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onBindView(view);
        setData();
        initData();
        loadData();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    public Context getHostContext() {
        return getContext();
    }

    public Activity getHostActivity() {
        return getActivity();
    }
}
