/*
 * Static checks for login form input. Each returns false on failure and can show a toast hint;
 * only the account check lets the caller suppress the toast.
 */
package com.lanvovo.dashi.login.validate;

import android.content.Context;
import android.text.TextUtils;

import com.lanvovo.dashi.login.R;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;

public class InputValidator {

    /**
     * Phone accounts must be 11 digits starting with 1; other accounts 3 to 17 digits and not "00".
     */
    public static boolean isValidAccount(Context context, String account, boolean isPhone, boolean showToast) {
        // For phone accounts only emptiness fails here, so "00" reaches the regex and gets the
        // format-error message instead.
        boolean error = TextUtils.isEmpty(account);
        if (!isPhone) {
            error = TextUtils.isEmpty(account) || "00".equals(account);
        }
        if (error) {
            if (showToast) {
                ToastUtils.show(context, R.string.login_number_input_hint);
            }
            return false;
        }
        // "13812345678" passes as a phone number; "12" fails as a non-phone account, being under 3
        // digits.
        if (!account.matches(isPhone ? "^1[0-9]{10}$" : "^[0-9]{3,17}$")) {
            if (showToast) {
                ToastUtils.show(context, R.string.login_phone_format_error);
            }
            return false;
        }
        return true;
    }

    public static boolean isValidCode(Context context, String code) {
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show(context, R.string.login_code_input_hint);
            return false;
        }
        return true;
    }

}
