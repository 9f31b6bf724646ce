package com.talvavan.lingjidashi.base.lib.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.view.LifecycleDialog;

/**
 * A dialog on the shared popup layout (title, image, content, options, confirm and close), 80% of the screen wide
 * unless a dialog gives its own {@link #widthRatio()}.
 */
public abstract class PopupDialog extends LifecycleDialog {

    public PopupDialog(@NonNull Activity activity) {
        super(activity);
    }

    public PopupDialog(@NonNull Context context, LifecycleOwner owner) {
        super(context, owner);
    }

    @Override
    public int confirmView() {
        return R.layout.home_popup_dialog;
    }

    @Override
    protected int[] getDialogSize(int screenWidth, int screenHeight) {
        return new int[]{(int) (screenWidth * widthRatio()), ViewGroup.LayoutParams.WRAP_CONTENT};
    }

    /** The dialog's width as a share of the screen's. */
    protected double widthRatio() {
        return 0.8;
    }
}
