package oms.mmc.util;

import android.content.Context;

/**
 * dp to pixels (see {@link DensityUtils}).
 */
public class DensityUtil {

    public static int dip2px(Context context, float dp) {
        return DensityUtils.dip2px(context, dp);
    }
}
