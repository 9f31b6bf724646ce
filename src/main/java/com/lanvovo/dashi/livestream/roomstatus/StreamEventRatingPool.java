/*
 * Builds StreamEventRating objects through the CachePool base: obtainRating fetches one under this
 * class's name and fills in its subtitle and score, while reset hands the base a newly constructed
 * object and getMaxSize gives it a limit of 8.
 */
package com.lanvovo.dashi.livestream.roomstatus;

import com.lanvovo.dashi.livestream.event.StreamEventRating;
import com.talvavan.lingjidashi.base.lib.utils.cache.CachePool;

/**
 * 流事件评分对象池
 */
public class StreamEventRatingPool extends CachePool<StreamEventRating> {
    private StreamEventRating obtainRatingInstance() {
        return obtain(StreamEventRatingPool.class.getName());
    }

    public StreamEventRating obtainRating(String subtitle, float sdkRating) {
        return obtainRatingInstance().setSubtitle(subtitle).setScore(sdkRating);
    }

    @Override
    public StreamEventRating reset() {
        return new StreamEventRating();
    }

    @Override
    public int getMaxSize() {
        return 8;
    }
}
