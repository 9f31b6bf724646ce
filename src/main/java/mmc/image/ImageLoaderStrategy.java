package mmc.image;

import android.content.Context;
import android.widget.ImageView;

/**
 * The engine behind {@link ImageLoader}: puts the image at a URL into a view, or hands its bitmap
 * to a callback. {@link ImageLoader#init} installs another engine in place of the built-in one.
 */
public interface ImageLoaderStrategy {

    /**
     * Shows the placeholder (a drawable id; 0 or -1 for none) until the image arrives, then the
     * image, cut to a circle when asked.
     */
    void loadImage(Context context, String url, ImageView imageView, int placeholder, boolean circle);

    /**
     * Fetches and decodes the image; the callback hears the bitmap or the failure on the main thread.
     */
    void loadBitmap(Context context, String url, ImageCallback callback);
}
