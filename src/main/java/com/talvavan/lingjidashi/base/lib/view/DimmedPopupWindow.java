/*
 * Full-width, content-height popup that can darken its host activity. dim lowers the activity
 * window's alpha to 0.2, and a dismiss listener set in initPopup puts it back to 1. The popup is
 * focusable, touchable outside, unclipped and animated with the WindowAnimation style over a
 * transparent background.
 */
package com.talvavan.lingjidashi.base.lib.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.talvavan.lingjidashi.base.R;

/**
 * A PopupWindow that can dim the activity window behind it.
 */
public class DimmedPopupWindow extends PopupWindow {

    /**
     * The activity whose window alpha dim changes.
     */
    private Activity activity;

    public DimmedPopupWindow(Activity activity) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.activity = activity;
        initPopup(activity);
    }

    public void initPopup(Activity activity){
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.WindowAnimation);
        setOutsideTouchable(true);
        setClippingEnabled(false);
        setFocusable(true);

        // Dismissing always restores full alpha, even when dim was never called.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(activity, 1f);
            }
        });
    }

    /**
     * Dimming lasts until the popup is dismissed.
     */
    public void dim(){
        setWindowAlpha(activity, 0.2f);
    }

    private void setWindowAlpha(Activity activity,Float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // The changed params only take effect once written back with setAttributes.
        activity.getWindow().setAttributes(params);
    }

}
