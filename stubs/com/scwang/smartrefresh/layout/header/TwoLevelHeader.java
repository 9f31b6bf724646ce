// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.header): the "second floor" header. When
// the two-level mode is on, openTwoLevel asks the listener and moves its refresh layout into TwoLevel;
// finishTwoLevel brings it back to None.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnTwoLevelListener;

public class TwoLevelHeader extends FrameLayout implements RefreshHeader {

    private OnTwoLevelListener twoLevelListener;
    private boolean enableTwoLevel = true;

    public TwoLevelHeader(Context context) {
        super(context);
    }

    public TwoLevelHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TwoLevelHeader setOnTwoLevelListener(OnTwoLevelListener listener) {
        twoLevelListener = listener;
        return this;
    }

    public TwoLevelHeader setEnableTwoLevel(boolean enabled) {
        enableTwoLevel = enabled;
        return this;
    }

    /** Opens the second floor (asking the listener first when withListener). */
    public TwoLevelHeader openTwoLevel(boolean withListener) {
        SmartRefreshLayout layout = refreshLayout();
        if (!enableTwoLevel || layout == null) {
            return this;
        }
        if (withListener && twoLevelListener != null && !twoLevelListener.onTwoLevel(layout)) {
            return this;
        }
        // Jumps straight to TwoLevel with no drag or animation; the library's header also opens
        // the second floor when pulled past its floor rate, which this stub never does.
        layout.moveState(RefreshState.TwoLevel);
        return this;
    }

    public TwoLevelHeader finishTwoLevel() {
        SmartRefreshLayout layout = refreshLayout();
        if (layout != null && layout.getState() == RefreshState.TwoLevel) {
            layout.moveState(RefreshState.TwoLevelFinish);
            layout.moveState(RefreshState.None);
        }
        return this;
    }

    private SmartRefreshLayout refreshLayout() {
        ViewParent parent = getParent();
        while (parent != null && !(parent instanceof SmartRefreshLayout)) {
            parent = parent.getParent();
        }
        return (SmartRefreshLayout) parent;
    }
}
