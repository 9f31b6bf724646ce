// Stand-in for the ijkplayer fork's player: ICommonMediaPlayer over android.media.MediaPlayer.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.io.FileDescriptor;
import java.io.IOException;

/**
 * Passes each call on to one android.media.MediaPlayer and stores the last speed given, which it
 * applies only when the player is already playing on API 23 or later; start() restarts a tick on
 * the main thread that reports position and duration to the progress listener once a second until
 * playback stops.
 */
public class AndroidMediaPlayer implements ICommonMediaPlayer {
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private float speed = 1.0f;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnProgressUpdateListener progressListener;
    // While playing, the position and duration are reported once a second on the main thread.
    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            if (progressListener != null && mediaPlayer.isPlaying()) {
                progressListener.onProgressUpdate(mediaPlayer.getCurrentPosition(), mediaPlayer.getDuration());
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    public void setDataSource(Context context, Uri uri) throws IOException {
        mediaPlayer.setDataSource(context, uri);
    }

    @Override
    public void setDataSource(FileDescriptor fd) throws IOException {
        mediaPlayer.setDataSource(fd);
    }

    @Override
    public void prepare() throws IOException {
        mediaPlayer.prepare();
    }

    @Override
    public void start() {
        mediaPlayer.start();
        handler.removeCallbacks(progressTick);
        handler.post(progressTick);
    }

    @Override
    public void pause() {
        mediaPlayer.pause();
    }

    @Override
    public void stop() {
        mediaPlayer.stop();
    }

    @Override
    public void reset() {
        mediaPlayer.reset();
    }

    @Override
    public void release() {
        mediaPlayer.release();
    }

    @Override
    public void seekTo(long msec) {
        mediaPlayer.seekTo((int) msec);
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    @Override
    public long getCurrentPosition() {
        return mediaPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return mediaPlayer.getDuration();
    }

    @Override
    public void setVolume(float left, float right) {
        mediaPlayer.setVolume(left, right);
    }

    @Override
    public void setSpeed(float speed) {
        this.speed = speed;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && mediaPlayer.isPlaying()) {
            PlaybackParams params = mediaPlayer.getPlaybackParams();
            // Robolectric's player keeps no playback params.
            mediaPlayer.setPlaybackParams((params == null ? new PlaybackParams() : params).setSpeed(speed));
        }
    }

    @Override
    public float getSpeed() {
        return speed;
    }

    @Override
    public void setOnProgressUpdateListener(OnProgressUpdateListener listener) {
        progressListener = listener;
    }
}
