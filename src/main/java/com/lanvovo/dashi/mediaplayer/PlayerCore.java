package com.lanvovo.dashi.mediaplayer;

/**
 * The player as a screen sees it at one moment: its state (idle, loading, ready, playing, paused, stopped).
 */
public class PlayerCore {

    private final Player player;
    private final PlayerStatusEnum status;

    private PlayerCore(Player player, PlayerStatusEnum status) {
        this.player = player;
        this.status = status;
    }

    public static PlayerCore of(Player player) {
        return new PlayerCore(player, player.getStatus());
    }

    public static PlayerCore ofPrepared(Player player) {
        return new PlayerCore(player, PlayerStatusEnum.PREPARED);
    }

    public static PlayerCore ofPlaying(Player player) {
        return new PlayerCore(player, PlayerStatusEnum.PLAYING);
    }

    public static PlayerCore ofPaused(Player player) {
        return new PlayerCore(player, PlayerStatusEnum.PAUSED);
    }

    public static PlayerCore ofStopped(Player player) {
        return new PlayerCore(player, PlayerStatusEnum.STOPPED);
    }

    public static PlayerCore ofIdle(Player player) {
        return new PlayerCore(player, PlayerStatusEnum.IDLE);
    }

    public Player getPlayer() {
        return player;
    }

    public boolean isReady() {
        return status == PlayerStatusEnum.PREPARED;
    }

    public boolean isPlaying() {
        return status == PlayerStatusEnum.PLAYING;
    }

    public boolean isPaused() {
        return status == PlayerStatusEnum.PAUSED;
    }

    /** Stopped, or played to its end. */
    public boolean isStopped() {
        return status == PlayerStatusEnum.STOPPED || status == PlayerStatusEnum.COMPLETED;
    }

    /** Whether a loading mark shows (the source is being prepared). */
    public boolean isVisible() {
        return status == PlayerStatusEnum.PREPARING;
    }
}
