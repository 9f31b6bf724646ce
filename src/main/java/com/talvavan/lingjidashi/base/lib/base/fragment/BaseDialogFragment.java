/*
 * Base dialog fragment. It applies the base dialog style without a title in onCreate, then
 * inflates the subclass's layout in onCreateView.
 */
package com.talvavan.lingjidashi.base.lib.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.talvavan.lingjidashi.base.R;

/**
 * DialogFragment 基类：内容视图由 getLayoutId() 加载，无标题、透明窗口背景。
 */
public abstract class BaseDialogFragment extends DialogFragment {

    protected abstract int getLayoutId();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is created, which is why it is called in
        // onCreate.
        setStyle(STYLE_NO_TITLE, R.style.base_dialog_style);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window features must be requested before content is added. The null checks cover a
        // fragment that is shown without a dialog.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return inflater.inflate(getLayoutId(), container, false);
    }
}
