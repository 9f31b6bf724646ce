/*
 * Singleton that shows a Cancel/OK alert; OK routes to the /login/login path through RouterHelper,
 * and Cancel only closes the alert.
 */
package com.lanvovo.dashi.common.dialog.login;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.message.R;
import com.talvavan.lingjidashi.base.lib.login2.RouterHelper;

/**
 * Asks a logged-out user to log in, and opens the login page on confirm.
 */
public class LoginDialogHelper {

    public static final LoginDialogHelper INSTANCE = new LoginDialogHelper();

    public void showLoginDialog(FragmentActivity activity) {
        // Showing a dialog on a finishing activity can throw a window token error, so nothing is
        // shown then.
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(R.string.message_login_dialog_tip)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> RouterHelper.navigate("/login/login"))
                .show();
    }
}
