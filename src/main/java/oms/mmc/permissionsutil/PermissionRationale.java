package oms.mmc.permissionsutil;

import android.content.Context;

/**
 * Holds {@link Rationale}, the tip and refusal tip of a permission request.
 */
public class PermissionRationale {

    public static class Rationale extends Params.Message {
        public Rationale(Context context, int tipRes, int deniedTipRes) {
            super(context, tipRes, deniedTipRes);
        }
    }
}
