package com.talvavan.lingjidashi.base.lib.utils;

/**
 * Display sizes (dp to px): the same helpers as {@link DensityUtils}.
 */
public class DisplayUtils extends DensityUtils {
}
