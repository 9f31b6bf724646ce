/*
 * Relays pager callbacks to one optional PageChangeListener. Selection and scroll-state events
 * pass through unchanged. Each scroll position plus its fraction becomes a current page, a
 * neighbour page and an offset, with the direction judged against the previous value kept in
 * lastPosition. The first call at position 0 with offset 0 equals the initial 0.0 and is dropped.
 */
package com.talvavan.lingjidashi.base.lib.view.banner.pager;

public class PageChangeForwarder {

    private PageChangeListener listener;
    private double lastPosition;

    public void dispatchPageSelected(int position) {
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    public void dispatchPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Repeated callbacks for an unchanged offset are ignored
        boolean isScrollRff = (lastPosition <= position + positionOffset);
        double slideOffset = position + positionOffset;
        if (slideOffset == lastPosition) return;

        int nextPosition;
        float convertedOffset;

        // Forward case: last 1.2, then position 1 and offset 0.5 give 1.5, so position becomes 2,
        // next is 1 and the offset stays 0.5. Backward case: last 1.5, then position 1 and offset
        // 0.3 give 1.3, so next is 2 and the offset is 0.7. A zero offset going forward keeps the
        // position and reports an offset of 1.
        if (isScrollRff) {
            position = positionOffset != 0 ? position + 1 : position;
            nextPosition = position - 1;
            convertedOffset = positionOffset != 0 ? positionOffset : 1;
        } else {
            nextPosition = position + 1;
            convertedOffset = 1 - positionOffset;
        }

        if (listener != null) {
            listener.onPageScrolled(position, nextPosition, convertedOffset);
        }

        // This is stored only after dispatch, so the next call's direction compares against this
        // slide value.
        lastPosition = slideOffset;
    }


    public void dispatchPageScrollStateChanged(int scrollState) {
        if (listener != null) {
            listener.onPageScrollStateChanged(scrollState);
        }
    }


    public void setListener(PageChangeListener listener) {
        this.listener = listener;
    }
}
