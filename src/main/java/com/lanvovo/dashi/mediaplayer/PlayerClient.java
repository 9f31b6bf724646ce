/*
 * Builds one Player over an AndroidMediaPlayer and a PlayerController around that same player,
 * then hands out both; isPlaying and seekTo go straight to the player.
 */
package com.lanvovo.dashi.mediaplayer;

import android.content.Context;

import tv.danmaku.ijk.media.player.AndroidMediaPlayer;

/**
 * The app's one audio player and its controller.
 */
public class PlayerClient {

    private final Player player;
    private final PlayerController controller;

    public PlayerClient(Context context) {
        player = new Player(context, new AndroidMediaPlayer());
        // Built after the player and from it, so the controller and getPlayer always reach the
        // same instance.
        controller = new PlayerController(player);
    }

    public Player getPlayer() {
        return player;
    }

    public PlayerController getController() {
        return controller;
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public void seekTo(int msec) {
        player.seekTo(msec);
    }
}
