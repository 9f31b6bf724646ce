package com.lanvovo.dashi.mediaplayer;

import android.content.Context;
import android.net.Uri;

import io.reactivex.Observable;

/**
 * A screen's handle on the app's player: its state, pause and resume, and the controller that plays URLs.
 */
public class PlayerHolder {

    private final PlayerClient client;
    private final Controller controller;
    private boolean pausedByUser;

    public PlayerHolder(PlayerClient client) {
        this.client = client;
        this.controller = new Controller(client.getController().getUriStrategy());
    }

    public Player getPlayer() {
        return client.getPlayer();
    }

    public boolean isPrepared() {
        return getPlayer().getStatus() == PlayerStatusEnum.PREPARED;
    }

    public boolean isPlaying() {
        return getPlayer().isPlaying();
    }

    public boolean isPaused() {
        return getPlayer().getStatus() == PlayerStatusEnum.PAUSED;
    }

    public boolean isStopped() {
        PlayerStatusEnum status = getPlayer().getStatus();
        return status == PlayerStatusEnum.STOPPED || status == PlayerStatusEnum.COMPLETED;
    }

    /** Whether the last pause was the user's. */
    public boolean isPausedByUser() {
        return pausedByUser && isPaused();
    }

    public Observable<Boolean> pause() {
        return getPlayer().pause();
    }

    public Observable<Boolean> pauseByUser() {
        pausedByUser = true;
        return getPlayer().pause();
    }

    public Observable<Boolean> resume() {
        pausedByUser = false;
        return getPlayer().prepare();
    }

    public Observable<Boolean> stop() {
        return getPlayer().stop();
    }

    public Controller getController() {
        return controller;
    }

    /** Plays URLs and moves in them. */
    public static class Controller {
        private final PlayerController.UriStrategy strategy;

        Controller(PlayerController.UriStrategy strategy) {
            this.strategy = strategy;
        }

        /** Plays the URL (the URL playing now toggles pause). */
        public Observable<Boolean> play(Context context, String url) {
            return strategy.open(context, url);
        }

        /** Moves the URL now loaded to value percent of its length; false for another URL. */
        public Observable<Boolean> saveProgress(Context context, String url, int value) {
            Player player = strategy.getPlayer();
            if (!url.equals(getUrl(player))) {
                return Observable.just(false);
            }
            player.seekTo((int) (player.getDuration() * value / 100));
            return Observable.just(true);
        }

        /** The URL the player has loaded, or null. */
        public String getUrl(Player player) {
            DataSource source = player.getDataSource();
            if (source == null) {
                return null;
            }
            Object value = source.getSource().getContent().getValue();
            return value instanceof Uri ? value.toString() : null;
        }

        public float getSpeed() {
            return strategy.getSpeed();
        }

        public void setSpeed(float speed) {
            strategy.setSpeed(speed);
        }
    }
}
