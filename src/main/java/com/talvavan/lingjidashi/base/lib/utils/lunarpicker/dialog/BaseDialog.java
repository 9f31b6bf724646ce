/*
 * Base for picker dialogs: subclasses supply a layout id and view setup, run in onCreate, and a
 * dismiss hook wired in the constructor.
 */
package com.talvavan.lingjidashi.base.lib.utils.lunarpicker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

/**
 * 日期选择类对话框的基类：首次显示时加载 getLayoutId() 并调用 initView()，关闭时调用 onDismiss()。
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(@NonNull Context context) {
        super(context);
        // Set in the constructor, so a subclass calling setOnDismissListener itself replaces this
        // and onDismiss stops being called.
        setOnDismissListener(dialog -> onDismiss());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());
        initView();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    public abstract void onDismiss();

    protected abstract void onViewClicked(View v);
}
