/*
 * Passes each click through onViewClick to onViewClicked, whose default does nothing; overriding
 * onViewClick without calling super skips onViewClicked.
 */
package com.talvavan.lingjidashi.base.lib.listener;

import android.view.View;

/**
 * 点击回调：子类覆写 onViewClick 或 onViewClicked 之一。
 */
public abstract class OnViewClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        onViewClick(v);
    }

    protected void onViewClick(View v) {
        onViewClicked(v);
    }

    public void onViewClicked(View v) {
    }
}
