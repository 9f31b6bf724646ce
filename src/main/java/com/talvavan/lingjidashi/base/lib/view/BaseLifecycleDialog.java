package com.talvavan.lingjidashi.base.lib.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

/**
 * A {@link LifecycleDialog} whose subclasses look their views up by id without null checks (the layout holds them).
 */
public abstract class BaseLifecycleDialog extends LifecycleDialog {

    public BaseLifecycleDialog(Context context, LifecycleOwner lifecycleOwner) {
        super(context, lifecycleOwner);
    }

    @NonNull
    @Override
    public <T extends View> T findViewById(int id) {
        return super.findViewById(id);
    }
}
