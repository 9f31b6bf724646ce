/*
 * Declares the share module's public operations: text, image, multi-item and web page shares, and
 * checking, querying and removing a platform's authorization. Shares report through a
 * ShareListener, and authorization through an AuthListener. isAuthorized answers directly.
 * onActivityResult passes the host activity's results into the share layer.
 */
package com.lanvovo.dashi.share.api;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.lanvovo.dashi.share.ShareCallbacks.AuthListener;
import com.lanvovo.dashi.share.ShareCallbacks.ShareListener;

import java.io.File;

/**
 * Sharing and platform authorization, each reporting through the given listener.
 */
public interface ShareService {
    void shareText(Activity activity, String text, Platform platform, ShareListener listener);

    void shareTextMessage(Activity activity, String textMsg, Platform platform, ShareListener listener);

    /**
     * Meant to be called from the host activity's own onActivityResult, with its arguments
     * unchanged.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void checkAuthorization(Activity activity, Platform platform, AuthListener callback);

    void shareImageUrl(Activity activity, String imageUrl, Platform platform, ShareListener listener);

    void shareImage(Activity activity, int imageResId, Platform platform, ShareListener listener);

    void shareFile(Activity activity, File file, Platform platform, ShareListener listener);

    void shareBitmap(Activity activity, Bitmap bitmap, Platform platform, ShareListener listener);

    /**
     * The varargs forms share several items of one kind, with title as the accompanying text.
     */
    void shareImageResources(Activity activity, Platform platform, ShareListener listener, String title, int... imageResIds);

    void shareFiles(Activity activity, Platform platform, ShareListener listener, String title, File... files);

    void shareBitmaps(Activity activity, Platform platform, ShareListener listener, String title, Bitmap... bitmaps);

    void shareTexts(Activity activity, Platform platform, ShareListener listener, String title, String... contents);

    /**
     * The web page forms take the thumbnail from a URL, a resource id, a file or a bitmap.
     * Argument order differs: here content comes before thumbUrl, while the other three place
     * content after the image.
     */
    void shareWebPage(Activity activity, String url, String title, String content, String thumbUrl, Platform platform, ShareListener listener);

    void shareWebPageWithResId(Activity activity, String url, String title, int imageResId, String content, Platform platform, ShareListener listener);

    void shareWebPageWithFile(Activity activity, String url, String title, File file, String content, Platform platform, ShareListener listener);

    void shareWebPageWithBitmap(Activity activity, String url, String title, Bitmap bitmap, String content, Platform platform, ShareListener listener);

    /**
     * Returns its answer at once, with no listener, unlike the other two authorization calls.
     */
    boolean isAuthorized(Activity activity, Platform platform);

    void deleteAuthorization(Activity activity, Platform platform, AuthListener callback);
}
