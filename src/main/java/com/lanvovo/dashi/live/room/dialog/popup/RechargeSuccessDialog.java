/*
 * Lifecycle-bound dialog with a fixed layout that closes on any tap: touching outside cancels it
 * and clicking its root view dismisses it.
 */
package com.lanvovo.dashi.live.room.dialog.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.live.R;
import com.talvavan.lingjidashi.base.lib.listener.SafeClickListener;
import com.talvavan.lingjidashi.base.lib.view.LifecycleDialog;

public class RechargeSuccessDialog extends LifecycleDialog {
    public RechargeSuccessDialog(Context context, LifecycleOwner lifecycleOwner) {
        super(context, lifecycleOwner);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_room_dialog_recharge_success;
    }

    @Override
    protected int[] getWindowSize(int screenWidth, int screenHeight) {
        // Width is 83% of the screen, e.g. 1080 px gives (int) 896.4 = 896 px; height wraps the
        // content.
        return new int[]{(int) (screenWidth * 0.83), ViewGroup.LayoutParams.WRAP_CONTENT};
    }

    @Override
    public void onBindView(View rootView) {
        super.onBindView(rootView);
        rootView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                dismiss();
            }
        });
    }
}
