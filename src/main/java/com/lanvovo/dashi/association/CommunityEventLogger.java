/*
 * Turns community and course-community screen actions into analytics events by passing a fixed
 * event id and a Chinese description to the static methods inherited from EventLogger. Methods
 * with no context call logEvent directly. The rest get a string-to-string map from createParamMap,
 * fill it with the group id and any action, type, duration, count or user fields, and hand it to
 * logEventWithParams. The class keeps no instance state; the only shared values are its public
 * static string fields, of which ON, OFF, UID, USER_TYPE and SOURCE are read here. Each method
 * builds its own map, so the methods can be called in any order.
 */
package com.lanvovo.dashi.association;

import com.talvavan.lingjidashi.base.lib.analytics.EventLogger;

import java.util.HashMap;

/**
 * Subclasses EventLogger but exposes only static helpers, so callers can reach these helpers and
 * the inherited static logEvent and logEventWithParams through the CommunityEventLogger name.
 */
public class CommunityEventLogger extends EventLogger {


    /**
     * String constants used as parameter keys or values. They are public and not final, so each
     * read, such as the ON or OFF choice in the toggle methods, uses whatever value the field
     * holds at the moment of the call.
     */
    public static String SETTING = "setting";
    public static String SOURCE = "source";
    public static String TEXT = "text";
    public static String PHOTO = "photo";
    public static String CAMERA = "camera";
    /**
     * Holds the same text as the literal "user_type" key written by logMoreMenuShow and
     * logAvatarShow, so both produce the same parameter key while this field keeps its initial
     * value.
     */
    public static String USER_TYPE = "user_type";
    /**
     * Used, together with USER_TYPE and SOURCE, as the key set of the three course-community
     * avatar events at the end of the class, which carry no group id.
     */
    public static String UID = "uid";
    public static String USER = "user";
    public static String TEACHER = "teacher";
    public static String QUIT = "quit";
    public static String CANCEL = "cancel";
    public static String SET = "set";
    /**
     * OFF and ON are the only values written under the "action" key by the boolean toggle methods
     * below: true becomes ON ("on") and false becomes OFF ("off").
     */
    public static String OFF = "off";
    public static String ON = "on";
    public static String AUDIO = "audio";


    /**
     * 课程社群-签到
     */
    public static void logCourseCommunitySignIn() {
        // Sends only an event id and a description with no parameter map, so nothing in this event
        // names a group or a user.
        EventLogger
                .logEvent("V188_community_course_signin",
                "课程社群-签到");
    }

    /**
     * 老师端-社群-用户头像-移除本群
     *
     * @param groupId 群组ID
     */
    public static void logGroupAvatarRemove(String groupId) {
        // The count given to createParamMap equals the number of put calls that follow, one here.
        // Every parameterised method in this class follows the same rule, so adding a key means
        // raising that count to match.
        HashMap<String, String> map = EventLogger
                .createParamMap(1);
        // groupId is stored as given, with no null or empty check, so whatever the caller passes
        // reaches logEventWithParams under "group_id".
        map.put("group_id", groupId);
        EventLogger
                .logEventWithParams("V180_community_teacher_config_remove",
                "老师端-社群-用户头像-移除本群", map);
    }


    /**
     * 老师端-社群-用户头像-禁言时长设定-确定
     *
     * @param groupid  群组ID
     * @param duration 禁言时长
     */
    public static void logMuteDurationSet(String groupid, String duration) {
        HashMap<String, String> map = EventLogger
                .createParamMap(2);
        // The parameter is spelled groupid, but the key written is still "group_id", the same key
        // the other group events use.
        map.put("group_id", groupid);
        // The duration arrives already formatted as a string, so the unit and format logged are
        // whatever the caller chose.
        map.put("duration", duration);
        EventLogger
                .logEventWithParams("V180_community_teacher_config_forbid_set",
                "老师端-社群-用户头像-禁言时长设定-确定", map);
    }


    /**
     * 老师端-社群-用户头像-设置禁言
     *
     * @param groupId 群组ID
     */
    public static void logMuteSettingClick(String groupId) {
        HashMap<String, String> map = EventLogger
                .createParamMap(1);
        map.put("group_id", groupId);
        EventLogger
                .logEventWithParams("V180_community_teacher_config_forbid_click",
                "老师端-社群-用户头像-设置禁言", map);
    }


    /**
     * 老师端-社群-群聊信息-全体禁言
     *
     * @param groupId 群组ID
     * @param isOn    全局禁言开关是否是开的 true-开 false-关
     */
    public static void logGroupMuteAll(String groupId, boolean isOn) {
        HashMap<String, String> map = EventLogger
                .createParamMap(2);
        map.put("group_id", groupId);
        // Worked example: logGroupMuteAll("g1", true) builds the map {group_id=g1, action=on}, and
        // with false the action becomes "off".
        map.put("action", isOn ? ON : OFF);
        EventLogger
                .logEventWithParams("V180_community_teacher_group_forbid_all",
                "老师端-社群-群聊信息-全体禁言", map);
    }


    /**
     * 老师端-社群-用户头像-管理员设置
     *
     * @param groupid 群组ID
     * @param action  操作
     */
    public static void logAdminSettingClick(String groupid, String action) {
        HashMap<String, String> map = EventLogger
                .createParamMap(2);
        map.put("group_id", groupid);
        // Unlike the boolean toggles, this "action" value is a free-form caller string and is not
        // limited to ON or OFF.
        map.put("action", action);
        EventLogger
                .logEventWithParams("V180_community_teacher_config_admin_click",
                "老师端-社群-用户头像-管理员设置", map);
    }

    /**
     * 课程社群-调研问卷卡片
     */
    public static void logQuestionnaireCardShow() {
        // The id is sent exactly as written. Ids in this class are not built from a shared prefix,
        // so renaming one means editing it here.
        EventLogger
                .logEvent(
                "course_community_questionnaire_card", "课程社群-调研问卷卡片");
    }

    /**
     * 课程社群-练习卡片
     */
    public static void logPractiseCardShow() {
        // Like the other card events, this has no parameters, so repeated shows cannot be told
        // apart from this call alone.
        EventLogger
                .logEvent("course_community_practise_card",
                "课程社群-练习卡片");
    }

    /**
     * 课程社群-我的练习
     */
    public static void logMyTestShow() {
        // Uses the same "V188_community_course" id stem as logCourseCommunitySignIn, and like it
        // sends no map.
        EventLogger
                .logEvent("V188_community_course_mytest",
                "课程社群-我的练习");
    }

    /**
     * 老师端-社群-用户头像-取消
     *
     * @param groupId 群组ID
     */
    public static void logTeacherConfigCancel(String groupId) {
        // Same shape as the other teacher avatar-menu events: one "group_id" key, with only the id
        // and description changing.
        HashMap<String, String> map = EventLogger
                .createParamMap(1);
        map.put("group_id", groupId);
        EventLogger
                .logEventWithParams("V180_community_teacher_config_cancel",
                "老师端-社群-用户头像-取消", map);
    }

    /**
     * 老师端-提交自定义标签
     */
    public static void logGroupCreateTag() {
        // Sends no group id or tag text, only the fact that a tag was submitted.
        EventLogger
                .logEvent("V180_community_teacher_group_create_tag",
                "老师端-提交自定义标签");

    }

    /**
     * 老师端-创建社群-立即创建
     */
    public static void logGroupCreateNow() {
        // This "create now" event and the plain create event in logGroupCreate use different ids,
        // so the two steps are counted separately.
        EventLogger
                .logEvent("V180_community_teacher_group_create_now",
                "老师端-创建社群-立即创建");

    }

    /**
     * 老师端-创建社群
     */
    public static void logGroupCreate() {
        EventLogger
                .logEvent("V180_community_teacher_group_create",
                "老师端-创建社群");
    }

    /**
     * 课程社群-优惠券
     */
    public static void logCouponShow() {
        // Carries no coupon or group details; only the event id and description are sent.
        EventLogger
                .logEvent("course_community_coupon",
                "课程社群-优惠券");

    }

    /**
     * 课程社群-更多
     */
    public static void logMoreShow() {
        EventLogger
                .logEvent("course_community_more",
                "课程社群-更多");
    }

    /**
     * 社群-键盘切换-点击
     *
     * @param groupId 群组ID
     * @param type    切换类型
     */
    public static void logKeyboardSwitchClick(String groupId, String type) {
        HashMap<String, String> map = EventLogger
                .createParamMap(2);
        map.put("group_id", groupId);
        // The "type" key is shared with logKeyboardSwitch and logFeedbackTypeSelect, but each
        // event gives it its own meaning from the caller.
        map.put("type", type);
        // This click event and community_type_switch in logKeyboardSwitch carry the same two keys
        // under different ids, so a rename must keep them apart.
        EventLogger
                .logEventWithParams("V180_community_type_switch_click", "社群-键盘切换-点击",
                map);
    }


    /**
     * 社群-键盘切换
     *
     * @param groupId 群组ID
     * @param type    切换类型
     */
    public static void logKeyboardSwitch(String groupId, String type) {
        HashMap<String, String> map = EventLogger
                .createParamMap(2);
        map.put("group_id", groupId);
        // The switch type is stored as given by the caller; this method does not check it against
        // TEXT, AUDIO or the other constants.
        map.put("type", type);
        EventLogger
                .logEventWithParams("community_type_switch", "社群-键盘切换", map);

    }

    /**
     * 社群-消息输入框
     *
     * @param groupId 群组ID
     */
    public static void logTextInputShow(String groupId) {
        HashMap<String, String> map = EventLogger
                .createParamMap(1);
        map.put("group_id", groupId);
        // Only the group id is attached; the typed text is never passed to this method.
        EventLogger
                .logEventWithParams("community_textinput", "社群-消息输入框", map);

    }

    /**
     * 社群-老师发布了一条动态
     *
     * @param groupid 群组id
     */
    public static void logTeacherDynamicPublish(String groupid) {
        HashMap<String, String> map = EventLogger
                .createParamMap(1);
        // Lowercase groupid is the parameter name only; the stored key is still "group_id".
        map.put("group_id", groupid);
        EventLogger
                .logEventWithParams("community_teacher_dynamic", "社群-老师发布了一条动态",
                map);
    }

    /**
     * 社群-侧边
     *
     * @param groupId 群组ID
     */
    public static void logSideBarShow(String groupId) {
        HashMap<String, String> map = EventLogger
                .createParamMap(1);
        map.put("group_id", groupId);
        // The event id "community_rightbox" and the description name the same side panel; keep
        // both unchanged so earlier data stays comparable.
        EventLogger
                .logEventWithParams("community_rightbox", "社群-侧边", map);

    }

    /**
     * 社群-打卡
     *
     * @param groupId 群组ID
     * @param days    打卡天数
     */
    public static void logPunch(String groupId, String days) {
        HashMap<String, String> map = EventLogger
                .createParamMap(2);
        map.put("group_id", groupId);
        // The check-in day count comes in as a string, so any number formatting is the caller's
        // job.
        map.put("days", days);
        EventLogger
                .logEventWithParams("community_punch", "社群-打卡", map);
    }

    /**
     * 社群-图片工具
     *
     * @param groupid 群组id
     * @param event   图片工具事件
     */
    public static void logPhotoTool(String groupid, String event) {
        HashMap<String, String> map = EventLogger
                .createParamMap(2);
        map.put("group_id", groupid);
        // The "event" key holds the caller's name for the photo-tool action and is not checked
        // against PHOTO or CAMERA.
        map.put("event", event);
        EventLogger
                .logEventWithParams("community_photo_tool", "社群-图片工具", map);

    }

    /**
     * 社群-更多-群聊信息-分享群聊
     *
     * @param groupId 群组ID
     */
    public static void logMemberShare(String groupId) {
        HashMap<String, String> map = EventLogger
                .createParamMap(1);
        map.put("group_id", groupId);
        // The logged description is this literal text and not the javadoc above, so editing the
        // javadoc has no effect on what is sent.
        EventLogger
                .logEventWithParams("community_more_member_share",
                "社群-群聊信息-分享群聊", map);

    }

    /**
     * 社群-更多-群聊信息-全部成员列表-头像
     *
     * @param groupid 群组id
     */
    public static void logMemberAvatarShow(String groupid) {

        HashMap<String, String> map = EventLogger
                .createParamMap(1);
        map.put("group_id", groupid);
        // Event for the avatar grid in the full member list; it sends only the group id and no
        // user identifier.
        EventLogger
                .logEventWithParams("community_more_member_avatar",
                "社群-群聊信息-全部成员列表-头像", map);

    }

    /**
     * 社群-更多-群聊信息-查看全部群成员
     *
     * @param groupid 群组id
     */
    public static void logMemberListShow(String groupid) {
        HashMap<String, String> map = EventLogger
                .createParamMap(1);
        map.put("group_id", groupid);
        // Same one-key map as the other member-list events, differing only in id and description.
        EventLogger
                .logEventWithParams("community_more_member_all",
                "社群-群聊信息-查看全部群成员", map);
    }

    /**
     * 社群-更多-消息免打扰
     *
     * @param isOn 免打扰开关是否是开的 true-开 false-关
     */
    public static void logDoNotDisturbToggle(boolean isOn) {
        HashMap<String, String> map = EventLogger
                .createParamMap(1);
        // The map holds only the "action" key with no group id, so this toggle event does not say
        // which group was changed.
        map.put("action", isOn ? ON : OFF);
        EventLogger
                .logEventWithParams("community_more_group_slience",
                "社群-消息免打扰", map);
    }

    /**
     * 社群-更多-在个人主页展示本群
     *
     * @param isOn 在个人主页展示本群开关是否是开的 true-开 false-关
     */

    public static void logShowGroupOnHomepageToggle(boolean isOn) {
        HashMap<String, String> map = EventLogger
                .createParamMap(1);
        // Like logDoNotDisturbToggle, this sends the switch state alone, true as "on" and false as
        // "off".
        map.put("action", isOn ? ON : OFF);
        EventLogger
                .logEventWithParams("community_more_group_show_homepage",
                "社群-在个人主页展示本群", map);

    }

    /**
     * 社群-更多-群粉丝规则说明
     *
     * @param groupId 群组ID
     */
    public static void logGroupRuleShow(String groupId) {
        HashMap<String, String> map = EventLogger
                .createParamMap(1);
        map.put("group_id", groupId);
        // The rule page event attaches the group id, unlike the settings toggles above.
        EventLogger
                .logEventWithParams("community_more_group_rule",
                "社群-群粉丝规则说明", map);
    }

    /**
     * 社群-退出粉丝群-二次确认弹窗
     *
     * @param groupid 群组ID
     * @param action  操作
     */
    public static void logQuitConfirmDialog(String groupid, String action) {
        HashMap<String, String> map = EventLogger
                .createParamMap(2);
        map.put("group_id", groupid);
        // The button the user chose in the confirm dialog is passed as a caller string under
        // "action".
        map.put("action", action);
        EventLogger
                .logEventWithParams("community_more_group_quit_confirm",
                "社群-退出粉丝群-二次确认弹窗", map);
    }

    /**
     * 社群-退出粉丝群
     *
     * @param groupId 群组ID
     */
    public static void logGroupQuit(String groupId) {
        HashMap<String, String> map = EventLogger
                .createParamMap(1);
        map.put("group_id", groupId);
        // Logged separately from logQuitConfirmDialog, so a quit flow can produce one event from
        // each method.
        EventLogger
                .logEventWithParams("community_more_group_quit",
                "社群-退出粉丝群", map);
    }

    /**
     * 社群-更多-我在本群中的昵称-提交
     *
     * @param groupId 群组ID
     */
    public static void logNicknameSubmit(String groupId) {
        HashMap<String, String> map = EventLogger
                .createParamMap(1);
        map.put("group_id", groupId);
        // The nickname itself is not passed; only the group id of the submitted change is sent.
        EventLogger
                .logEventWithParams("community_more_group_nickname_send",
                "社群-昵称-提交", map);

    }

    /**
     * 社群-更多-我在本群中的昵称-点击
     *
     * @param groupid 群组id
     */
    public static void logNicknameClick(String groupid) {
        HashMap<String, String> map = EventLogger
                .createParamMap(1);
        map.put("group_id", groupid);
        EventLogger
                .logEventWithParams("community_more_group_nickname_click",
                "社群-我在本群中的昵称", map);
    }

    /**
     * 社群-更多-置顶聊天开关
     *
     * @param isOn 置顶聊天开关是否是开的 true-开 false-关
     */
    public static void logKeepTopToggle(boolean isOn) {
        HashMap<String, String> map = EventLogger
                .createParamMap(1);
        // The keep-top toggle carries the same single "action" key as the other switch events,
        // with no group id.
        map.put("action", isOn ? ON : OFF);
        EventLogger
                .logEventWithParams("community_more_group_keep_top",
                "社群-置顶聊天", map);
    }

    /**
     * 社群-更多-群聊信息-群举报-提交
     *
     * @param groupId 群组ID
     */
    public static void logFeedbackSubmit(String groupId) {
        HashMap<String, String> map = EventLogger
                .createParamMap(1);
        map.put("group_id", groupId);
        EventLogger
                .logEventWithParams("community_more_group_feedback_upload",
                "社群-群举报-提交", map);
    }

    /**
     * 社群-更多-群聊信息-群举报-选择举报项目
     *
     * @param groupId 群组ID
     * @param type    举报类型
     */
    public static void logFeedbackTypeSelect(String groupId, String type) {
        HashMap<String, String> map = EventLogger
                .createParamMap(2);
        map.put("group_id", groupId);
        // The chosen report category is stored as given under "type", the same key name used by
        // the keyboard events.
        map.put("type", type);
        EventLogger
                .logEventWithParams("community_more_group_feedback_type",
                "社群-群举报-选择举报项目", map);
    }

    /**
     * 社群-更多-群聊信息-群举报-返回聊天
     *
     * @param groupId 群组ID
     */
    public static void logFeedbackBack(String groupId) {
        HashMap<String, String> map = EventLogger
                .createParamMap(1);
        map.put("group_id", groupId);
        // Each report screen step (show, type, submit, back) has its own event id but the same
        // "group_id" key.
        EventLogger
                .logEventWithParams("community_more_group_feedback_back",
                "社群-群举报-返回聊天", map);

    }

    /**
     * 社群-更多-群聊信息-群举报
     *
     * @param groupId 群组ID
     */

    public static void logFeedbackShow(String groupId) {
        HashMap<String, String> map = EventLogger
                .createParamMap(1);
        map.put("group_id", groupId);
        EventLogger
                .logEventWithParams("community_more_group_feedback",
                "社群-群举报", map);
    }


    /**
     * 社群-更多-群聊信息-群公告-发布
     *
     * @param groupId 群组ID
     */
    public static void logAnnouncementSend(String groupId) {
        HashMap<String, String> map = EventLogger
                .createParamMap(1);
        map.put("group_id", groupId);
        // The announcement text is not logged, only the group in which it was published.
        EventLogger
                .logEventWithParams("community_more_announcement_send",
                "社群-群公告-发布", map);

    }

    /**
     * 社群-更多-群聊信息-群公告
     *
     * @param groupId 群组ID
     */
    public static void logAnnouncementShow(String groupId) {
        HashMap<String, String> map = EventLogger
                .createParamMap(1);
        map.put("group_id", groupId);
        EventLogger
                .logEventWithParams("community_more_announcement",
                "社群-群公告", map);
    }


    /**
     * 社群-右上角三个点
     *
     * @param groupId  群组ID
     * @param userType 用户类型
     */
    public static void logMoreMenuShow(String groupId, String userType) {
        HashMap<String, String> map = EventLogger
                .createParamMap(2);
        map.put("group_id", groupId);
        // Written with the literal "user_type" instead of the USER_TYPE constant, so the two give
        // the same key only while the constant keeps its initial value.
        map.put("user_type", userType);
        EventLogger
                .logEventWithParams("community_more", "社群-右上角三个点",
                map);
    }

    /**
     * 社群-表情
     *
     * @param groupId 群组ID
     */
    public static void logEmojiShow(String groupId) {
        HashMap<String, String> map = EventLogger
                .createParamMap(1);
        map.put("group_id", groupId);
        // One-key event; it does not say which emoji was chosen.
        EventLogger
                .logEventWithParams("community_emoji", "社群-表情", map);
    }

    /**
     * 社群-福利特惠
     *
     * @param groupId 群组ID
     */
    public static void logBenefitsShow(String groupId) {
        HashMap<String, String> map = EventLogger
                .createParamMap(1);
        map.put("group_id", groupId);
        EventLogger
                .logEventWithParams("community_benefits", "社群-福利特惠", map);
    }

    /**
     * 社群-头像
     *
     * @param groupId  群组ID
     * @param userType 用户类型
     */
    public static void logAvatarShow(String groupId, String userType) {
        HashMap<String, String> map = EventLogger
                .createParamMap(2);
        map.put("group_id", groupId);
        // Uses the same two keys as logMoreMenuShow, so both events can be split by the
        // caller-supplied user type.
        map.put("user_type", userType);
        EventLogger
                .logEventWithParams("community_avatar", "社群-头像", map);
    }

    /**
     * 社群-按住说话
     *
     * @param groupid 群组id
     * @param second  时长
     */
    public static void logAudioRecording(String groupid, String second) {
        HashMap<String, String> map = EventLogger
                .createParamMap(2);
        map.put("group_id", groupid);
        // The recording length is a caller string under "second", so its unit and rounding come
        // from the caller.
        map.put("second", second);
        EventLogger
                .logEventWithParams("community_audio_recording", "社群-按住说话", map);
    }

    /**
     * 社群-加号
     *
     * @param groupId 群组ID
     */
    public static void logAddClick(String groupId) {
        HashMap<String, String> map = EventLogger
                .createParamMap(1);
        map.put("group_id", groupId);
        // Records only that the plus button was used in a given group.
        EventLogger
                .logEventWithParams("community_add", "社群-加号", map);
    }




    /**
     * 老师端-社群-用户头像-解除禁言
     *
     * @param groupId 群组ID
     */
    public static void logTeacherMuteCancel(String groupId) {
        HashMap<String, String> map = EventLogger
                .createParamMap(1);
        map.put("group_id", groupId);
        // The counterpart of logMuteSettingClick and logMuteDurationSet, with its own id and only
        // the group id attached.
        EventLogger
                .logEventWithParams("V180_community_teacher_config_forbid_cancel",
                "老师端-社群-用户头像-解除禁言", map);
    }

    /**
     * 课程社群-班主任头像
     *
     * @param uid      用户id
     * @param userType 用户类型
     * @param source   来源
     */
    public static void logOperatorAvatarShow(String uid, String userType, String source) {
        HashMap<String, String> map = EventLogger
                .createParamMap(3);
        // Keys come from the UID, USER_TYPE and SOURCE constants and not from literals, so
        // changing those fields changes the keys of all three course-community avatar events.
        map.put(UID, uid);
        map.put(USER_TYPE, userType);
        map.put(SOURCE, source);
        EventLogger
                .logEventWithParams("course_community_operation_avatar", "课程社群-班主任头像",
                map);
    }

    /**
     * 课程社群-用户头像
     *
     * @param uid      用户id
     * @param userType 用户类型
     * @param source   来源
     */
    public static void logMemberAvatarClick(String uid, String userType, String source) {
        HashMap<String, String> map = EventLogger
                .createParamMap(3);
        // Same three-key map as logOperatorAvatarShow; only the event id and description differ.
        map.put(UID, uid);
        map.put(USER_TYPE, userType);
        map.put(SOURCE, source);
        EventLogger
                .logEventWithParams("course_community_member_avatar", "课程社群-用户头像",
                map);
    }

    /**
     * 课程社群-老师头像
     *
     * @param uid      用户id
     * @param userType 用户类型
     * @param source   来源
     */
    public static void logTeacherAvatarShow(String uid, String userType, String source) {
        HashMap<String, String> map = EventLogger
                .createParamMap(3);
        // Third user of the UID, USER_TYPE and SOURCE key set; no group id is attached to any of
        // these avatar events.
        map.put(UID, uid);
        map.put(USER_TYPE, userType);
        map.put(SOURCE, source);
        EventLogger
                .logEventWithParams("course_community_teacher_avatar",
                "课程社群-老师头像", map);
    }

}
