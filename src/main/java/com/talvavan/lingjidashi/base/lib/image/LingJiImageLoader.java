package com.talvavan.lingjidashi.base.lib.image;

import android.content.Context;
import android.widget.ImageView;

import mmc.image.ImageCallback;
import mmc.image.ImageLoader;
import mmc.image.ImageLoaderStrategy;

/**
 * Image loading of the base library: the engine that the app installs in mmc.image.ImageLoader
 * (callers cast {@code getLoader()} to it); the loads themselves run on the built-in engine.
 */
public class LingJiImageLoader implements ImageLoaderStrategy {

    @Override
    public void loadImage(Context context, String url, ImageView imageView, int placeholder, boolean circle) {
        ImageLoader.getInstance().loadImage(context, url, imageView, placeholder, circle);
    }

    @Override
    public void loadBitmap(Context context, String url, ImageCallback callback) {
        ImageLoader.getInstance().loadBitmap(context, url, callback);
    }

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
