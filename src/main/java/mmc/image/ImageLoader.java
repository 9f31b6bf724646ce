/*
 * Loads images by URL through a swappable engine. Every public call goes through getLoader(),
 * which returns the engine installed by init or else this class. The built-in engine runs fetch(),
 * which serves a memory-cache hit or decodes on a three-thread pool, and posts the result to the
 * main thread. For views, PENDING records the latest URL per ImageView, so a result that arrives
 * after the view was given another URL is dropped. The cache, pool, handler, PENDING and installed
 * engine are static, so all instances share them.
 */
package mmc.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images by URL into ImageViews and bitmaps. The built-in engine fetches http(s) URLs (or reads
 * local paths and file:// URLs) off the main thread, keeps decoded bitmaps in a memory cache and
 * shows them on the main thread; a view that was asked for another URL meanwhile keeps the newer one.
 */
public class ImageLoader implements ImageLoaderStrategy {

    private static volatile ImageLoader instance;
    /**
     * Static and volatile, so an engine installed through any instance, subclass singletons
     * included, is seen by every thread and instance.
     */
    private static volatile ImageLoaderStrategy loader;

    /**
     * At most three downloads or decodes run at once; further ones wait in the pool's queue.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * The size limit is in bytes: an eighth of the heap, capped at 32 MiB. For example, a 128 MiB
     * heap gives 16 MiB, and a 512 MiB heap gives the 32 MiB cap.
     */
    private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(
            (int) Math.min(Runtime.getRuntime().maxMemory() / 8, 32L * 1024 * 1024)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            // Each entry counts as its bitmap's byte size, so the limit bounds memory rather than
            // the number of images.
            return value.getByteCount();
        }
    };
    /**
     * The URL each view waits for.
     */
    private static final Map<ImageView, String> PENDING = new WeakHashMap<>();

    protected ImageLoader() {
    }

    /**
     * This is double-checked locking: instance is volatile, so a thread that sees it non-null also
     * sees a fully built object.
     */
    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    /**
     * Installs the engine that every load goes through from now on.
     */
    public void init(ImageLoaderStrategy strategy) {
        loader = strategy;
    }

    /**
     * The engine in use: the installed one, else this built-in loader.
     */
    public ImageLoaderStrategy getLoader() {
        // loader is read once into a local so that a concurrent init cannot change it between the
        // null check and the return.
        ImageLoaderStrategy current = loader;
        return current != null ? current : this;
    }

    /**
     * display, displayImage, load, loadImage and loadUrlImage with these arguments are the same
     * call with circle false.
     */
    public void display(Context context, String url, ImageView imageView, int placeholder) {
        getLoader().loadImage(context, url, imageView, placeholder, false);
    }

    public void displayImage(Context context, String url, ImageView imageView, int placeholder) {
        getLoader().loadImage(context, url, imageView, placeholder, false);
    }

    public void load(Context context, String url, ImageView imageView, int placeholder) {
        getLoader().loadImage(context, url, imageView, placeholder, false);
    }

    public void loadImage(Context context, String url, ImageView imageView, int placeholder) {
        getLoader().loadImage(context, url, imageView, placeholder, false);
    }

    public void loadUrlImage(Context context, String url, ImageView imageView, int placeholder) {
        getLoader().loadImage(context, url, imageView, placeholder, false);
    }

    /**
     * loadRoundImage, loadCircleImage and loadAvatar all pass circle true, so each of them gives a
     * circular image.
     */
    public void loadRoundImage(Context context, String url, ImageView imageView, int placeholder) {
        getLoader().loadImage(context, url, imageView, placeholder, true);
    }

    public void loadCircleImage(Context context, String url, ImageView imageView, int placeholder) {
        getLoader().loadImage(context, url, imageView, placeholder, true);
    }

    public void loadAvatar(Context context, String url, ImageView imageView, int placeholder) {
        getLoader().loadImage(context, url, imageView, placeholder, true);
    }

    /**
     * This adapts the older callback type: onFail is passed on as onFailure.
     */
    public void loadBitmap(Context context, String url, final callback listener) {
        getLoader().loadBitmap(context, url, new ImageCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                listener.onSuccess(bitmap);
            }

            @Override
            public void onFail() {
                listener.onFailure();
            }
        });
    }

    public void load(Context context, String url, final ImageLoadCallback listener) {
        getLoader().loadBitmap(context, url, new ImageCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                listener.onLoaded(bitmap);
            }

            @Override
            public void onFail() {
                listener.onFailed();
            }
        });
    }

    @Override
    public void loadBitmap(Context context, final String url, final ImageCallback callback) {
        // An empty URL or a finishing or destroyed activity fails at once. The failure is still
        // posted, so the callback never runs inside this call.
        if (TextUtils.isEmpty(url) || isGone(context)) {
            if (callback != null) {
                MAIN.post(callback::onFail);
            }
            return;
        }
        // A null callback still triggers the fetch, and a successful fetch still fills the cache.
        fetch(url, bitmap -> {
            if (callback == null) {
                return;
            }
            if (bitmap != null) {
                callback.onSuccess(bitmap);
            } else {
                callback.onFail();
            }
        });
    }

    @Override
    public void loadImage(final Context context, final String url, final ImageView imageView,
            final int placeholder, final boolean circle) {
        // A null view or a finished activity returns early, before the view's PENDING entry is
        // set.
        if (imageView == null || isGone(context)) {
            return;
        }
        synchronized (PENDING) {
            // The URL is recorded before the empty-URL check. Even an empty URL therefore replaces
            // the view's older URL, and the older fetch's result is then dropped.
            PENDING.put(imageView, url);
        }
        // Only positive ids are set, so 0 or -1 leaves the view's current image in place.
        if (placeholder > 0) {
            imageView.setImageResource(placeholder);
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        fetch(url, bitmap -> {
            synchronized (PENDING) {
                // Say a view asked for A and then for B. A's bitmap arrives, finds B here and is
                // dropped. B's bitmap matches and removes the entry, so a second result for B that
                // arrives later is dropped too.
                if (!url.equals(PENDING.get(imageView))) {
                    return;
                }
                PENDING.remove(imageView);
            }
            // A failed fetch leaves the placeholder in place. The activity is checked again
            // because it may have closed while the fetch ran.
            if (bitmap != null && !isGone(context)) {
                imageView.setImageDrawable(toDrawable(imageView, bitmap, circle));
            }
        });
    }

    private static Drawable toDrawable(ImageView view, Bitmap bitmap, boolean circle) {
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(view.getResources(), bitmap);
        // A false value keeps the full rectangle of the bitmap.
        drawable.setCircular(circle);
        return drawable;
    }

    private interface Result {
        void onResult(Bitmap bitmap);
    }

    /**
     * Gives the bitmap at url (null when it can't be had) to result on the main thread.
     */
    private static void fetch(final String url, final Result result) {
        Bitmap cached = CACHE.get(url);
        if (cached != null) {
            // A cache hit is posted as well, so the result always arrives later on the main
            // thread, whether or not the image was cached.
            MAIN.post(() -> result.onResult(cached));
            return;
        }
        EXECUTOR.execute(() -> {
            Bitmap bitmap = null;
            // The stream is closed after decoding. decodeStream gives null for data it cannot
            // decode.
            try (InputStream in = open(url)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException | RuntimeException e) {
                bitmap = null;
            }
            // Only decoded bitmaps are cached, so a failed URL is fetched again on the next
            // request.
            if (bitmap != null) {
                CACHE.put(url, bitmap);
            }
            final Bitmap loaded = bitmap;
            MAIN.post(() -> result.onResult(loaded));
        });
    }

    private static InputStream open(String url) throws IOException {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // Any status outside 200–299 is raised as an IOException, which fetch turns into a
            // null result.
            if (connection.getResponseCode() / 100 != 2) {
                connection.disconnect();
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            return connection.getInputStream();
        }
        return new FileInputStream(url.startsWith("file://") ? url.substring("file://".length()) : url);
    }

    private static boolean isGone(Context context) {
        // Only an Activity can count as gone; any other context, null included, always passes.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity.isFinishing() || activity.isDestroyed();
        }
        return false;
    }
}
