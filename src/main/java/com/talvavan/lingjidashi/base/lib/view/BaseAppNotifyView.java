package com.talvavan.lingjidashi.base.lib.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A notice bar on top of the page: a tap hands on to the listener and closes the bar.
 */
public class BaseAppNotifyView {

    /**
     * imageUrl is the notice's picture; the bar shows its text.
     */
    public static TextView show(Activity activity, String text, String imageUrl, View.OnClickListener listener) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        TextView bar = new TextView(activity);
        bar.setText(text);
        bar.setTag(imageUrl);
        bar.setPadding(32, 32, 32, 32);
        bar.setBackgroundColor(0xFFFFF3E0);
        bar.setTextColor(0xFF333333);
        bar.setOnClickListener(v -> {
            content.removeView(bar);
            listener.onClick(v);
        });
        content.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        return bar;
    }
}
