package oms.mmc.widget;

import android.view.View;

/**
 * Hands a click to {@link #onViewClick} unless it comes within half a second of the last one
 * (see {@link oms.mmc.listener.SingleClickListener}).
 */
public abstract class ClickListener extends oms.mmc.listener.SingleClickListener {

    @Override
    protected final void onSingleClick(View v) {
        onViewClick(v);
    }

    protected abstract void onViewClick(View v);
}
