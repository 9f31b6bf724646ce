package oms.mmc.lib.compressor;

import android.content.Context;

import oms.mmc.lib.app.AppHolder;

/**
 * The application context for the image compressor.
 */
public class AppContext {

    public static Context getContext() {
        return AppHolder.getContext();
    }
}
