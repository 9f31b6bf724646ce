/*
 * Eases animation progress toward 1 with a decaying sine wave that overshoots and settles, its
 * oscillation length set by period.
 */
package com.lanvovo.dashi.live.util;

import android.view.animation.Interpolator;

/**
 * 动画插值器
 */
public class ElasticInterpolator implements Interpolator {
    private double period = 0.55;

    public ElasticInterpolator(double period) {
        this.period = period;
    }

    public ElasticInterpolator() {
    }

    @Override
    public float getInterpolation(float t) {
        // At t = 0 the sine is sin(-π/2) = -1, giving 0; at t = 1 the factor 2^-10 ≈ 0.001 leaves
        // about 1.
        return (float) (Math.pow(2, -10 * t) * Math.sin((t - period / 4) * (2 * Math.PI) / period) + 1);
    }
}
