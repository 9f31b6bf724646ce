/*
 * A two-choice picker for a forbid type: tapping one of two text options stores "all" or
 * "ordinary" and swaps the text colors and backgrounds so only the chosen one looks selected.
 * Confirm passes the stored string to the callback, if there is one, and closes the dialog. Cancel
 * closes it without a callback. The views are found and wired in onBindView, and the window wraps
 * its content whatever scales are passed in.
 */
package com.lanvovo.dashi.live.room.dialog.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.live.R;
import com.talvavan.lingjidashi.base.lib.view.LayoutLifecycleDialog;

import oms.mmc.listener.SingleClickListener;

public class ForbidTypeDialog extends LayoutLifecycleDialog {

    /**
     * 声明回调
     */
    private ForbidTypeCallback callback;
    /**
     * Defaults to "all", so confirming without tapping either option reports "all". This matches a
     * layout where the all option starts out drawn as selected.
     */
    private String SelectType = "all";

    public ForbidTypeDialog(Context context, LifecycleOwner lifecycleOwner, final ForbidTypeCallback callback) {
        super(context, lifecycleOwner);
        this.callback = callback;
        // Lets a tap outside close the dialog with no callback, the same as cancel.
        setCanceledOnTouchOutside(true);
    }


    @Override
    public int getLayoutId() {
        return R.layout.live_room_dialog_forbid_type_select;
    }

    @Override
    public void onBindView(View contentView) {
        TextView all_view = contentView.findViewById(R.id.live_room_forbid_type_all);
        TextView ordinary_view = contentView.findViewById(R.id.live_room_forbid_type_ordinary);
        TextView cancel_view = contentView.findViewById(R.id.live_room_forbid_type_cancel);
        TextView confirm_view = contentView.findViewById(R.id.live_room_forbid_type_confirm);
        all_view.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                SelectType = "all";
                // Each option handler restyles both views, so the two never look selected at the
                // same time.
                all_view.setTextColor(ForbidTypeDialog.this.getContext().getResources().getColor(R.color.base_text_color_primary));
                all_view.setBackgroundResource(R.drawable.live_room_dialog_forbid_type_select_bg);
                ordinary_view.setTextColor(ForbidTypeDialog.this.getContext().getResources().getColor(R.color.base_txt_color_hint2));
                ordinary_view.setBackgroundResource(R.drawable.live_room_dialog_forbid_type_no_select_bg);
            }
        });
        ordinary_view.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                SelectType = "ordinary";
                all_view.setTextColor(ForbidTypeDialog.this.getContext().getResources().getColor(R.color.base_txt_color_hint2));
                all_view.setBackgroundResource(R.drawable.live_room_dialog_forbid_type_no_select_bg);
                ordinary_view.setTextColor(ForbidTypeDialog.this.getContext().getResources().getColor(R.color.base_text_color_primary));
                ordinary_view.setBackgroundResource(R.drawable.live_room_dialog_forbid_type_select_bg);
            }
        });
        cancel_view.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                ForbidTypeDialog.this.dismiss();
            }
        });
        confirm_view.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The null check allows a dialog built without a callback, where confirm only
                // closes it.
                if (callback != null) {
                    callback.onSelect(SelectType);
                }
                ForbidTypeDialog.this.dismiss();
            }
        });
    }

    @Override
    protected int[] getWindowSize(int widthScale, int heightScale) {
        // Both widthScale and heightScale are ignored, so the dialog is sized by its layout alone.
        return new int[]{ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT};
    }

    public interface ForbidTypeCallback {
        void onSelect(String type);
    }
}
