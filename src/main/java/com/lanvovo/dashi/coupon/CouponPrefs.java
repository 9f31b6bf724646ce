package com.lanvovo.dashi.coupon;

import com.talvavan.lingjidashi.base.lib.login.AppSettings;
import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;

/**
 * The coupon module's settings, kept where the rest of the app reads them (LoginPrefs, AppSettings).
 */
public class CouponPrefs {

    public static void setNoTeacherCoupon(boolean noCoupon) {
        LoginPrefs.setNoTeacherCoupon(noCoupon);
    }

    public static void setAutoLogin(boolean autoLogin) {
        AppSettings.getInstance().setAutoLogin(autoLogin);
    }
}
