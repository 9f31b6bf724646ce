package com.talvavan.lingjidashi.base.lib.utils;

/**
 * Countdowns (see RxViews.countdown), under the name some modules call.
 */
public class CountdownUtil extends RxViews {
}
