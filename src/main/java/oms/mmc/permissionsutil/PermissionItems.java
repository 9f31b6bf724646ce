package oms.mmc.permissionsutil;

import android.content.Context;

/**
 * Holds {@link PermissionItem}, the tip and refusal tip of a permission request.
 */
public class PermissionItems {

    public static class PermissionItem extends Params.Message {
        public PermissionItem(Context context, int tipRes, int deniedTipRes) {
            super(context, tipRes, deniedTipRes);
        }
    }
}
