package oms.mmc.util;

import android.content.Context;
import android.text.TextUtils;

/**
 * The market id: MARKET_ID in app.properties, else in the manifest meta-data.
 */
public class AppInfoUtil {

    public static String getMarketId(Context context) {
        String marketId = AppUtils.getPropertiesValue(context, "MARKET_ID");
        if (TextUtils.isEmpty(marketId)) {
            marketId = AppUtils.getMetaData(context, "MARKET_ID");
        }
        return marketId;
    }
}
