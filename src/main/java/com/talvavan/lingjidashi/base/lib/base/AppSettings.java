/*
 * Keeps app-wide flags, values and once-per-day or once-per-version markers in one multi-process
 * MMKV store, each under a fixed key, with getters that fall back to a default when nothing is
 * stored. Date-gated checks compare a stored yyyyMMdd stamp with today's date, so a marker written
 * today suppresses its check until the date changes. The guide-to-market logic keeps one JSON
 * record holding a version code plus evaluate, version_show, live_look, second_fm and second_relax
 * flags. Prepare methods set a scene flag, consume methods ask isGuideMarketNeeded and then mark
 * the prompt shown for the current version, and markEvaluated turns the prompt off. The record
 * must exist before updateGuideMarketData runs, because an empty string cannot be parsed.
 */
package com.talvavan.lingjidashi.base.lib.base;

import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;
import com.talvavan.lingjidashi.base.lib.contextprovider.AppContextProvider;
import com.talvavan.lingjidashi.base.lib.utils.DateUtils;
import com.talvavan.lingjidashi.base.lib.utils.MmkvHelper;
import com.tencent.mmkv.MMKV;

import oms.mmc.config.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * app 设置项
 */
public class AppSettings {

    /**
     * Key of the JSON guide-to-market record; an empty value here is read as no record at all.
     */
    private static final String guideMarketData = "guide_market_data";
    private static final String inNewDispatchKey = "in_new_dispatch";
    private static final String roomShowGiftTip = "room_show_gift_tip";
    /**
     * Used as a prefix: the stored key is this string followed by a user id, so each user has a
     * separate marker.
     */
    private static final String roomFreeCallTipShow = "room_free_call_tip_show";
    private static final String homeShowNewActivityDialog = "home_show_new_activity_dialog";
    private static final String appShowProtocol = "app_show_protocol";
    private static final String appShowCallProtocol = "app_show_call_protocol";
    private static final String appChannel = "app_channel";
    private static final String payWxPayAppid = "pay_wx_pay_appid";
    private static final String welcomeAdData = "welcome_ad_data";
    private static final String chatSoftKeyboardHeight = "chat_soft_keyboard_height";
    private static final String appTestUrl = "app_test_url";
    private static final String appMaidianDialog = "app_maidian_dialog";
    private static final String appShowLog = "app_show_log";
    private static final String appLaunchVersion = "app_launch_version";
    /**
     * This key and the two notify-day and notify-operate keys below hold yyyyMMdd date stamps
     * rather than booleans.
     */
    private static final String needOverLay = "need_over_lay";
    private static final String homeNeedNotifyShow = "home_need_notify_show";
    private static final String homeNeedNotifyDay = "home_need_notify_day";
    private static final String homeNeedNotifyOperate = "home_need_notify_operate";
    /**
     * Also a prefix, joined with the logged-in user id from LoginPrefs, so the stored time is kept
     * per user.
     */
    private static final String roomShowGiftTipTime = "room_show_gift_tip_time";
    private static final String roomNeedSeatUp = "room_need_seat_up";
    private static final String roomFreezeNum = "room_freeze_num";
    private static final String showRewardReceiveDialog = "show_reward_receive_dialog";

    public static String getPayWxPayAppid() {
        return getString(payWxPayAppid, "");
    }

    public static String getAppChannel() {
        return MmkvHelper.getString(getMmkv(), appChannel, "");
    }

    public static String getWelcomeAdData(){
        return MmkvHelper.getString(getMmkv(), welcomeAdData, "");
    }

    public static int getChatSoftKeyboardHeight(){
        // The fallback is a third of the screen height in pixels, e.g. 2400 / 3 = 800 on a display
        // 2400 pixels tall, until setChatSoftKeyboardHeight stores a measured value.
        DisplayMetrics displayMetrics = AppContextProvider.getInstance().getContext().getApplicationContext().getResources().getDisplayMetrics();
        return MmkvHelper.getInt(getMmkv(), chatSoftKeyboardHeight, displayMetrics.heightPixels / 3);
    }

    public static boolean getAppTestUrl(){
        // Defaults to true when never set, as getAppShowLog does, while the other boolean flags
        // here default to false.
        return MmkvHelper.getBoolean(getMmkv(), appTestUrl, true);
    }

    public static boolean getAppMaidianDialog(){
        return MmkvHelper.getBoolean(getMmkv(), appMaidianDialog, false);
    }

    public static boolean getAppShowProtocol(){
        return MmkvHelper.getBoolean(getMmkv(), appShowProtocol, false);
    }

    public static boolean getAppShowCallProtocol(){
        return MmkvHelper.getBoolean(getMmkv(), appShowCallProtocol, false);
    }

    public static boolean getAppShowLog(){
        return MmkvHelper.getBoolean(getMmkv(), appShowLog, true);
    }

    public static int getAppLaunchVersion(){
        return MmkvHelper.getInt(getMmkv(), appLaunchVersion, 0);
    }

    public static boolean getShowRewardReceiveDialog() {
        return MmkvHelper.getBoolean(getMmkv(), showRewardReceiveDialog, false);
    }

    public static int getRoomFreezeNum(){
        return MmkvHelper.getInt(getMmkv(), roomFreezeNum, 0);
    }

    /**
     * True when no stamp is stored or the stamp differs from today's formatted date; after
     * markOverlayShownToday, later calls on the same day return false. Any exception while
     * formatting or reading yields false, so an error suppresses the overlay.
     */
    public static boolean isOverlayNeeded() {
        try {
            String today = DateUtils.format("yyyyMMdd", System.currentTimeMillis());
            String data = getString(needOverLay, "");
            if (TextUtils.isEmpty(data)) {
                return true;
            }
            return !today.equals(data);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Same date-stamp rule, set by markNotifyOperateToday; clearNotifyOperate stores an empty
     * stamp, so the next call returns true even on the same day.
     */
    public static boolean isNotifyOperateNeeded() {
        try {
            String today = DateUtils.format("yyyyMMdd", System.currentTimeMillis());
            String data = getString(homeNeedNotifyOperate, "");
            if (TextUtils.isEmpty(data)) {
                return true;
            }
            return !today.equals(data);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Same date-stamp rule, set by markNotifyDayToday and reset to true by clearNotifyDay.
     */
    public static boolean isNotifyDayNeeded() {
        try {
            String today = DateUtils.format("yyyyMMdd", System.currentTimeMillis());
            String data = getString(homeNeedNotifyDay, "");
            if (TextUtils.isEmpty(data)) {
                return true;
            }
            return !today.equals(data);
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean getHomeNeedNotifyShow(){
        return MmkvHelper.getBoolean(getMmkv(), homeNeedNotifyShow, false);
    }

    public static long getRoomShowGiftTipTime(){
        // The key is the constant prefix plus the current user id, so switching accounts reads a
        // different value and a user with nothing stored gets 0.
        return MmkvHelper.getLong(getMmkv(), roomShowGiftTipTime.concat(LoginPrefs.getUserId()), 0L);
    }

    public static boolean getRoomNeedSeatUp(){
        return MmkvHelper.getBoolean(getMmkv(), roomNeedSeatUp, false);
    }

    public static void setPayWxPayAppid(String appid) {
        putString(payWxPayAppid, appid);
    }

    public static void setAppLaunchVersion(int version){
        MmkvHelper.putInt(getMmkv(), appLaunchVersion, version);
    }

    public static void setAppChannel(String channel){
        MmkvHelper.putString(getMmkv(), appChannel, channel);
    }

    public static void setWelcomeAdData(String adData){
        MmkvHelper.putString(getMmkv(), welcomeAdData, adData);
    }

    public static long getHomeShowNewActivityDialog(){
        return MmkvHelper.getLong(getMmkv(), homeShowNewActivityDialog, 0L);
    }

    public static boolean getInNewDispatch(){
        return MmkvHelper.getBoolean(getMmkv(), inNewDispatchKey, false);
    }

    public static void setRoomNeedSeatUp(boolean need){
        MmkvHelper.putBoolean(getMmkv(), roomNeedSeatUp, need);
    }

    public static void setRoomFreezeNum(int num){
        MmkvHelper.putInt(getMmkv(), roomFreezeNum, num);
    }

    public static void setRoomShowGiftTipTime(long time){
        MmkvHelper.putLong(getMmkv(), roomShowGiftTipTime.concat(LoginPrefs.getUserId()), time);
    }

    public static void setHomeNeedNotifyShow(boolean needShow){
        MmkvHelper.putBoolean(getMmkv(), homeNeedNotifyShow, needShow);
    }

    public static void setAppMaidianDialog(boolean needShow){
        MmkvHelper.putBoolean(getMmkv(), appMaidianDialog, needShow);
    }

    public static void setAppShowLog(boolean needShow){
        MmkvHelper.putBoolean(getMmkv(), appShowLog, needShow);
    }

    public static void setAppTestUrl(boolean isTestUrl){
        MmkvHelper.putBoolean(getMmkv(), appTestUrl, isTestUrl);
    }

    /**
     * Only true is ever written to this key in this class, so once marked, getAppShowProtocol
     * stays true; the call-protocol and reward-dialog markers below behave the same way.
     */
    public static void markProtocolShown() {
        MmkvHelper.putBoolean(getMmkv(), appShowProtocol, true);
    }

    public static void markCallProtocolShown() {
        MmkvHelper.putBoolean(getMmkv(), appShowCallProtocol, true);
    }

    public static void markRewardReceiveDialogShown() {
        MmkvHelper.putBoolean(getMmkv(), showRewardReceiveDialog, true);
    }

    public static void setChatSoftKeyboardHeight(int height){
        MmkvHelper.putInt(getMmkv(), chatSoftKeyboardHeight, height);
    }

    public static void setInNewDispatch(boolean inNewDispatch){
        MmkvHelper.putBoolean(getMmkv(), inNewDispatchKey, inNewDispatch);
    }

    public static void setHomeShowNewActivityDialog(long lastShowTime){
        MmkvHelper.putLong(getMmkv(), homeShowNewActivityDialog, lastShowTime);
    }

    public static void clearNotifyDay() {
        putString(homeNeedNotifyDay, "");
    }

    public static void clearNotifyOperate() {
        putString(homeNeedNotifyOperate, "");
    }

    /**
     * Stamps use the same yyyyMMdd pattern as the checks; if one pattern changed without the
     * other, stamps would never equal today's date and the checks would keep returning true.
     */
    public static void markOverlayShownToday() {
        putString(needOverLay, DateUtils.format("yyyyMMdd", System.currentTimeMillis()));
    }

    public static void markNotifyDayToday() {
        putString(homeNeedNotifyDay, DateUtils.format("yyyyMMdd", System.currentTimeMillis()));
    }

    public static void markNotifyOperateToday() {
        putString(homeNeedNotifyOperate, DateUtils.format("yyyyMMdd", System.currentTimeMillis()));
    }

    /**
     * Reads any key of the shared store; these helpers and the direct MmkvHelper calls reach the
     * same data because getMmkv always opens the same ID.
     */
    public static String getString(String key, String defRes) {
        return MmkvHelper.getString(getMmkv(), key, defRes);
    }

    public static void putString(String key, String value) {
        MmkvHelper.putString(getMmkv(), key, value);
    }

    public static void setRoomShowGiftTip(boolean needShow){
        MmkvHelper.putBoolean(getMmkv(), roomShowGiftTip, needShow);
    }

    public static boolean getRoomShowGiftTip(){
        return MmkvHelper.getBoolean(getMmkv(), roomShowGiftTip, false);
    }

    /**
     * A null or empty user id yields false, and markRoomFreeCallTipShown ignores it, so a bare
     * prefix key without a user suffix is never written.
     */
    public static boolean isRoomFreeCallTipShown(String userId) {
        if (!TextUtils.isEmpty(userId)) {
            return MmkvHelper.getBoolean(getMmkv(), roomFreeCallTipShow + userId, false);
        }
        return false;
    }

    public static void markRoomFreeCallTipShown(String userId) {
        if (!TextUtils.isEmpty(userId)) {
            MmkvHelper.putBoolean(getMmkv(), roomFreeCallTipShow + userId, true);
        }
    }

    /**
     * Writes an empty record, after which isGuideMarketNeeded(null) returns true and the scene
     * checks return false until a record is created again.
     */
    public static void clearUid() {
        MmkvHelper.putString(getMmkv(), guideMarketData, "");
    }

    /**
     * Writes a fresh record stamped with the installed version code and every flag false; if
     * building it throws, nothing is written and the record stays empty.
     */
    private static void initGuideMarketData() {
        JSONObject jsonObject = new JSONObject();
        try {
            int version = AppConfig.getVersionCode(AppContextProvider.getInstance().getContext());
            jsonObject.putOpt("evaluate", false);
            jsonObject.putOpt("version", version);
            jsonObject.putOpt("version_show", false);
            jsonObject.putOpt("live_look", false);
            jsonObject.putOpt("second_fm", false);
            jsonObject.putOpt("second_relax", false);
            MmkvHelper.putString(getMmkv(), guideMarketData, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 是否需要引导去应用市场；requestIndex 不为空时，在版本升级后返回该项的标记
     */
    public static boolean isGuideMarketNeeded(String requestIndex) {
        // With no record, a general check (empty requestIndex) says yes so the first prompt can
        // appear, while a scene check says no because its scene flag was never set.
        String guideMarketDataString = MmkvHelper.getString(getMmkv(), guideMarketData, "");
        if (TextUtils.isEmpty(guideMarketDataString)) {
            if (TextUtils.isEmpty(requestIndex)){
                return true;
            }
            return false;
        }
        try {
            JSONObject data = new JSONObject(guideMarketDataString);
            // Once markEvaluated has set evaluate, every check returns false.
            if (data.getBoolean("evaluate")){
                return false;
            }
            int version = data.getInt("version");
            int currentVersion = AppConfig.getVersionCode(AppContextProvider.getInstance().getContext());
            // A newer installed version starts a new round: version_show and live_look are cleared
            // and saved, but version keeps the old value, so this branch repeats until
            // updateGuideMarketData writes the current version. Example: recorded 10 and installed
            // 11 with requestIndex second_fm returns the stored second_fm flag, while live_look
            // was just cleared, so a live_look check returns false.
            if (currentVersion > version) {
                data.putOpt("version_show", false);
                data.putOpt("live_look", false);
                MmkvHelper.putString(getMmkv(), guideMarketData, data.toString());
                if (TextUtils.isEmpty(requestIndex)){
                    return true;
                }
                // getBoolean throws for a key absent from the record, which lands in the catch and
                // returns false.
                return data.getBoolean(requestIndex);
            } else {
                // Within the same version the answer depends only on whether the prompt was
                // already shown for it; requestIndex plays no part here.
                boolean b = data.getBoolean("version_show");
                return !b;
            }
        } catch (Exception e) {
            // Malformed JSON or a missing evaluate or version key counts as not needed.
            return false;
        }
    }

    /**
     * Runs the general check and, if it passes, creates the record when absent and marks the
     * prompt shown for the installed version; a second call in the same version then returns false
     * because version_show is true.
     */
    public static boolean consumeGuideMarket() {
        boolean guideMarketNeeded = isGuideMarketNeeded(null);
        if (guideMarketNeeded) {
            String guideMarketDataString = MmkvHelper.getString(getMmkv(), guideMarketData, "");
            if (TextUtils.isEmpty(guideMarketDataString)) {
                initGuideMarketData();
            }
            updateGuideMarketData(null, false);
        }
        return guideMarketNeeded;
    }

    public static void markEvaluated() {
        String guideMarketDataString = MmkvHelper.getString(getMmkv(), guideMarketData, "");
        if (TextUtils.isEmpty(guideMarketDataString)) {
            initGuideMarketData();
            // Re-reads after creating the record, because the local string is still empty and
            // parsing it would throw and leave evaluate unset.
            guideMarketDataString = MmkvHelper.getString(getMmkv(), guideMarketData, "");
        }
        try {
            JSONObject data = new JSONObject(guideMarketDataString);
            // From here on isGuideMarketNeeded returns false until clearUid empties the record.
            data.putOpt("evaluate", true);
            MmkvHelper.putString(getMmkv(), guideMarketData, data.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lowering the recorded version by one makes the next check see an upgrade, e.g. recorded 11
     * becomes 10 while 11 is installed, so version_show and live_look are cleared and the prompt
     * can appear again. Without a record it does nothing.
     */
    public static void decrementGuideMarketVersion() {
        String guideMarketDataString = MmkvHelper.getString(getMmkv(), guideMarketData, "");
        if (TextUtils.isEmpty(guideMarketDataString)) {
            return;
        }
        try {
            JSONObject data = new JSONObject(guideMarketDataString);
            int version = data.getInt("version");
            data.putOpt("version", version - 1);
            MmkvHelper.putString(getMmkv(), guideMarketData, data.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only while the general check passes, then ensures a record exists and sets second_fm to
     * true under the installed version, leaving version_show untouched so consumeSecondFm can
     * still return true.
     */
    public static void prepareSecondFm() {
        if (isGuideMarketNeeded(null)) {
            String guideMarketDataString = MmkvHelper.getString(getMmkv(), guideMarketData, "");
            if (TextUtils.isEmpty(guideMarketDataString)) {
                initGuideMarketData();
            }
            updateGuideMarketData("second_fm", true);
        }
    }

    /**
     * Same as prepareSecondFm but sets live_look; a later upgrade round clears this flag again.
     */
    public static void prepareLiveLook() {
        if (isGuideMarketNeeded(null)) {
            String guideMarketDataString = MmkvHelper.getString(getMmkv(), guideMarketData, "");
            if (TextUtils.isEmpty(guideMarketDataString)) {
                initGuideMarketData();
            }
            updateGuideMarketData("live_look", true);
        }
    }

    /**
     * Always stamps the installed version code, which ends any pending upgrade round. When
     * enableShow is false the prompt is marked shown for this version; a non-empty requestName
     * stores enableShow under that flag. On an empty record the JSONObject constructor throws, the
     * exception is only printed and nothing is saved.
     */
    private static void updateGuideMarketData(String requestName, boolean enableShow) {
        try {
            String guideMarketDataString = MmkvHelper.getString(getMmkv(), guideMarketData, "");
            JSONObject data = new JSONObject(guideMarketDataString);
            int version = AppConfig.getVersionCode(AppContextProvider.getInstance().getContext());
            data.putOpt("version", version);
            if (!enableShow) {
                data.putOpt("version_show", true);
            }
            if (!TextUtils.isEmpty(requestName)) {
                data.putOpt(requestName, enableShow);
            }
            MmkvHelper.putString(getMmkv(), guideMarketData, data.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as prepareSecondFm but sets second_relax, which no upgrade round clears.
     */
    public static void prepareSecondRelax() {
        if (isGuideMarketNeeded(null)) {
            String guideMarketDataString = MmkvHelper.getString(getMmkv(), guideMarketData, "");
            if (TextUtils.isEmpty(guideMarketDataString)) {
                initGuideMarketData();
            }
            updateGuideMarketData("second_relax", true);
        }
    }

    /**
     * Returns whether the scene check passes and, if so, marks the prompt shown while leaving
     * second_fm set. Example: after prepareSecondFm in the same version, the first call returns
     * true and the next returns false.
     */
    public static boolean consumeSecondFm() {
        boolean guideMarketNeeded = isGuideMarketNeeded("second_fm");
        if (guideMarketNeeded) {
            updateGuideMarketData(null, false);
        }
        return guideMarketNeeded;
    }

    /**
     * Works like consumeSecondFm, keyed on second_relax.
     */
    public static boolean consumeSecondRelax() {
        boolean guideMarketNeeded = isGuideMarketNeeded("second_relax");
        if (guideMarketNeeded) {
            updateGuideMarketData(null, false);
        }
        return guideMarketNeeded;
    }

    /**
     * Unlike the other consume methods, this one also clears its scene flag when marking the
     * prompt shown.
     */
    public static boolean consumeLiveLook() {
        boolean guideMarketNeeded = isGuideMarketNeeded("live_look");
        if (guideMarketNeeded) {
            updateGuideMarketData("live_look", false);
        }
        return guideMarketNeeded;
    }

    private static MMKV getMmkv() {
        // The store is opened by ID in multi-process mode on each call, so all methods here, from
        // any process, read and write the same data.
        return MMKV.mmkvWithID("dashi_base", MMKV.MULTI_PROCESS_MODE);
    }

    /** Whether the app-rating prompt after a call evaluation is still to be shown (it shows once). */
    public static boolean shouldShowDialog() {
        return !MmkvHelper.getBoolean(getMmkv(), "app_evaluate_dialog_shown", false);
    }

    /**
     * Only this method writes the key, so after one call shouldShowDialog returns false from then
     * on.
     */
    public static void markEvaluateDialogShown() {
        MmkvHelper.putBoolean(getMmkv(), "app_evaluate_dialog_shown", true);
    }
}
