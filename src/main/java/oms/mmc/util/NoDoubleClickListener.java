package oms.mmc.util;

import android.view.View;

/**
 * Hands a click to {@link #onNoDoubleClick} unless it comes within half a second of the last one
 * (see {@link oms.mmc.listener.SingleClickListener}).
 */
public abstract class NoDoubleClickListener extends oms.mmc.listener.SingleClickListener {

    @Override
    protected final void onSingleClick(View v) {
        onNoDoubleClick(v);
    }

    protected abstract void onNoDoubleClick(View v);
}
