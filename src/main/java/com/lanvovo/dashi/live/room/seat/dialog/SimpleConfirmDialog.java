/*
 * Confirm dialog for the live room that adds nothing to ConfirmDialog2; its constructor passes the
 * context and lifecycle owner straight through.
 */
package com.lanvovo.dashi.live.room.seat.dialog;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.talvavan.lingjidashi.base.lib.view.dialog.ConfirmDialog2;

/**
 * 直播间确认对话框
 */
public class SimpleConfirmDialog extends ConfirmDialog2 {
    public SimpleConfirmDialog(@NonNull Context context, LifecycleOwner lifecycleOwner) {
        super(context, lifecycleOwner);
    }
}
