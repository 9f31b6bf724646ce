package mmc.image;

import android.graphics.Bitmap;

/**
 * Result of {@link ImageLoader#loadBitmap(android.content.Context, String, ImageCallback)}, on the main thread.
 */
public interface ImageCallback {

    void onSuccess(Bitmap bitmap);

    void onFail();
}
