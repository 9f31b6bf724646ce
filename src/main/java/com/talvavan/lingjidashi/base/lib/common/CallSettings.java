package com.talvavan.lingjidashi.base.lib.common;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import oms.mmc.lib.app.AppHolder;

/**
 * Settings of the voice call feature.
 */
public class CallSettings {

    /**
     * Whether a call can start right away: the app may already record audio. Before that, the call
     * protocol is shown once.
     */
    public static boolean isCallAvailable() {
        Context context = AppHolder.getContext();
        return context != null && ContextCompat.checkSelfPermission(context,
                Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }
}
