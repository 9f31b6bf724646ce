package oms.mmc.click;

import android.view.View;

/**
 * Hands a click to {@link #onSafeClick} unless it comes within half a second of the last one
 * (see {@link oms.mmc.listener.SingleClickListener}).
 */
public abstract class SafeClickListener extends oms.mmc.listener.SingleClickListener {

    @Override
    protected final void onSingleClick(View v) {
        onSafeClick(v);
    }

    protected abstract void onSafeClick(View v);
}
