package oms.mmc.numerology;

import java.util.Calendar;

/**
 * Solar to lunar conversion (see {@link LunarUtil#solarToLunar}).
 */
public class LunarConverter {

    /**
     * The flag is accepted for callers that pass it; the date alone decides the result.
     */
    public static Lunar solarToLunar(Calendar solar, boolean flag) {
        return LunarUtil.solarToLunar(solar);
    }
}
