package com.talvavan.lingjidashi.base.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A page's title bar: a back button ("返回") on the left and the title in the middle.
 */
public class TopBar extends FrameLayout {

    private final TextView leftView;
    private final TextView titleView;

    public TopBar(Context context) {
        this(context, null);
    }

    public TopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        leftView = new TextView(context);
        leftView.setText(com.talvavan.lingjidashi.base.R.string.base_top_bar_back);
        leftView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        leftView.setTextColor(0xFF333333);
        leftView.setGravity(Gravity.CENTER);
        leftView.setPadding(padding, 0, padding, 0);
        addView(leftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(0xFF333333);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /** The back button. */
    /** The back button (the left view). */
    public TextView getBackView() {
        return getLeftView();
    }

    /** Same as {@link #getLeftView()}. */
    public TextView getBackButton() {
        return leftView;
    }

    /** Same as {@link #getLeftView()}. */
    public TextView getLeftButton() {
        return leftView;
    }

    public TextView getLeftView() {
        return leftView;
    }

    /** Puts a view (a search bar) in the middle instead of the title. */
    public void setCenterView(android.view.View view) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (getChildAt(i) != leftView) {
                removeViewAt(i);
            }
        }
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }
}
