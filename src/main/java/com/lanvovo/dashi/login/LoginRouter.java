/*
 * Opens the editor for each profile field by sending one fixed route path to RouterHelper.
 */
package com.lanvovo.dashi.login;

import android.app.Activity;

import com.talvavan.lingjidashi.base.lib.login2.RouterHelper;

/**
 * Opens the editors of the profile's fields.
 */
public class LoginRouter {

    public static void openAvatarEdit(Activity activity) {
        // Each method sends only a path with no extras. The path has to match the route of the
        // target page exactly for RouterHelper to resolve it.
        RouterHelper.navigate("/login/user/avatar/edit");
    }

    public static void openNicknameEdit(Activity activity) {
        RouterHelper.navigate("/login/user/nickname/edit");
    }

    public static void openSexEdit(Activity activity) {
        RouterHelper.navigate("/login/user/sex/edit");
    }

    public static void openMaritalStatusEdit(Activity activity) {
        RouterHelper.navigate("/login/user/marital/edit");
    }

    public static void openWorkingStatusEdit(Activity activity) {
        RouterHelper.navigate("/login/user/working/edit");
    }
}
