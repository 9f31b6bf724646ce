/*
 * Wraps an ICommonMediaPlayer and tracks its status in its own enum field. Every status change
 * goes through setStatus, which tells the listener only when the status really changes. The
 * commands are lazy fromCallable Observables that run on whatever thread subscribes them. start
 * loads the stored data source and plays it; prepare, pause, stop, reset and release then move the
 * status between IDLE, PREPARED, PLAYING, PAUSED, STOPPED and COMPLETED. COMPLETED is set only
 * when something outside calls onCompletion. Seeking, position, volume and speed go straight to
 * the media player without any status check.
 */
package com.lanvovo.dashi.mediaplayer;

import android.content.Context;
import android.net.Uri;

import java.io.FileDescriptor;

import io.reactivex.Observable;
import tv.danmaku.ijk.media.player.ICommonMediaPlayer;

/**
 * A player over an {@link ICommonMediaPlayer} that keeps its own status and its data source.
 * Each command runs when its Observable is subscribed and emits whether it succeeded.
 * "Seekable" means the player holds a loaded source it is not playing (paused or at the end);
 * {@link #prepare()} resumes such a source.
 */
public class Player {
    private final Context context;
    private final ICommonMediaPlayer mediaPlayer;
    /**
     * A new Player starts IDLE, and reset and release return it to IDLE.
     */
    private PlayerStatusEnum status = PlayerStatusEnum.IDLE;
    private DataSource dataSource;
    private ICommonMediaPlayer.OnPlayStatusUpdateListener statusListener;

    public Player(Context context, ICommonMediaPlayer mediaPlayer) {
        // Only the application context is kept, and it is used when a Uri source is opened.
        this.context = context.getApplicationContext();
        this.mediaPlayer = mediaPlayer;
    }

    public ICommonMediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public PlayerStatusEnum getStatus() {
        return status;
    }

    private void setStatus(PlayerStatusEnum current) {
        PlayerStatusEnum last = status;
        status = current;
        // Repeated statuses are not reported. For example, PAUSED followed by PAUSED calls
        // nothing.
        if (statusListener != null && last != current) {
            statusListener.onPlayInfoUpdate(last, current);
        }
    }

    /** Called when the media has played to its end. */
    public void onCompletion() {
        setStatus(PlayerStatusEnum.COMPLETED);
    }

    public void setOnPlayStatusUpdateListener(ICommonMediaPlayer.OnPlayStatusUpdateListener listener) {
        statusListener = listener;
    }

    public DataSource getDataSource() {
        return dataSource;
    }

    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    public boolean isPrepared() {
        return status == PlayerStatusEnum.PREPARED;
    }

    public boolean isPlaying() {
        return status == PlayerStatusEnum.PLAYING;
    }

    public boolean isSeekable() {
        return status == PlayerStatusEnum.PAUSED || status == PlayerStatusEnum.COMPLETED;
    }

    public boolean isEnded() {
        return status == PlayerStatusEnum.COMPLETED;
    }

    /** Loads the current data source from the start and plays it. */
    public Observable<Boolean> start() {
        return Observable.fromCallable(() -> {
            // With no data source, start emits false and leaves the media player and the status
            // unchanged.
            if (dataSource == null) {
                return false;
            }
            try {
                // The media player is reset first, so a source that was playing before is dropped
                // before the new one is set.
                mediaPlayer.reset();
                Object value = dataSource.getSource().getContent().getValue();
                // A Uri is opened with the stored context. Any other value is cast to
                // FileDescriptor, which is the other kind MediaSource makes.
                if (value instanceof Uri) {
                    mediaPlayer.setDataSource(context, (Uri) value);
                } else {
                    mediaPlayer.setDataSource((FileDescriptor) value);
                }
                // prepare() blocks until the source is loaded. The listener then hears two changes
                // in a row: first to PREPARED, then PREPARED to PLAYING.
                mediaPlayer.prepare();
                setStatus(PlayerStatusEnum.PREPARED);
                mediaPlayer.start();
                setStatus(PlayerStatusEnum.PLAYING);
                return true;
            } catch (Exception e) {
                // Any failure while loading or starting sets IDLE and emits false. The data source
                // is kept, so start can be tried again.
                setStatus(PlayerStatusEnum.IDLE);
                return false;
            }
        });
    }

    /** Resumes a paused or ended source; a stopped one is loaded again first. */
    public Observable<Boolean> prepare() {
        return Observable.fromCallable(() -> {
            // A stopped player has to be prepared again before start. If that fails, the result is
            // false and the status stays STOPPED.
            if (status == PlayerStatusEnum.STOPPED) {
                try {
                    mediaPlayer.prepare();
                } catch (Exception e) {
                    return false;
                }
            } else if (!isSeekable() && !isPrepared()) {
                return false;
            }
            mediaPlayer.start();
            setStatus(PlayerStatusEnum.PLAYING);
            return true;
        });
    }

    public Observable<Boolean> pause() {
        return Observable.fromCallable(() -> {
            if (!isPlaying()) {
                return false;
            }
            mediaPlayer.pause();
            setStatus(PlayerStatusEnum.PAUSED);
            return true;
        });
    }

    public Observable<Boolean> stop() {
        return Observable.fromCallable(() -> {
            // Stopping an idle or already stopped player emits true and does not touch the media
            // player.
            if (status == PlayerStatusEnum.IDLE || status == PlayerStatusEnum.STOPPED) {
                return true;
            }
            mediaPlayer.stop();
            setStatus(PlayerStatusEnum.STOPPED);
            return true;
        });
    }

    public Observable<Boolean> reset() {
        return Observable.fromCallable(() -> {
            mediaPlayer.reset();
            // Reset clears the data source, so start emits false until setDataSource is called
            // again.
            dataSource = null;
            setStatus(PlayerStatusEnum.IDLE);
            return true;
        });
    }

    public Observable<Boolean> release() {
        return Observable.fromCallable(() -> {
            mediaPlayer.release();
            dataSource = null;
            setStatus(PlayerStatusEnum.IDLE);
            return true;
        });
    }

    /**
     * The seek is passed on whatever the status is; it does not check isSeekable.
     */
    public void seekTo(int msec) {
        mediaPlayer.seekTo(msec);
    }

    public long getCurrentPosition() {
        return mediaPlayer.getCurrentPosition();
    }

    public long getDuration() {
        return mediaPlayer.getDuration();
    }

    public void setVolume(float left, float right) {
        mediaPlayer.setVolume(left, right);
    }

    public float getSpeed() {
        return mediaPlayer.getSpeed();
    }

    public void setSpeed(float speed) {
        mediaPlayer.setSpeed(speed);
    }
}
