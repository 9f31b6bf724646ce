package com.talvavan.lingjidashi.base.lib.utils.animation;

import android.text.TextUtils;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Plays SVGA animations for the room's overlay items; the items receive it through
 * {@code setPlayer} and report start and end through {@link PlayCallback}.
 */
public class SVGAAnimationPlayer {

    /**
     * Start and end of one animation run.
     */
    public interface PlayCallback {
        void onStart();

        void onComplete();

        void onStop();
    }

    /**
     * Plays the animation at a URL; an empty URL plays nothing and reports a stop.
     */
    public void play(String url, SVGAImageView view, PlayCallback callback) {
        if (TextUtils.isEmpty(url)) {
            callback.onStop();
            return;
        }
        start(view, callback);
    }

    /**
     * Plays an animation from the app's assets; a missing asset plays nothing and reports a stop.
     */
    public void playAsset(String assetName, SVGAImageView view, PlayCallback callback) {
        if (TextUtils.isEmpty(assetName) || !hasAsset(view, assetName)) {
            callback.onStop();
            return;
        }
        start(view, callback);
    }

    private boolean hasAsset(SVGAImageView view, String assetName) {
        try (InputStream in = view.getContext().getAssets().open(assetName)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private void start(SVGAImageView view, PlayCallback callback) {
        view.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                view.setCallback(null);
                callback.onComplete();
            }
        });
        callback.onStart();
        view.startAnimation();
    }
}
