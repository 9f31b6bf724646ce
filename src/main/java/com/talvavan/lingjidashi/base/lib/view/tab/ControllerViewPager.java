/*
 * A ViewPager whose touch handling hangs on one flag: when the flag is false both touch methods
 * return false without calling super, so a drag never moves the pager, while setCurrentItem still
 * changes pages.
 */
package com.talvavan.lingjidashi.base.lib.view.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The home pager; swiping between pages can be turned off.
 */
public class ControllerViewPager extends ViewPager {

    private boolean scrollable = true;

    public ControllerViewPager(Context context) {
        super(context);
    }

    public ControllerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public void setEnableScrollable(boolean scrollable) {
        setScrollable(scrollable);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The short-circuit matters: with scrolling off, super never sees the event, so the pager
        // keeps no drag state from events it ignored.
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollable && super.onTouchEvent(ev);
    }
}
