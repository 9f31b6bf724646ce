package oms.mmc.permissionsutil;

import android.content.Context;

/**
 * Holds {@link Item}, the tip and refusal tip of a permission request.
 */
public class Permission {

    public static class Item extends Params.Message {
        public Item(Context context, int tipRes, int deniedTipRes) {
            super(context, tipRes, deniedTipRes);
        }
    }
}
