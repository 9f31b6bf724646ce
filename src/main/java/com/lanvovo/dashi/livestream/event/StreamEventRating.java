/*
 * Carries a rating made of a title, a subtitle and a float score, with chained setters and a
 * reset() that sets both strings to null and the score to 0 so the same instance can be filled
 * again.
 */
package com.lanvovo.dashi.livestream.event;

import com.talvavan.lingjidashi.base.lib.utils.cache.Resettable;

public class StreamEventRating implements Resettable<StreamEventRating> {
    private String subtitle;
    private float score;
    private String title;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public StreamEventRating setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public StreamEventRating setTitle(String title) {
        this.title = title;
        return this;
    }

    public float getScore() {
        return score;
    }

    @Override
    public StreamEventRating reset() {
        this.subtitle = null;
        this.score = 0;
        this.title = null;
        return this;
    }

    /**
     * Stores the float as given, with no range check, so negative or fractional values pass
     * through unchanged.
     */
    public StreamEventRating setScore(float score) {
        this.score = score;
        return this;
    }
}
