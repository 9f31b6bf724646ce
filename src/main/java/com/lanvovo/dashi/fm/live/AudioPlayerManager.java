package com.lanvovo.dashi.fm.live;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lanvovo.dashi.mediaplayer.Player;
import com.lanvovo.dashi.mediaplayer.PlayerClient;
import com.lanvovo.dashi.mediaplayer.PlayerCore;
import com.lanvovo.dashi.mediaplayer.PlayerStatusEnum;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.ICommonMediaPlayer;

/**
 * The FM audio player of the process.
 */
public class AudioPlayerManager {

    /**
     * Hands out the one player client and tells the screens that listen each change of the player's state.
     */
    public static class PlayerBinder {

        private static PlayerClient client;
        private static final List<Callback> CALLBACKS = new ArrayList<>();
        private static final Handler MAIN = new Handler(Looper.getMainLooper());

        /** What a screen hears from the player. */
        public interface Callback {
            /** The player's state changed; update is true while it plays. */
            void onPlayerBound(PlayerCore player, boolean update);

            /** The progress in percent. */
            void onProgressUpdate(Player player, int value);

            /** The progress and the length, in ms. */
            void onProgressUpdate(long progress, long duration);
        }

        public static synchronized PlayerClient getClient(Context context) {
            if (client == null) {
                client = new PlayerClient(context);
                final Player player = client.getPlayer();
                // The player changes state on a worker thread; the screens hear it on the main thread.
                player.setOnPlayStatusUpdateListener((last, current) -> MAIN.post(() -> {
                    PlayerCore core = PlayerCore.of(player);
                    for (Callback callback : new ArrayList<>(CALLBACKS)) {
                        callback.onPlayerBound(core, current == PlayerStatusEnum.PLAYING);
                    }
                }));
                // The progress goes to the screens in ms and in percent of the length.
                player.getMediaPlayer().setOnProgressUpdateListener(new ICommonMediaPlayer.OnProgressUpdateListener() {
                    @Override
                    public void onProgressUpdate(long position, long duration) {
                        MAIN.post(() -> {
                            for (Callback callback : new ArrayList<>(CALLBACKS)) {
                                callback.onProgressUpdate(position, duration);
                                callback.onProgressUpdate(player, duration > 0 ? (int) (position * 100 / duration) : 0);
                            }
                        });
                    }
                });
            }
            return client;
        }

        public static void addCallback(Callback callback) {
            CALLBACKS.add(callback);
        }

        public static void removeCallback(Callback callback) {
            CALLBACKS.remove(callback);
        }
    }
}
