/*
 * Static logging helpers for home-screen and related events, each sending a fixed event key and a
 * readable label through methods inherited from BaseStatistics. Four routes are used: trackEvent
 * for key and label with no Context; onEvent when a Context is passed, once with a property map as
 * well; trackEventWithProperties for property maps with no Context; and reportEvent for a Context
 * plus properties. Property maps come from BaseStatistics.newProperties with a size hint, are
 * filled with String values, and are handed over in the same call. logScanTime skips these routes
 * and submits straight through TDWrapper. The class has no fields, so the helpers share no state
 * and may be called in any order.
 */
package com.lanvovo.dashi.home;

import android.content.Context;
import android.text.TextUtils;

import com.analytics.tracker.core.TDWrapper;
import com.talvavan.lingjidashi.base.lib.statistics.BaseStatistics;

import java.util.HashMap;

/**
 * Holds no instance state; every helper is static and builds its payload afresh on each call, so
 * concurrent callers never share a map.
 */
public class HomeStatistics extends BaseStatistics {

    /**
     * 首页启动图
     */
    public static void logHomeStartupDiagram(){
        // Uses the Context-free trackEvent route: the first string is the event key, the second
        // the readable label.
        BaseStatistics.trackEvent("homepage_startup_diagram","首页-启动图");
    }

    /**
     * 问大师模块-点击
     * @param context
     */
    public static void logConsultClick(Context context){
        // The Context is only forwarded to onEvent; this method reads nothing from it, and key and
        // label are fixed literals.
        BaseStatistics.onEvent(context,"V100_consult_click","问大师模块-点击");
    }

    /**
     * 推荐页-推荐-话题推荐-关注
     */
    public static void logRecommendTopicFollow(){
        // A separate key from logRecommendTopic below, so following a topic and opening a topic
        // are counted apart.
        BaseStatistics.trackEvent("homepage_recommend_topic_follow","首页-推荐-话题推荐-关注");
    }

    /**
     * 推荐页-推荐-话题推荐-话题
     */
    public static void logRecommendTopic(){
        BaseStatistics.trackEvent("homepage_recommend_topic","首页-推荐-话题推荐-话题");
    }

    /**
     * 首页-推荐tab-uv
     */
    public static void logRecommendTabUv(){
        // The tab-uv key is distinct from logRecommendTabClick's V166 key, so showing the tab and
        // tapping it are counted separately.
        BaseStatistics.trackEvent("homepage_recommend_tab_uv","首页-推荐tab-uv");
    }

    /**
     * 推荐页-推荐-精选课程-课程
     */
    public static void logRecommendSelectedCourses(){
        BaseStatistics.trackEvent("homepage_recommend_selected_courses","首页-推荐-精选课程-课程");
    }

    /**
     * 推荐页-推荐-直播-更多
     */
    public static void logRecommendLiveMore(){
        BaseStatistics.trackEvent("homepage_recommend_live_more","首页-推荐-直播-更多");
    }

    /**
     * 推荐页-推荐-直播-直播间
     */
    public static void logRecommendLive(){
        BaseStatistics.trackEvent("homepage_recommend_live","首页-推荐-直播间");
    }

    /**
     * 推荐页-推荐-直播预告-关注
     */
    public static void logRecommendLiveAnnounceFollow(Context context,String lId,String liveId){
        // Size hint 2 matches the two keys put below; lId and liveId are stored as given, null
        // included.
        HashMap<String, String> properties = BaseStatistics.newProperties(2);
        properties.put("l_id",lId);
        properties.put("live_id",liveId);
        // This onEvent overload takes a property map, and the key string is also passed as the
        // label.
        BaseStatistics.onEvent(context, "V130_recommend_live_announce_follow", "V130_recommend_live_announce_follow", properties);
    }

    /**
     * 推荐页-推荐-每日必听-更多
     */
    public static void logDailyListenMore(){
        // The three daily-listen helpers differ only in key suffix and label: more, audio and
        // album.
        BaseStatistics.trackEvent("homepage_recommend_daily_listen_more","首页-推荐-每日必听-更多");
    }

    /**
     * 推荐页-推荐-每日必听-音频
     */
    public static void logDailyListenAudio(){
        BaseStatistics.trackEvent("homepage_recommend_daily_listen_audio","首页-推荐-每日必听-音频");
    }

    /**
     * 推荐页-推荐-每日必听-专辑
     */
    public static void logDailyListenAlbum(){
        BaseStatistics.trackEvent("homepage_recommend_daily_listen_album","首页-推荐-每日必听-专辑");
    }

    /**
     * 推荐模块-点击
     * @param context
     */
    public static void logRecommendClick(Context context){
        BaseStatistics.onEvent(context,"V100_recommend_click","推荐模块-点击");
    }

    /**
     * 推荐页-推荐banner
     */
    public static void logRecommendBanner(){
        BaseStatistics.trackEvent("homepage_recommend_banner","首页-推荐-banner");
    }

    /**
     * 推荐模块-uv
     * @param context
     */
    public static void logRecommendUv(Context context){
        // The uv key is distinct from logRecommendClick's click key, so views and taps of the
        // module are counted apart.
        BaseStatistics.onEvent(context,"V100_recommend_uv","推荐模块-uv");
    }

    /**
     * 首页_uv
     */
    public static void logOpenHome(Context context){
        BaseStatistics.onEvent(context,"V132_open_home","首页_uv");
    }

    /**
     * 新用户-分发-FM模块
     * @param context
     */
    public static void logNewUserGoFm(Context context){
        // A Context-based onEvent call, unlike the V181 dispatch helpers below, which use
        // trackEvent.
        BaseStatistics.onEvent(context,"V163_new_user_gofm","新用户-分发-FM模块");
    }

    /**
     * 首页分发-分发塔罗
     */
    public static void logNewcomerDispatchTarot(){
        // Newcomer-dispatch events take no Context and use trackEvent unless a property is
        // attached.
        BaseStatistics.trackEvent("V181_newcomer_dispatch_tarot","分发塔罗");
    }

    /**
     * 首页分发-分发记录确定标签
     */
    public static void logNewcomerDispatchTags(String tags){
        // The map keeps one value under "tags", so several tags must already be joined into one
        // String before this call.
        HashMap<String, String> properties = BaseStatistics.newProperties(1);
        properties.put("tags",tags);
        BaseStatistics.trackEventWithProperties("V181_newcomer_dispatch_tags","分发记录确定标签",properties);
    }



    /**
     * 首页分发-分发标签-冥想
     */
    public static void logNewcomerDispatchTool(){
        BaseStatistics.trackEvent("V181_newcomer_dispatch_tool","分发标签-冥想");
    }

    /**
     * 首页分发-分发进入直播
     */
    public static void logNewcomerDispatchLive(String source){
        // source is stored under "source" as given, so the sender decides what each entry point is
        // called.
        HashMap<String, String> properties = BaseStatistics.newProperties(1);
        properties.put("source",source);
        BaseStatistics.trackEventWithProperties("V181_newcomer_dispatch_live","分发进入直播",properties);
    }

    /**
     * 首页分发-分发标签-FM
     */
    public static void logNewcomerDispatchActivity(){
        // Sends the V181_newcomer_dispatch_fm key; the V181_newcomer_dispatch_activity key goes
        // out through logNewcomerDispatchActivity2.
        BaseStatistics.trackEvent("V181_newcomer_dispatch_fm","分发标签-FM");
    }

    /**
     * 首页分发-分发兑换码
     */
    public static void logNewcomerDispatchCode(){
        BaseStatistics.trackEvent("V181_newcomer_dispatch_code","分发兑换码");
    }

    /**
     * 首页分发-分发进入新人活动
     */
    public static void logNewcomerDispatchActivity2(){
        BaseStatistics.trackEvent("V181_newcomer_dispatch_activity","分发进入新人活动");
    }


    /**
     * 我的模块-我的-点击
     * @param context
     */
    public static void logMyPersonalClick(Context context){
        // The message-module helpers below all follow this pattern: a Context, a fixed V100 key,
        // and a label naming the sub-module.
        BaseStatistics.onEvent(context,"V100_personal_personal_click","我的模块-我的-点击");
    }

    /**
     * 消息模块-服务-点击
     * @param context
     */
    public static void logInfoServiceClick(Context context){
        BaseStatistics.onEvent(context,"V100_info_service_click","消息模块-服务-点击");
    }

    /**
     * 消息模块-通知-点击
     * @param context
     */
    public static void logInfoNoticeClick(Context context){
        BaseStatistics.onEvent(context,"V100_info_notice_click","消息模块-通知-点击");
    }

    /**
     * 消息-优惠券模块-点击
     * @param context
     */
    public static void logInfoCouponClick(Context context){
        BaseStatistics.onEvent(context,"V100_info_coupon_click","消息模块-优惠券-点击");
    }

    /**
     * 消息模块-点击
     * @param context
     */
    public static void logInfoClick(Context context){
        BaseStatistics.onEvent(context,"V100_info_click","消息模块-点击");
    }



    /**
     * 直播tab
     */
    public static void logLiveTabUv(){
        // Context-free uv event for the live tab; the tap is recorded separately by
        // logRecommendLiveTabClick and logLiveTabClick under different keys.
        BaseStatistics.trackEvent("homepage_live_tab_uv","首页-直播tab-uv");
    }
    /**
     * 直播tab-点击
     */
    public static void logRecommendLiveTabClick(Context context){
        // The key string is also used as the label, so the readable name matches the key.
        BaseStatistics.onEvent(context,"V062_recommend_live_tab_click","V062_recommend_live_tab_click");
    }



    /**
     * 即时倾诉列表页-uv
     */
    public static void logInstantListUv(){
        BaseStatistics.trackEvent("instant_list_page_uv","即时倾诉列表页-uv");
    }
    /**
     * 即时倾诉列表页-咨询室
     */
    public static void logInstantListConsultingRoom(){
        BaseStatistics.trackEvent("instant_list_page_consulting_room","即时倾诉列表页-咨询室");
    }
    /**
     * 推荐页-推荐-即时倾诉-更多
     */
    public static void logRecommendInstantConsultingRoom(){
        // Sends the homepage_recommend_instant_more key, that is the "more" entry, not a
        // consulting room.
        BaseStatistics.trackEvent("homepage_recommend_instant_more","首页-推荐-即时倾诉-更多");
    }
    /**
     * 推荐页-推荐-即时倾诉-咨询室
     */
    public static void logRecommendInstantClassificationRoom(){
        // Sends the homepage_recommend_instant_consulting_room key.
        BaseStatistics.trackEvent("homepage_recommend_instant_consulting_room","首页-推荐-即时倾诉-咨询室");
    }

    /**
     * 推荐页-推荐-即时倾诉-分类
     */
    public static void logRecommendInstantClassification(String instantClassification){
        // The chosen category travels as the single instant_classification property, so one key
        // covers all categories.
        HashMap<String, String> properties = BaseStatistics.newProperties(1);
        properties.put("instant_classification",instantClassification);
        BaseStatistics.trackEventWithProperties("homepage_recommend_instant_classification","首页-推荐-即时倾诉-分类",properties);
    }

    /**
     * 消息-连线小助手点击
     */
    public static void logCallTlistClick(Context context) {
        // onEvent route; its label differs in wording from the doc comment, and the label string
        // is what gets sent.
        BaseStatistics.onEvent(context, "V151_info_notice_call_tlist_click", "聊天-示例小助手-连线专区-点击");
    }


    /**
     * V166_home_recomm_topic_item_click
     */
    public static void logTopicCardClick(String source,String topicId) {
        // source and topic_id are both always put, so a null topicId still appears as a key with a
        // null value.
        HashMap<String, String> properties = BaseStatistics.newProperties(2);
        properties.put("source", source);
        properties.put("topic_id", topicId);
        BaseStatistics.trackEventWithProperties("V166_home_recomm_topic_item_click", "首页-推荐-话题卡片", properties);
    }

    /**
     * V166_home_recomm_tab_click
     */
    public static void logRecommendTabClick() {
        BaseStatistics.trackEvent("V166_home_recomm_tab_click", "首页-推荐tab");
    }

    /**
     * V166_home_recomm_fm_item_click
     */
    public static void logRecommendFmCardClick(String source,String fmId) {
        // The same shape as the topic card, with fm_id in place of topic_id.
        HashMap<String, String> properties = BaseStatistics.newProperties(2);
        properties.put("source", source);
        properties.put("fm_id", fmId);
        BaseStatistics.trackEventWithProperties("V166_home_recomm_fm_item_click", "首页-推荐-FM卡片", properties);
    }

    /**
     * V166_home_recomm_activity_item_click
     */
    public static void logRecommendActivityCardClick(String source
            ,String activityId) {
        // The activity id goes under activity_id; the label calls the card a banner card.
        HashMap<String, String> properties = BaseStatistics.newProperties(2);
        properties.put("source", source);
        properties.put("activity_id", activityId);
        BaseStatistics.trackEventWithProperties("V166_home_recomm_activity_item_click", "首页-推荐-banner卡片", properties);
    }

    /**
     * V182_main_page
     */
    public static void logMainPageEnter() {
        // Context-free entry event, separate from logOpenHome's V132 key.
        BaseStatistics.trackEvent("V182_main_page", "首页-进入首页");
    }

    /**
     * home_new_bag
     */
    public static void logNewUserBagEntry() {
        BaseStatistics.trackEvent("home_new_bag", "首页-推荐-新人礼包悬浮入口");
    }

    /**
     * V166_home_live_tab_item_click
     */
    public static void logLiveCardClick(String lId,String tUid) {
        // l_id and t_uid are always both recorded, unlike logFollowMyFollowClick, which keeps only
        // one of them.
        HashMap<String, String> properties = BaseStatistics.newProperties(2);
        properties.put("l_id", lId);
        properties.put("t_uid", tUid);
        BaseStatistics.trackEventWithProperties("V166_home_live_tab_item_click", "首页-直播-直播卡片", properties);
    }

    /**
     * V166_home_live_tab_click
     */
    public static void logLiveTabClick() {
        BaseStatistics.trackEvent("V166_home_live_tab_click", "首页-直播tab");
    }

    /**
     * V166_home_live_tab_item_announce_follow
     */
    public static void logLiveAnnounceFollow(String lId,String tUid) {
        HashMap<String, String> properties = BaseStatistics.newProperties(2);
        properties.put("l_id", lId);
        properties.put("t_uid", tUid);
        BaseStatistics.trackEventWithProperties("V166_home_live_tab_item_announce_follow", "首页-直播-预告关注", properties);
    }

    /**
     * V166_home_follow_topic_item_click
     */
    public static void logFollowTopicCardClick(String source,String topicId) {
        HashMap<String, String> properties = BaseStatistics.newProperties(2);
        properties.put("source", source);
        properties.put("topic_id", topicId);
        BaseStatistics.trackEventWithProperties("V166_home_follow_topic_item_click", "首页-关注-话题卡片", properties);
    }

    /**
     * V166_home_follow_tab_click
     */
    public static void logFollowTabClick() {
        // The click and show keys below are separate, so tapping the follow tab and displaying it
        // are counted apart.
        BaseStatistics.trackEvent("V166_home_follow_tab_click", "首页-关注tab");
    }

    /**
     * V166_home_follow_tab_show
     */
    public static void logFollowTabShow() {
        BaseStatistics.trackEvent("V166_home_follow_tab_show", "首页-关注tab-展示");
    }

    /**
     * V166_home_follow_myfollow_item_click
     */
    public static void logFollowMyFollowClick(String source,String lId,String tUid) {
        HashMap<String, String> properties = BaseStatistics.newProperties(2);
        properties.put("source", source);
        // Only one id is kept besides source, which is why the size hint is 2: if lId is null or
        // empty, t_uid is stored; otherwise l_id is stored and tUid is dropped. For example, lId
        // "" with tUid "u1" gives {source, t_uid=u1}, while lId "7" gives {source, l_id=7}.
        if (TextUtils.isEmpty(lId)){
            properties.put("t_uid", tUid);
        }else {
            properties.put("l_id", lId);
        }
        BaseStatistics.trackEventWithProperties("V166_home_follow_myfollow_item_click", "首页-关注-我的关注点击", properties);
    }

    /**
     * V166_home_follow_live_item_click
     */
    public static void logFollowLiveCardClick(String source,String lId,String tUid) {
        // Unlike logFollowMyFollowClick, all three values are put regardless of emptiness,
        // matching the size hint of 3.
        HashMap<String, String> properties = BaseStatistics.newProperties(3);
        properties.put("source", source);
        properties.put("l_id", lId);
        properties.put("t_uid", tUid);
        BaseStatistics.trackEventWithProperties("V166_home_follow_live_item_click", "首页-关注-直播卡片", properties);
    }

    /**
     * V166_home_follow_fm_item_click
     */
    public static void logFollowFmCardClick(String source,String fmId) {
        // The same pattern as the recommend FM card, but under the follow-tab key and label.
        HashMap<String, String> properties = BaseStatistics.newProperties(2);
        properties.put("source", source);
        properties.put("fm_id", fmId);
        BaseStatistics.trackEventWithProperties("V166_home_follow_fm_item_click", "首页-关注-FM卡片", properties);
    }

    /**
     * V163_home_ad_dialog_click
     */
    public static void logAdDialogClick(Context context,String name) {
        // reportEvent is the route that takes both a Context and a property map; the ad name goes
        // under "name".
        HashMap<String, String> properties = BaseStatistics.newProperties(1);
        properties.put("name", name);
        BaseStatistics.reportEvent(context, "V163_home_ad_dialog_click", "首页-常规广告弹窗-点击", properties);
    }

    /**
     * homepage_focus_tab_uv
     */
    public static void logFocusTabUv() {
        // A separate key from logFollowTabShow, though both labels refer to the follow tab.
        BaseStatistics.trackEvent("homepage_focus_tab_uv", "首页-关注tab-uv");
    }

    /**
     * V184_home_radio_tab
     */
    public static void logRadioTabClick(Context context) {
        // The radio-tab tap is logged through onEvent with a Context.
        BaseStatistics.onEvent(context, "V184_home_radio_tab", "电台tab");
    }

    /**
     * 耗时统计
     * @param context
     * @param time
     */
    public static void logScanTime(Context context,long time) {
        // Goes straight to TDWrapper instead of BaseStatistics: the payload holds only $scan_time,
        // with no event key or label, and time becomes a decimal string (1500 becomes "1500").
        // context is not read here.
        TDWrapper.getInstance()
                .builder()
                .put("$scan_time",String.valueOf(time))
                .build()
                .submit();
    }

    /**
     * 首页推荐-日签-分享
     */
    public static void logDailySignShare() {
        // The daily-sign helpers share one key prefix; only the share-channel variant carries a
        // property.
        BaseStatistics.trackEvent("homepage_recommend_daily_sign_share", "首页-推荐-日签-分享");
    }

    /**
     * 首页推荐-日签-uv
     */
    public static void logDailySignUv() {
        BaseStatistics.trackEvent("homepage_recommend_daily_sign_uv", "首页-推荐-日签-uv");
    }

    /**
     * 首页推荐-日签-关闭
     */
    public static void logDailySignClose() {
        BaseStatistics.trackEvent("homepage_recommend_daily_sign_close", "首页-推荐-日签-关闭");
    }

    /**
     * 首页推荐-日签-分享渠道
     */
    public static void logDailySignShareChannel(String channelClassification) {
        // The channel travels as the single channel_classification property, so one key covers all
        // channels.
        HashMap<String, String> properties = BaseStatistics.newProperties(1);
        properties.put("channel_classification", channelClassification);
        BaseStatistics.trackEventWithProperties("homepage_recommend_daily_sign_share_channel", "首页-推荐-日签-分享渠道", properties);
    }

    /**
     * V160_fm_subtitle_chat_click
     */
    public static void logFmSubtitleChatClick(Context context,String vocTitle, String tUid,String title) {
        // Keys are passed through exactly as written, including the $-prefixed $title next to
        // plain voc_title and t_uid.
        HashMap<String, String> properties = BaseStatistics.newProperties(3);
        properties.put("voc_title", vocTitle);
        properties.put("t_uid", tUid);
        properties.put("$title", title);
        BaseStatistics.reportEvent(context, "V160_fm_subtitle_chat_click", "fm-字幕页-私聊点击", properties);
    }

    /**
     * 首页_会员_升级弹窗
     * @param level
     */
    public static void logMemberUpgradeWindow(int level) {
        HashMap<String, String> properties = BaseStatistics.newProperties(1);
        // Concatenating with "" turns the int into its decimal String because the map holds only
        // Strings; level 3 becomes "3", and a negative level keeps its minus sign.
        properties.put("level", level+"");
        BaseStatistics.trackEventWithProperties("homepage_member_upgrade_windows", "首页_会员_升级弹窗", properties);
    }

    /**
     * 首页-内容推荐-文章
     * @param essayId
     */
    public static void logReferrerEssayClick(String essayId) {
        HashMap<String, String> properties = BaseStatistics.newProperties(1);
        // The article id is the single essay_id property.
        properties.put("essay_id", essayId);
        BaseStatistics.trackEventWithProperties("homepage_referrer_essay", "首页-内容推荐-文章", properties);
    }

    /**
     * V140_web_pay
     * @param context
     */
    public static void logWebPayClick(Context context) {
        // The web-pay and web-login helpers both use onEvent with fixed keys and no properties.
        BaseStatistics.onEvent(context, "V140_web_pay", "网页-去支付");
    }

    /**
     * V140_web_login
     * @param context
     */
    public static void logWebLoginClick(Context context) {
        BaseStatistics.onEvent(context, "V140_web_login", "网页-去登录");
    }

    /**
     * V186_tzqs_tab_test
     */
    public static void logTzqsTabTest() {
        // A Context-free event with a fixed key and label.
        BaseStatistics.trackEvent("V186_tzqs_tab_test", "听芝倾诉-tab-测一测");
    }

    /**
     * 首页-启动图-uv
     */
    public static void logStartupDiagramUv() {
        // A different key from logHomeStartupDiagram, so views of the startup image and the other
        // startup-image event are counted separately.
        BaseStatistics.trackEvent("homepage_startup_diagram_uv", "首页-启动图-uv");
    }

    /**
     * community
     */
    public static void logCommunityUv(String groupId) {
        // The event key is the bare word "community", and groupId is the only property.
        HashMap<String, String> properties = BaseStatistics.newProperties(1);
        properties.put("group_id", groupId);
        BaseStatistics.trackEventWithProperties("community", "社群-uv", properties);
    }

    /**
     * V184_home_chat_room_card_click
     */
    public static void logChatRoomCardClick(String vocRoomID) {
        HashMap<String, String> properties = BaseStatistics.newProperties(1);
        // The vocRoomID argument is stored under t_uid, not under voc_roomid as in
        // logCallRecStart.
        properties.put("t_uid", vocRoomID);
        BaseStatistics.trackEventWithProperties("V184_home_chat_room_card_click", "首页-私密聊天室卡片", properties);
    }

    /**
     * V160_call_rec_start
     */
    public static void logCallRecStart(Context context,String uid,String tuid,String vocRoomID) {
        // Both uid and t_uid are recorded, along with the room id under voc_roomid, through the
        // Context-based reportEvent.
        HashMap<String, String> properties = BaseStatistics.newProperties(3);
        properties.put("uid", uid);
        properties.put("t_uid", tuid);
        properties.put("voc_roomid", vocRoomID);
        BaseStatistics.reportEvent(context, "V160_call_rec_start", "收到-连线-语音连线呼叫指令im", properties);
    }

    /**
     * V160_call_rec_break
     */
    public static void logCallRecBreak(Context context,String uid,String tuid,String vocRoomID,String vbreakreason) {
        // The same three ids as logCallRecStart plus the disconnect reason under "reason", so the
        // two events can be joined on voc_roomid.
        HashMap<String, String> properties = BaseStatistics.newProperties(4);
        properties.put("uid", uid);
        properties.put("t_uid", tuid);
        properties.put("voc_roomid", vocRoomID);
        properties.put("reason", vbreakreason);
        BaseStatistics.reportEvent(context, "V160_call_rec_break", "收到-连线-连线语音断开指令im", properties);
    }

    /**
     * fm_minimize_icon
     * 电台最小化悬浮图标
     */
    public static void logFmMinimizeIconClick() {
        // Context-free trackEvent; the label repeats the doc comment's description.
        BaseStatistics.trackEvent("fm_minimize_icon", "电台最小化悬浮图标");
    }

    /**
     * 首页-推荐弹窗banner-点击
     */
    public static void onBannerClick(Context context, String name) {
        // The key is fixed and only the label varies, built by appending name: name "spring" gives
        // "首页-推荐弹窗-spring", and a null name appends "null" through Java string concatenation.
        BaseStatistics.onEvent(context, "homepage_recommend_banner_click", "首页-推荐弹窗-" + name);
    }
}
