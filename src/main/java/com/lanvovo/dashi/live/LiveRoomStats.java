/*
 * Records live-room user actions as analytics events through the inherited trackEvent helpers.
 * Each static method fills a small string map with identifiers under keys such as live_id, t_uid,
 * l_id, uid or service_id, then passes it with an event key and a label. Methods with no
 * identifiers call the overload that takes no map. Methods without a Context parameter get one
 * from the inherited getContext, except trackFgJoinClick, which uses an overload with no context.
 * Besides the three reply fields, the only state involved is the LiveSupport singleton, which
 * trackBrowseLive reads and then clears.
 */
package com.lanvovo.dashi.live;

import android.content.Context;

import com.talvavan.lingjidashi.base.lib.analytics.AnalyticsTracker;

import java.util.HashMap;

/**
 * Declares only static members, and every method returns void. Callers never create an instance;
 * they call a method at the point where the action happens.
 */
public class LiveRoomStats extends AnalyticsTracker {

    /**
     * Reply outcome label; together with REFUSE_REPLY and AGREE_REPLY these are the only static
     * data the class declares.
     */
    public static String TIMEOUT_REPLY = "timeout";

    public static String REFUSE_REPLY = "refuse";

    public static String AGREE_REPLY = "agree";

    /**
     * Shows the three-key pattern most methods here share: live_id comes from id, t_uid from uid
     * and l_id from l, in that argument order. Like the V62 events below, it repeats the event key
     * as the label.
     */
    public static void trackRecommendLiveStarted(Context context, String id, String uid, String l) {
        // createMap gets the number of entries about to be put, and every method in this class
        // keeps that count equal to its put calls; keep them equal when adding a key.
        HashMap<String, String> map = createMap(3);
        // HashMap accepts null values, so a null argument is stored as-is; nothing here checks
        // arguments before the map reaches trackEvent.
        map.put("live_id", id);
        map.put("t_uid", uid);
        map.put("l_id", l);
        trackEvent(context, "V062_recommend_live_started_live_click", "V062_recommend_live_started_live_click", map);
    }

    /**
     * Same three keys as trackRecommendLiveStarted, and only the event key differs. Because many
     * methods share one signature, calling the wrong one labels the event wrongly with no compile
     * error.
     */
    public static void trackAnnounceLiveClick(Context context, String id, String uid, String l) {
        HashMap<String, String> map = createMap(3);
        map.put("live_id", id);
        map.put("t_uid", uid);
        map.put("l_id", l);
        trackEvent(context, "V062_recommend_live_announce_live_click", "V062_recommend_live_announce_live_click", map);
    }

    public static void trackContributionIntroClick(Context context, String id, String uid, String l) {
        HashMap<String, String> map = createMap(3);
        map.put("live_id", id);
        map.put("t_uid", uid);
        map.put("l_id", l);
        trackEvent(context, "V62_live_room_contribution_intro_click", "V62_live_room_contribution_intro_click", map);
    }

    public static void trackContributionGoRewardClick(Context context, String id, String uid, String l) {
        HashMap<String, String> map = createMap(3);
        map.put("live_id", id);
        map.put("t_uid", uid);
        map.put("l_id", l);
        trackEvent(context, "V62_live_room_contribution_go_reward_click", "V62_live_room_contribution_go_reward_click", map);
    }

    public static void trackContributionClick(Context context, String id, String uid, String l) {
        HashMap<String, String> map = createMap(3);
        map.put("live_id", id);
        map.put("t_uid", uid);
        map.put("l_id", l);
        trackEvent(context, "V62_live_room_contribution_click", "V62_live_room_contribution_click", map);
    }

    public static void trackAnnounceShowClick(Context context, String id, String uid, String l) {
        HashMap<String, String> map = createMap(3);
        map.put("live_id", id);
        map.put("t_uid", uid);
        map.put("l_id", l);
        trackEvent(context, "V62_live_room_announce_show_click", "V62_live_room_announce_show_click", map);
    }

    /**
     * Unlike the V62 methods, it passes a separate readable label as the second argument rather
     * than repeating the key.
     */
    public static void trackShare(Context context, String id, String uid, String l) {
        HashMap<String, String> map = createMap(3);
        map.put("live_id", id);
        map.put("t_uid", uid);
        map.put("l_id", l);
        trackEvent(context, "V169_live_room_share", "直播间-分享-事件", map);
    }

    public static void trackSeatUpToolsClick(Context context, String id, String uid, String l) {
        HashMap<String, String> map = createMap(3);
        map.put("live_id", id);
        map.put("t_uid", uid);
        map.put("l_id", l);
        trackEvent(context, "V62_live_room_seat_up_tools_click", "V62_live_room_seat_up_tools_click", map);
    }

    /**
     * Argument order differs from the three-id methods. No live_id is sent, uid and l come first,
     * and source is the third entry. A live id passed first would land under t_uid.
     */
    public static void trackTakeNowClick(Context context, String uid, String l, String source) {
        HashMap<String, String> map = createMap(3);
        map.put("t_uid", uid);
        map.put("l_id", l);
        map.put("source", source);
        trackEvent(context, "V163_live_room_thactget_click", "直播间-立即摘取-点击", map);
    }


    /**
     * Same live_id, t_uid and l_id layout as the contribution and announce methods above.
     */
    public static void trackRewardCardClick(Context context, String id, String uid, String l) {
        HashMap<String, String> map = createMap(3);
        map.put("live_id", id);
        map.put("t_uid", uid);
        map.put("l_id", l);
        trackEvent(context, "V62_live_room_reward_card_click", "V62_live_room_reward_card_click", map);
    }

    public static void trackRewardClick(Context context, String id, String uid, String l) {
        HashMap<String, String> map = createMap(3);
        map.put("live_id", id);
        map.put("t_uid", uid);
        map.put("l_id", l);
        trackEvent(context, "V62_live_room_reward_click", "V62_live_room_reward_click", map);
    }

    public static void trackRecommendServerClick(Context context, String id, String uid, String l) {
        HashMap<String, String> map = createMap(3);
        map.put("live_id", id);
        map.put("t_uid", uid);
        map.put("l_id", l);
        trackEvent(context, "V62_live_room_recommend_server_click", "V62_live_room_recommend_server_click", map);
    }

    public static void trackRecommendRewardClick(Context context, String id, String uid, String l) {
        HashMap<String, String> map = createMap(3);
        map.put("live_id", id);
        map.put("t_uid", uid);
        map.put("l_id", l);
        trackEvent(context, "V62_live_room_recommend_reward_click", "V62_live_room_recommend_reward_click", map);
    }

    public static void trackPaipanClick(Context context, String id, String uid, String l) {
        HashMap<String, String> map = createMap(3);
        map.put("live_id", id);
        map.put("t_uid", uid);
        map.put("l_id", l);
        trackEvent(context, "V62_live_room_paipan_click", "V62_live_room_paipan_click", map);
    }

    public static void trackOpenMicClick(Context context, String id, String uid, String l) {
        HashMap<String, String> map = createMap(3);
        map.put("live_id", id);
        map.put("t_uid", uid);
        map.put("l_id", l);
        trackEvent(context, "V62_live_room_open_mic_click", "V62_live_room_open_mic_click", map);
    }

    public static void trackNotSeatToolsClick(Context context, String id, String uid, String l) {
        HashMap<String, String> map = createMap(3);
        map.put("live_id", id);
        map.put("t_uid", uid);
        map.put("l_id", l);
        trackEvent(context, "V62_live_room_not_seat_tools_click", "V62_live_room_not_seat_tools_click", map);
    }

    public static void trackMinimizeClick(Context context, String id, String uid, String l) {
        HashMap<String, String> map = createMap(3);
        map.put("live_id", id);
        map.put("t_uid", uid);
        map.put("l_id", l);
        trackEvent(context, "V62_live_room_minimize_click", "V62_live_room_minimize_click", map);
    }

    /**
     * Calls the trackEvent overload with a trailing false; trackInputClick does the same. All
     * other map-based calls use the four-argument form, so what the flag does is decided inside
     * AnalyticsTracker.
     */
    public static void trackLikeStarClick(Context context, String id, String uid, String l) {
        HashMap<String, String> map = createMap(3);
        map.put("live_id", id);
        map.put("t_uid", uid);
        map.put("l_id", l);
        trackEvent(context, "V62_live_room_like_star_click", "V62_live_room_like_star_click", map, false);
    }

    public static void trackLeaveSeatClick(Context context, String id, String uid, String l) {
        HashMap<String, String> map = createMap(3);
        map.put("live_id", id);
        map.put("t_uid", uid);
        map.put("l_id", l);
        trackEvent(context, "V62_live_room_leave_seat_click", "V62_live_room_leave_seat_click", map);
    }

    /**
     * Also passes false to the five-argument trackEvent. Keep the flag when editing, because
     * copying the four-argument pattern from a nearby method would drop it.
     */
    public static void trackInputClick(Context context, String id, String uid, String l) {
        HashMap<String, String> map = createMap(3);
        map.put("live_id", id);
        map.put("t_uid", uid);
        map.put("l_id", l);
        trackEvent(context, "V62_live_room_input_click", "V62_live_room_input_click", map, false);
    }

    public static void trackAnnounceHideClick(Context context, String id, String uid, String l) {
        HashMap<String, String> map = createMap(3);
        map.put("live_id", id);
        map.put("t_uid", uid);
        map.put("l_id", l);
        trackEvent(context, "V62_live_room_announce_hide_click", "V62_live_room_announce_hide_click", map);
    }

    /**
     * Carries a readable label like trackShare, and shares its V169 event-key prefix.
     */
    public static void trackFollow(Context context, String id, String uid, String l) {
        HashMap<String, String> map = createMap(3);
        map.put("live_id", id);
        map.put("t_uid", uid);
        map.put("l_id", l);
        trackEvent(context, "V169_live_room_follow", "直播间-关注-事件", map);
    }

    public static void trackCloseClick(Context context, String id, String uid, String l) {
        HashMap<String, String> map = createMap(3);
        map.put("live_id", id);
        map.put("t_uid", uid);
        map.put("l_id", l);
        trackEvent(context, "V62_live_room_close_click", "V62_live_room_close_click", map);
    }

    public static void trackCloseMicClick(Context context, String id, String uid, String l) {
        HashMap<String, String> map = createMap(3);
        map.put("live_id", id);
        map.put("t_uid", uid);
        map.put("l_id", l);
        trackEvent(context, "V62_live_room_close_mic_click", "V62_live_room_close_mic_click", map);
    }

    /**
     * service_id replaces t_uid, so the second argument is a service id, not a teacher uid; the
     * map still holds three entries.
     */
    public static void trackLiveCardPop(Context context, String id, String serviceId, String l) {
        HashMap<String, String> map = createMap(3);
        map.put("live_id", id);
        map.put("service_id", serviceId);
        map.put("l_id", l);
        trackEvent(context, "V130_live_card_pop", "V130_live_card_pop", map);
    }

    public static void trackBaziPicClick(Context context, String id, String uid, String l) {
        HashMap<String, String> map = createMap(3);
        map.put("live_id", id);
        map.put("t_uid", uid);
        map.put("l_id", l);
        trackEvent(context, "V62_live_room_bazi_pic_click", "V62_live_room_bazi_pic_click", map);
    }

    /**
     * Sends no parameters and uses the three-argument overload with no map, as
     * trackApplyServerRecommend does.
     */
    public static void trackLiveBag(Context context) {
        trackEvent(context, "V130_live_bag", "V130_live_bag");
    }

    public static void trackApplyServerRecommend(Context context) {
        trackEvent(context, "V130_live_apply_server_recommend", "V130_live_apply_server_recommend");
    }

    /**
     * trackApplySeatClick below sends the same three keys under a different event key.
     */
    public static void trackApplySeatCommitClick(Context context, String id, String uid, String l) {
        HashMap<String, String> map = createMap(3);
        map.put("live_id", id);
        map.put("t_uid", uid);
        map.put("l_id", l);
        trackEvent(context, "V62_live_room_apply_seat_commit_click", "V62_live_room_apply_seat_commit_click", map);
    }

    public static void trackApplySeatClick(Context context, String id, String uid, String l) {
        HashMap<String, String> map = createMap(3);
        map.put("live_id", id);
        map.put("t_uid", uid);
        map.put("l_id", l);
        trackEvent(context, "V62_live_room_apply_seat_click", "V62_live_room_apply_seat_click", map);
    }

    public static void trackAnnounceUcenterClick(Context context, String id, String uid, String l) {
        HashMap<String, String> map = createMap(3);
        map.put("live_id", id);
        map.put("t_uid", uid);
        map.put("l_id", l);
        trackEvent(context, "V62_live_announce_ucenter_click", "V62_live_announce_ucenter_click", map);
    }

    public static void trackAnnounceFollowClick(Context context, String id, String uid, String l) {
        HashMap<String, String> map = createMap(3);
        map.put("live_id", id);
        map.put("t_uid", uid);
        map.put("l_id", l);
        trackEvent(context, "V62_live_announce_follow_click", "V62_live_announce_follow_click", map);
    }

    public static void trackAnnounceEnterClick(Context context, String id, String uid, String l) {
        HashMap<String, String> map = createMap(3);
        map.put("live_id", id);
        map.put("t_uid", uid);
        map.put("l_id", l);
        trackEvent(context, "V62_live_announce_enter_click", "V62_live_announce_enter_click", map);
    }

    /**
     * Puts the user under uid rather than t_uid and sends no live_id, so the map holds two
     * entries, matched by createMap(2).
     */
    public static void notifyLeaveSeat(Context context, String uid, String l) {
        HashMap<String, String> map = createMap(2);
        map.put("uid", uid);
        map.put("l_id", l);
        trackEvent(context, "V160_live_room_rec_leavesit", "收到-直播间-连麦用户下麦im", map);
    }

    /**
     * Same key layout as trackLiveCardPop: live_id, service_id, l_id, with the service id as the
     * second argument.
     */
    public static void trackQuesServiceBuyClick(Context context, String id, String serviceId, String l) {
        HashMap<String, String> map = createMap(3);
        map.put("live_id", id);
        map.put("service_id", serviceId);
        map.put("l_id", l);
        trackEvent(context, "V130_live_bag_buy", "V130_live_bag_buy", map);
    }

    /**
     * Begins a run of v152 methods that send only an event key and a label, with no identifiers.
     */
    public static void trackTarotUnselectedDetailsClick(Context context) {
        trackEvent(context, "v152_tarot_unselected_question_details_click", "用户点击自己头像-未抽牌");
    }

    public static void trackTeacherShareClick(Context context) {
        trackEvent(context, "v152_liveroom_teacher_share_click", "直播间-分享-点击");
    }

    public static void trackTeacherCloseAlertReloadClick(Context context) {
        trackEvent(context, "v152_liveroom_teacher_close_alert_reload_click", "关闭直播-刷新点击");
    }

    public static void trackTeacherChatListClick(Context context) {
        trackEvent(context, "v152_teacher_live_room_chat_list_click", "老师端-直播间-私聊列表点击");
    }

    public static void trackTarotResultUserCheckClick(Context context) {
        trackEvent(context, "v152_tarot_result_user_check_click", "塔罗-查看卡牌详情-点击");
    }

    public static void trackTarotResultTeacherCheckClick(Context context) {
        trackEvent(context, "v152_tarot_result_teacher_check_click", "塔罗-查看卡牌详情");
    }

    public static void trackTarotResultSendClick(Context context) {
        trackEvent(context, "v152_tarot_result_send_click", "塔罗-查看卡牌详情-发送-点击");
    }

    public static void trackTarotShuffleClick(Context context) {
        trackEvent(context, "v152_tarot_live_shuffle_cards_click", "塔罗-牌堆-点击");
    }

    /**
     * The teacher-avatar methods take lid first and teacherUid second, the reverse of the l-last
     * order of the three-id methods. Both values go out as l_id and t_uid.
     */
    public static void trackTeacherAvatarFollow(Context context, String lid, String teacherUid) {
        HashMap<String, String> map = createMap(2);
        map.put("l_id", lid);
        map.put("t_uid", teacherUid);
        trackEvent(context, "V140_live_room_teacher_avatar_follow", "直播间-老师头像-关注-点击", map);
    }

    public static void trackTeacherAvatarChat(Context context, String lid, String teacherUid) {
        HashMap<String, String> map = createMap(2);
        map.put("l_id", lid);
        map.put("t_uid", teacherUid);
        trackEvent(context, "V140_live_room_teacher_avatar_chat", "直播间-老师头像-私信-点击", map);
    }

    public static void trackTeacherAvatarCenter(Context context, String lid, String teacherUid) {
        HashMap<String, String> map = createMap(2);
        map.put("l_id", lid);
        map.put("t_uid", teacherUid);
        trackEvent(context, "V140_live_room_teacher_avatar_center", "直播间-老师头像-主页-点击", map);
    }

    public static void trackTeacherAvatarClick(Context context, String lid, String teacherUid) {
        HashMap<String, String> map = createMap(2);
        map.put("l_id", lid);
        map.put("t_uid", teacherUid);
        trackEvent(context, "V140_live_room_teacher_avatar", "直播间-老师头像-点击", map);
    }

    /**
     * The teacherUid argument is stored under uid, not t_uid, so this event's user field has a
     * different key from the teacher-avatar events above.
     */
    public static void trackUserCardUcenterClick(Context context, String lid, String teacherUid) {
        HashMap<String, String> map = createMap(2);
        map.put("l_id", lid);
        map.put("uid", teacherUid);
        trackEvent(context, "V140_live_room_user_card_ucenter", "直播间-用户卡片-主页-点击", map);
    }

    public static void trackTopFollowClick(Context context, String lid, String teacherUid) {
        HashMap<String, String> map = createMap(2);
        map.put("l_id", lid);
        map.put("t_uid", teacherUid);
        trackEvent(context, "V140_live_room_top_follow", "直播间-顶部-关注", map);
    }

    /**
     * Sends the tapped user under uid with l_id, like trackUserCardUcenterClick.
     */
    public static void trackUserAvatarClick(Context context, String lid, String uid) {
        HashMap<String, String> map = createMap(2);
        map.put("l_id", lid);
        map.put("uid", uid);
        trackEvent(context, "V140_live_room_user_avart", "直播间-信息流用户头像-点击", map);
    }

    public static void trackCardFollowClick(Context context, String lid, String teacherUid) {
        HashMap<String, String> map = createMap(2);
        map.put("l_id", lid);
        map.put("t_uid", teacherUid);
        trackEvent(context, "V140_live_room_card_follow", "直播间-卡片-关注", map);
    }

    /**
     * type goes out under the ques key alongside l_id; trackQuesFreeAskClick and trackQuesPopClick
     * use the same two keys.
     */
    public static void trackQuesCardClick(Context context, String lid, String type) {
        HashMap<String, String> map = createMap(2);
        map.put("l_id", lid);
        map.put("ques", type);
        trackEvent(context, "V134_live_room_ques_card", "直播间-提问卡片-点击", map);
    }

    /**
     * Parameter order is uid, serviceId, lid, so the live value comes last and the teacher uid
     * first. trackQuesServiceBuyClick instead takes the live_id value first, and its keys differ.
     */
    public static void trackBagQuesServiceBuyClick(Context context, String uid, String serviceId, String lid) {
        HashMap<String, String> map = createMap(3);
        map.put("t_uid", uid);
        map.put("service_id", serviceId);
        map.put("l_id", lid);
        trackEvent(context, "V132_live_bag_ques_service_buy", "购物袋_推荐提问_推荐服务_购买_点击", map);
    }

    /**
     * Sends only l_id; trackAcceptInviteClick sends the same single key for the opposite choice.
     */
    public static void trackRefuseInviteClick(Context context, String lid) {
        HashMap<String, String> map = createMap(1);
        map.put("l_id", lid);
        trackEvent(context, "V132_live_refuse_invite", "拒绝连麦邀请_点击", map);
    }

    public static void trackQuesFreeAskClick(Context context, String lid, String type) {
        HashMap<String, String> map = createMap(2);
        map.put("l_id", lid);
        map.put("ques", type);
        trackEvent(context, "V132_live_bag_ques_free_ask", "购物袋_推荐提问_免费提问_点击", map);
    }

    /**
     * Sends t_uid and service_id but no l_id, unlike the other service events.
     */
    public static void trackApplySetService(Context context, String uid, String serviceId) {
        HashMap<String, String> map = createMap(2);
        map.put("t_uid", uid);
        map.put("service_id", serviceId);
        trackEvent(context, "V130_live_apply_set_service", "V130_live_apply_set_service", map);
    }

    /**
     * Adds a fourth key, o_uid, from userId, next to the shared three; createMap(4) matches the
     * four puts.
     */
    public static void trackContributionListAvatarClick(Context context, String id, String uid, String l, String
            userId) {
        HashMap<String, String> map = createMap(4);
        map.put("live_id", id);
        map.put("t_uid", uid);
        map.put("l_id", l);
        map.put("o_uid", userId);
        trackEvent(context, "V62_live_room_contribution_list_avatar_click", "V62_live_room_contribution_list_avatar_click",
                map);
    }

    /**
     * The shared three keys plus service_id from serviceId, four entries in total.
     */
    public static void trackServerCardClick(Context context, String id, String uid, String l, String serviceId) {
        HashMap<String, String> map = createMap(4);
        map.put("live_id", id);
        map.put("t_uid", uid);
        map.put("l_id", l);
        map.put("service_id", serviceId);
        trackEvent(context, "V62_live_room_server_card_click", "V62_live_room_server_card_click", map);
    }

    /**
     * Pairs with notifyLeaveSeat: same uid and l_id keys, with a different event key and label.
     */
    public static void notifyUpSeat(Context context, String uid, String l) {
        HashMap<String, String> map = createMap(2);
        map.put("uid", uid);
        map.put("l_id", l);
        trackEvent(context, "V160_live_room_rec_upsit", "收到-直播间-邀请上座确认im", map);
    }

    public static void trackQuesPopClick(Context context, String lid, String type) {
        HashMap<String, String> map = createMap(2);
        map.put("l_id", lid);
        map.put("ques", type);
        trackEvent(context, "V132_live_bag_ques_pop", "购物袋_推荐提问_弹出提问卡片_点击", map);
    }

    public static void trackTarotResultShareClick(Context context) {
        trackEvent(context, "v152_tarot_result_share_click", "塔罗-分享-点击");
    }

    public static void trackTarotSelectedDetailsClick(Context context) {
        trackEvent(context, "v152_tarot_selected_question_details_click", "用户点击自己头像-已抽牌");
    }

    public static void trackTarotResultSaveClick(Context context) {
        trackEvent(context, "v152_tarot_result_save_click", "塔罗-保存-点击");
    }

    public static void trackTarotStartSelectClick(Context context) {
        trackEvent(context, "v152_tarot_question_details_start_select_click", "开始抽牌点击");
    }

    /**
     * No parameters, so the event carries no order or service identifiers.
     */
    public static void trackServicePaySuccess(Context context) {
        trackEvent(context, "V140_service_pay_succ", "高级服务-支付成功");
    }

    /**
     * The show, confirm and cancel methods for the microphone-permission prompt each send a bare
     * event, with no map.
     */
    public static void trackMicAuthShow(Context context) {
        trackEvent(context, "v152_liveroom_mic_authorization_show", "获取声音权限弹窗-弹出次数");
    }

    public static void trackMicPermissionConfirm(Context context) {
        trackEvent(context, "v152_liveroom_mic_permission_confirm_click", "获取声音权限弹窗-允许-点击");
    }

    public static void trackMicPermissionCancel(Context context) {
        trackEvent(context, "v152_liveroom_mic_permission_cancel_click", "获取声音权限弹窗-取消-点击");
    }

    /**
     * Sends only t_uid. Here the uid argument is the single identifier, with no live room id.
     */
    public static void trackUserLiveRoomChatClick(Context context, String uid) {
        HashMap<String, String> map = createMap(1);
        map.put("t_uid", uid);
        trackEvent(context, "v152_user_live_room_chat_click", "用户端-直播间-私聊按钮点击", map);
    }

    /**
     * Sends only l_id, the room the action came from.
     */
    public static void trackOverFreeConsultClick(Context context, String lid) {
        HashMap<String, String> map = createMap(1);
        map.put("l_id", lid);
        trackEvent(context, "V145_live_over_go_freeconsult", "直播结束-顶部去私信消息点击", map);
    }

    /**
     * Sends only t_uid from uid; trackAnnounceFmClick at the end of the class has the same shape.
     */
    public static void trackEndFmClick(Context context, String uid) {
        HashMap<String, String> map = createMap(1);
        map.put("t_uid", uid);
        trackEvent(context, "V166_live_end_fm_click", "直播-结束页-进入他的心声fm-点击", map);
    }

    /**
     * Takes no Context; the inherited getContext supplies one, so this method and the other V168
     * methods can be called from code that holds no Context.
     */
    public static void trackNewcomerRefresh() {
        trackEvent(getContext(), "V168_liveroom_teacher_newcomner_refesh", "直播间-新用户列表-刷新");
    }

    public static void trackNewcomerList() {
        trackEvent(getContext(), "V168_liveroom_teacher_newcomner_list", "直播间-新用户列表");
    }

    public static void trackNewcomerLink() {
        trackEvent(getContext(), "V168_liveroom_teacher_newcomner_link", "直播间-新用户列表-连麦");
    }

    public static void trackGuideReward() {
        trackEvent(getContext(), "V168_liveroom_teacher_guide_reward", "直播间-引导用户打赏");
    }

    /**
     * Pairs with trackPayFailFreeConsult: both send l_id alone and differ only in event key and
     * label.
     */
    public static void trackPaySuccFreeConsult(Context context, String lid) {
        HashMap<String, String> map = createMap(1);
        map.put("l_id", lid);
        trackEvent(context, "V145_live_room_paysucc_go_freeconsult", "直播间-顶部支付成功消息点击", map);
    }

    public static void trackPayFailFreeConsult(Context context, String lid) {
        HashMap<String, String> map = createMap(1);
        map.put("l_id", lid);
        trackEvent(context, "V145_live_room_payfail_go_freeconsult", "直播间-顶部支付失败消息点击", map);
    }

    /**
     * Sends a viewing-duration event using timing held in the LiveSupport singleton. When
     * needsRefresh(lid) is true, the early return skips both the event and the clear call, so that
     * state is left for a later call. Otherwise the elapsed time for lid is sent under $scan_time.
     */
    public static void trackBrowseLive(Context context, String lid, String teacherId) {
        if (LiveSupport.getInstance().needsRefresh(lid)) {
            return;
        }
        // Read before clear() runs, so the value sent is the one held at the moment of this call.
        // String.valueOf turns it into text; for example, a long 4500 becomes "4500".
        final String elapsedTime = String.valueOf(LiveSupport.getInstance().getElapsedTime(lid));
        final HashMap<String, String> map = createMap(3);
        // The dollar-prefixed key differs from the plain snake_case keys used elsewhere; keep it
        // exactly as written when editing.
        map.put("$scan_time", elapsedTime);
        map.put("l_id", lid);
        map.put("t_uid", teacherId);
        trackEvent(context, "BrowseLive", "BrowseLive", map);
        // clear() is reached only after the event is sent, and it is called without lid. Moving it
        // above trackEvent would change what getElapsedTime returns on the next call, not on this
        // one.
        LiveSupport.getInstance().clear();
    }

    /**
     * Counterpart of trackRefuseInviteClick, with the same single l_id key.
     */
    public static void trackAcceptInviteClick(Context context, String l) {
        final HashMap<String, String> map = createMap(1);
        map.put("l_id", l);
        trackEvent(context, "V132_live_accept_invite", "接受连麦邀请_点击", map);
    }

    /**
     * No identifiers are sent with this reminder event.
     */
    public static void trackResaveShow(Context context) {
        trackEvent(context, "V162_live_room_resave_show", "直播间留人提醒");
    }

    public static void trackTarotChooseCardClick(Context context) {
        trackEvent(context, "v152_tarot_live_choose_card_click", "塔罗-抽牌-点击");
    }

    /**
     * The only method here that calls trackEvent with no Context, either passed in or fetched
     * through getContext.
     */
    public static void trackFgJoinClick(String lid) {
        final HashMap<String, String> map = createMap(1);
        map.put("l_id", lid);
        trackEvent("V180_liveroom_fg_join_click", "直播间-加入成为真爱粉", map);
    }

    /**
     * Uses getContext like the other V168 methods, and sends no map.
     */
    public static void trackNewcomerExit() {
        trackEvent(getContext(), "V168_liveroom_newcomer_exit", "直播间-新手卡-每天首次退出提醒");
    }

    public static void trackNewcomerBusy() {
        trackEvent(getContext(), "V168_liveroom_newcomer_busy", "直播间-新手卡-使用后老师忙碌中弹窗");
    }

    /**
     * event is a caller-chosen string sent under the event key; trackNewcomerUserInvite has the
     * same shape under another event key.
     */
    public static void trackNewcomerTeacherInvite(String event) {
        final HashMap<String, String> map = createMap(1);
        map.put("event", event);
        trackEvent(getContext(), "V168_liveroom_newcomer_teacher_invite", "直播间-新手卡-老师邀请用户弹窗", map);
    }

    /**
     * score is passed through as a string; this method does no range or format check.
     */
    public static void trackNewcomerEvaluate(String score) {
        final HashMap<String, String> map = createMap(1);
        map.put("score", score);
        trackEvent(getContext(), "V168_liveroom_newcomer_evaluate", "直播间-新手卡-提交评价弹窗确认", map);
    }

    public static void trackNewcomerUserInvite(String event) {
        final HashMap<String, String> map = createMap(1);
        map.put("event", event);
        trackEvent(getContext(), "V168_liveroom_newcomer_user_invite", "直播间-新手卡-用户邀请老师弹窗", map);
    }

    /**
     * Sends only t_uid, with the same shape as trackEndFmClick but a different event key and
     * label.
     */
    public static void trackAnnounceFmClick(Context context, String uid) {
        final HashMap<String, String> map = createMap(1);
        map.put("t_uid", uid);
        trackEvent(context, "V166_live_announce_fm_click", "预告页-进入他的心声fm-点击", map);
    }

}
