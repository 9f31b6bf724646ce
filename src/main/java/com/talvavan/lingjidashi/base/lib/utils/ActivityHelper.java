package com.talvavan.lingjidashi.base.lib.utils;

import android.content.Context;

import com.talvavan.lingjidashi.base.lib.login2.RouterHelper;

/**
 * Opens app pages named by the server.
 */
public class ActivityHelper {

    /** Opens the page of a server "global type", which names an app route. */
    public static void openGlobalType(Context context, String globalType) {
        RouterHelper.navigate(globalType);
    }
}
