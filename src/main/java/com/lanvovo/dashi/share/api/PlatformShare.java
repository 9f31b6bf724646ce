/*
 * Declares sharing operations that each take an Activity, the content, a target Platform and a
 * ShareCallback. The single-item methods cover a drawable int, a Bitmap, a File or a URL. The
 * plural variants take ints, Bitmaps, Files or URL strings as varargs, together with an extra ext
 * string.
 */
package com.lanvovo.dashi.share.api;

import android.app.Activity;
import android.graphics.Bitmap;

import com.lanvovo.dashi.share.callback.ShareCallback;

import java.io.File;

public interface PlatformShare
{
    void shareImage(Activity activity, int drawable, Platform platform, ShareCallback listener);

    void shareBitmap(Activity activity, Bitmap bitmap, Platform platform, ShareCallback listener);

    void shareImages(Activity activity, Platform platform, ShareCallback listener, String ext, int... localPaths);

    void shareBitmaps(Activity activity, Platform platform, ShareCallback listener, String ext, Bitmap... bitmaps);

    void shareFiles(Activity activity, Platform platform, ShareCallback listener, String ext, File... files);

    void shareUrls(Activity activity, Platform platform, ShareCallback listener, String ext, String... urls);

    void shareFile(Activity activity,File file, Platform platform, ShareCallback listener);


    void shareUrl(Activity activity, String url, Platform platform, ShareCallback listener);

}
