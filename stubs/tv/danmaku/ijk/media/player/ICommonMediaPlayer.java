// Stand-in for the app's ijkplayer fork (tv.danmaku.ijk.media.player.ICommonMediaPlayer): the listener
// contracts a media player reports through.
package tv.danmaku.ijk.media.player;

import com.lanvovo.dashi.mediaplayer.PlayerStatusEnum;

/**
 * A media player's callbacks: play-state changes and playback progress.
 */
public interface ICommonMediaPlayer {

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
