package com.lanvovo.dashi.mediaplayer;

/**
 * The states a {@link Player} moves through.
 */
public enum PlayerStatusEnum {
    IDLE, PREPARED, PLAYING, PAUSED, STOPPED, COMPLETED
}
