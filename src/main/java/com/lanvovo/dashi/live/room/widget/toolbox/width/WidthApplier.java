package com.lanvovo.dashi.live.room.widget.toolbox.width;

import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Sets the width of the tool box container.
 */
public interface WidthApplier {
    void applyWidth(ViewGroup containerView, TextView tipView);
}
