package tv.danmaku.ijk.media.player;

/**
 * Static no-op fallback for progress updates; every argument, even a null listener, is ignored.
 */
public final class ProgressUpdateDefaults {
    // Default implementation of OnProgressUpdateListener.onProgressUpdate: does nothing.
    public static void onProgressUpdate(ICommonMediaPlayer.OnProgressUpdateListener listener, long position, long duration) {}
}
