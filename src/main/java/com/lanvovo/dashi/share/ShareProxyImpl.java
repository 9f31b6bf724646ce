/*
 * Exposes one shared entry point for social sharing and platform authorization. Share calls go to
 * a ShareImpl, and authorization calls go to a PlatformAuthHandler. Both are built in init, which
 * also registers the WeChat and QQ credentials from the ShareConfig with the Umeng SDK's
 * PlatformConfig. Callers must run init once before any other method, because the delegate fields
 * stay null until then.
 */
package com.lanvovo.dashi.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.lanvovo.dashi.share.ShareCallbacks.AuthListener;
import com.lanvovo.dashi.share.ShareCallbacks.ShareListener;
import com.lanvovo.dashi.share.ShareSettings.ShareConfig;
import com.lanvovo.dashi.share.api.Platform;
import com.lanvovo.dashi.share.api.ShareService;
import com.lanvovo.dashi.share.exception.ShareProxyInitException;
import com.umeng.socialize.PlatformConfig;

import java.io.File;

public class ShareProxyImpl implements ShareService{

    /**
     * Set only as the last step of init, after both delegates exist and the credentials are
     * registered. It blocks a second init and guards onActivityResult.
     */
    private boolean initialized;
    /**
     * Receives every share* call and activity results. It is created with the Context passed to
     * init.
     */
    private ShareImpl shareImpl;
    /**
     * Handles checkAuthorization, isAuthorized and deleteAuthorization.
     */
    private PlatformAuthHandler authHandler;

    /**
     * The instance is built when SingletonHolder is first loaded, which happens on the first call
     * here. JVM class initialization makes that construction happen only once.
     */
    public static ShareProxyImpl getInstance() {
        return ShareProxyImpl.SingletonHolder.INSTANCE;
    }


    private static final class SingletonHolder {
        private static final ShareProxyImpl INSTANCE = new ShareProxyImpl();
    }


    @Override
    public void shareText(Activity activity, String text, Platform platform, ShareListener listener) {
        shareImpl.shareText(activity, text, platform, listener);
    }

    @Override
    public void shareTextMessage(Activity activity, String textMsg, Platform platform, ShareListener listener) {
        shareImpl.shareTextMessage(activity, textMsg, platform, listener);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // This is the only method that checks initialization. It throws ShareProxyInitException
        // instead of reaching the null shareImpl.
        if (!initialized) {
            throw new ShareProxyInitException();
        }
        shareImpl.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void checkAuthorization(final Activity activity, Platform platform, final AuthListener callback) {
        authHandler.checkAuthorization(activity, platform, callback);
    }

    /**
     * Builds the delegates and registers the platform keys. Later calls change nothing, so the
     * first config wins for the life of the process.
     */
    public void init(Context context, final ShareConfig config) {
        // Returns early on a repeat call, before the context check, so a second call with a null
        // context does not throw.
        if (initialized) {
            return;
        }
        // A null context is rejected before any field is assigned, so a failed call leaves
        // initialized false and init can be retried.
        if (context == null) {
            throw new NullPointerException("context不能为null");
        }
        // The delegates are assigned before the credentials and the flag, so once initialized is
        // true both fields are non-null.
        this.shareImpl = new ShareImpl(context);
        this.authHandler = new PlatformAuthHandler();
        //微信授权ID
        PlatformConfig.setWeixin(config.getWeixinId(), config.getWeixinSecret());
        //QQ授权ID
        PlatformConfig.setQQZone(config.getQqId(), config.getQqSecret());
        // The flag flips only after PlatformConfig has both WeChat and QQ keys.
        initialized = true;
    }

    public void shareUrl(Activity activity, String url, Platform platform, ShareListener listener) {
        shareImpl.shareUrl(activity, url, platform, listener);
    }

    @Override
    public void shareImageUrl(Activity activity, String imageUrl, Platform platform, ShareListener listener) {
        shareImpl.shareImageUrl(activity, imageUrl, platform, listener);
    }

    @Override
    public void shareImage(Activity activity, int imageResId, Platform platform, ShareListener listener) {
        shareImpl.shareImage(activity, imageResId, platform, listener);
    }

    @Override
    public void shareFile(Activity activity, File file, Platform platform, ShareListener listener) {
        shareImpl.shareFile(activity, file, platform, listener);
    }

    @Override
    public void shareBitmap(Activity activity, Bitmap bitmap, Platform platform, ShareListener listener) {
        shareImpl.shareBitmap(activity, bitmap, platform, listener);
    }

    @Override
    public void shareImageResources(Activity activity, final Platform platform, ShareListener listener, String title, int... imageResIds) {
        shareImpl.shareImageResources(activity, platform, listener, title, imageResIds);
    }

    @Override
    public void shareFiles(Activity activity, Platform platform, ShareListener listener, String title, File... files) {
        // The files varargs are forwarded unchanged as an array.
        shareImpl.shareFiles(activity, platform, listener, title, files);
    }

    @Override
    public void shareBitmaps(Activity activity, Platform platform, ShareListener listener, String title, Bitmap... bitmaps) {
        shareImpl.shareBitmaps(activity, platform, listener, title, bitmaps);
    }

    @Override
    public void shareTexts(Activity activity, Platform platform, ShareListener listener, String title, String... contents) {
        shareImpl.shareTexts(activity, platform, listener, title, contents);
    }

    @Override
    public void shareWebPage(Activity activity, String url, String title, String content, String thumbUrl, Platform platform, ShareListener listener) {
        shareImpl.shareWebPage(activity, url, title, content, thumbUrl, platform, listener);
    }

    @Override
    public void shareWebPageWithResId(Activity activity, String url, String title, int imageResId, String content, Platform platform, ShareListener listener) {
        shareImpl.shareWebPageWithResId(activity, url, title, imageResId, content, platform, listener);
    }

    @Override
    public void shareWebPageWithFile(Activity activity, String url, String title, File file, String content, Platform platform, ShareListener listener) {
        shareImpl.shareWebPageWithFile(activity, url, title, file, content, platform, listener);
    }

    @Override
    public void shareWebPageWithBitmap(Activity activity, String url, String title, Bitmap bitmap, String content, Platform platform, ShareListener listener) {
        shareImpl.shareWebPageWithBitmap(activity, url, title, bitmap, content, platform, listener);
    }

    @Override
    public boolean isAuthorized(Activity activity, Platform platform) {
        // Returns the handler's answer unchanged and has no fallback when init has not run.
        return authHandler.isAuthorized(activity, platform);
    }

    @Override
    public void deleteAuthorization(Activity activity, Platform platform, AuthListener callback) {
        authHandler.deleteAuthorization(activity, platform, callback);
    }
}
