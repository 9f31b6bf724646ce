/*
 * Shows a centered, screen-wide dialog with the live update layout. Its only action, the cancel
 * image, dismisses it. The dialog must be built with an activity, through newInstance or the
 * one-argument constructor, before showDialog is called, because showing goes through that
 * activity's fragment manager.
 */
package com.lanvovo.dashi.common.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.common.R;
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseDialogFragment;
import com.talvavan.lingjidashi.base.lib.listener.SafeClickListener;

/**
 * <p>
 * 直播更新 弹框
 * </p>
 *
 */
public class LiveUpdateDialog extends BaseDialogFragment {

    /**
     * Tag the dialog is added under in the fragment manager.
     */
    private static final String TAG = "LiveUpdateDialog";

    public static LiveUpdateDialog newInstance(FragmentActivity activity) {
        return new LiveUpdateDialog(activity);
    }

    private FragmentActivity activity;
    private ImageView cancelButton;

    public LiveUpdateDialog(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * This public no-argument constructor lets the fragment framework recreate the dialog, but it
     * leaves activity unset.
     */
    public LiveUpdateDialog() {
    }

    public void showDialog() {
        this.show(activity.getSupportFragmentManager(), TAG);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_dialog_update_live;
    }

    @Override
    public void onStart() {
        // Window sizing runs after super.onStart so the dialog window exists; the width fills the
        // screen while the height wraps the layout.
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        cancelButton = view.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                dismiss();
            }
        });
    }
}
