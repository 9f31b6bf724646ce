/*
 * Sets the container's layout-params width to the width given at construction, then requests a new
 * layout pass on the tip view.
 */
package com.lanvovo.dashi.live.room.widget.toolbox.width;

import android.view.ViewGroup;
import android.widget.TextView;

public class ToolBoxWidthApplier implements WidthApplier{
    private int width;

    public ToolBoxWidthApplier(int width) {
        this.width = width;
    }

    @Override
    public void applyWidth(ViewGroup containerView, TextView tipView) {
        ViewGroup.LayoutParams lp = containerView.getLayoutParams();
        lp.width = width;
        tipView.requestLayout();
    }
}
