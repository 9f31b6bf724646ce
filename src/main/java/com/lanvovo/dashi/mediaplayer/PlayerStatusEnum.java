package com.lanvovo.dashi.mediaplayer;

/**
 * The play states a player reports to its status listener.
 */
public enum PlayerStatusEnum {
    IDLE, PREPARING, PREPARED, PLAYING, PAUSED, STOPPED, COMPLETED, ERROR
}
