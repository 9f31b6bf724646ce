/*
 * Keeps the login session and per-user flags (uid, token, roles, balances, guide and protocol
 * switches) in one multi-process MMKV store. Each accessor reopens the store through prefs() and
 * reads or writes a single key with a fixed default. Login state is never stored as such: it is
 * derived from a non-empty uid plus a non-empty token. setLoggedIn updates AppSettings and, on
 * logout, calls clearLoginState. That method wipes the UserSession name and id and the stored uid,
 * token, bind time, avatar and role flags, and can restart the app at the welcome route.
 */
package com.talvavan.lingjidashi.base.lib.login;

import android.content.Context;

import com.talvavan.lingjidashi.base.lib.app.AppUtils;
import com.talvavan.lingjidashi.base.lib.contextprovider.AppContextProvider;
import com.talvavan.lingjidashi.base.lib.activitystack.ActivityStack;
import com.talvavan.lingjidashi.base.lib.login2.RouterHelper;
import com.talvavan.lingjidashi.base.lib.utils.MmkvHelper;
import com.tencent.mmkv.MMKV;

import core.service.account.user.session.UserSession;

public class LoginPrefs {
    private static final String touristImUsersigKey = "key_tourist_im_usersig";
    private static final String enableCallQuickKey = "key_enable_call_quick";
    private static final String isVerifyKey = "key_is_verify";
    private static final String guideV168Key = "key_guide_v168";
    private static final String enableProtocolKey = "key_enable_protocol";
    private static final String userIsAdviserKey = "key_user_is_adviser";
    private static final String userIsTeacherKey = "key_user_is_teacher";

    private static final String lastBindTimeKey = "key_last_bind_time";
    private static final String rebateCountKey = "login_key_rebate_count_new";
    private static final String ingotRateKey = "login_key_ingot_rate_new";
    private static final String ingotKey = "login_key_ingot";
    private static final String isDefaultAvatarKey = "login_key_is_default_avatar";

    private static final String uidKey = "login_key_uid";
    private static final String tokenKey = "login_key_token";

    /**
     * Each call asks MMKV for the "dashi_login" instance in multi-process mode, so other processes
     * of the app read and write the same values; MMKV has to be initialized before the first call.
     */
    private static MMKV prefs() {
        return MMKV.mmkvWithID("dashi_login", MMKV.MULTI_PROCESS_MODE);
    }

    /**
     * Used only by clearLoginState, which removes the uid and token together.
     */
    private static void clearUidKey() {
        MmkvHelper.removeKeys(prefs(), new String[]{uidKey});
    }

    public static void clearToken() {
        MmkvHelper.removeKeys(prefs(), new String[]{tokenKey});
    }

    private static final String noTeacherCouponKey = "key_no_teacher_coupon";

    /** Set when the user may not claim teacher coupons for now (see the coupon dialog). */
    public static void setNoTeacherCoupon(boolean noCoupon) {
        MmkvHelper.putBoolean(prefs(), noTeacherCouponKey, noCoupon);
    }

    public static boolean isNoTeacherCoupon() {
        return MmkvHelper.getBoolean(prefs(), noTeacherCouponKey, false);
    }

    public static void setVerified(boolean verified) {
        MmkvHelper.putBoolean(prefs(), isVerifyKey, verified);
    }

    /**
     * The flag defaults to true when it was never written. When an app context exists, the flag is
     * ANDed with AppUtils.isLoginValid, so a stored true still gives false if that check fails;
     * without a context only the flag counts.
     */
    public static boolean isVerified() {
        Context context = AppContextProvider.getInstance().getContext();
        if (context != null) {
            return MmkvHelper.getBoolean(prefs(), isVerifyKey, true) && AppUtils.isLoginValid(context);
        }
        return MmkvHelper.getBoolean(prefs(), isVerifyKey, true);
    }

    public static void setGuideShown(boolean guideShown) {
        MmkvHelper.putBoolean(prefs(), guideV168Key, guideShown);
    }

    public static boolean isGuideShown() {
        return MmkvHelper.getBoolean(prefs(), guideV168Key, false);
    }

    public static void setProtocolEnabled(boolean enabled) {
        MmkvHelper.putBoolean(prefs(), enableProtocolKey, enabled);
    }

    public static boolean isProtocolEnabled() {
        return MmkvHelper.getBoolean(prefs(), enableProtocolKey, false);
    }

    public static double getIngotRate() {
        // Defaults to 1.0 when no rate has been stored; setCoinFxrate writes the same key.
        return MmkvHelper.getDouble(prefs(), ingotRateKey, 1d);
    }

    public static void setIngotRate(double rate) {
        MmkvHelper.putDouble(prefs(), ingotRateKey, rate);
    }

    public static String getIngot() {
        // The balance is kept as a string defaulting to "0"; setIngot, setCoinNum and saveCoinNum
        // all write this one key.
        return MmkvHelper.getString(prefs(), ingotKey, "0");
    }

    public static void setIngot(String value) {
        MmkvHelper.putString(prefs(), ingotKey, value);
    }

    public static void setUid(String uid) {
        MmkvHelper.putString(prefs(), uidKey, uid);
    }

    public static String getUid() {
        // Returns "" rather than null when absent, which isLogin and getUserId rely on.
        return MmkvHelper.getString(prefs(), uidKey, "");
    }

    public static String getUserId() {
        return getUid();
    }

    public static String getUserToken() {
        return getToken();
    }

    /**
     * Logged in when both a uid and a token are stored.
     */
    public static boolean isLogin() {
        // Both parts must be present: a stored uid "42" with no token gives false, and only uid
        // and token together give true.
        return !getUid().isEmpty() && !getToken().isEmpty();
    }

    /** Not logged in: the app runs with a tourist account. */
    public static boolean isTourist() {
        return !isLogin();
    }

    /**
     * Sets the in-memory login flag that the router and sharing read; logging out also clears the
     * stored session.
     */
    public static void setLoggedIn(boolean loggedIn) {
        // The flag is set before the stored session is cleared, so on logout the in-memory flag is
        // already false while the keys are removed.
        AppSettings.getInstance().setLoggedIn(loggedIn);
        if (!loggedIn) {
            // Passing false means a logout made here never navigates or finishes activities.
            clearLoginState(false);
        }
    }

    public static void setLoggedOut(boolean loggedOut) {
        // Inverted call: setLoggedOut(true) is setLoggedIn(false) and so also clears the stored
        // session.
        setLoggedIn(!loggedOut);
    }

    /** The coin balance is the stored ingot balance. */
    public static void setCoinNum(String coinNum) {
        setIngot(coinNum);
    }

    public static void saveCoinNum(String coinNum) {
        setIngot(coinNum);
    }

    public static void setCoinFxrate(double rate) {
        setIngotRate(rate);
    }

    /** The first-order return is kept as the rebate count. */
    public static void setFirstOrderReturn(int count) {
        // The int is stored as its decimal string, so 3 becomes "3" and getRebateCount returns
        // "3".
        setRebateCount(String.valueOf(count));
    }

    public static void setChannelVersionVerify(boolean verify) {
        setVerified(verify);
    }

    public static void setToken(String token) {
        MmkvHelper.putString(prefs(), tokenKey, token);
    }

    public static String getToken() {
        return MmkvHelper.getString(prefs(), tokenKey, "");
    }

    public static void setRebateCount(String rebateCount) {
        MmkvHelper.putString(prefs(), rebateCountKey, rebateCount);
    }

    public static String getRebateCount() {
        // Defaults to "", unlike the ingot balance, which defaults to "0".
        return MmkvHelper.getString(prefs(), rebateCountKey, "");
    }

    public static void setLastBindTime(long time) {
        MmkvHelper.putLong(prefs(), lastBindTimeKey, time);
    }

    public static long getLastBindTime() {
        // 0 means no bind time is stored; clearLoginState resets it to 0.
        return MmkvHelper.getLong(prefs(), lastBindTimeKey, 0L);
    }

    public static void setDefaultAvatar(boolean isDefaultAvatar) {
        MmkvHelper.putBoolean(prefs(), isDefaultAvatarKey, isDefaultAvatar);
    }

    public static boolean isDefaultAvatar() {
        return MmkvHelper.getBoolean(prefs(), isDefaultAvatarKey, false);
    }

    public static void setTeacher(boolean isTeacher) {
        MmkvHelper.putBoolean(prefs(), userIsTeacherKey, isTeacher);
    }

    public static boolean isTeacher() {
        return MmkvHelper.getBoolean(prefs(), userIsTeacherKey, false);
    }

    public static void setAdviser(boolean isAdviser) {
        MmkvHelper.putBoolean(prefs(), userIsAdviserKey, isAdviser);
    }

    public static boolean isAdviser() {
        return MmkvHelper.getBoolean(prefs(), userIsAdviserKey, false);
    }

    public static void setCallQuickEnabled(boolean enabled) {
        MmkvHelper.putBoolean(prefs(), enableCallQuickKey, enabled);
    }

    public static boolean isCallQuickEnabled() {
        return MmkvHelper.getBoolean(prefs(), enableCallQuickKey, false);
    }

    public static void setTouristImUsersig(String userId, String value) {
        // The key is the prefix with the user id appended, so each user gets their own entry;
        // userId must not be null because String.concat throws on null. These entries are not
        // removed by clearLoginState.
        MmkvHelper.putString(prefs(), touristImUsersigKey.concat(userId), value);
    }

    public static String getTouristImUsersig(String userId) {
        return MmkvHelper.getString(prefs(), touristImUsersigKey.concat(userId), "");
    }

    // Clears the stored session; when restart is set, opens the welcome page and closes all activities.
    public static void clearLoginState(boolean restart) {
        // The in-memory session is emptied first, then the stored keys. The verify, guide,
        // protocol, coupon, call-quick, ingot and rebate values are left untouched.
        UserSession.getInstance().setUserId("");
        UserSession.getInstance().setUserName("");
        clearUidKey();
        clearToken();
        LoginPrefs.setLastBindTime(0);
        LoginPrefs.setDefaultAvatar(false);
        LoginPrefs.setTeacher(false);
        LoginPrefs.setAdviser(false);
        if (restart) {
            // The welcome route is requested before the activity stack is finished.
            RouterHelper.navigate("/home/welcome");
            ActivityStack.getInstance().finishAll();
        }
    }

    /** The stored roles of the signed-in user. */
    public static UserInfo getUserInfo() {
        // Only the teacher flag is copied, read once at call time; a later setTeacher does not
        // change a UserInfo already returned.
        return new UserInfo(isTeacher());
    }

    /** The signed-in user's roles as stored here. */
    public static class UserInfo {
        /**
         * Final, so a UserInfo stays a fixed snapshot.
         */
        private final boolean teacher;

        UserInfo(boolean teacher) {
            this.teacher = teacher;
        }

        public boolean isTeacher() {
            return teacher;
        }
    }
}
