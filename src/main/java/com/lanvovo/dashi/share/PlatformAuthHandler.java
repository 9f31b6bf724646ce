/*
 * Wraps Umeng's authorization calls for one Platform. Each method maps the Platform to a
 * SHARE_MEDIA with ShareImpl.toMedia. The asynchronous calls adapt Umeng's UMAuthListener to the
 * caller's AuthListener, so each reply carries the caller's Platform.
 */
package com.lanvovo.dashi.share;

import android.app.Activity;

import com.lanvovo.dashi.share.ShareCallbacks.AuthListener;
import com.lanvovo.dashi.share.api.Platform;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Platform authorization through Umeng share: checks, asks for and removes a platform's
 * authorization, reporting to the AuthListener.
 */
class PlatformAuthHandler {

    void checkAuthorization(Activity activity, final Platform platform, final AuthListener callback) {
        // Fetching the platform info is what asks for authorization. On completion the returned
        // map becomes a ThirdPartyUserInfo.
        UMShareAPI.get(activity).getPlatformInfo(activity, ShareImpl.toMedia(platform), listener(platform, callback));
    }

    boolean isAuthorized(Activity activity, Platform platform) {
        return UMShareAPI.get(activity).isAuthorize(activity, ShareImpl.toMedia(platform));
    }

    void deleteAuthorization(Activity activity, Platform platform, AuthListener callback) {
        // Removal reports through the same adapter, so onComplete also fires here with whatever
        // map Umeng returns (fromMap accepts null).
        UMShareAPI.get(activity).deleteOauth(activity, ShareImpl.toMedia(platform), listener(platform, callback));
    }

    /**
     * Drops Umeng's media and action code and reports the Platform captured here. callback must be
     * non-null, since none of its calls are guarded.
     */
    private static UMAuthListener listener(final Platform platform, final AuthListener callback) {
        return new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA media) {
                callback.onStart(platform);
            }

            @Override
            public void onComplete(SHARE_MEDIA media, int action, Map<String, String> data) {
                callback.onComplete(platform, ThirdPartyUserInfo.fromMap(data), data);
            }

            @Override
            public void onError(SHARE_MEDIA media, int action, Throwable t) {
                callback.onError(platform, t);
            }

            @Override
            public void onCancel(SHARE_MEDIA media, int action) {
                callback.onCancel(platform);
            }
        };
    }
}
