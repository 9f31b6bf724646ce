// Stand-in for the ijkplayer fork's ICommonMediaPlayer (tv.danmaku.ijk.media.player), which no
// registry serves: the player calls and listener types the app uses. AndroidMediaPlayer beside it
// does the work over android.media.MediaPlayer.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.net.Uri;

import com.lanvovo.dashi.mediaplayer.PlayerStatusEnum;

import java.io.FileDescriptor;
import java.io.IOException;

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

    /** Hears every change of the play status. */
    interface OnPlayStatusUpdateListener {
        void onPlayInfoUpdate(PlayerStatusEnum last, PlayerStatusEnum current);
    }

    /** Hears the play position (ms) against the duration (ms). */
    interface OnProgressUpdateListener {
        void onProgressUpdate(long position, long duration);
    }
}
