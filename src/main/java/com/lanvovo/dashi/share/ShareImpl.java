/*
 * Builds and sends Umeng ShareAction requests. Each public share method wraps its content in
 * UMImage or UMWeb objects and calls share. share sets the target from toMedia, adds the text, an
 * optional web page and any images, and turns Umeng's outcome into calls on the caller's
 * ShareListener. onActivityResult hands the host activity's results to Umeng, using the held
 * application context.
 */
package com.lanvovo.dashi.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.lanvovo.dashi.share.ShareCallbacks.ShareListener;
import com.lanvovo.dashi.share.api.Platform;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;

/**
 * Shares texts, images and web pages through Umeng share, reporting the outcome to the listener.
 */
class ShareImpl {
    private final Context context;

    ShareImpl(Context context) {
        // Keeps the application context rather than the caller's, so this object holds no
        // activity. Each share still builds its action on the activity passed to that call.
        this.context = context.getApplicationContext();
    }

    /**
     * WE_CHAT falls to the default branch and becomes WEIXIN, as would any value not listed. A
     * null platform throws NullPointerException in the switch.
     */
    static SHARE_MEDIA toMedia(Platform platform) {
        switch (platform) {
            case WE_CHAT_CIRCLE:
                return SHARE_MEDIA.WEIXIN_CIRCLE;
            case QQ:
                return SHARE_MEDIA.QQ;
            case QZONE:
                return SHARE_MEDIA.QZONE;
            default:
                return SHARE_MEDIA.WEIXIN;
        }
    }

    /**
     * The common sender. text may be null for image or web shares. web is added only when it is
     * non-null. images may be empty.
     */
    private void share(Activity activity, Platform platform, final ShareListener listener, String text, UMWeb web, UMImage... images) {
        ShareAction action = new ShareAction(activity).setPlatform(toMedia(platform)).withText(text);
        if (web != null) {
            action.withMedia(web);
        }
        // Only success, error and cancel reach the listener, each skipped when listener is null.
        // Umeng's start callback is dropped.
        action.withMedias(images).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA media) {
            }

            @Override
            public void onResult(SHARE_MEDIA media) {
                if (listener != null) {
                    listener.onSuccess(platform);
                }
            }

            @Override
            public void onError(SHARE_MEDIA media, Throwable t) {
                if (listener != null) {
                    listener.onError(platform, t);
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA media) {
                if (listener != null) {
                    listener.onCancel(platform);
                }
            }
        }).share();
    }

    /**
     * Fills in title, description and thumbnail. The thumbnail is whatever UMImage the caller
     * built, from a URL, resource, file or bitmap.
     */
    private static UMWeb web(String url, String title, String content, UMImage thumb) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(content);
        web.setThumb(thumb);
        return web;
    }

    void shareText(Activity activity, String text, Platform platform, ShareListener listener) {
        // shareText and shareTextMessage send the same thing: text only, with no web page and no
        // images.
        share(activity, platform, listener, text, null);
    }

    void shareTextMessage(Activity activity, String textMsg, Platform platform, ShareListener listener) {
        share(activity, platform, listener, textMsg, null);
    }

    void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes the host activity's result to Umeng so it can finish a share or authorization
        // that went out to another app.
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data);
    }

    void shareImageUrl(Activity activity, String imageUrl, Platform platform, ShareListener listener) {
        share(activity, platform, listener, null, null, new UMImage(activity, imageUrl));
    }

    void shareImage(Activity activity, int imageResId, Platform platform, ShareListener listener) {
        share(activity, platform, listener, null, null, new UMImage(activity, imageResId));
    }

    void shareFile(Activity activity, File file, Platform platform, ShareListener listener) {
        share(activity, platform, listener, null, null, new UMImage(activity, file));
    }

    void shareBitmap(Activity activity, Bitmap bitmap, Platform platform, ShareListener listener) {
        share(activity, platform, listener, null, null, new UMImage(activity, bitmap));
    }

    void shareImageResources(Activity activity, Platform platform, ShareListener listener, String title, int... imageResIds) {
        // Makes one UMImage per resource id, in the given order. An empty id list sends only the
        // title.
        UMImage[] images = new UMImage[imageResIds.length];
        for (int i = 0; i < images.length; i++) {
            images[i] = new UMImage(activity, imageResIds[i]);
        }
        share(activity, platform, listener, title, null, images);
    }

    void shareFiles(Activity activity, Platform platform, ShareListener listener, String title, File... files) {
        UMImage[] images = new UMImage[files.length];
        for (int i = 0; i < images.length; i++) {
            images[i] = new UMImage(activity, files[i]);
        }
        share(activity, platform, listener, title, null, images);
    }

    void shareBitmaps(Activity activity, Platform platform, ShareListener listener, String title, Bitmap... bitmaps) {
        UMImage[] images = new UMImage[bitmaps.length];
        for (int i = 0; i < images.length; i++) {
            images[i] = new UMImage(activity, bitmaps[i]);
        }
        share(activity, platform, listener, title, null, images);
    }

    void shareTexts(Activity activity, Platform platform, ShareListener listener, String title, String... contents) {
        // Joins title and contents with newlines: title "A" with contents "b", "c" gives
        // "A\nb\nc". With no contents the text is "A\n". A null title becomes the text "null".
        share(activity, platform, listener, title + "\n" + TextUtils.join("\n", contents), null);
    }

    void shareUrl(Activity activity, String url, Platform platform, ShareListener listener) {
        // Sends a bare web page: only the URL, with no title, description or thumbnail.
        share(activity, platform, listener, null, new UMWeb(url));
    }

    void shareWebPage(Activity activity, String url, String title, String content, String thumbUrl, Platform platform, ShareListener listener) {
        // Loads the thumbnail from thumbUrl. The four web page variants differ only in where the
        // thumbnail comes from.
        share(activity, platform, listener, null, web(url, title, content, new UMImage(activity, thumbUrl)));
    }

    void shareWebPageWithResId(Activity activity, String url, String title, int imageResId, String content, Platform platform, ShareListener listener) {
        share(activity, platform, listener, null, web(url, title, content, new UMImage(activity, imageResId)));
    }

    void shareWebPageWithFile(Activity activity, String url, String title, File file, String content, Platform platform, ShareListener listener) {
        share(activity, platform, listener, null, web(url, title, content, new UMImage(activity, file)));
    }

    void shareWebPageWithBitmap(Activity activity, String url, String title, Bitmap bitmap, String content, Platform platform, ShareListener listener) {
        share(activity, platform, listener, null, web(url, title, content, new UMImage(activity, bitmap)));
    }
}
