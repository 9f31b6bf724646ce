package mmc.image;

/**
 * The SDK's name for the image loader; it shares the engine installed through {@link ImageLoader#init}.
 */
public class MMCImageLoader extends ImageLoader {

    private static volatile MMCImageLoader instance;

    public static MMCImageLoader getInstance() {
        if (instance == null) {
            synchronized (MMCImageLoader.class) {
                if (instance == null) {
                    instance = new MMCImageLoader();
                }
            }
        }
        return instance;
    }

    public ImageLoaderStrategy getImageLoader() {
        return getLoader();
    }
}
