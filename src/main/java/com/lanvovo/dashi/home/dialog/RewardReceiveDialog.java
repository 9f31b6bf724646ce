/*
 * Shows a reward image in a dialog built on LifecycleDialog, which gets the layout from
 * getLayoutId and hands the inflated view to onBindView. Tapping the background view dismisses the
 * dialog and then calls the optional background listener. The back key or an outside touch cancels
 * the dialog without calling that listener. The window wraps its content.
 */
package com.lanvovo.dashi.home.dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.home.core.RewardReceiveModel;
import com.talvavan.lingjidashi.base.lib.view.LifecycleDialog;

import mmc.image.ImageLoader;

public class RewardReceiveDialog extends LifecycleDialog {

    public interface OnBgClickListener {
        /**
         * 点击背景事件
         */
        void onBgClick();
    }

    private RewardReceiveModel rewardModel;
    private ImageView coverView;
    private OnBgClickListener bgClickListener;

    public RewardReceiveDialog(@NonNull Context context, LifecycleOwner lifecycleOwner, RewardReceiveModel rewardModel) {
        super(context, lifecycleOwner);
        this.rewardModel = rewardModel;

        // With a null model no image is requested and the dialog still builds.
        if (this.rewardModel != null) {
            ImageLoader.getInstance().display(getActivity(), this.rewardModel.getActivityImg(), coverView, 0);
        }

        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_reward_receive_dialog;
    }

    @Override
    protected int[] getWindowSize(int windowWidth, int displayHeight) {
        // Both incoming sizes are ignored; the window always wraps its content.
        return new int[]{WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT};
    }

    @Override
    public void onBindView(View view) {
        View bgView = view.findViewById(R.id.reward_receive_bg_view);
        bgView.setOnClickListener(v -> {
            // Dismisses first; the listener then runs after the dialog is closing.
            dismiss();
            // Only a listener set through setBgClickListener before the tap is called; otherwise
            // the tap only dismisses.
            if (bgClickListener != null) {
                bgClickListener.onBgClick();
            }
        });

        // Looked up under bgView, so cover_iv must be a child of the background view.
        coverView = bgView.findViewById(R.id.cover_iv);
    }

    public void setBgClickListener(OnBgClickListener bgClickListener) {
        this.bgClickListener = bgClickListener;
    }

}
