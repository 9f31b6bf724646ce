/*
 * A full-size centred TextView shows one of three status messages. Each show makes the view
 * visible and sets whether the text is tappable, and showContent hides the whole view. The loading
 * flag tells hideLoading whether the current state came from showLoading.
 */
package com.talvavan.lingjidashi.base.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talvavan.lingjidashi.base.R;

/**
 * 列表的加载状态：加载中、空、出错（点击重试），显示内容时自身隐藏。
 */
public class StatusView extends FrameLayout {
    private final TextView textView;
    private View.OnClickListener retryListener;
    /**
     * True only between showLoading and the next show or showContent call.
     */
    private boolean loading;

    public StatusView(Context context) {
        this(context, null);
    }

    public StatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void showLoading() {
        show(R.string.base_loading, false);
        // Set after show because show clears the flag for every state.
        loading = true;
    }

    /** Hides the loading state; an empty or error state shown since stays. */
    public void hideLoading() {
        if (loading) {
            showContent();
        }
    }

    public void showEmpty() {
        show(R.string.base_status_empty, false);
    }

    public void showError() {
        show(R.string.base_status_error, true);
    }

    public void showContent() {
        loading = false;
        setVisibility(GONE);
    }

    public void setOnRetryClickListener(View.OnClickListener retryListener) {
        this.retryListener = retryListener;
    }

    private void show(int textRes, boolean retry) {
        loading = false;
        setVisibility(VISIBLE);
        textView.setText(textRes);
        // The retry listener is read when the state is shown, so setOnRetryClickListener must be
        // called before showError for the tap to work.
        textView.setOnClickListener(retry ? retryListener : null);
        textView.setClickable(retry);
    }
}
