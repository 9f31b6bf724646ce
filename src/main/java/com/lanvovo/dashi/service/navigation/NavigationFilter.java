package com.lanvovo.dashi.service.navigation;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Pages under which a tapped push message must not open another page: the start pages (they route on their own)
 * and the pages that asked to be left alone while they run (blocked).
 */
public class NavigationFilter {

    private static final Set<String> FILTERED = new HashSet<>(Arrays.asList(
            "com.lanvovo.dashi.home.guide.WelcomeActivity",
            "com.lanvovo.dashi.home.guide.GuideActivity"));
    private static final Set<String> BLOCKED = new HashSet<>();

    public static boolean isFiltered(String activityName) {
        return FILTERED.contains(activityName);
    }

    public static boolean isBlocked(String activityName) {
        return BLOCKED.contains(activityName);
    }

    /** A page that no push message may leave while it runs. */
    public static void block(String activityName) {
        BLOCKED.add(activityName);
    }

    public static void unblock(String activityName) {
        BLOCKED.remove(activityName);
    }
}
