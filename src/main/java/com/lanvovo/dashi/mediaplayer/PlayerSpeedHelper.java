/*
 * Static speed and volume helpers that take a PlayerController.PlayStrategy; getSpeed returns 1.0f
 * without reading the player.
 */
package com.lanvovo.dashi.mediaplayer;

public final class PlayerSpeedHelper {

    public static void setSpeed(PlayerController.PlayStrategy<?> player, float speed) {
    }

    public static float getSpeed(PlayerController.PlayStrategy<?> player) {
        float speed = 1.0f;
        return speed;
    }


    public static void setVolume(PlayerController.PlayStrategy<?> player, float volume) {
    }
}
