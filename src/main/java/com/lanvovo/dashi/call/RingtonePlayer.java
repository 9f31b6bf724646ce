/*
 * Plays a bundled ringtone on a loop through a single MediaPlayer. play starts the ringtone. stop
 * either pauses and rewinds it for reuse, or stops and frees the player.
 */
package com.lanvovo.dashi.call;

import android.content.Context;
import android.media.MediaPlayer;

public class RingtonePlayer {

    private MediaPlayer player;
    private boolean stopped = true;

    public RingtonePlayer(Context context) {
        player = MediaPlayer.create(context, R.raw.dongdongdong);
        player.setLooping(true);
    }


    public void play() {
        stopped = false;
        if (player != null) {
            try {
                player.start();
            } catch (IllegalStateException e) {
                // 如果是关闭了的，这边会引发崩溃
            }
        }
    }

    /**
     * Pass true only when the player is no longer needed; after a release, play's start call
     * throws IllegalStateException, which play swallows.
     */
    public void stop(boolean release) {
        stopped = true;
        try {

            if (null != player && player.isPlaying()) {
                // A stopped player cannot start again, so a stop that keeps the player pauses and rewinds.
                if (release) {
                    player.stop();
                } else {
                    player.pause();
                    player.seekTo(0);
                }
            }
        } catch (Exception e) {
        }

        // The release runs even when the sound was not playing, because the block above only acts
        // on a playing player.
        try {
            if (null != player && release) {
                player.release();
            }
        } catch (Exception e) {
        }
    }

}
