/*
 * Makes getLayoutId abstract, so each subclass names its whole layout and LifecycleDialog's
 * default layout and confirmView fallback do not apply.
 */
package com.talvavan.lingjidashi.base.lib.view;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

/**
 * 由子类 getLayoutId() 给出整个布局的 LifecycleDialog。
 */
public abstract class LayoutLifecycleDialog extends LifecycleDialog {

    public LayoutLifecycleDialog(@NonNull Context context, LifecycleOwner lifecycleOwner) {
        super(context, lifecycleOwner);
    }

    @Override
    public abstract int getLayoutId();
}
