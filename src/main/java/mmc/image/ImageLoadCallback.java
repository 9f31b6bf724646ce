package mmc.image;

import android.graphics.Bitmap;

/**
 * Result of {@link ImageLoader#load(android.content.Context, String, ImageLoadCallback)}, on the main thread.
 */
public interface ImageLoadCallback {

    void onLoaded(Bitmap bitmap);

    void onFailed();
}
