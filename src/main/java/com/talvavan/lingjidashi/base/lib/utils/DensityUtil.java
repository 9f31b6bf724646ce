package com.talvavan.lingjidashi.base.lib.utils;

/**
 * Dimension conversions (see DensityUtils), under the name some modules call.
 */
public class DensityUtil extends DensityUtils {
}
