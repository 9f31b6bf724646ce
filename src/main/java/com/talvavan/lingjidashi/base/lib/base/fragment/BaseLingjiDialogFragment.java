/*
 * Base for dialog-style screens: a fixed layout with transition animations off, where tapping
 * either of two top views pops the fragment.
 */
package com.talvavan.lingjidashi.base.lib.base.fragment;

import android.view.View;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.listener.OnViewClickListener;

/**
 * dialog fragment 基类，点击顶部空白区域关闭
 */
public class BaseLingjiDialogFragment extends BaseLingjiFragment2 {

    @Override public int getLayoutId() {
        return R.layout.base_refresh_layout_466;
    }

    @Override public void initListener() {
    }

    @Override public void onBindView(View view) {
        // 关闭事件
        OnViewClickListener closeListener = new OnViewClickListener() {
            @Override public void onViewClicked(View view) {
                pop();
            }
        };
        // Both ids must exist in the layout, since their views are used without a null check.
        View top = view.findViewById(R.id.top_container);
        View parent = view.findViewById(R.id.top_container2);
        top.setOnClickListener(closeListener);
        parent.setOnClickListener(closeListener);
    }

}
