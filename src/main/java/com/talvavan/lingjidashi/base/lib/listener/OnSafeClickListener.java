package com.talvavan.lingjidashi.base.lib.listener;

import android.view.View;

/**
 * A click listener that drops repeated taps; subclasses answer in onSafeClick.
 */
public abstract class OnSafeClickListener extends SafeClickListener {

    @Override
    public abstract void onSafeClick(View v);
}
