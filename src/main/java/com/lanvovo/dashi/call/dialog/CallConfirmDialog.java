/*
 * Call confirm dialog that keeps ConfirmDialog's behavior and only swaps in the
 * call_confirm_dialog layout, passing context and owner straight through.
 */
package com.lanvovo.dashi.call.dialog;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.call.R;
import com.talvavan.lingjidashi.base.lib.view.dialog.ConfirmDialog;

public class CallConfirmDialog extends ConfirmDialog {
    public CallConfirmDialog(@NonNull Context context, LifecycleOwner owner) {
        super(context, owner);
    }

    @Override
    public int getLayoutId() {
        return R.layout.call_confirm_dialog;
    }
}
