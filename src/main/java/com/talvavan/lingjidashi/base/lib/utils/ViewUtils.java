package com.talvavan.lingjidashi.base.lib.utils;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

/**
 * View helpers.
 */
public class ViewUtils {

    /** Clips the view to a rounded rectangle with corners of radius px. */
    public static void setCornerRadius(View view, final int radius) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
        view.setClipToOutline(true);
    }

    /** Makes the view size px wide and high. */
    public static void setViewSize(View view, int size) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = size;
        params.height = size;
        view.setLayoutParams(params);
    }

    /** Puts the drawable at the start of the text. */
    public static void setTextDrawable(android.widget.TextView textView, int drawableRes) {
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableRes, 0, 0, 0);
    }
}
