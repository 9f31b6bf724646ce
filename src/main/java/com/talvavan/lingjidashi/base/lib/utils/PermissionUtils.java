package com.talvavan.lingjidashi.base.lib.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import android.content.pm.PackageManager;

/**
 * The runtime permissions of the app's features.
 */
public class PermissionUtils {

    /**
     * Whether the call's permission (recording audio) is held; when it is not and the context is an
     * activity, the system is asked for it with requestCode.
     */
    public static boolean requestCallPermission(Context context, int requestCode) {
        String permission = Manifest.permission.RECORD_AUDIO;
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, requestCode);
        }
        return false;
    }
}
