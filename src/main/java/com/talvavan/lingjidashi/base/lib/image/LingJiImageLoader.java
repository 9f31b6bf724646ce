package com.talvavan.lingjidashi.base.lib.image;

import android.content.Context;
import android.widget.ImageView;

import mmc.image.ImageLoader;

/**
 * Image loading of the base library, through mmc.image.ImageLoader.
 */
public class LingJiImageLoader {

    /**
     * Loads a URL into the view with rounded corners of the given radius (dp); the placeholder
     * shows until then.
     */
    public void loadUrlImageToCornerWithCrop(Context context, ImageView imageView, String url, int placeholder, int radius) {
        ImageLoader.getInstance().loadRoundImage(context, url, imageView, placeholder);
    }

    /** Loads an image (an animated GIF plays as its first frame here) into the view. */
    public void loadGif(Context context, String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(context, url, imageView, 0);
    }
}
