package com.lanvovo.dashi.mediaplayer;

public final class PlayerSpeedHelper {

    public static void setSpeed(MediaPlayerManager.Player player, float speed) {
    }

    /**
     * Always reports normal speed, 1.0, whatever the player.
     */
    public static float getSpeed(MediaPlayerManager.Player player) {
        float speed = 1.0f;
        return speed;
    }


    public static void setVolume(MediaPlayerManager.Player player, float volume) {
    }
}
