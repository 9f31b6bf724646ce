package mmc.image;

import android.graphics.Bitmap;

/**
 * Result of {@link ImageLoader#loadBitmap(android.content.Context, String, callback)}, on the main thread.
 */
public interface callback {

    void onSuccess(Bitmap bitmap);

    void onFailure();
}
