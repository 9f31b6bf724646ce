package com.talvavan.lingjidashi.base.lib.base;

import com.talvavan.lingjidashi.base.lib.manager.UserManager;
import com.talvavan.lingjidashi.base.lib.view.LoadingDialog;

/**
 * Helpers the home popups share: the clipboard text the splash kept, the user's member state and the loading
 * dialogs.
 */
public class BaseUtils {

    /** The clipboard text the splash copied at start. */
    public static String getClipboardText() {
        return AppPreferences.getClipboardText();
    }

    /** Replaces the kept clipboard text (empty once it was handled). */
    public static void reset(String text) {
        AppPreferences.setClipboardText(text);
    }

    /** A member: the signed-in user has a VIP grade. */
    public static boolean isVip() {
        return UserManager.getVipGrade() > 0;
    }

    /** A paying (pro) user; the same as a member. */
    public static boolean isProUser() {
        return isVip();
    }

    /** Closes the loading dialogs still shown. */
    public static void dismissLoading() {
        LoadingDialog.dismissAll();
    }
}
