package oms.mmc.helper;

import java.util.concurrent.ThreadLocalRandom;

/**
 * Random numbers in ranges.
 */
public class RandomUtils {

    /**
     * A random long from start (inclusive) to end (exclusive).
     */
    public static long nextLong(long start, long end) {
        return ThreadLocalRandom.current().nextLong(start, end);
    }
}
