package oms.mmc.permissionsutil;

import android.content.Context;

/**
 * Whether a permission is held (see {@link PermissionUtil#hasPermission}).
 */
public class PermissionCheckUtil {

    public static boolean hasPermission(Context context, String permission) {
        return PermissionUtil.hasPermission(context, permission);
    }
}
