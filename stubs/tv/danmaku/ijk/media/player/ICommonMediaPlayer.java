// Stand-in for the app's ijkplayer fork (tv.danmaku.ijk.media.player.ICommonMediaPlayer): the listener
// contracts a media player reports through, and the player calls the app makes (AndroidMediaPlayer beside it does
// them over android.media.MediaPlayer).
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.net.Uri;

import com.lanvovo.dashi.mediaplayer.PlayerStatusEnum;

import java.io.FileDescriptor;
import java.io.IOException;

/**
 * A media player: its calls, and its callbacks for play-state changes and playback progress.
 */
public interface ICommonMediaPlayer {

    void setDataSource(Context context, Uri uri) throws IOException;

    void setDataSource(FileDescriptor fd) throws IOException;

    void prepare() throws IOException;

    void start();

    void pause();

    void stop();

    void reset();

    void release();

    void seekTo(long msec);

    boolean isPlaying();

    long getCurrentPosition();

    long getDuration();

    void setVolume(float left, float right);

    void setSpeed(float speed);

    float getSpeed();

    /** The listener told the position and duration while playing. */
    void setOnProgressUpdateListener(OnProgressUpdateListener listener);

    /**
     * Told each time the play state changes, with the state before and after.
     */
    interface OnPlayStatusUpdateListener {
        void onPlayInfoUpdate(PlayerStatusEnum last, PlayerStatusEnum current);
    }

    /**
     * Told the position and duration (ms) while playing; ignoring them is the default.
     */
    interface OnProgressUpdateListener {
        default void onProgressUpdate(long position, long duration) {
            ProgressUpdateDefaults.onProgressUpdate(this, position, duration);
        }
    }
}
