package com.talvavan.lingjidashi.base.lib.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

/**
 * A search bar drawn from a layout: a tap on it asks for the search page.
 */
public class CommonSearchBar extends FrameLayout {

    public interface EventListener {
        void onSearchClick();

        void onCancelClick();
    }

    private final int layoutRes;
    private EventListener eventListener;

    public CommonSearchBar(Activity activity, int layoutRes) {
        super(activity);
        this.layoutRes = layoutRes;
    }

    /** Inflates the bar's layout into it. */
    public void initView() {
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutRes, this, true);
        setOnClickListener(v -> {
            if (eventListener != null) {
                eventListener.onSearchClick();
            }
        });
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }
}
