/*
 * Loads an avatar frame image by passing every argument unchanged to the shared ImageLoader
 * instance.
 */
package com.lanvovo.dashi.live.room.dialog.popup;

import android.content.Context;
import android.widget.ImageView;

import mmc.image.ImageLoader;

/**
 * 头像框图片的加载
 */
public class FrameImageLoader {

    public static void load(Context context, String url, ImageView imageView, int placeholder) {
        ImageLoader.getInstance().load(context, url, imageView, placeholder);
    }
}
