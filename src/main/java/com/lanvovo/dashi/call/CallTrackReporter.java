/*
 * Reports call-related user and teacher actions to an analytics tracker through static,
 * self-contained methods. Each method maps one screen or signaling event to a fixed event id plus
 * a readable label. Some methods send just those two values. Others first build a small string map
 * of identifiers (uid, t_uid, voc_roomid) and pass it as a third argument. No state is kept
 * between calls and no call order is required, so each report can be fired independently wherever
 * its event occurs.
 */
package com.lanvovo.dashi.call;

import com.talvavan.lingjidashi.base.lib.analytics.AnalyticsTracker;

import java.util.HashMap;

/**
 * 连线打点
 *
 */
public class CallTrackReporter extends AnalyticsTracker {

    /**
     * Uses the two-argument trackEvent with no parameter map. The id has a lowercase prefix and is
     * passed exactly as written, so recasing it changes the key the tracker receives.
     */
    public static void reportCallForbid24HoursConfirm() {
        AnalyticsTracker.trackEvent("v152_call_forbid_24hours_confirm_click", "禁用24小时弹窗-我知道了");
    }


    public static void reportRecordCallAgain(String tUid) {
        // The size passed to createMap matches the number of entries put right after: 1 here, 2 or
        // 3 in other methods. Keep the two in step when adding or removing keys.
        HashMap<String, String> map = AnalyticsTracker.createMap(1);
        // HashMap accepts null values, so a null tUid is stored under t_uid as-is. What happens to
        // it afterwards depends on trackEvent.
        map.put("t_uid", tUid);
        AnalyticsTracker.trackEvent("V151_personal_call_record_call_again", "个人中心-连线历史-再次连线", map);
    }

    /**
     * This event and the next carry no identifiers. The continue action and the agreement checkbox
     * are told apart only by their event ids.
     */
    public static void reportProtocolDialogContinueCall() {
        AnalyticsTracker.trackEvent("V151_consult_call_click_protocol_dialog_continue_call", "私聊-连线-购买须知-继续连麦");
    }

    public static void reportProtocolDialogAgreeChoose() {
        AnalyticsTracker.trackEvent("V151_consult_call_click_protocol_dialog_agree_choose", "私聊-连线-购买须知-我已全部并全部同意-勾选");
    }

    /**
     * This and the following call-dialog events are parameterless. Recharge, stop, continue,
     * confirm and cancel choices differ only in event id and label.
     */
    public static void reportCallDialogInsufficientBalance() {
        AnalyticsTracker.trackEvent("V151_call_dialog_pay_no_enough_recharge", "连线弹窗-余额不足-去充值");
    }

    public static void reportCallDialogRechargeReminder() {
        AnalyticsTracker.trackEvent("V151_call_dialog_pay_at_least_5_minutes_go_recharge", "连线弹窗-满足5分钟提示-去充值");
    }

    public static void reportCallDialogFreeMinutesStop() {
        AnalyticsTracker.trackEvent("V151_call_dialog_free_wiil_useout_stop", "连线弹窗-免费分钟即将用完-用完挂断");
    }

    public static void reportCallDialogFreeMinutesContinue() {
        AnalyticsTracker.trackEvent("V151_call_dialog_free_wiil_useout_use_money", "连线弹窗-免费分钟即将用完-继续连线");
    }

    public static void reportCallDialogFreeMinutesConfirm() {
        AnalyticsTracker.trackEvent("V151_call_dialog_free_left_minutes_confirm", "连线弹窗-免费五分钟-呼叫");
    }

    public static void reportCallDialogFreeMinutesCancel() {
        AnalyticsTracker.trackEvent("V151_call_dialog_free_left_minutes_cancel", "连线弹窗-免费五分钟-取消");
    }

    /**
     * The three end-of-call evaluation events (star, tag, submit) send identical one-key payloads.
     * Only the event id distinguishes which step was reached.
     */
    public static void reportCallOverStarClick(String tUid) {
        HashMap<String, String> map = AnalyticsTracker.createMap(1);
        map.put("t_uid", tUid);
        AnalyticsTracker.trackEvent("V151_call_over_star_click", "连线结束-点击星星", map);
    }

    public static void reportCallOverEvaluateTagClick(String tUid) {
        HashMap<String, String> map = AnalyticsTracker.createMap(1);
        map.put("t_uid", tUid);
        AnalyticsTracker.trackEvent("V151_call_over_evaluate_tag_click", "连线结束-点击评价标签", map);
    }

    public static void reportCallOverEvaluateConfirm(String tUid) {
        HashMap<String, String> map = AnalyticsTracker.createMap(1);
        map.put("t_uid", tUid);
        AnalyticsTracker.trackEvent("V151_call_over_evaluate_confirm", "连线结束-点击提交", map);
    }

    /**
     * Teacher-side events send both uid and t_uid, so the map is created for two entries.
     * Insertion order is irrelevant because HashMap does not preserve it.
     */
    public static void reportTeacherCallCancel(String uid, String tUid) {
        HashMap<String, String> map = AnalyticsTracker.createMap(2);
        map.put("uid", uid);
        map.put("t_uid", tUid);
        AnalyticsTracker.trackEvent("V151_call_teacher_call_cancel", "老师端-未接听-连线界面-挂断", map);
    }

    public static void reportRecordFreeChat(String uid, String tUid) {
        HashMap<String, String> map = AnalyticsTracker.createMap(2);
        map.put("uid", uid);
        map.put("t_uid", tUid);
        AnalyticsTracker.trackEvent("v152_personal_call_record_free_chat", "老师端-连线记录-私聊", map);
    }

    /**
     * Adds voc_roomid alongside both user ids, giving three entries. reportCallRecCreateConnect
     * builds the same three-key map under a different event id.
     */
    public static void reportCallRecConnect(String uid, String tUid, String vocRoomId) {
        HashMap<String, String> map = AnalyticsTracker.createMap(3);
        map.put("uid", uid);
        map.put("t_uid", tUid);
        map.put("voc_roomid", vocRoomId);
        AnalyticsTracker.trackEvent("V160_call_rec_connect", "收到-连线-接通语音呼叫指令im", map);
    }

    /**
     * User-side call-screen events carry only t_uid, whereas the teacher-side speaker, mic and
     * hangup events also send uid.
     */
    public static void reportUserSpeakerClick(String tUid) {
        HashMap<String, String> map = AnalyticsTracker.createMap(1);
        map.put("t_uid", tUid);
        AnalyticsTracker.trackEvent("V151_call_user_speaker", "连线界面-免提", map);
    }

    public static void reportUserRechargeClick(String tUid) {
        HashMap<String, String> map = AnalyticsTracker.createMap(1);
        map.put("t_uid", tUid);
        AnalyticsTracker.trackEvent("V151_call_user_recharge", "连线界面-充值", map);
    }

    public static void reportUserMicClose(String tUid) {
        HashMap<String, String> map = AnalyticsTracker.createMap(1);
        map.put("t_uid", tUid);
        AnalyticsTracker.trackEvent("V151_call_user_mic_close", "连线界面-静音", map);
    }

    public static void reportUserCallHangup(String tUid) {
        HashMap<String, String> map = AnalyticsTracker.createMap(1);
        map.put("t_uid", tUid);
        AnalyticsTracker.trackEvent("V151_call_user_call_close", "连线界面-已接听-挂断", map);
    }

    public static void reportUserCallCancel(String tUid) {
        HashMap<String, String> map = AnalyticsTracker.createMap(1);
        map.put("t_uid", tUid);
        AnalyticsTracker.trackEvent("V151_call_user_call_cancel", "连线界面-未接听-挂断", map);
    }

    /**
     * The card click and the call-button click on the same list item send identical payloads. Only
     * the event id tells them apart.
     */
    public static void reportCallTlistItemClick(String tUid) {
        HashMap<String, String> map = AnalyticsTracker.createMap(1);
        map.put("t_uid", tUid);
        AnalyticsTracker.trackEvent("V151_call_tlist_item_click", "连线专区-卡片点击", map);
    }

    public static void reportCallTlistItemCallClick(String tUid) {
        HashMap<String, String> map = AnalyticsTracker.createMap(1);
        map.put("t_uid", tUid);
        AnalyticsTracker.trackEvent("V151_call_tlist_item_call_click", "连线专区-连线点击", map);
    }

    public static void reportTeacherSpeakerToggle(String uid, String tUid) {
        HashMap<String, String> map = AnalyticsTracker.createMap(2);
        map.put("uid", uid);
        map.put("t_uid", tUid);
        AnalyticsTracker.trackEvent("V151_call_teacher_speaker", "老师端-连线界面-免提", map);
    }

    /**
     * Sends no identifiers, unlike most events from the call screen.
     */
    public static void reportGoEmotionTool() {
        AnalyticsTracker.trackEvent("V180_call_go_wht", "连线-进入心情工具");
    }

    public static void reportTeacherMicClose(String uid, String tUid) {
        HashMap<String, String> map = AnalyticsTracker.createMap(2);
        map.put("uid", uid);
        map.put("t_uid", tUid);
        AnalyticsTracker.trackEvent("V151_call_teacher_mic", "老师端-连线界面-静音", map);
    }

    public static void reportTeacherCallConnect(String uid, String tUid) {
        HashMap<String, String> map = AnalyticsTracker.createMap(2);
        map.put("uid", uid);
        map.put("t_uid", tUid);
        AnalyticsTracker.trackEvent("V151_call_teacher_call_connect", "老师端-未接听-连线界面-接听", map);
    }

    public static void reportTeacherCallClose(String uid, String tUid) {
        HashMap<String, String> map = AnalyticsTracker.createMap(2);
        map.put("uid", uid);
        map.put("t_uid", tUid);
        AnalyticsTracker.trackEvent("V151_call_teacher_call_close", "老师端-已接听-连线界面-挂断", map);
    }

    /**
     * Same three keys and sizing as reportCallRecConnect; only the event id and label differ.
     */
    public static void reportCallRecCreateConnect(String uid, String tUid, String vocRoomId) {
        HashMap<String, String> map = AnalyticsTracker.createMap(3);
        map.put("uid", uid);
        map.put("t_uid", tUid);
        map.put("voc_roomid", vocRoomId);
        AnalyticsTracker.trackEvent("V160_call_rec_create_connect", "收到-连线-建立语音通话连接im", map);
    }

    /**
     * Shares the Record naming with reportRecordFreeChat, yet sends only t_uid, while that method
     * also sends uid.
     */
    public static void reportRecordTeacherAvatarClick(String tUid) {
        HashMap<String, String> map = AnalyticsTracker.createMap(1);
        map.put("t_uid", tUid);
        AnalyticsTracker.trackEvent("v152_personal_call_record_teacher_avatar_click", "用户端-连线记录-老师头像", map);
    }
}
