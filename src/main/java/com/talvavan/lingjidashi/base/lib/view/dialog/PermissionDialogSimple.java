/*
 * Permission dialog variant with its own layout. It passes simple as true, so dismissal is tracked
 * with the special-notice analytics events instead of the common ones.
 */
package com.talvavan.lingjidashi.base.lib.view.dialog;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.talvavan.lingjidashi.base.R;

public class PermissionDialogSimple extends PermissionDialog {

    public PermissionDialogSimple(@NonNull Context context, LifecycleOwner lifecycleOwner) {
        super(context, lifecycleOwner, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_notification_permission_dialog2;
    }
    
}
