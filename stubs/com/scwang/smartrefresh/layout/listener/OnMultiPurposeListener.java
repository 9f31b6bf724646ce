// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.listener): hears state changes and header moves.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Carries only two of the library interface's callbacks.
 */
public interface OnMultiPurposeListener {

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);

    void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight,
                        int maxDragHeight);
}
