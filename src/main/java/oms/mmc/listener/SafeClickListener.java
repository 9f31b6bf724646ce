package oms.mmc.listener;

import android.view.View;

/**
 * The click listener that acts once per quick double tap; it hands the click to
 * {@link #onSafeClick}, unless a subclass takes it in {@link #onSingleClick} itself.
 */
public abstract class SafeClickListener extends SingleClickListener {

    @Override
    protected void onSingleClick(View v) {
        onSafeClick(v);
    }

    protected void onSafeClick(View v) {
    }
}
