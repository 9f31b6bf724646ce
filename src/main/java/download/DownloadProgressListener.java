package download;

/**
 * Hears a download's progress: sizes in bytes, done true on the last call.
 */
public interface DownloadProgressListener {

    void onProgress(long totalSize, long currentSize, boolean done);
}
