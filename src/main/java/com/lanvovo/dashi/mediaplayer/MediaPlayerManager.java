package com.lanvovo.dashi.mediaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import tv.danmaku.ijk.media.player.ICommonMediaPlayer;

/**
 * A screen's own short-clip player (the teacher page's greeting voice) over a {@link PlayerClient} of its own, so
 * it leaves the FM player and its listeners alone. The player works on a worker thread; its state changes reach the
 * listener on the main thread.
 */
public class MediaPlayerManager {

    private final PlayerClient client;
    private final Handler main = new Handler(Looper.getMainLooper());

    public MediaPlayerManager(Context context) {
        client = new PlayerClient(context);
    }

    public ICommonMediaPlayer getMediaPlayer() {
        return client.getPlayer().getMediaPlayer();
    }

    public void setOnPlayStatusUpdateListener(ICommonMediaPlayer.OnPlayStatusUpdateListener listener) {
        client.getPlayer().setOnPlayStatusUpdateListener(listener == null ? null
                : (last, current) -> main.post(() -> listener.onPlayInfoUpdate(last, current)));
    }

    public Request getController() {
        return new Request();
    }

    /** One play: its source, the lifecycle that ends it, then play(). */
    public class Request {
        private Context context;
        private String url;
        private ObservableTransformer<Boolean, Boolean> lifecycle;

        public Request setDataSource(Context context, String url) {
            this.context = context;
            this.url = url;
            return this;
        }

        public Request setLifecycle(ObservableTransformer<Boolean, Boolean> lifecycle) {
            this.lifecycle = lifecycle;
            return this;
        }

        /** Plays the source from its start, whatever the player held before. */
        public Disposable play() {
            Player player = client.getPlayer();
            Observable<Boolean> play = player.reset()
                    .flatMap(ignored -> client.getController().getUriStrategy().open(context, url))
                    .subscribeOn(Schedulers.io());
            if (lifecycle != null) {
                play = play.compose(lifecycle);
            }
            return play.subscribe(ok -> { }, error -> { });
        }
    }
}
