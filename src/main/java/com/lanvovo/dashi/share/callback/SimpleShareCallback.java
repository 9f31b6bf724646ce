package com.lanvovo.dashi.share.callback;

import com.lanvovo.dashi.share.api.Platform;

/**
 * No-op ShareCallback, so a subclass overrides only the outcomes it needs.
 */
public class SimpleShareCallback implements ShareCallback {
    @Override
    public void onSuccess(Platform platform) {
    }

    @Override
    public void onCancel(Platform platform) {
    }

    @Override
    public void onFail(Platform platform) {
    }

    @Override
    public void onError(Platform platform, Throwable t) {
    }
}
