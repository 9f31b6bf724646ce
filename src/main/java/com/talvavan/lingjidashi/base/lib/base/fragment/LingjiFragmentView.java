package com.talvavan.lingjidashi.base.lib.base.fragment;

import android.view.View;

/**
 * fragment 视图层接口
 */
public interface LingjiFragmentView {

    // 获取 layoutId
    int getLayoutId();

    // initListener
    void initListener();

    // initData
    void initData();

    // bindView
    void onBindView(View rootView);


}
