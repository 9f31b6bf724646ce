package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for SVGAPlayer's SVGAImageView (not served; an animation renderer): it draws no frames.
 * An animation runs for one second per loop (one loop when loops is 0) on the main thread and then
 * reports its end to the callback; stopAnimation ends it at once.
 */
public class SVGAImageView extends ImageView {
    private static final long LOOP_MILLIS = 1000L;

    private int loops;
    private boolean animating;
    private SVGACallback callback;
    private final Runnable finish = () -> {
        animating = false;
        if (callback != null) {
            callback.onFinished();
        }
    };

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public boolean isAnimating() {
        return animating;
    }

    public void startAnimation() {
        removeCallbacks(finish);
        animating = true;
        postDelayed(finish, LOOP_MILLIS * Math.max(1, loops));
    }

    public void stopAnimation() {
        if (animating) {
            removeCallbacks(finish);
            finish.run();
        }
    }
}
