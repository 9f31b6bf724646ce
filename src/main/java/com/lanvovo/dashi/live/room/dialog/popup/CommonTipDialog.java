/*
 * A generic tip dialog that adds nothing to LifecycleDialog; it only forwards the activity and
 * lifecycle owner to the superclass constructor.
 */
package com.lanvovo.dashi.live.room.dialog.popup;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.talvavan.lingjidashi.base.lib.view.LifecycleDialog;

/**
 * 直播间通用提示弹窗：头像、标题与内容区（LifecycleDialog 的默认布局）
 */
public class CommonTipDialog extends LifecycleDialog {

    public CommonTipDialog(@NonNull Activity activity, LifecycleOwner lifecycleOwner) {
        super(activity, lifecycleOwner);
    }
}
