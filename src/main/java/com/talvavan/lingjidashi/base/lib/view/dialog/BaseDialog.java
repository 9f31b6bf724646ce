/*
 * A LifecycleDialog base. onBindView only forwards to the superclass, init calls bindListeners
 * without reading its params, and dismissDialog dismisses.
 */
package com.talvavan.lingjidashi.base.lib.view.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.talvavan.lingjidashi.base.lib.view.LifecycleDialog;

/**
 * 对话框基类：构造时加载布局、onBindView(view) 后调用 bindListeners()；init(params) 按参数重新绑定。
 */
public abstract class BaseDialog extends LifecycleDialog {

    public BaseDialog(@NonNull Context context, LifecycleOwner lifecycleOwner) {
        super(context, lifecycleOwner);
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
    }

    public void init(DialogParams params) {
        // The params argument is not read here; subclasses that need it must override.
        bindListeners();
    }

    /**
     * Same as dismiss, kept for callers using this name.
     */
    public void dismissDialog() {
        dismiss();
    }
}
