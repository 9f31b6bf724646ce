package com.lanvovo.dashi.share;

import com.lanvovo.dashi.share.api.Platform;

/**
 * Listeners of ShareProxyImpl: ShareListener hears how a share ended, AuthListener how an
 * authorization ended (the callbacks of share.callback.ShareListener).
 */
public final class ShareCallbacks {

    public interface ShareListener {
        void onSuccess(Platform platform);

        void onCancel(Platform platform);

        void onFail(Platform platform);

        void onError(Platform platform, Throwable t);
    }

    public interface AuthListener extends com.lanvovo.dashi.share.callback.ShareListener {
    }
}
