package com.lanvovo.dashi.pay.internal;

import android.view.View;

/**
 * Click on the pre-sales notice; repeated taps within 500 ms count once.
 */
public abstract class PreSalesClickListener implements View.OnClickListener {
    private long lastClick;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClick >= 500) {
            lastClick = now;
            onSingleClick(v);
        }
    }

    protected abstract void onSingleClick(View v);
}
