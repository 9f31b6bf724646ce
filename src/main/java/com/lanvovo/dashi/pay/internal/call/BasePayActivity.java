package com.lanvovo.dashi.pay.internal.call;

import android.view.View;

import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;

/**
 * Base of the pay windows: the pay client is set up before the content, and back cancels.
 */
public abstract class BasePayActivity extends BaseLingJiActivity {

    public abstract void initPayClient();

    @Override
    public void initData2() {
        initPayClient();
    }

    @Override
    public void onBindView(View view) {
    }

    /**
     * The user leaves the window without paying.
     */
    public void onCancel() {
        finish();
    }

    @Override
    public void handleBackPress() {
        onCancel();
    }
}
