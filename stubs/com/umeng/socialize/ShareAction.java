// Stand-in for Umeng share (com.umeng.socialize): a share answers "not installed" when the platform's app is
// missing; otherwise the text, link or image count is handed to that app with an ACTION_SEND intent.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA media;
    private String text;
    private UMWeb web;
    private UMImage[] images = new UMImage[0];
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA media) {
        this.media = media;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction withMedias(UMImage... images) {
        this.images = images;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * This stub passes the share to the platform's app as a plain ACTION_SEND intent and reports
     * onResult once that activity starts, unlike Umeng, which shares through each platform's own
     * SDK.
     */
    public void share() {
        listener.onStart(media);
        if (!UMShareAPI.get(activity).isInstall(activity, media)) {
            listener.onError(media, new IllegalStateException(media + " not installed"));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage(media.getPackageName());
        intent.setType(images.length > 0 ? "image/*" : "text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, web != null ? web.toUrl() : text);
        if (web != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, web.getTitle());
        }
        intent.putExtra("image_count", images.length);
        try {
            activity.startActivity(intent);
            listener.onResult(media);
        } catch (RuntimeException e) {
            listener.onError(media, e);
        }
    }
}
