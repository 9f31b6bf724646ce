/*
 * A dialog anchored to the bottom of the screen at full width. The constructor builds the content
 * through the abstract factory, binds it, and watches the owner's lifecycle. show applies the
 * window layout and then calls onShow.
 */
package com.talvavan.lingjidashi.base.lib.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.talvavan.lingjidashi.base.R;

/**
 * 底部弹出的对话框：构造时由 onCreateContentView 建内容并调用 onBindView；宽度铺满屏幕；
 * owner 销毁时自动关闭。
 */
public abstract class BottomSheetDialog extends AppCompatDialog {

    public BottomSheetDialog(@NonNull Context context, LifecycleOwner lifecycleOwner) {
        super(context, R.style.base_dialog_style);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // The new FrameLayout is only passed as a parent argument. The view set as content is the
        // one the factory returns.
        View content = onCreateContentView(LayoutInflater.from(context), new FrameLayout(context));
        setContentView(content);
        // Both hooks run inside this constructor, before a subclass's field initialisers, so
        // overrides must not rely on subclass fields.
        onBindView(content);
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        // The observer removes itself first, so the destroyed owner's lifecycle no
                        // longer holds this dialog.
                        source.getLifecycle().removeObserver(this);
                        if (isShowing()) {
                            dismiss();
                        }
                    }
                }
            });
        }
    }

    protected abstract View onCreateContentView(LayoutInflater inflater, ViewGroup parent);

    public void onBindView(View view) {
    }

    /** Called each time the dialog is shown. */
    public void onShow() {
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        onShow();
    }
}
