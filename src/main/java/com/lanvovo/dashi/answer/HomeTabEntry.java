package com.lanvovo.dashi.answer;

import android.app.Activity;

import com.talvavan.lingjidashi.base.lib.router.RouterHelper;

/**
 * Brings the home screen's tabs back to the front.
 */
public class HomeTabEntry {

    private static final String HOME_PATH = "/app_tzqs/main";

    public static void openHomeTab(Activity activity) {
        RouterHelper.navigate(HOME_PATH);
    }
}
