/*
 * Sends analytics events to Umeng's MobclickAgent and holds the string constants those calls use.
 * Both methods fetch the application Context from ContextProvider at call time and hand
 * MobclickAgent an event id plus a label string; onEventWithParams folds a parameter map into that
 * label. The rest of the class is constants: parameter-key names, top-level event ids, and nested
 * interfaces that group event ids with readable _LABEL page paths. No state is kept between calls,
 * and nothing in the code ties an id to its label, so callers pass both.
 */
package com.talvavan.lingjidashi.base.lib.analytics;

public class EventTracker {

    /** Counts an event (id and readable name). */
    public static void onEvent(String eventId, String eventName) {
        // The Context is looked up on every call rather than stored, so callers need no Context of
        // their own. eventName goes through as MobclickAgent's label argument, which is how a
        // readable page path such as a *_LABEL constant reaches the report next to the id.
        com.umeng.analytics.MobclickAgent.onEvent(
                com.talvavan.lingjidashi.base.lib.contextprovider.ContextProvider.getInstance().getContext(), eventId, eventName);
    }

    /** Counts an event with its parameters, sent as the label. */
    public static void onEventWithParams(String eventId, String eventName, java.util.Map<String, String> params) {
        // Parameters are not sent as a separate attribute map; they are flattened into the label
        // by appending the map's toString. Example: name share-page with a map holding source=live
        // gives the label share-page{source=live}. A null map gives just share-page, and an empty
        // map gives share-page{}. The order of entries in the text follows the map's own iteration
        // order.
        com.umeng.analytics.MobclickAgent.onEvent(
                com.talvavan.lingjidashi.base.lib.contextprovider.ContextProvider.getInstance().getContext(), eventId,
                eventName + (params == null ? "" : params.toString()));
    }


    /**
     * Parameter-key names. They are protected so that subclasses and same-package code build
     * parameter maps with identical keys. Neither method here reads them; onEventWithParams only
     * sees them as keys inside the map it is given.
     */
    protected static final String SECOND = "second";
    protected static final String TYPE = "type";
    protected static final String ACTION = "action";
    protected static final String DAYS = "days";
    protected static final String GROUP_ID = "group_id";
    protected static final String WARM_HEART_TYPE = "warm_heart_type";
    protected static final String ROOM_TYPE = "room_type";
    protected static final String SCORE = "score";
    protected static final String EVENT = "event";
    protected static final String TYPE_ID = "type_id";
    protected static final String CATE_ID = "cate_id";
    protected static final String POINT_ID = "point_id";
    protected static final String VIEWPOINT_ID = "viewpoint_id";
    protected static final String MMC_MSG = "mmc_msg";
    protected static final String MMC_CODE = "mmc_code";
    protected static final String ONKEY_CODE = "onkey_code";
    protected static final String GIFT_NAME = "gift_name";
    protected static final String CONTENT = "content";
    protected static final String WAY = "way";
    protected static final String COIN = "coin";
    protected static final String QUES = "ques";
    protected static final String O_UID = "o_uid";
    protected static final String TOPIC_ID = "topic_id";
    protected static final String ACTIVITY_ID = "activity_id";
    protected static final String FM_ID = "fm_id";
    protected static final String REASON = "reason";
    protected static final String DURATION = "duration";
    protected static final String VOC_ID = "voc_id";
    protected static final String VOC_TITLE = "voc_title";
    protected static final String IMG_URL = "img_url";
    protected static final String VOC_ROOMID = "voc_roomid";
    protected static final String UID = "uid";
    protected static final String NAME = "name";
    protected static final String PLATFORMID = "platformid";
    protected static final String ADCODEID = "adcodeid";
    protected static final String LIVE_ID = "live_id";
    protected static final String SDK_METHOD = "sdk_method";
    /**
     * Keys starting with "$" form a separate naming family from the plain snake_case keys around
     * them. The exact text, including the "$", is what appears in any map built with them, so it
     * must be kept as is.
     */
    protected static final String STAR_ID = "$star_id";
    protected static final String SERVICE_ID = "service_id";
    protected static final String SERVER_ID = "server_id";
    protected static final String L_ID = "l_id";
    protected static final String T_UID = "t_uid";
    protected static final String SOURCE = "source";
    protected static final String PACKAGE = "package";
    protected static final String UCODE = "ucode";
    protected static final String MAC = "mac";
    protected static final String ANDROID_ID = "android_id";
    protected static final String IMEI = "imei";
    protected static final String SCHANNEL = "schannel";
    /**
     * The payment, goods and order keys all use the "$" form, so a payment event's map mixes
     * freely with the plain keys above only if each key is taken from these constants rather than
     * typed by hand.
     */
    protected static final String PAY_RESULT = "$pay_result";
    protected static final String PAY_PRICE = "$pay_price";
    protected static final String PAY_WAY = "$pay_way";
    protected static final String GOODS_AMOUNT = "$goods_amount";
    protected static final String GOODS_PRICE = "$goods_price";
    protected static final String GOODS_NAME = "$goods_name";
    protected static final String ORDER_PRICE = "$order_price";
    protected static final String ORDER_ID = "$order_id";
    protected static final String START_WAY = "$start_way";
    protected static final String MODULE = "$module";
    protected static final String SCAN_TIME = "$scan_time";
    protected static final String TITLE = "$title";
    protected static final String URL = "$url";
    /**
     * These four share-target names have no access modifier, so unlike the protected keys they are
     * visible only inside this package, not to subclasses in other packages.
     */
    static final String QQ_QZONE = "qq_qzone";
    static final String QQ_FRIEND = "qq_friend";
    static final String WECHAT_TIMELINE = "wechat_timeline";
    static final String WECHAT_SESSION = "wechat_session";
    protected static final String TAGS = "tags";
    protected static final String ID = "id";
    protected static final String CONDITION = "condition";
    protected static final String PLATFORM = "platform";
    protected static final String MINUTE = "minute";
    protected static final String USER_TYPE = "user_type";
    /**
     * Login and registration method, phone operator, network, browser, system, device code and
     * brand, referrer, user agent, location, IP and channel keys all use the "$" form.
     */
    protected static final String LOGIN_WAY = "$login_way";
    protected static final String REGIST_WAY = "$regist_way";
    protected static final String PHONE_OPERATOR_NAME = "$phone_operator_name";
    protected static final String PHONE_OPERATOR = "$phone_operator";
    protected static final String NETWORK = "$network";
    protected static final String BROWSER = "$browser";
    protected static final String SYS_VERSION = "$sys_version";
    protected static final String SYS = "$sys";
    protected static final String EQUIPMENT_CODE = "$equipment_code";
    protected static final String EQUIPMENT_BRAND_NAME = "$equipment_brand_name";
    protected static final String EQUIPMENT_BRAND = "$equipment_brand";
    protected static final String REFERRER = "$referrer";
    protected static final String USERAGENT = "$useragent";
    protected static final String COUNTRY = "$country";
    protected static final String PROVINCE = "$province";
    protected static final String CITY = "$city";
    protected static final String IP = "$ip";
    protected static final String CHANNEL_GROUP_NAME = "$channel_group_name";
    protected static final String CHANNEL_GROUP = "$channel_group";
    protected static final String CHANNEL_NAME = "$channel_name";
    protected static final String CHANNEL = "$channel";
    /**
     * Plain keys named for an event's name and id, which lets a parameter map carry the same id
     * and name that are also passed as the first two arguments.
     */
    protected static final String EVENT_NAME = "event_name";
    protected static final String EVENT_ID = "event_id";

    /*
     * Event ids (with *_LABEL page paths in the nested groups). Fields of the nested interfaces are
     * implicitly public, static and final.
     */

    static final String TEACHER_MAIN_PAGE_ASK = "teacher_main_page_ask";

    static final String LIVE_ROOM_SERVICE = "live_room_service";//直播间

    /**
     * The ask-home, teacher-home and ask-room service ids follow the same scheme as the live-room
     * one above: plain snake_case with no version prefix, unlike the grouped ids below.
     */
    static final String ASK_HOME_SERVICE = "ask_home_service";

    static final String TEACHER_HOME_SERVICE = "teacher_home_service";

    static final String ASK_ROOM_SERVICE = "ask_room_service";

    static final String PROFILE_QUICK_ASK = "profile_quick_ask";

    /**
     * The notification ids count shows and clicks separately; a click-through rate needs both ids
     * reported under the same naming.
     */
    static final String NORMAL_NOTIFY_SHOW = "normal_notify_show";

    static final String NORMAL_NOTIFY_CLICK = "normal_notify_click";

    static final String SPECIAL_NOTIFY_CLICK = "special_notify_click";

    /**
     * Version-180 events for the mood tool (心情工具), teacher dynamic posts, user pages, community
     * fan groups and live-room fan-group tasks. Each id is usually next to its label, and the
     * label field is usually the id field plus _LABEL. That is not strict, though: V180_WHT_DETAIL
     * pairs with V180_WHT_DETAIL_PAGE_LABEL, and V180_CHAT_ROOM_WHT_SEND pairs with
     * V180_CHAT_ROOM_WHT_SEND_CLICK_LABEL. Match pairs by their text, not by suffix.
     */
    interface CommunityAndWarmHeart {
        String V180_DYNAMIC_SHARE = "V180_dynamic_share";
        String V180_DYNAMIC_SHARE_LABEL = "老师主页-动态详情-分享";
        String V180_DYNAMIC_REPORT="V180_dynamic_report";
        String V180_DYNAMIC_REPORT_LABEL="老师主页-动态详情-举报";
        String V180_USER_PAGE_FOLLOW= "V180_user_page_follow";
        String V180_USER_PAGE_FOLLOW_LABEL = "用户主页-关注";
        String V180_USER_PAGE_GROUP_CLICK = "V180_user_page_group_click";
        String V180_USER_PAGE_GROUP_CLICK_LABEL = "用户主页-粉丝群点击";
        String V180_USER_PAGE_GROUP_IN = "V180_user_page_group_in";
        String V180_USER_PAGE_GROUP_IN_LABEL = "用户主页-粉丝群点击-加入粉丝群";
        /**
         * No label constant is declared for this id in this interface, so its callers must pass a
         * name of their own.
         */
        String V180_USER_PAGE_DYNAMIC_CLICK = "V180_user_page_dynamic_click";

        String V180_COMMUNITY_AVATAR_CLICK="V180_community_avatar_click";
        String V180_COMMUNITY_AVATAR_CLICK_LABEL = "社群-头像-点击";

        /**
         * Chat-room mood-tool events: the card click, one send event for each mode (decompression
         * 舒压, sleep aid 助眠, concentration 专注), and a separate event for the overall send button.
         * So the per-mode counts and the button count are reported under different ids.
         */
        String V180_CHAT_ROOM_WHT_CARD_CLICK="V180_chat_room_wht_card_click";
        String V180_CHAT_ROOM_WHT_CARD_CLICK_LABEL = "咨询室-心情工具卡片";
        String V180_CHAT_ROOM_WHT_DECOMPRESSION_SEND="V180_chat_room_wht_decompression_send";
        String V180_CHAT_ROOM_WHT_DECOMPRESSION_SEND_LABEL = "咨询室-发送心情工具-舒压";
        String V180_CHAT_ROOM_WHT_SLEEPING_HELP_SEND="V180_chat_room_wht_sleeping_help_send";
        String V180_CHAT_ROOM_WHT_SLEEPING_HELP_SEND_LABEL = "咨询室-发送心情工具-助眠";
        String V180_CHAT_ROOM_WHT_CONCENTRATION_SEND="V180_chat_room_wht_concentration_send";
        String V180_CHAT_ROOM_WHT_CONCENTRATION_SEND_LABEL = "咨询室-发送心情工具-专注";
        String V180_CHAT_ROOM_WHT_SEND="V180_chat_room_wht_send";
        String V180_CHAT_ROOM_WHT_SEND_CLICK_LABEL = "咨询室-发送心情工具按钮点击";

        /**
         * Report events from the consultation room: opening My Report (我的报告) and sending it are
         * separate ids.
         */
        String V180_CHAT_ROOM_REPORT_SEND="V180_chat_room_report_send";
        String V180_CHAT_ROOM_REPORT_SEND_LABEL = "咨询室-我的报告-发送";
        String V180_CHAT_ROOM_REPORT="V180_chat_room_report";
        String V180_CHAT_ROOM_REPORT_LABEL = "咨询室-我的报告";
        /**
         * Entry points into the mood tool from a viewpoint detail page, from the order-list
         * reminder and from a call. The labels name the source page, so the same destination is
         * counted per entry.
         */
        String V180_POINT_DETAIL_GO_WHT="V180_point_detail_go_wht";
        String V180_POINT_DETAIL_GO_WHT_LABEL = "观点详情-心情工具卡片";
        String V180_ORDER_NOTIFY_GO_WHT="V180_order_notify_go_wht";
        String V180_ORDER_NOTIFY_GO_WHT_LABEL = "订单列表-提醒回答-心情工具";
        String V180_CALL_GO_WHT="V180_call_go_wht";
        String V180_CALL_GO_WHT_LABEL = "连线-进入心情工具";
        /**
         * Detail-page and end-page events for the mood tool: start, pause, resume, end, then the
         * end-page continue, ask and share, plus the scene settings, scene change, unlock dialog
         * and share-to-unlock click. Together they follow one session from start to finish.
         */
        String V180_WHT_DETAIL_END_BKG_UNLOCK_DIALOG_SHARE_CLICK="V180_wht_detail_end_bkg_unlock_dialog_share_click";
        String V180_WHT_DETAIL_END_BKG_UNLOCK_DIALOG_SHARE_CLICK_LABEL = "心情工具-详情页-设置-场景-分享解锁-分享点击";
        String V180_WHT_DETAIL_END_BKG_UNLOCK_DIALOG="V180_wht_detail_end_bkg_unlock_dialog";
        String V180_WHT_DETAIL_END_BKG_UNLOCK_DIALOG_LABEL = "心情工具-详情页-设置-场景解锁弹窗";
        String V180_WHT_DETAIL_END_BKG_CHANGE="V180_wht_detail_end_bkg_change";
        String V180_WHT_DETAIL_END_BKG_CHANGE_LABEL = "心情工具-详情页-设置-场景修改";
        String V180_WHT_DETAIL_END_BKG="V180_wht_detail_end_bkg";
        String V180_WHT_DETAIL_END_BKG_LABEL = "心情工具-详情页-设置";
        String V180_WHT_DETAIL_END_CONTINUE="V180_wht_detail_end_continue";
        String V180_WHT_DETAIL_END_CONTINUE_LABEL = "心情工具-结束页-继续";
        String V180_WHT_DETAIL_END_ASK="V180_wht_detail_end_ask";
        String V180_WHT_DETAIL_END_ASK_LABEL = "心情工具-结束页-提问";
        String V180_WHT_DETAIL_END_SHARE="V180_wht_detail_end_share";
        String V180_WHT_DETAIL_END_SHARE_LABEL = "心情工具-结束页-分享";
        String V180_WHT_DETAIL_END="V180_wht_detail_end";
        String V180_WHT_DETAIL_END_LABEL = "心情工具-详情页-结束";
        String V180_WHT_DETAIL_RESUME="V180_wht_detail_resume";
        String V180_WHT_DETAIL_RESUME_LABEL = "心情工具-详情页-继续";
        String V180_WHT_DETAIL_PAUSE="V180_wht_detail_pause";
        String V180_WHT_DETAIL_PAUSE_LABEL = "心情工具-详情页-暂停";
        String V180_WHT_DETAIL_START="V180_wht_detail_start";
        String V180_WHT_DETAIL_START_LABEL = "心情工具-详情页-开始";
        String V180_WHT_DETAIL="V180_wht_detail";
        String V180_WHT_DETAIL_PAGE_LABEL = "心情工具-详情页";
        /**
         * Main-page events for the mood tool, one per mode plus share and My Report. These mirror
         * the chat-room per-mode sends but use main-page ids.
         */
        String V180_WHT_MAIN_DECOMPRESSION="V180_wht_main_decompression";
        String V180_WHT_MAIN_DECOMPRESSION_LABEL = "心情工具-主页-舒压";
        String V180_WHT_MAIN_SLEEPING_HELP="V180_wht_main_sleeping_help";
        String V180_WHT_MAIN_SLEEPING_HELP_LABEL = "心情工具-主页-助眠";
        String V180_WHT_MAIN_CONCENTRATION="V180_wht_main_concentration";
        String V180_WHT_MAIN_CONCENTRATION_LABEL = "心情工具-主页-专注";
        String V180_WHT_MAIN_SHARE="V180_wht_main_share";
        String V180_WHT_MAIN_SHARE_LABEL ="心情工具-主页-分享";
        String V180_WHT_MAIN_REPORT="V180_wht_main_report";
        String V180_WHT_MAIN_REPORT_LABEL = "心情工具-主页-我的报告";


        /**
         * Entry from the personal-centre tools list (我的-个人中心-工具).
         */
        String V180_PERSONAL_TOOL_WARM_HEART="V180_personal_tool_warm_heart";
        String V180_PERSONAL_TOOL_WARM_HEART_LABEL = "我的-个人中心-工具-心情工具";

        /**
         * Turntable history and backpack clicks in the live room. The backpack label is declared
         * before its id; declaration order does not matter for interface constants.
         */
        String V180_LIVEROOM_FG_PACKAGE_HISTORY_CLICK="V180_liveroom_fg_package_history_click";
        String V180_LIVEROOM_FG_PACKAGE_HISTORY_CLICK_LABEL = "直播间-转盘-转盘记录-点击";
        String V180_LIVEROOM_FG_PACKAGE_BAG_CLICK_LABEL = "直播间-转盘-背包-点击";
        String V180_LIVEROOM_FG_PACKAGE_BAG_CLICK="V180_liveroom_fg_package_bag_click";

        /**
         * Teacher-side community moderation: the admin setting, and, further down, cancel, remove
         * from group, lift mute, set mute duration and the mute click. All of these start from
         * tapping a user avatar (用户头像).
         */
        String V180_COMMUNITY_TEACHER_CONFIG_ADMIN_CLICK="V180_community_teacher_config_admin_click";
        String V180_COMMUNITY_TEACHER_CONFIG_ADMIN_CLICK_LABEL = "老师端-社群-用户头像-管理员设置";
        /**
         * Leaving a fan group is tracked in two steps, quit and the confirmation dialog, under
         * separate ids.
         */
        String V180_COMMUNITY_GROUP_CONFIRM="V180_community_group_confirm";
        String V180_COMMUNITY_GROUP_CONFIRM_LABEL = "社群-退出粉丝群-二次确认弹窗";
        String V180_COMMUNITY_GROUP_QUIT="V180_community_group_quit";
        String V180_COMMUNITY_GROUP_QUIT_LABEL = "社群-退出粉丝群";
        String V180_COMMUNITY_GROUP_RULE="V180_community_group_rule";
        String V180_COMMUNITY_GROUP_RULE_LABEL = "社群-群粉丝规则说明";
        /**
         * Group report flow: open the report, pick an item, upload, then submit or go back to
         * chat. The submit step has only a label here, and the upload and type ids have no label
         * named after them, so callers pair them by hand.
         */
        String V180_COMMUNITY_GROUP_FEEDBACK_BACK="V180_community_group_feedback_back";
        String V180_COMMUNITY_GROUP_FEEDBACK_BACK_LABEL = "社群-群举报-返回聊天";
        String V180_COMMUNITY_GROUP_FEEDBACK_SUBMIT_LABEL = "社群-群举报-提交";
        String V180_COMMUNITY_GROUP_FEEDBACK_UPLOAD="V180_community_group_feedback_upload";
        String V180_COMMUNITY_GROUP_FEEDBACK_TYPE="V180_community_group_feedback_type";
        String V180_COMMUNITY_GROUP_FEEDBACK_SELECT_LABEL="社群-群举报-选择举报项目";
        String V180_COMMUNITY_GROUP_FEEDBACK="V180_community_group_feedback";
        String V180_COMMUNITY_GROUP_FEEDBACK_LABEL="社群-群举报";
        String V180_COMMUNITY_GROUP_SHOW_HOMEPAGE="V180_community_group_show_homepage";
        String V180_COMMUNITY_GROUP_SHOW_HOMEPAGE_LABEL="社群-在个人主页展示本群";
        String V180_COMMUNITY_GROUP_KEEP_TOP="V180_community_group_keep_top";
        String V180_COMMUNITY_GROUP_KEEP_TOP_LABEL="社群-置顶聊天";
        String V180_COMMUNITY_MEMBER_AVATAR_CLICK="V180_community_member_avatar_click";
        String V180_COMMUNITY_MEMBER_AVATAR_CLICK_LABEL="社群-群聊信息-全部成员列表-头像点击";
        String V180_COMMUNITY_MEMBER_SHARE_CLICK="V180_community_member_share_click";
        String V180_COMMUNITY_MEMBER_SHARE_CLICK_LABEL="社群-群聊信息-分享群聊点击";
        String V180_COMMUNITY_MEMBER_ALL_CLICK="V180_community_member_all_click";
        String V180_COMMUNITY_MEMBER_ALL_CLICK_LABEL="社群-群聊信息-查看全部群成员-点击";
        String V180_COMMUNITY_MORE_CLICK="V180_community_more_click";
        String V180_COMMUNITY_MORE_CLICK_LABEL="社群-右上角三个点-点击";
        String V180_COMMUNITY_TEACHER_DYNAMIC_CLICK="V180_community_teacher_dynamic_click";
        String V180_COMMUNITY_TEACHER_POST_CLICK_LABEL="社群-老师发布了一条动态-点击";
        /**
         * The mute label and the group silence id sit side by side without a shared name stem.
         * They are meant to be read as one pair.
         */
        String V180_COMMUNITY_MUTE_LABEL="社群-消息免打扰";
        String V180_COMMUNITY_GROUP_SLIENCE="V180_community_group_slience";
        String V180_COMMUNITY_GROUP_NICKNAME_SEND="V180_community_group_nickname_send";
        String V180_COMMUNITY_GROUP_NICKNAME_SEND_LABEL="社群-昵称-提交";
        String V180_COMMUNITY_GROUP_NICKNAME_CLICK="V180_community_group_nickname_click";
        String V180_COMMUNITY_GROUP_NICKNAME_CLICK_LABEL="社群-我在本群中的昵称";
        String V180_COMMUNITY_ANNOUNCEMENT_SEND="V180_community_announcement_send";
        String V180_COMMUNITY_ANNOUNCEMENT_SEND_LABEL="社群-群公告-发布";
        String V180_COMMUNITY_ANNOUNCEMENT_CLICK="V180_community_announcement_click";
        String V180_COMMUNITY_ANNOUNCEMENT_CLICK_LABEL="社群-群公告-点击";
        /**
         * The all-member mute id is declared here, but its label appears much later, next to the
         * group-creation events.
         */
        String V180_COMMUNITY_TEACHER_GROUP_FORBID_ALL="V180_community_teacher_group_forbid_all";
        String V180_COMMUNITY_TEACHER_CONFIG_CANCEL="V180_community_teacher_config_cancel";
        String V180_COMMUNITY_TEACHER_CONFIG_CANCEL_LABEL="老师端-社群-用户头像-取消";
        String V180_COMMUNITY_TEACHER_CONFIG_REMOVE="V180_community_teacher_config_remove";
        String V180_COMMUNITY_TEACHER_CONFIG_REMOVE_LABEL="老师端-社群-用户头像-移除本群";
        String V180_COMMUNITY_TEACHER_CONFIG_FORBID_CANCEL="V180_community_teacher_config_forbid_cancel";
        String V180_COMMUNITY_TEACHER_CONFIG_FORBID_CANCEL_LABEL="老师端-社群-用户头像-解除禁言";
        String V180_COMMUNITY_TEACHER_CONFIG_FORBID_SET="V180_community_teacher_config_forbid_set";
        String V180_COMMUNITY_TEACHER_CONFIG_FORBID_SET_LABEL="老师端-社群-用户头像-禁言时长设定-确定";
        String V180_COMMUNITY_TEACHER_CONFIG_FORBID_CLICK="V180_community_teacher_config_forbid_click";
        String V180_COMMUNITY_TEACHER_CONFIG_FORBID_CLICK_LABEL="老师端-社群-用户头像-设置禁言";
        /**
         * Live-room guardian-star (守护星) and backpack gift events: get star, insufficient-gift
         * dialog cancel or spin, send, empty-backpack draw, and backpack tab.
         */
        String V180_LIVEROOM_FG_PACKAGE_STAR_GET_CLICK="V180_liveroom_fg_package_star_get_click";
        String V180_LIVEROOM_FG_PACKAGE_STAR_GET_CLICK_LABEL="直播间-转盘-获取守护星-获取-点击";
        String V180_LIVEROOM_FG_PACKAGE_STAR_CLICK="V180_liveroom_fg_package_star_click";
        String V180_LIVEROOM_FG_PACKAGE_STAR_CLICK_LABEL="直播间-转盘-获取守护星-点击";
        String V180_LIVEROOM_FG_PACKAGE_LACK_CANCEL_CLICK="V180_liveroom_fg_package_lack_cancel_click";
        String V180_LIVEROOM_FG_PACKAGE_LACK_CANCEL_CLICK_LABEL="直播间-礼物-背包-礼物不足弹窗-取消";
        String V180_LIVEROOM_FG_PACKAGE_LACK_GET_CLICK="V180_liveroom_fg_package_lack_get_click";
        String V180_LIVEROOM_FG_PACKAGE_LACK_GET_CLICK_LABEL="直播间-礼物-背包-礼物不足弹窗-转一转";
        String V180_LIVEROOM_FG_PACKAGE_REWARD_CLICK="V180_liveroom_fg_package_reward_click";
        String V180_LIVEROOM_FG_PACKAGE_REWARD_CLICK_LABEL="直播间-礼物-背包-发送点击";
        String V180_LIVEROOM_FG_PACKAGE_EMPTY_CLICK="V180_liveroom_fg_package_empty_click";
        String V180_LIVEROOM_FG_PACKAGE_EMPTY_CLICK_LABEL="直播间-礼物-背包-去抽取礼物-点击";
        String V180_LIVEROOM_FG_PACKAGE_TAB_CLICK="V180_liveroom_fg_package_tab_click";
        String V180_LIVEROOM_FG_PACKAGE_TAB_CLICK_LABEL="直播间-礼物-背包点击";
        /**
         * Fan-group dialog tasks (check-in, share, gift, watch), plus gift-to-join, fan list,
         * rules and the join button. Each has its own id so task completion can be told apart from
         * simple entry.
         */
        String V180_LIVEROOM_FG_TASK_PUNCH_CLICK="V180_liveroom_fg_task_punch_click";
        String V180_LIVEROOM_FG_TASK_PUNCH_CLICK_LABEL="直播间-粉丝群对话框-打卡任务";
        String V180_SHARE_ACTION_CLICK="V180_share_action_click";
        String V180_SHARE_ACTION_CLICK_LABEL="分享弹窗-分享";
        String V180_LIVEROOM_FG_TASK_SHARE_CLICK="V180_liveroom_fg_task_share_click";
        String V180_LIVEROOM_FG_TASK_SHARE_CLICK_LABEL="直播间-粉丝群对话框-分享任务";
        String V180_LIVEROOM_FG_TASK_REWARD_CLICK="V180_liveroom_fg_task_reward_click";
        String V180_LIVEROOM_FG_TASK_REWARD_CLICK_LABEL="直播间-粉丝群对话框-送礼任务";
        String V180_LIVEROOM_FG_TASK_WATCH_CLICK="V180_liveroom_fg_task_watch_click";
        String V180_LIVEROOM_FG_TASK_WATCH_CLICK_LABEL="直播间-粉丝群对话框-观看任务";
        String V180_LIVEROOM_FG_REWARD_CLICK="V180_liveroom_fg_reward_click";
        String V180_LIVEROOM_FG_REWARD_CLICK_LABEL="粉丝群对话框-送礼入群";
        String V180_LIVEROOM_FG_FANSLIST_CLICK="V180_liveroom_fg_fanslist_click";
        String V180_LIVEROOM_FG_FANSLIST_CLICK_LABEL="粉丝群对话框-去往粉丝列表点击";
        String V180_LIVEROOM_FG_RULE_CLICK="V180_liveroom_fg_rule_click";
        String V180_LIVEROOM_FG_RULE_CLICK_LABEL="粉丝群对话框-粉丝群规则";
        String V180_LIVEROOM_FG_JOIN_CLICK="V180_liveroom_fg_join_click";
        String V180_LIVEROOM_FG_JOIN_CLICK_LABEL="直播间-加入成为真爱粉";
        /**
         * Teacher-side dynamic-post events: publish, add image, delete, and the publish button.
         * V180_DYNAMIC_PUBLISH_LABEL has no id with the same stem; it belongs with the publish
         * flow started by V180_DYNAMIC_PUBLISH_TEACHER.
         */
        String V180_DYNAMIC_PUBLISH_TEACHER="V180_dynamic_publish_teacher";
        String V180_DYNAMIC_PUBLISH_TEACHER_LABEL="老师端-发布动态";
        /**
         * Declared without a label constant.
         */
        String V180_DYNAMIC_CLICKED= "V180_dynamic_clicked";
        String V180_COMMUNITY_TEACHER_GROUP_CREATE_TAG="V180_community_teacher_group_create_tag";
        String V180_COMMUNITY_TEACHER_GROUP_CREATE_TAG_LABEL="老师端-提交自定义标签";
        String V180_COMMUNITY_TEACHER_GROUP_CREATE_NOW="V180_community_teacher_group_create_now";
        String V180_COMMUNITY_TEACHER_GROUP_CREATE_NOW_LABEL="老师端-创建社群-立即创建";
        String V180_COMMUNITY_TEACHER_GROUP_CREATE="V180_community_teacher_group_create";
        String V180_COMMUNITY_TEACHER_GROUP_CREATE_LABEL="老师端-创建社群";
        String V180_COMMUNITY_TEACHER_GROUP_FORBID_ALL_LABEL="老师端-社群-群聊信息-全体禁言";
        String V180_TEACHER_PAGE_DYNAMIC_COMMENT="V180_teacher_page_dynamic_comment";
        String V180_TEACHER_PAGE_DYNAMIC_COMMENT_LABEL="老师主页-动态-评论";
        String V180_TEACHER_PAGE_DYNAMIC_FORWARD="V180_teacher_page_dynamic_forward";
        String V180_TEACHER_PAGE_DYNAMIC_FORWARD_LABEL="老师主页-动态-转发";
        String V180_DYNAMIC_DELETE_TEACHER="V180_dynamic_delete_teacher";
        String V180_DYNAMIC_DELETE_TEACHER_LABEL="老师端-动态详情-删除";
        String V180_DYNAMIC_ADDIMAGE="V180_dynamic_addImage";
        String V180_DYNAMIC_ADDIMAGE_LABEL="老师端-发布动态-加号";
        String V180_DYNAMIC_PUBLISH_LABEL="老师端-发布动态-发布";
        /**
         * Unique-visitor (uv) ids for the user main page and the dynamic detail page. They are
         * intended to be counted once per visitor rather than per click.
         */
        String V180_USER_MAIN_PAGE_UV="V180_user_main_page_uv";
        String V180_USER_MAIN_PAGE_UV_LABEL="用户主页_uv";
        String V180_DYNAMIC_DETAIL_UV="V180_dynamic_detail_uv";
        String V180_DYNAMIC_DETAIL_UV_LABEL="动态详情页_uv";

        /**
         * User-page dynamic interactions: like a comment, send a comment, forward, like, and
         * comment. Each is reported separately.
         */
        String V180_USER_PAGE_DYNAMIC_LIKE_COMMENT="V180_user_page_dynamic_like_comment";
        String V180_USER_PAGE_DYNAMIC_LIKE_COMMENT_LABEL="用户主页-动态-评论-点赞";

        String V180_USER_PAGE_DYNAMIC_SEND="V180_user_page_dynamic_send";
        String V180_USER_PAGE_DYNAMIC_SEND_LABEL="用户主页-动态-评论-发送";

        String V180_USER_PAGE_DYNAMIC_FORWARD="V180_user_page_dynamic_forward";
        String V180_USER_PAGE_DYNAMIC_FORWARD_LABEL="用户主页-动态-转发";

        String V180_USER_PAGE_DYNAMIC_LIKE="V180_user_page_dynamic_like";
        String V180_USER_PAGE_DYNAMIC_LIKE_LABEL="用户主页-动态-点赞";

        String V180_USER_PAGE_DYNAMIC_COMMENT="V180_user_page_dynamic_comment";
        String V180_USER_PAGE_DYNAMIC_COMMENT_LABEL="用户主页-动态-评论";

        String V180_USER_PAGE_DYNAMIC_TEACHER_CLICK_LABEL="用户主页-动态-老师动态点击";

        /**
         * Community chat input events: emoji, text box, side panel, benefits, check-in,
         * hold-to-talk, keyboard switch, helper tools and the plus button.
         */
        String V180_COMMUNITY_EMOJI_CLICK="V180_community_emoji_click";
        String V180_COMMUNITY_EMOJI_CLICK_LABEL="社群-表情-点击";

        String V180_COMMUNITY_TEXTINPUT_CLICK="V180_community_textinput_click";
        String V180_COMMUNITY_TEXTINPUT_CLICK_LABEL="社群-消息输入框-点击";

        String V180_COMMUNITY_RIGHTBOX_CLICK="V180_community_rightbox_click";
        String V180_COMMUNITY_RIGHTBOX_CLICK_LABEL="社群-侧边-点击";

        String V180_COMMUNITY_BENEFITS_CLICK="V180_community_benefits_click";
        String V180_COMMUNITY_BENEFITS_CLICK_LABEL="社群-福利特惠-点击";

        String V180_COMMUNITY_PUNCH_CLICK="V180_community_punch_click";
        String V180_COMMUNITY_PUNCH_CLICK_LABEL="社群-打卡-点击";

        String V180_COMMUNITY_AUDIO_RECORDING="V180_community_audio_recording";
        String V180_COMMUNITY_AUDIO_RECORDING_LABEL="社群-按住说话";

        String V180_COMMUNITY_TYPE_SWITCH_CLICK="V180_community_type_switch_click";
        String V180_COMMUNITY_TYPE_SWITCH_CLICK_LABEL="社群-键盘切换-点击";

        String V180_COMMUNITY_TOOL_CLICK="V180_community_tool_click";
        String V180_COMMUNITY_TOOL_CLICK_LABEL="社群-辅助工具点击-点击";

        String V180_COMMUNITY_ADD_CLICK="V180_community_add_click";
        String V180_COMMUNITY_ADD_CLICK_LABEL="社群-加号-点击";
    }

    /**
     * Version-130 live and login ids, declared without any labels, so every caller provides its
     * own readable name.
     */
    interface LiveAndLoginV130 {
        String V130_LIVE_BAG = "V130_live_bag";
        String V130_LIVE_BAG_BUY = "V130_live_bag_buy";
        String V130_LIVE_CARD_POP = "V130_live_card_pop";
        String V130_RECOMMEND_LIVE_ANNOUNCE_FOLLOW = "V130_recommend_live_announce_follow";
        String V130_MAIN_SEARCH = "V130_main_search";
        String V130_LIVE_GUIDE_KNOWN = "V130_live_guide_known";
        String V130_ACCOUNT_BIND_QQ = "V130_account_bind_qq";
        String V130_ACCOUNT_BIND_WECHAT = "V130_account_bind_wechat";
        String V130_LOGIN_SKIP = "V130_login_skip";
        String V130_LOGIN_ONEKEY_OTHER_WAY = "V130_login_onekey_other_way";
        String V130_LOGIN_PHONE_ONEKEY_STATUS = "V130_login_phone_onekey_status";
        String V130_LOGIN_PHONE_ONEKEY = "V130_login_phone_onekey";
        String V130_LOGIN_WECHAT = "V130_login_wechat";
        String V130_LOGIN_QQ = "V130_login_qq";
        String V130_LIVE_APPLY_SERVER_RECOMMEND = "V130_live_apply_server_recommend";
        String V130_LIVE_APPLY_SET_SERVICE = "V130_live_apply_set_service";
    }

    /**
     * The label comes before its id here; the pair is one live-room question-card click.
     */
    interface QuestionCard {
        String LIVE_QUESTION_CARD_LABEL = "直播间-提问卡片-点击";
        String V134_LIVE_ROOM_QUES_CARD = "V134_live_room_ques_card";
    }

    /**
     * Version-132 events. Their labels separate path segments with underscores instead of hyphens,
     * which only changes the readable text, not the ids.
     */
    interface LiveBag {
        String V132_LIVE_BAG_QUES_SERVICE_BUY = "V132_live_bag_ques_service_buy";
        String LIVE_BAG_SERVICE_BUY_LABEL = "购物袋_推荐提问_推荐服务_购买_点击";

        String V132_LIVE_BAG_QUES_POP = "V132_live_bag_ques_pop";
        String LIVE_BAG_QUES_POP_LABEL = "购物袋_推荐提问_弹出提问卡片_点击";

        String V132_LIVE_BAG_QUES_FREE_ASK = "V132_live_bag_ques_free_ask";
        String LIVE_BAG_QUES_FREE_LABEL = "购物袋_推荐提问_免费提问_点击";

        String V132_LIVE_REFUSE_INVITE = "V132_live_refuse_invite";
        String LIVE_REFUSE_INVITE_LABEL = "拒绝连麦邀请_点击";

        String V132_LIVE_ACCEPT_INVITE = "V132_live_accept_invite";
        String LIVE_ACCEPT_INVITE_LABEL = "接受连麦邀请_点击";

        String V132_SERVICE_CATEGORY = "V132_service_category";
        String ASK_CATEGORY_LABEL = "问大师_分类_点击";

        String V132_SERVICE_LIMIT_SERVICE_BUY = "V132_service_limit_service_buy";
        String ASK_LIMIT_BUY_LABEL = "问大师_限量服务_马上抢_点击";

        String V132_SERVICE_LIMIT_SERVICE_CARD = "V132_service_limit_service_card";
        String ASK_LIMIT_CARD_LABEL = "问大师_限量服务_卡片_点击";

        String V132_RECOMMEND_LIMIT_SERVICE_BUY = "V132_recommend_limit_service_buy";
        String HOME_LIMIT_BUY_LABEL = "首页_限量服务_马上抢_点击";

        String V132_RECOMMEND_LIMIT_SERVICE_CARD = "V132_recommend_limit_service_card";
        String HOME_LIMIT_CARD_LABEL = "首页_限量服务_卡片_点击";

        String V132_TCENTER_LIVE_CARD = "V132_tcenter_live_card";
        String ASK_TEACHER_LIVE_CARD_LABEL = "问大师_老师主页_直播卡片_点击";

        String V132_TCENTER_TOP_BANNER = "V132_tcenter_top_banner";
        String ASK_TEACHER_BANNER_LABEL = "问大师_老师主页_轮播图_点击";

        String V132_TCENTER_POINT = "V132_tcenter_point";
        String ASK_TEACHER_POINT_LABEL = "问大师_老师主页_观点_点击";

        String V132_TCENTER_EVALUATE = "V132_tcenter_evaluate";
        String ASK_TEACHER_EVALUATE_LABEL = "问大师_老师主页_我的评价_点击";

        String V132_TCENTER_SERVICE = "V132_tcenter_service";
        String ASK_TEACHER_SERVICE_LABEL = "问大师_老师主页_服务_点击";

        String V132_TCENTER_SERVICE_CARD = "V132_tcenter_service_card";
        String ASK_TEACHER_LIST_SERVICE_CARD_LABEL = "问大师_老师列表_服务卡片_点击";

        /**
         * The home-page unique-visitor event for this release; it is reported under its own id,
         * separate from the later home-tab uv ids.
         */
        String V132_OPEN_HOME = "V132_open_home";
        String HOME_UV_LABEL = "首页_uv";

        String V132_LIVE_REWARD_SUCC = "V132_live_reward_succ";
        String LIVE_REWARD_SUCCESS_LABEL = "直播间_打赏成功";

        String V132_PAYCHAT_ROOM_REWARD_SUCC = "V132_paychat_room_reward_succ";
        String PAID_CONSULT_REWARD_SUCCESS_LABEL = "付费咨询_打赏成功";

        String V132_LOGIN_PHONE_CODE = "V132_login_phone_code";
        String LOGIN_PHONE_CODE_LABEL = "登录_手机号_验证码_登陆";
    }

    /**
     * Version-62 live-room ids with no labels. The recommend-tab ids use the prefix V062 while the
     * others use V62; each value is reported exactly as written, so the two prefixes never merge.
     */
    interface LiveRoomV62 {
        String V62_LIVE_ROOM_RECOMMEND_REWARD_CLICK = "V62_live_room_recommend_reward_click";
        String V62_LIVE_ROOM_RECOMMEND_SERVER_CLICK = "V62_live_room_recommend_server_click";
        String V62_LIVE_ROOM_PAIPAN_CLICK = "V62_live_room_paipan_click";
        String V62_LIVE_ROOM_MINIMIZE_CLICK = "V62_live_room_minimize_click";
        String V62_LIVE_ROOM_CLOSE_CLICK = "V62_live_room_close_click";
        String V62_LIVE_ROOM_ANNOUNCE_HIDE_CLICK = "V62_live_room_announce_hide_click";
        String V62_LIVE_ROOM_ANNOUNCE_SHOW_CLICK = "V62_live_room_announce_show_click";
        String V62_LIVE_ROOM_OPEN_MIC_CLICK = "V62_live_room_open_mic_click";
        String V62_LIVE_ROOM_CLOSE_MIC_CLICK = "V62_live_room_close_mic_click";
        String V62_LIVE_ROOM_BAZI_PIC_CLICK = "V62_live_room_bazi_pic_click";
        String V62_LIVE_ROOM_REWARD_CARD_CLICK = "V62_live_room_reward_card_click";
        String V62_LIVE_ROOM_SERVER_CARD_CLICK = "V62_live_room_server_card_click";
        String V62_LIVE_ROOM_REWARD_CLICK = "V62_live_room_reward_click";
        String V62_LIVE_ROOM_INPUT_CLICK = "V62_live_room_input_click";
        String V62_LIVE_ROOM_LIKE_STAR_CLICK = "V62_live_room_like_star_click";
        String V62_LIVE_ROOM_LEAVE_SEAT_CLICK = "V62_live_room_leave_seat_click";
        String V62_LIVE_ROOM_APPLY_SEAT_COMMIT_CLICK = "V62_live_room_apply_seat_commit_click";
        String V62_LIVE_ROOM_APPLY_SEAT_CLICK = "V62_live_room_apply_seat_click";
        String V62_LIVE_ROOM_SEAT_UP_TOOLS_CLICK = "V62_live_room_seat_up_tools_click";
        String V62_LIVE_ROOM_NOT_SEAT_TOOLS_CLICK = "V62_live_room_not_seat_tools_click";
        String V62_LIVE_ROOM_CONTRIBUTION_INTRO_CLICK = "V62_live_room_contribution_intro_click";
        String V62_LIVE_ROOM_CONTRIBUTION_GO_REWARD_CLICK = "V62_live_room_contribution_go_reward_click";
        String V62_LIVE_ROOM_CONTRIBUTION_LIST_AVATAR_CLICK = "V62_live_room_contribution_list_avatar_click";
        String V62_LIVE_ROOM_CONTRIBUTION_CLICK = "V62_live_room_contribution_click";
        String V62_LIVE_ANNOUNCE_ENNOTIFY_DIALOG_CLICK = "V62_live_announce_ennotify_dialog_click";
        String V62_LIVE_ANNOUNCE_UCENTER_CLICK = "V62_live_announce_ucenter_click";
        String V62_LIVE_ANNOUNCE_ENTER_CLICK = "V62_live_announce_enter_click";
        String V62_LIVE_ANNOUNCE_FOLLOW_CLICK = "V62_live_announce_follow_click";
        String V062_RECOMMEND_LIVE_TAB_CLICK = "V062_recommend_live_tab_click";
        String V062_RECOMMEND_LIVE_ANNOUNCE_LIVE_CLICK = "V062_recommend_live_announce_live_click";
        String V062_RECOMMEND_LIVE_STARTED_LIVE_CLICK = "V062_recommend_live_started_live_click";
        String V062_RECOMMEND_LIVE_MORE_CLICK = "V062_recommend_live_more_click";
    }

    /**
     * Version-169 share and follow events for FM and the live room, plus the points mall entry in
     * the personal centre.
     */
    interface FmShareLiveFollow {
        String V169_FM_SHARE = "V169_fm_share";
        String FM_SHARE_EVENT_LABEL = "FM-分享-事件";
        String V169_LIVE_ROOM_FOLLOW = "V169_live_room_follow";
        String LIVE_ROOM_FOLLOW_EVENT_LABEL = "直播间-关注-事件";
        String V169_PERSONAL_SCORE_MALL_CLICK = "V169_personal_score_mall_click";
        String PERSONAL_SCORE_MALL_CLICK_LABEL = "我的-个人中心-积分乐购-点击";
        String V169_LIVE_ROOM_SHARE = "V169_live_room_share";
        String LIVE_ROOM_SHARE_EVENT_LABEL = "直播间-分享-事件";
    }

    /**
     * One FM activity-banner click.
     */
    interface FmBanner {
        String V165_FM_BANNER = "V165_fm_banner";
        String FM_ACTIVITY_BANNER_LABEL = "FM-活动banner";
    }

    /**
     * Version-168 after-sale events (apply, revoke, agree, complaint notice) and live-room
     * newcomer-card dialogs. In the first newcomer id, the field name and its value are spelled
     * differently; the value is what gets reported.
     */
    interface AfterSaleAndNewcomer {
        String V168_PROFILE_AFTERSALE_CLICK = "V168_profile_aftersale_click";
        String PROFILE_AFTERSALE_LABEL = "我的-申请售后";
        String V168_PROFILE_AFTERSALE_APPLY = "V168_profile_aftersale_apply";
        String PROFILE_AFTERSALE_APPLY_LABEL = "我的-申请售后-提交申请";
        String V168_PROFILE_AFTERSALE_REVOKE = "V168_profile_aftersale_revoke";
        String PROFILE_AFTERSALE_REVOKE_LABEL = "我的-申请售后-撤销申请";
        String V168_PROFILE_AFTERSALE_AGREE = "V168_profile_aftersale_agree";
        String PROFILE_AFTERSALE_AGREE_LABEL = "我的-申请售后-同意本次处理";
        String V168_PROFILE_AFTERSALE_PROTOCOL = "V168_profile_aftersale_protocol";
        String PROFILE_AFTERSALE_NOTICE_LABEL = "我的-申请售后-投诉须知";
        String V168_LIVEROOM_NEWCOMNER_ONE_KEY = "V168_liveroom_newcomer_one_key";
        String NEWCOMER_CARD_ONE_KEY_LABEL = "直播间-新手卡-一键上麦弹窗";
        String V168_LIVEROOM_NEWCOMER_USER_INVITE = "V168_liveroom_newcomer_user_invite";
        String NEWCOMER_CARD_USER_INVITE_LABEL = "直播间-新手卡-用户邀请老师弹窗";
        String V168_LIVEROOM_NEWCOMER_TEACHER_INVITE = "V168_liveroom_newcomer_teacher_invite";
        String NEWCOMER_CARD_TEACHER_INVITE_LABEL = "直播间-新手卡-老师邀请用户弹窗";
        String V168_LIVEROOM_NEWCOMER_EVALUATE = "V168_liveroom_newcomer_evaluate";
        String NEWCOMER_CARD_EVALUATE_LABEL = "直播间-新手卡-提交评价弹窗确认";
        String V168_LIVEROOM_NEWCOMER_BUSY = "V168_liveroom_newcomer_busy";
        String NEWCOMER_CARD_BUSY_LABEL = "直播间-新手卡-使用后老师忙碌中弹窗";
        String V168_LIVEROOM_NEWCOMER_EXIT = "V168_liveroom_newcomer_exit";
        String NEWCOMER_CARD_EXIT_LABEL = "直播间-新手卡-每天首次退出提醒";
        /**
         * Teacher-side newcomer tools: a prompt guiding users to tip, and the new-user list with
         * its link-mic and refresh actions.
         */
        String V168_LIVEROOM_TEACHER_GUIDE_REWARD = "V168_liveroom_teacher_guide_reward";
        String GUIDE_REWARD_LABEL = "直播间-引导用户打赏";
        String V168_LIVEROOM_TEACHER_NEWCOMNER_LIST = "V168_liveroom_teacher_newcomner_list";
        String NEWCOMER_LIST_LABEL = "直播间-新用户列表";
        String V168_LIVEROOM_TEACHER_NEWCOMNER_LINK = "V168_liveroom_teacher_newcomner_link";
        String NEWCOMER_LIST_LINK_LABEL = "直播间-新用户列表-连麦";
        String V168_LIVEROOM_TEACHER_NEWCOMNER_REFESH = "V168_liveroom_teacher_newcomner_refesh";
        String NEWCOMER_LIST_REFRESH_LABEL = "直播间-新用户列表-刷新";
    }

    /**
     * Version-166 home-tab card clicks, tab clicks and tab unique visitors, service-page entries,
     * live announcement and end-page FM links, third-party and phone login steps, and the
     * default-avatar prompt. Each tab has both a click id and a separate uv id.
     */
    interface AvatarLoginHome {
        String V166_HOME_RECOMM_ACTIVITY_ITEM_CLICK = "V166_home_recomm_activity_item_click";
        String HOME_RECOMM_BANNER_CARD_LABEL = "首页-推荐-banner卡片";

        String V166_HOME_RECOMM_FM_ITEM_CLICK = "V166_home_recomm_fm_item_click";
        String HOME_RECOMM_FM_CARD_LABEL = "首页-推荐-FM卡片";

        String V166_HOME_RECOMM_LIVE_ITEM_CLICK = "V166_home_recomm_live_item_click";
        String HOME_RECOMM_LIVE_CARD_LABEL = "首页-推荐-直播卡片";

        String V166_HOME_RECOMM_TOPIC_ITEM_CLICK = "V166_home_recomm_topic_item_click";
        String HOME_RECOMM_TOPIC_CARD_LABEL = "首页-推荐-话题卡片";

        String V166_HOME_FOLLOW_FM_ITEM_CLICK = "V166_home_follow_fm_item_click";
        String HOME_FOLLOW_FM_CARD_LABEL = "首页-关注-FM卡片";

        String V166_HOME_FOLLOW_LIVE_ITEM_CLICK = "V166_home_follow_live_item_click";
        String HOME_FOLLOW_LIVE_CARD_LABEL = "首页-关注-直播卡片";

        String V166_HOME_FOLLOW_TOPIC_ITEM_CLICK = "V166_home_follow_topic_item_click";
        String HOME_FOLLOW_TOPIC_CARD_LABEL = "首页-关注-话题卡片";

        String V166_HOME_FOLLOW_MYFOLLOW_ITEM_CLICK = "V166_home_follow_myfollow_item_click";
        String HOME_FOLLOW_MY_FOLLOW_LABEL = "首页-关注-我的关注点击";

        String V166_HOME_LIVE_TAB_ITEM_CLICK = "V166_home_live_tab_item_click";
        String HOME_LIVE_CARD_LABEL = "首页-直播-直播卡片";

        String V166_HOME_LIVE_TAB_ITEM_ANNOUNCE_FOLLOW = "V166_home_live_tab_item_announce_follow";
        String HOME_LIVE_ANNOUNCE_FOLLOW_LABEL = "首页-直播-预告关注";

        String V166_HOME_FOLLOW_TAB_CLICK = "V166_home_follow_tab_click";
        String HOME_FOLLOW_TAB_LABEL = "首页-关注tab";

        String V166_HOME_FOLLOW_TAB_UV = "V166_home_follow_tab_uv";
        String HOME_FOLLOW_TAB_UV_LABEL = "首页-关注tab-uv";

        String V166_HOME_LIVE_TAB_CLICK = "V166_home_live_tab_click";
        String HOME_LIVE_TAB_LABEL = "首页-直播tab";

        String V166_HOME_LIVE_TAB_UV = "V166_home_live_tab_uv";
        String HOME_LIVE_TAB_UV_LABEL = "首页-直播tab-uv";

        String V166_HOME_RECOMM_TAB_CLICK = "V166_home_recomm_tab_click";
        String HOME_RECOMM_TAB_LABEL = "首页-推荐tab";

        String V166_HOME_RECOMM_TAB_UV = "V166_home_recomm_tab_uv";
        String HOME_RECOMM_TAB_UV_LABEL = "首页-推荐tab-uv";

        String V166_SERVER_TAB_ITEM_PROFESSION_REPORT = "V166_server_tab_item_profession_report";
        String SERVICE_PAGE_PROFESSION_REPORT_LABEL = "服务页-专业报告";

        String V166_SERVER_TAB_ITEM_CALL_ALL_DAY = "V166_server_tab_item_call_all_day";
        String SERVICE_PAGE_CALL_24H_LABEL = "服务页-24H连线";

        String V166_SERVER_TAB_ITEM_RECOMMEND_TEACHER_CALL = "V166_server_tab_item_recommend_teacher_call";
        String SERVICE_TAB_RECOMMEND_CALL_LABEL = "服务tab-推荐老师-连线";

        String V166_LIVE_ANNOUNCE_FM_CLICK = "V166_live_announce_fm_click";
        String ANNOUNCE_FM_CLICK_LABEL = "预告页-进入他的心声fm-点击";

        String V166_LIVE_END_FM_CLICK = "V166_live_end_fm_click";
        String LIVE_END_FM_CLICK_LABEL = "直播-结束页-进入他的心声fm-点击";

        /**
         * Registration-source ids for new users: Google, Facebook, Facebook with a bound phone,
         * and phone. For the Facebook and phone fields, the field name carries NEW_USER but the
         * value does not; the value is reported.
         */
        String V166_LOGIN_GOOGLE_REGISTER = "V166_login_google_register";
        String NEW_USER_GOOGLE_REGISTER_LABEL = "新增后注册用户数-Google注册";

        String V166_LOGIN_NEW_USER_FACEBOOK_REGISTER = "V166_login_facebook_register";
        String NEW_USER_FB_REGISTER_LABEL = "新增后注册用户数-fb注册";

        String V166_LOGIN_NEW_USER_FACEBOOK_REGISTER_WITH_PHONE = "V166_login_facebook_register_with_phone";
        String NEW_USER_FB_PHONE_LABEL = "新增后注册用户数-fb注册且绑定手机号码";

        String V166_LOGIN_NEW_USER_PHONE_REGISTER = "V166_login_phone_register";
        String NEW_USER_PHONE_REGISTER_LABEL = "新增后注册用户数-手机号注册";

        String V166_LOGIN_GOOGLE_CLICK = "V166_login_google_click";
        String GOOGLE_LOGIN_CLICK_LABEL = "使用google登录-点击";

        String V166_LOGIN_OTHER_WAY_CLICK = "V166_login_other_way_click";
        String OTHER_LOGIN_CLICK_LABEL = "其他登录方式-点击";

        String V166_LOGIN_FACEBOOK_CLICK = "V166_login_facebook_click";
        String FACEBOOK_LOGIN_CLICK_LABEL = "使用fb登录-点击";

        String V166_LOGIN_PHONE_CLICK = "V166_login_phone_click";
        String PHONE_LOGIN_CLICK_LABEL = "使用手机号登录-点击";

        String V166_LOGIN_PHONE_GET_CODE_CLICK = "V166_login_phone_get_code_click";
        String PHONE_LOGIN_GET_CODE_LABEL = "手机号登录-获取验证码-点击";

        String V166_LOGIN_PHONE_COUNTRY_CLICK = "V166_login_phone_country_click";
        String PHONE_LOGIN_COUNTRY_LABEL = "手机号登录-国家地区-点击";

        String V166_LOGIN_PHONE_RESEND_CLICK = "V166_login_phone_resend_click";
        String PHONE_LOGIN_RESEND_LABEL = "手机号登录-重新发送-点击";

        String V166_LOGIN_PHONE_COUNTRY_SEARCH_CLICK = "V166_login_phone_country_search_click";
        String PHONE_LOGIN_COUNTRY_SEARCH_LABEL = "手机号登录-国家地区-搜索-点击";

        /**
         * Default-avatar dialog funnel: dialog shown, WeChat authorisation, local pick, and back.
         * The labels count times (次数), so each action is sent once per occurrence.
         */
        String V166_DEFAULT_AVATAR_POP_SHOW = "V166_default_avatar_pop_show";
        String DEFAULT_AVATAR_POP_SHOW_LABEL = "默认头像-设置头像弹窗弹出次数";

        String V166_DEFAULT_AVATAR_WECHAT_CLICK = "V166_default_avatar_wechat_click";
        String DEFAULT_AVATAR_WECHAT_LABEL = "默认头像-微信授权点击次数";

        String V166_DEFAULT_AVATAR_LOCAL_CLICK = "V166_default_avatar_local_click";
        String DEFAULT_AVATAR_LOCAL_LABEL = "默认头像-设置头像点击次数";

        String V166_DEFAULT_AVATAR_POP_UPDATE_RETURN = "V166_default_avatar_pop_update_return";
        String DEFAULT_AVATAR_BACK_LABEL = "默认头像-返回上级页面点击次数";
    }

    /**
     * Version-163 events for new-user routing to FM, live-room pick-now, daily-fortune quick-ask
     * steps, FM listening duration, play and completion, and the home ad dialog.
     */
    interface FortuneAndFmAudio {
        String V163_NEW_USER_GOFM = "V163_new_user_gofm";
        String NEW_USER_GO_FM_LABEL = "新用户-分发-FM模块";

        String V163_LIVE_ROOM_THACTGET_CLICK = "V163_live_room_thactget_click";
        String LIVE_ROOM_THACTGET_CLICK_LABEL = "直播间-立即摘取-点击";

        String V163_PROFILE_FORTUNE_PAY_CLICK = "V163_profile_fortune_pay_click";
        String QUICK_ASK_PAY_CLICK_LABEL = "快速提问-点击付款点击数";

        String V163_PROFILE_FORTUNE_SUBMIT_CLICK = "V163_profile_fortune_submit_click";
        String QUICK_ASK_SUBMIT_CLICK_LABEL = "快速提问-提交问题点击数";

        String V163_PROFILE_FORTUNE_QUICK_ASK = "V163_profile_fortune_quick_ask";
        String DAILY_FORTUNE_QUICK_ASK_LABEL = "每日运势-快速提问点击数";

        String V163_PROFILE_FORTUNE_CLICK = "V163_profile_fortune_click";
        String FORTUNE_DETAIL_CLICK_LABEL = "运势详情-点击数";

        /**
         * Listening duration and completion share the id scheme of plain click events. Any
         * duration or completion figure has to travel in the label, for example through
         * onEventWithParams, since onEvent carries only an id and a name.
         */
        String V163_FM_AUDIO_LISTEN_DURATION = "V163_fm_audio_listen_duration";
        String FM_AUDIO_LISTEN_DURATION_LABEL = "fm-用户收听时长";

        String V163_FM_AUDIO_PLAY = "V163_fm_audio_play";
        String FM_AUDIO_PLAY_LABEL = "fm-播放量-人数";

        String V163_FM_AUDIO_COMPLETE = "V163_fm_audio_complete";
        String FM_AUDIO_COMPLETE_LABEL = "fm-完播率";

        String V163_HOME_AD_DIALOG_CLICK = "V163_home_ad_dialog_click";
        String HOME_AD_DIALOG_CLICK_LABEL = "首页-常规广告弹窗-点击";
    }

    /**
     * Version-162 notification switches, each as a separate open and close event, along with
     * newcomer dialog and reminder events and evaluation guidance.
     */
    interface SpecialNotice {
        String V162_SPECIAL_NOTICE_CLICK = "V162_special_notice_click";
        String OPEN_SPECIAL_NOTICE_LABEL = "开启特殊场景通知";

        String V162_SPECIAL_NOTICE_CLOSE_CLICK = "V162_special_notice_close_click";
        String CLOSE_SPECIAL_NOTICE_LABEL = "关闭特殊场景通知";

        String V162_COMMON_NOTICE_CLICK = "V162_common_notice_click";
        String OPEN_COMMON_NOTICE_LABEL = "开启通用通知";

        String V162_COMMON_NOTICE_CLOSE_CLICK = "V162_common_notice_close_click";
        String CLOSE_COMMON_NOTICE_LABEL = "关闭通用通知";

        String V162_HOME_GREENHAND_SHOW = "V162_home_greenhand_show";
        String GREENHAND_DIALOG_SHOW_COUNT_LABEL = "新手弹窗展示次数";

        String V162_HOME_GREENHAND_CLICK = "V162_home_greenhand_click";
        String GREENHAND_DIALOG_MIC_COUNT_LABEL = "新手弹窗上麦人数";

        String V162_HOME_GREENHANDGUIDE_SHOW = "V162_home_greenhandguide_show";
        String GREENHAND_REMIND_SHOW_LABEL = "新手锦鲤二次提醒";

        String V162_HOME_GREENHANDGUIDE_CLICK = "V162_home_greenhandguide_click";
        String CLICK_GREENHAND_REMIND_LABEL = "点击新手锦鲤二次";

        String V162_HOME_GREENHANDGUIDE_CLOSE_CLICK = "V162_home_greenhandguide_close_click";
        String CLOSE_GREENHAND_REMIND_LABEL = "关闭新手锦鲤二次提醒";

        String V162_LIVE_ROOM_RESAVE_SHOW = "V162_live_room_resave_show";
        String LIVE_ROOM_RETAIN_REMIND_LABEL = "直播间留人提醒";

        String V162_EVALUATE_GUIDETOATTENTION_CLICK = "V162_evaluate_guidetoattention_click";
        String GUIDE_FOLLOW_LABEL = "引导关注";

        String V162_EVALUATE_COUPONS_CLICK = "V162_evaluate_coupons_click";
        String GUIDE_USE_COUPON_LABEL = "引导使用优惠券";
    }

    /**
     * Version-160 events. They cover the home FM banner, received IM commands for live seats and
     * calls, the FM subtitle page and bullet-comment page controls, and the multi-step login pages
     * with third-party and region choices.
     */
    interface LoginAndFmBullet {
        String V160_HOME_FM_BANNER_SHOW = "V160_home_fm_banner_show";
        String HOME_FM_BANNER_SHOW_LABEL = "首页fmbanner展示量";
        String V160_HOME_FM_BANNER_CLICK = "V160_home_fm_banner_click";
        String HOME_FM_BANNER_CLICK_LABEL = "首页fmbanner点击";
        String V160_LIVE_ROOM_REC_UPSIT = "V160_live_room_rec_upsit";
        String LIVE_ROOM_REC_UPSIT_LABEL = "收到-直播间-邀请上座确认im";
        String V160_LIVE_ROOM_REC_LEAVESIT = "V160_live_room_rec_leavesit";
        String LIVE_ROOM_REC_LEAVESIT_LABEL = "收到-直播间-连麦用户下麦im";
        /**
         * Labels starting with 收到 (received) mark IM commands the client receives, not user taps,
         * so they count messages rather than clicks.
         */
        String V160_CALL_REC_START = "V160_call_rec_start";
        String CALL_REC_START_LABEL = "收到-连线-语音连线呼叫指令im";
        String V160_CALL_REC_CREATE_CONNECT = "V160_call_rec_create_connect";
        String CALL_REC_CREATE_CONNECT_LABEL = "收到-连线-建立语音通话连接im";
        String V160_CALL_REC_CONNECT = "V160_call_rec_connect";
        String CALL_REC_CONNECT_LABEL = "收到-连线-接通语音呼叫指令im";
        String V160_CALL_REC_BREAK = "V160_call_rec_break";
        String CALL_REC_BREAK_LABEL = "收到-连线-连线语音断开指令im";
        /**
         * The subtitle-page and bullet-page controls (play, pause, previous, next, collect, cancel
         * collect, list, avatar, share, speed, chat) use parallel ids, which lets the two FM pages
         * be compared control by control.
         */
        String V160_FM_SUBTITLE_PAUSE_CLICK = "V160_fm_subtitle_pause_click";
        String FM_SUBTITLE_PAUSE_LABEL = "fm-字幕页-暂停-点击";
        String V160_FM_SUBTITLE_USER = "V160_fm_subtitle_user";
        String FM_SUBTITLE_USER_COUNT_LABEL = "fm-字幕页-用户数";
        String V160_FM_SUBTITLE_NEXT_CLICK = "V160_fm_subtitle_next_click";
        String FM_SUBTITLE_NEXT_LABEL = "fm-字幕页-下一首-点击";
        String V160_FM_SUBTITLE_BULLET_SWITCH_CLICK = "V160_fm_subtitle_bullet_switch_click";
        String FM_SUBTITLE_BULLET_SWITCH_LABEL = "fm-字幕页-弹幕开关-点击";
        String V160_FM_SUBTITLE_CHAT_CLICK = "V160_fm_subtitle_chat_click";
        String FM_SUBTITLE_CHAT_LABEL = "fm-字幕页-私聊点击";
        String V160_FM_SUBTITLE_COLLECT_CLICK = "V160_fm_subtitle_collect_click";
        String FM_SUBTITLE_COLLECT_LABEL = "fm-字幕页-收藏-点击";
        String V160_FM_SUBTITLE_PRE_CLICK = "V160_fm_subtitle_pre_click";
        String FM_SUBTITLE_PREV_LABEL = "fm-字幕页-上一首-点击";
        String V160_FM_SUBTITLE_CANCEL_COLLECT_CLICK = "V160_fm_subtitle_cancel_collect_click";
        String FM_SUBTITLE_CANCEL_COLLECT_LABEL = "fm-字幕页-取消收藏-点击";
        String V160_LOGIN_NEXT_TWITTER_CLICK = "V160_login_next_twitter_click";
        String NEXT_TWITTER_LABEL = "下一步页面-推特-点击";
        String V160_LOGIN_CODE_FACEBOOK_CLICK = "V160_login_code_facebook_click";
        String CODE_FB_LABEL = "验证码页面-fb-点击";
        String V160_LOGIN_CODE_GOOGLE_CLICK = "V160_login_code_google_click";
        String CODE_GOOGLE_LABEL = "验证码页面-谷歌-点击";
        String V160_LOGIN_CODE_TWITTER_CLICK = "V160_login_code_twitter_click";
        String CODE_TWITTER_LABEL = "验证码面-推特-点击";
        String V160_BIND_PHONE_LOGIN_CLICK = "V160_bind_phone_login_click";
        String BIND_PHONE_LOGIN_LABEL = "手机号绑定页面-登录-点击";
        String V160_FM_SUBTITLE_LIST_CLICK = "V160_fm_subtitle_list_click";
        String FM_SUBTITLE_LIST_LABEL = "fm-字幕页-列表-点击";
        String V160_FM_SUBTITLE_AVATAR_CLICK = "V160_fm_subtitle_avatar_click";
        String FM_SUBTITLE_TEACHER_AVATAR_LABEL = "fm-字幕页-老师头像-点击";
        String V160_FM_SUBTITLE_SHARE_CLICK = "V160_fm_subtitle_share_click";
        String FM_SUBTITLE_SHARE_LABEL = "fm-字幕页-分享-点击";
        String V160_FM_SUBTITLE_PLAY_CLICK = "V160_fm_subtitle_play_click";
        String FM_SUBTITLE_PLAY_LABEL = "fm-字幕页-播放-点击";
        String V160_FM_SUBTITLE_MULTIPLE_CLICK = "V160_fm_subtitle_multiple_click";
        String FM_SUBTITLE_MULTIPLE_LABEL = "fm-字幕页-倍数调整-点击";
        String V160_FM_BULLET_PAUSE_CLICK = "V160_fm_bullet_pause_click";
        String FM_BULLET_PAUSE_LABEL = "fm-弹幕页-暂停-点击";
        String V160_FM_BULLET_USER_CLICK = "V160_fm_bullet_user_click";
        String FM_BULLET_USER_COUNT_LABEL = "fm-弹幕页-用户数";
        String V160_FM_BULLET_NEXT_CLICK = "V160_fm_bullet_next_click";
        String FM_BULLET_NEXT_LABEL = "fm-弹幕页-下一首-点击";
        String V160_FM_BULLET_SWITCH_CLICK = "V160_fm_bullet_switch_click";
        String FM_BULLET_SWITCH_LABEL = "fm-弹幕页-弹幕开关-点击";
        String V160_FM_BULLET_CHAT_CLICK = "V160_fm_bullet_chat_click";
        String FM_BULLET_CHAT_LABEL = "fm-弹幕页-私聊-点击";
        String V160_FM_BULLET_COLLECT_CLICK = "V160_fm_bullet_collect_click";
        String FM_BULLET_COLLECT_LABEL = "fm-弹幕页-收藏-点击";
        String V160_FM_BULLET_PRE_CLICK = "V160_fm_bullet_pre_click";
        String FM_BULLET_PREV_LABEL = "fm-弹幕页-上一首-点击";
        String V160_FM_BULLET_CANCEL_COLLECT_CLICK = "V160_fm_bullet_cancel_collect_click";
        String FM_BULLET_CANCEL_COLLECT_LABEL = "fm-弹幕页-取消收藏-点击";
        String V160_FM_BULLET_LIST_CLICK = "V160_fm_bullet_list_click";
        String FM_BULLET_LIST_LABEL = "fm-弹幕页-列表-点击";
        String V160_FM_BULLET_AVATAR_CLICK = "V160_fm_bullet_avatar_click";
        String FM_BULLET_TEACHER_AVATAR_LABEL = "fm-弹幕页-老师头像-点击";
        String V160_FM_BULLET_SHARE_CLICK = "V160_fm_bullet_share_click";
        String FM_BULLET_SHARE_LABEL = "fm-弹幕页-分享-点击";
        String V160_FM_BULLET_PLAY_CLICK = "V160_fm_bullet_play_click";
        String FM_BULLET_PLAY_LABEL = "fm-弹幕页-播放-点击";
        String V160_FM_BULLET_MULTIPLE_CLICK = "V160_fm_bullet_multiple_click";
        String FM_BULLET_MULTIPLE_LABEL = "fm-弹幕页-倍数调整-点击";
        String V160_FM_BULLET_FRAME_SEND_CLICK = "V160_fm_bullet_frame_send_click";
        String FM_BULLET_FRAME_SEND_LABEL = "fm-弹幕页-弹幕框-发送";
        String V160_FM_BULLET_FRAME_CLICK = "V160_fm_bullet_frame_click";
        String FM_BULLET_FRAME_LABEL = "fm-弹幕页-弹幕框-点击";
        String V160_FM_PULL_SUBTITLE_PLAY_CLICK = "V160_fm_pull_subtitle_play_click";
        String FM_PULL_SUBTITLE_PLAY_LABEL = "fm-拉拽字幕-播放-点击";
        String V160_FM_PULL_SUBTITLE_USER = "V160_fm_pull_subtitle_user";
        String FM_PULL_SUBTITLE_USER_LABEL = "fm-拉拽屏幕-用户数";
        String V160_TEACHER_CENTER_FM_CLICK = "V160_teacher_center_fm_click";
        String TEACHER_CENTER_FM_CARD_LABEL = "老师主页-fm卡片-点击";
        /**
         * Login-page steps: the phone input, per-region user counts for Taiwan and Hong Kong,
         * next-step, code input and login, plus third-party buttons on both pages.
         */
        String V160_LOGIN_NEXT_INPUT_PHONE_CLICK = "V160_login_next_input_phone_click";
        String LOGIN_NEXT_INPUT_PHONE_LABEL = "下一步页面-输入手机号-点击";
        String V160_LOGIN_NEXT_AREA_TAIWAN_USER = "V160_login_next_area_taiwan_user";
        String LOGIN_NEXT_TW_USER_LABEL = "下一步页面-台湾-用户数";
        String V160_LOGIN_NEXT_AREA_HONGKONG_USER = "V160_login_next_area_hongkong_user";
        String LOGIN_NEXT_HK_USER_LABEL = "下一步页面-中国香港-用户数";
        String V160_LOGIN_NEXT_NEXT_CLICK = "V160_login_next_next_click";
        String LOGIN_NEXT_STEP_LABEL = "下一步页面-下一步-点击";
        String V160_LOGIN_CODE_INPUT_CODE_CLICK = "V160_login_code_input_code_click";
        String LOGIN_CODE_INPUT_LABEL = "验证码页面-输入验证码-点击";
        String V160_LOGIN_CODE_LOGIN_CLICK = "V160_login_code_login_click";
        String LOGIN_CODE_LOGIN_LABEL = "验证码页面-登录-点击";
        String V160_LOGIN_NEXT_FACEBOOK_CLICK = "V160_login_next_facebook_click";
        String LOGIN_NEXT_FB_LABEL = "下一步页面-fb-点击";
        String V160_LOGIN_NEXT_GOOGLE_CLICK = "V160_login_next_google_click";
        String LOGIN_NEXT_GOOGLE_LABEL = "下一步页面-谷歌-点击";
    }

    /**
     * Version-156 unique visitors for private messages and the service page, and the gift name
     * sent as a live tip.
     */
    interface LiveRewardBag {
        String V156_FREE_CHAT_PAGE = "V156_free_chat_page";
        String PRIVATE_MESSAGE_UV_LABEL = "私信-UV";
        String V156_TCENTER_SERVICE_PAGE = "V156_tcenter_service_page";
        String SERVICE_PAGE_UV_LABEL = "服务页-uv";
        String V156_LIVE_ROOM_REWARD_SEND_NAME = "V156_live_room_reward_send_name";
        String LIVE_REWARD_GIFT_NAME_SEND_LABEL = "直播打赏-礼物名字-赠送";
    }

    /**
     * Version-154 events. Field names are lowercase here, as in the next two groups, but they are
     * still compile-time constants. For the three ranking clicks, the values start with an
     * uppercase V while the field names do not; the value's case is what reaches the report.
     */
    interface ServiceTab {
        String v154_service_tab_recommend_teacher_contact = "v154_service_tab_recommend_teacher_contact";
        String SERVICE_TAB_RECOMMEND_CONTACT_LABEL = "服务tab-推荐老师-私聊";
        String v154_service_tab_recommend_teacher_card = "v154_service_tab_recommend_teacher_card";
        String SERVICE_TAB_RECOMMEND_CARD_LABEL = "服务tab-推荐老师-老师卡片";
        String v154_teacher_service_ask_question_now = "v154_teacher_service_ask_question_now";
        String TEACHER_PAGE_ASK_NOW_LABEL = "大师页-马上咨询";
        String v154_teacher_service_select_service = "v154_teacher_service_select_service";
        String TEACHER_PAGE_SELECT_SERVICE_LABEL = "大师页-选中服务";
        String v154_teacher_service_share = "v154_teacher_service_share";
        String TEACHER_PAGE_SHARE_LABEL = "大师页-分享";
        String v154_teacher_service_go_center = "v154_teacher_service_go_center";
        String TEACHER_PAGE_TEACHER_HOME_LABEL = "大师页-老师主页";
        String v154_teacher_service_back = "v154_teacher_service_back";
        String TEACHER_PAGE_BACK_LABEL = "大师页-返回";
        String v154_teacher_service_seniority_close = "v154_teacher_service_seniority_close";
        String TEACHER_PAGE_SENIORITY_CLOSE_LABEL = "大师页-大师资历-收起";
        String v154_teacher_service_seniority_open = "v154_teacher_service_seniority_open";
        String TEACHER_PAGE_SENIORITY_OPEN_LABEL = "大师页-大师资历-展开";
        /**
         * One-event-three-questions (一事三问) dialog: close, ask, and add birth data (八字).
         */
        String v154_answer_close = "v154_answer_close";
        String ANSWER_CLOSE_LABEL = "一事三问-关闭";
        String v154_answer_consult_click = "v154_answer_consult_click";
        String ANSWER_ASK_CLICK_LABEL = "一事三问-提问-点击";
        String v154_answer_add_bazi_click = "v154_answer_add_bazi_click";
        String ANSWER_ADD_BAZI_CLICK_LABEL = "一事三问-添加八字-点击";
        /**
         * Teacher home bottom bar (ask, call, enter live room, consulting services), followed by
         * the other teacher home actions: live card, follow, private chat, reviews, tipping and
         * recordings.
         */
        String v154_teacher_center_bottom_consulate = "v154_teacher_center_bottom_consulate";
        String TEACHER_BOTTOM_ASK_LABEL = "老师主页-底部-提问";
        String v154_teacher_center_bottom_contact = "v154_teacher_center_bottom_contact";
        String TEACHER_BOTTOM_CONTACT_LABEL = "老师主页-底部-连线";
        String v154_teacher_center_bottom_live_room = "v154_teacher_center_bottom_live_room";
        String TEACHER_BOTTOM_LIVE_ROOM_LABEL = "老师主页-底部-进入直播间";
        String v154_teacher_center_bottom_service = "v154_teacher_center_bottom_service";
        String TEACHER_BOTTOM_SERVICE_LABEL = "老师主页-底部-他的咨询服务";
        String v154_teacher_center_live_room_click = "v154_teacher_center_live_room_click";
        String TEACHER_LIVE_CARD_CLICK_LABEL = "老师主页-直播间卡片-点击";
        String v154_popularity_teachers_ranking_click = "V154_popularity_teachers_ranking_click";
        String SERVICE_TAB_POPULARITY_LABEL = "服务tab-人气榜-点击";
        String v154_evaluation_teachers_ranking_click = "V154_evaluation_teachers_ranking_click";
        String SERVICE_TAB_EVALUATION_LABEL = "服务tab-好评榜-点击";
        String v154_speediness_teachers_ranking_click = "V154_speediness_teachers_ranking_click";
        String SERVICE_TAB_QUICK_REPLY_LABEL = "服务tab-快速回复榜-点击";
        String v154_teacher_center_service = "v154_teacher_center_service";
        String TEACHER_CENTER_TEACHER_PAGE_LABEL = "老师主页-大师页";
        String v154_teacher_center_contact = "v154_teacher_center_contact";
        String TEACHER_CENTER_CONTACT_LABEL = "老师主页-私聊";
        String v154_teacher_center_follow = "v154_teacher_center_follow";
        String TEACHER_CENTER_FOLLOW_LABEL = "老师主页-关注";
        String v154_teacher_center_commend_more = "v154_teacher_center_commend_more";
        String TEACHER_CENTER_COMMEND_MORE_LABEL = "老师主页-用户评价-查看更多";
        String v154_teacher_center_impression_open = "v154_teacher_center_impression_open";
        String TEACHER_CENTER_IMPRESSION_OPEN_LABEL = "老师主页-连线印象-展开";
        String v154_teacher_center_consult_click = "v154_teacher_center_consult_click";
        String TEACHER_CENTER_CONSULT_CLICK_LABEL = "老师主页-提问-点击";
        String v154_teacher_center_reward_list_click = "v154_teacher_center_reward_list_click";
        String TEACHER_CENTER_REWARD_LIST_LABEL = "老师主页-打赏榜-点击";
        String v154_teacher_center_reward_click = "v154_teacher_center_reward_click";
        String TEACHER_CENTER_REWARD_CLICK_LABEL = "老师主页-打赏-点击";
        String v154_teacher_center_record_click = "v154_teacher_center_record_click";
        String TEACHER_CENTER_RECORD_CLICK_LABEL = "老师主页-老师录音点击";

    }

    /**
     * Version-153 quick-ask flow in chat (open, auto match, choose a teacher, choose a gender,
     * choose a type) and the live gift item click. Most values start with V, but the quick-ask
     * click starts with v, so the two cases report as different text.
     */
    interface LiveRewardSupport {
        String v153_consult_fast_ask_auto_match_click = "V153_consult_fast_ask_auto_match_click";
        String CONSULT_FAST_AUTO_MATCH_LABEL = "聊天-快速问大师-快速匹配老师-点击";
        String v153_consult_fast_ask_choose_tea_click = "V153_consult_fast_ask_choose_tea_click";
        String CONSULT_FAST_CHOOSE_TEACHER_LABEL = "聊天-快速问大师-自主选老师-点击";
        String v153_consult_fast_ask_choose_gender_click = "V153_consult_fast_ask_choose_gender_click";
        String CONSULT_FAST_CHOOSE_GENDER_LABEL = "聊天-快速问大师-选择性别-点击";
        String v153_consult_fast_ask_choose_type_click = "V153_consult_fast_ask_choose_type_click";
        String CONSULT_FAST_CHOOSE_TYPE_LABEL = "聊天-快速问大师-选择分类-类别-点击";
        String v153_consult_fast_ask_click = "v153_consult_fast_ask_click";
        String CONSULT_FAST_ASK_CLICK_LABEL = "聊天-快速问大师-点击";
        String v153_live_room_reward_item = "V153_live_room_reward_item";
        String LIVE_REWARD_GIFT_ITEM_CLICK_LABEL = "直播打赏-礼物名字-点击";

    }

    /**
     * Version-152 events covering tarot results and draws, live-room close and share, mic
     * permission dialogs, teacher rankings and cards, followed-list entries and call-record
     * actions.
     */
    interface RankAndTarot {
        String v152_tarot_result_save_click = "v152_tarot_result_save_click";
        String TAROT_SAVE_LABEL = "塔罗-保存-点击";
        String v152_tarot_result_share_click = "v152_tarot_result_share_click";
        String TAROT_SHARE_LABEL = "塔罗-分享-点击";
        String v152_tarot_result_user_check_click = "v152_tarot_result_user_check_click";
        String TAROT_CHECK_CLICK_LABEL = "塔罗-查看卡牌详情-点击";
        String v152_tarot_result_send_click = "v152_tarot_result_send_click";
        String TAROT_CHECK_SEND_LABEL = "塔罗-查看卡牌详情-发送-点击";
        String v152_tarot_result_teacher_check_click = "v152_tarot_result_teacher_check_click";
        String TAROT_CHECK_CARD_DETAIL_LABEL = "塔罗-查看卡牌详情";
        String v152_tarot_live_shuffle_cards_click = "v152_tarot_live_shuffle_cards_click";
        String TAROT_DECK_LABEL = "塔罗-牌堆-点击";
        String v152_tarot_live_choose_card_click = "v152_tarot_live_choose_card_click";
        String TAROT_DRAW_LABEL = "塔罗-抽牌-点击";
        /**
         * Field name and value differ here and in the share entry below: these values name a
         * teacher-side live-room alert and share. Code must use the field, and reports show the
         * value.
         */
        String v152_live_room_close_click = "v152_liveroom_teacher_close_alert_reload_click";
        String CLOSE_LIVE_RELOAD_LABEL = "关闭直播-刷新点击";
        String v152_live_room_share_click = "v152_liveroom_teacher_share_click";
        String LIVE_ROOM_SHARE_LABEL = "直播间-分享-点击";
        String v152_liveroom_reward_question_mark_click = "v152_liveroom_reward_question_mark_click";
        String REWARD_QUESTION_MARK_LABEL = "礼物页小问号-点击";
        String v152_liveroom_mic_authorization_show = "v152_liveroom_mic_authorization_show";
        String MIC_PERMISSION_SHOW_LABEL = "获取声音权限弹窗-弹出次数";

        /**
         * Ranking and showcase cards: the rank detail page, user voices, the famous-teacher intro,
         * more-links for the three boards, day, week and month tabs, per-board teacher cards, and
         * the famous and newest tabs. These values use the uppercase V prefix.
         */
        String v152_rank_teachers_ask_click = "V152_rank_teachers_ask_click";
        String RANK_DETAIL_ASK_LABEL = "榜单详情页-老师卡片-咨询点击";
        String v152_rank_teachers_card_click = "V152_rank_teachers_card_click";
        String RANK_DETAIL_CARD_LABEL = "榜单详情页-老师卡片-点击";
        String v152_user_comment_teachers_follow_click = "V152_user_comment_teachers_follow_click";
        String USER_COMMENT_FOLLOW_LABEL = "用户心声-关注-点击";
        String v152_user_comment_teacher_card_click = "V152_user_comment_teacher_card_click";
        String USER_COMMENT_TEACHER_CARD_LABEL = "用户心声-老师卡片-点击";
        String v152_famous_teachers_intro_card_click = "V152_famous_teachers_intro_card_click";
        String FAMOUS_INTRO_CARD_LABEL = "名师风采-卡片点击";
        String v152_speed_teachers_more_click = "V152_speed_teachers_more_click";
        String SPEED_MORE_LABEL = "快速回复榜-更多-点击";
        String v152_popular_teachers_more_click = "V152_popular_teachers_more_click";
        String POPULAR_MORE_LABEL = "人气榜-更多-点击";
        String v152_evaluation_teachers_more_click = "V152_evaluation_teachers_more_click";
        String EVALUATION_MORE_LABEL = "好评榜-更多-点击";
        String v152_month_teachers_ranking_click = "V152_month_teachers_ranking_click";
        String SERVICE_HOME_MONTH_LABEL = "服务首页-月榜点击";
        String v152_week_teachers_ranking_click = "V152_week_teachers_ranking_click";
        String SERVICE_HOME_WEEK_LABEL = "服务首页-周榜-点击";
        String v152_day_teachers_ranking_click = "V152_day_teachers_ranking_click";
        String SERVICE_HOME_DAY_LABEL = "服务首页-日榜-点击";
        String v152_speed_teachers_card_click = "V152_speed_teachers_card_click";
        String SPEED_TEACHER_CARD_LABEL = "快速回复榜-老师卡片-点击";
        String v152_popular_teachers_card_click = "V152_popular_teachers_card_click";
        String POPULAR_TEACHER_CARD_LABEL = "人气榜-老师卡片-点击";
        String v152_evaluation_teachers_card_click = "V152_evaluation_teachers_card_click";
        String EVALUATION_TEACHER_CARD_LABEL = "好评榜-老师卡片-点击";
        String v152_famous_teachers_card_click = "V152_famous_teachers_card_click";
        String FAMOUS_TEACHER_CARD_LABEL = "知名大师-老师卡片-点击";
        String v152_latest_teachers_card_click = "V152_latest_teachers_card_click";
        String LATEST_TEACHER_CARD_LABEL = "最新入驻-老师卡片-点击";
        String v152_famous_teachers_click = "V152_famous_teachers_click";
        String SERVICE_TAB_FAMOUS_LABEL = "服务tab-知名大师-点击";
        String v152_latest_teachers_click = "V152_latest_teachers_click";
        String SERVICE_TAB_LATEST_LABEL = "服务tab-最新入驻-点击";
        String v152_tarot_question_details_start_select_click = "v152_tarot_question_details_start_select_click";
        String TAROT_START_DRAW_LABEL = "开始抽牌点击";
        String v152_tarot_selected_question_details_click = "v152_tarot_selected_question_details_click";
        String USER_AVATAR_DRAWN_LABEL = "用户点击自己头像-已抽牌";
        String v152_tarot_unselected_question_details_click = "v152_tarot_unselected_question_details_click";
        String USER_AVATAR_UNDRAWN_LABEL = "用户点击自己头像-未抽牌";

        /**
         * Mic permission cancel and allow are separate ids from the dialog-shown id above, so the
         * shown count and each outcome can be compared.
         */
        String v152_liveroom_mic_permission_cancel_click = "v152_liveroom_mic_permission_cancel_click";
        String MIC_PERMISSION_CANCEL_LABEL = "获取声音权限弹窗-取消-点击";
        String v152_liveroom_mic_permission_confirm_click = "v152_liveroom_mic_permission_confirm_click";
        String MIC_PERMISSION_ALLOW_LABEL = "获取声音权限弹窗-允许-点击";
        String v152_call_forbid_24hours_confirm_click = "v152_call_forbid_24hours_confirm_click";
        String FORBID_24H_KNOW_LABEL = "禁用24小时弹窗-我知道了";
        String v152_personal_myfollow_liveroom_click = "V152_personal_myfollow_liveroom_click";
        String MY_FOLLOW_LIVE_LABEL = "我的关注-直播中-点击";
        String v152_personal_myfollow_list_liveroom_click = "V152_personal_myfollow_list_liveroom_click";
        String MY_FOLLOW_LIST_LIVE_LABEL = "我的关注列表-进入直播间-点击";
        String v152_personal_myfollow_list_call_click = "V152_personal_myfollow_list_call_click";
        String MY_FOLLOW_LIST_CALL_LABEL = "我的关注列表-连线-点击";
        String v152_personal_call_record_free_chat = "v152_personal_call_record_free_chat";
        String TEACHER_CALL_RECORD_CHAT_LABEL = "老师端-连线记录-私聊";
        String v152_personal_call_record_teacher_avatar_click = "v152_personal_call_record_teacher_avatar_click";
        String USER_CALL_RECORD_AVATAR_LABEL = "用户端-连线记录-老师头像";
        String v152_user_live_room_chat_click = "v152_user_live_room_chat_click";
        String USER_LIVE_CHAT_LABEL = "用户端-直播间-私聊按钮点击";
        String v152_teacher_live_room_chat_list_click = "v152_teacher_live_room_chat_list_click";
        String TEACHER_LIVE_CHAT_LIST_LABEL = "老师端-直播间-私聊列表点击";

    }

    /**
     * Version-151 call (连线) events for both sides. They cover in-call controls, hang-up before and
     * after answering, the call zone list, private-chat call prompts, free-minute and low-balance
     * dialogs with recharge tiers and methods, call history and the post-call rating.
     */
    interface Call {
        String V151_CALL_USER_RECHARGE = "V151_call_user_recharge";
        String CALL_USER_RECHARGE_LABEL = "连线界面-充值";
        String V151_CALL_USER_MIC_CLOSE = "V151_call_user_mic_close";
        String CALL_USER_SILENT_LABEL = "连线界面-静音";
        String V151_CALL_USER_SPEAKER = "V151_call_user_speaker";
        String CALL_USER_MUTE_LABEL = "连线界面-免提";
        String V151_CALL_USER_CALL_CANCEL = "V151_call_user_call_cancel";
        String CALL_USER_HANGUP_UNANSWERED_LABEL = "连线界面-未接听-挂断";
        String V151_CALL_USER_CALL_CLOSE = "V151_call_user_call_close";
        String CALL_USER_HANGUP_ANSWERED_LABEL = "连线界面-已接听-挂断";
        String V151_INFO_NOTICE_CALL_TLIST_CLICK = "V151_info_notice_call_tlist_click";
        String CALL_NOTICE_LIST_CLICK_LABEL = "聊天-示例助理-连线专区-点击";
        String V151_CALL_TLIST_ITEM_CALL_CLICK = "V151_call_tlist_item_call_click";
        String CALL_LIST_CALL_CLICK_LABEL = "连线专区-连线点击";
        String V151_CALL_TLIST_ITEM_CLICK = "V151_call_tlist_item_click";
        String CALL_LIST_ITEM_CLICK_LABEL = "连线专区-卡片点击";
        /**
         * Teacher-side controls reuse the user-side control names with TEACHER in place of USER,
         * so the two sides report as separate ids.
         */
        String V151_CALL_TEACHER_MIC = "V151_call_teacher_mic";
        String CALL_TEACHER_SILENT_LABEL = "老师端-连线界面-静音";
        String V151_CALL_TEACHER_SPEAKER = "V151_call_teacher_speaker";
        String CALL_TEACHER_MUTE_LABEL = "老师端-连线界面-免提";
        String V151_CALL_TEACHER_CALL_CANCEL = "V151_call_teacher_call_cancel";
        String CALL_TEACHER_HANGUP_UNANSWERED_LABEL= "老师端-未接听-连线界面-挂断";
        String V151_CALL_TEACHER_CALL_CLOSE = "V151_call_teacher_call_close";
        String CALL_TEACHER_HANGUP_ANSWERED_LABEL= "老师端-已接听-连线界面-挂断";
        String V151_CALL_TEACHER_CALL_CONNECT = "V151_call_teacher_call_connect";
        String CALL_TEACHER_ACCEPT_LABEL= "老师端-未接听-连线界面-接听";
        String V151_CONSULT_TLIST_CHAT = "V151_consult_tlist_chat";
        String SERVICE_TAB_TEACHER_LIST_CHAT_LABEL= "服务tab-icon-老师列表-私聊按钮";

        String V151_CONSULT_CALL_CLICK = "V151_consult_call_click";
        String CONSULT_CALL_LABEL = "私聊-连线";
        String V151_CONSULT_CALL_CLICK_CALL_DIALOG_CANCEL = "V151_consult_call_click_call_dialog_cancel";
        String CONSULT_CALL_DIALOG_CANCEL_LABEL = "私聊-连线-是否确认呼叫-取消";
        String V151_CONSULT_CALL_CLICK_PROTOCOL_DIALOG_AGREE_CHOOSE = "V151_consult_call_click_protocol_dialog_agree_choose";
        String CONSULT_CALL_PROTOCOL_CHOOSE_LABEL = "私聊-连线-购买须知-我已全部并全部同意-勾选";
        String V151_CONSULT_CALL_CLICK_PROTOCOL_DIALOG_CONTINUE_CALL = "V151_consult_call_click_protocol_dialog_continue_call";
        String CONSULT_CALL_PROTOCOL_CONTINUE_LABEL = "私聊-连线-购买须知-继续连麦";
        String V151_CONSULT_CALL_TEACHER_NO_CONNECT_CLICK = "V151_consult_call_teacher_no_connect_click";
        String CONSULT_CALL_NO_CONNECT_LABEL = "私聊-连线未接听-点击";
        /**
         * Dialog funnel: free five minutes (call or cancel), then insufficient balance leading to
         * recharge, recharge success, the 10, 30 and 60 minute tiers and the WeChat or Alipay
         * choice, then free minutes running out (stop or continue), and the five-minute minimum
         * prompt.
         */
        String V151_CALL_DIALOG_FREE_LEFT_MINUTES_CONFIRM = "V151_call_dialog_free_left_minutes_confirm";
        String CALL_DIALOG_FREE_5MIN_CALL_LABEL = "连线弹窗-免费五分钟-呼叫";
        String V151_CALL_DIALOG_FREE_LEFT_MINUTES_CANCEL = "V151_call_dialog_free_left_minutes_cancel";
        String CALL_DIALOG_FREE_5MIN_CANCEL_LABEL = "连线弹窗-免费五分钟-取消";
        String V151_CALL_DIALOG_PAY_NO_ENOUGH_RECHARGE = "V151_call_dialog_pay_no_enough_recharge";
        String CALL_DIALOG_RECHARGE_LABEL = "连线弹窗-余额不足-去充值";
        String V151_CALL_DIALOG_PAY_NO_ENOUGH_RECHARGE_SUCCESS = "V151_call_dialog_pay_no_enough_recharge_success";
        String CALL_DIALOG_RECHARGE_SUCCESS_LABEL = "连线弹窗-余额不足-充值成功";
        String V151_CALL_DIALOG_PAY_NO_ENOUGH_RECHARGE_10_MINUTES = "V151_call_dialog_pay_no_enough_recharge_10_minutes";
        String CALL_DIALOG_10MIN_LABEL = "连线弹窗-余额不足-去充值-10分钟";
        String V151_CALL_DIALOG_PAY_NO_ENOUGH_RECHARGE_30_MINUTES = "V151_call_dialog_pay_no_enough_recharge_30_minutes";
        String CALL_DIALOG_30MIN_LABEL = "连线弹窗-余额不足-去充值-30分钟";
        String V151_CALL_DIALOG_PAY_NO_ENOUGH_RECHARGE_60_MINUTES = "V151_call_dialog_pay_no_enough_recharge_60_minutes";
        String CALL_DIALOG_60MIN_LABEL = "连线弹窗-余额不足-去充值-60分钟";
        String V151_CALL_DIALOG_PAY_NO_ENOUGH_RECHARGE_WECHAT = "V151_call_dialog_pay_no_enough_recharge_wechat";
        String CALL_DIALOG_WECHAT_LABEL = "连线弹窗-余额不足-去充值-微信充值";
        String V151_CALL_DIALOG_PAY_NO_ENOUGH_RECHARGE_ALIPAY = "V151_call_dialog_pay_no_enough_recharge_alipay";
        String CALL_DIALOG_ALIPAY_LABEL = "连线弹窗-余额不足-去充值-支付宝充值";
        String V151_CALL_DIALOG_FREE_WIIL_USEOUT_STOP = "V151_call_dialog_free_wiil_useout_stop";
        String CALL_DIALOG_FREE_STOP_LABEL = "连线弹窗-免费分钟即将用完-用完挂断";
        String V151_CALL_DIALOG_FREE_WIIL_USEOUT_USE_MONEY = "V151_call_dialog_free_wiil_useout_use_money";
        String CALL_DIALOG_FREE_CONTINUE_LABEL = "连线弹窗-免费分钟即将用完-继续连线";
        String V151_CALL_DIALOG_PAY_AT_LEAST_5_MINUTES_GO_RECHARGE = "V151_call_dialog_pay_at_least_5_minutes_go_recharge";
        String CALL_DIALOG_5MIN_RECHARGE_LABEL = "连线弹窗-满足5分钟提示-去充值";
        String V151_PERSONAL_CALL_RECORD = "V151_personal_call_record";
        String CALL_RECORD_LABEL = "个人中心-连线历史";
        String V151_PERSONAL_CALL_RECORD_CALL_AGAIN = "V151_personal_call_record_call_again";
        String CALL_RECORD_CALL_AGAIN_LABEL = "个人中心-连线历史-再次连线";
        String V151_PERSONAL_MYFOLLOW_CALL_CLICK = "V151_personal_myfollow_call_click";
        String MY_FOLLOW_CALL_LABEL = "我的关注-连线-点击";
        /**
         * Post-call rating: star tap, tag tap and submit are three ids, which lets drop-off
         * between the steps be measured.
         */
        String V151_CALL_OVER_STAR_CLICK = "V151_call_over_star_click";
        String CALL_OVER_STAR_LABEL = "连线结束-点击星星";
        String V151_CALL_OVER_EVALUATE_TAG_CLICK = "V151_call_over_evaluate_tag_click";
        String CALL_OVER_TAG_LABEL = "连线结束-点击评价标签";
        String V151_CALL_OVER_EVALUATE_CONFIRM = "V151_call_over_evaluate_confirm";
        String CALL_OVER_SUBMIT_LABEL = "连线结束-点击提交";
    }

    /**
     * Version-150 events. The four order-miss levels, 0 to 3, are labelled as order check, second
     * check, cache check and keychain check (钥匙串). The same interface also holds live and home
     * banner shows and clicks and newcomer-activity clicks.
     */
    interface OrderProtection {
        String V150_ORDER_MISS_PROTECTED_LEVEL_0 = "V150_order_miss_protected_level_0";
        String ORDER_MISS_ORDER_CHECK_LABEL = "防丢单埋点：订单校验";
        String V150_ORDER_MISS_PROTECTED_LEVEL_1 = "V150_order_miss_protected_level_1";
        String ORDER_MISS_SECOND_CHECK_LABEL = "防丢单埋点：二次校验";
        String V150_ORDER_MISS_PROTECTED_LEVEL_2 = "V150_order_miss_protected_level_2";
        String ORDER_MISS_CACHE_CHECK_LABEL = "防丢单埋点：缓存校验";
        String V150_ORDER_MISS_PROTECTED_LEVEL_3 = "V150_order_miss_protected_level_3";
        String ORDER_MISS_KEY_CHECK_LABEL = "防丢单埋点：钥匙串校验";
        String V150_LIVE_BANNER_SHOW = "V150_live_banner_show";
        String LIVE_BANNER_SHOW_LABEL = "直播间banner展示量";
        String V150_LIVE_BANNER_CLICK = "V150_live_banner_click";
        String LIVE_BANNER_CLICK_LABEL = "直播间banner点击";
        String V150_HOME_TOP_BANNER_SHOW = "V150_home_top_banner_show";
        String HOME_TOP_BANNER_SHOW_LABEL = "首页顶部banner展示量";
        String V150_HOME_TOP_BANNER_CLICK = "V150_home_top_banner_click";
        String HOME_TOP_BANNER_CLICK_LABEL = "首页顶部banner点击";
        String V150_HOME_MIDDLE_BANNER_SHOW = "V150_home_middle_banner_show";
        String HOME_MIDDLE_BANNER_SHOW_LABEL = "首页中间banner展示量";
        String V150_HOME_MIDDLE_BANNER_CLICK = "V150_home_middle_banner_click";
        String HOME_MIDDLE_BANNER_CLICK_LABEL = "首页中间banner点击";
        String V150_HOME_ACTIVITY_CLICK = "V150_home_activity_click";
        String NEWCOMER_ACTIVITY_HOME_POPUP_LABEL = "新人活动 -首页弹窗点击";
        String V150_LIVE_ACTIVITY_CLICK = "V150_live_activity_click";
        String NEWCOMER_ACTIVITY_LIVE_POPUP_LABEL = "新人活动-直播间弹窗点击";
        String V150_LIVE_FREE_ITEM_CLICK = "V150_live_free_item_click";
        String NEWCOMER_ACTIVITY_FREE_ITEM_LABEL = "新人活动-免费道具点击";
        String V150_HOME_FLOAT_WINDOW_CLICK = "V150_home_float_window_click";
        String NEWCOMER_ACTIVITY_FLOAT_LABEL = "新人活动 -首页新人活动悬浮点击";
    }

    /**
     * Version-149 payment success and order-detail actions for normal questions and quick tests
     * (闪测): book now and consult another teacher, plus placing an order from an unordered chat
     * card.
     */
    interface ConsultUnordered {
        String V149_PAY_SUCCESS = "V149_pay_success";
        String PAY_SUCCESS_LABEL = "支付服务-支付成功";
        String V149_NORMAL_QUESTION_ORDER_DETAIL_ORDERNOW = "V149_normal_question_order_detail_ordernow";
        String NORMAL_ORDER_DETAIL_ORDER_NOW_LABEL = "我的-我的订单-普通问题-订单详情-马上预约";
        String V149_SHANCE_ORDER_DETAIL_ORDERNOW = "V149_shance_order_detail_ordernow";
        String ORDER_DETAIL_ORDER_NOW_LABEL = "我的-我的订单-闪测-订单详情-马上预约";
        String V149_NORMAL_QUESTION_ORDER_DETAIL_OTHER_CONSULT = "V149_normal_question_order_detail_other_consult";
        String NORMAL_ORDER_DETAIL_OTHER_CONSULT_LABEL = "我的-我的订单-普通问题-订单详情-咨询其他老师";
        String V149_SHANCE_ORDER_DETAIL_OTHER_CONSULT = "V149_shance_order_detail_other_consult";
        String ORDER_DETAIL_OTHER_CONSULT_LABEL = "我的-我的订单-闪测-订单详情-咨询其他老师";
        String V149_CONSULT_NO_ORDER_QUESTION_ORDER_CLICK = "V149_consult_no_order_question_order_click";
        String CONSULT_NO_ORDER_QUESTION_ORDER_LABEL = "私信-未下单-问题卡片-下单-点击";
    }

    /**
     * Version-148 private-message events and the low-balance tip dialog. BROWSE_LIVE is camel case
     * with no version prefix and no label.
     */
    interface ConsultBrowse {
        String BROWSE_LIVE = "BrowseLive";
        String V148_CONSULT_REPORT_CLICK = "V148_consult_report_click";
        String CONSULT_REPORT_CLICK_LABEL = "私信-举报点击";
        String V148_CONSULT_MYFOCUS_CLICK = "V148_consult_myfocus_click";
        String CONSULT_FOLLOW_CLICK_LABEL = "私信-关注点击";
        String V148_LIVE_ROOM_REWARD_INSUFFICIENT_POP = "V148_live_room_reward_insufficient_pop";
        String REWARD_INSUFFICIENT_POPUP_LABEL = "打赏-余额不足-充值弹窗";
        String V148_CONSULT_SEND_CLICK = "V148_consult_send_click";
        String CONSULT_SEND_CLICK_LABEL = "私信-发送点击";
        String V148_CONSULT_RECOMMEND_CARD_CLICK = "V148_consult_recommend_card_click";
        String CONSULT_RECOMMEND_CARD_LABEL = "私信-推荐付费卡片-点击";
        String V148_CONSULT_RECOMMEND_CARD_PAY_SUCC = "V148_consult_recommend_card_pay_succ";
        String CONSULT_RECOMMEND_PAY_SUCCESS_LABEL = "私信-推荐付费卡片-点击-支付成功";
        String V148_CONSULT_QUES_CARD_NAME_CLICK = "V148_consult_ques_card_name_click";
        String CONSULT_QUESTION_NAME_LABEL = "私信-问题卡片-问题名称-点击";
    }

    /**
     * Version-145 links into the consultation room from a private message, from live-room pay
     * success or failure messages, and from the live end banner.
     */
    interface ConsultFreeGo {
        String V145_CONSULT_FREECONSULT_GO_PAYCONSULT = "V145_consult_freeconsult_go_payconsult";
        String CONSULT_GO_PAY_LABEL = "私信-前往咨询室";
        String V145_LIVE_ROOM_PAYSUCC_GO_FREECONSULT = "V145_live_room_paysucc_go_freeconsult";
        String LIVE_ROOM_PAY_SUCCESS_CONSULT_LABEL = "直播间-顶部支付成功消息点击";
        String V145_LIVE_ROOM_PAYFAIL_GO_FREECONSULT = "V145_live_room_payfail_go_freeconsult";
        String LIVE_ROOM_PAY_FAIL_CONSULT_LABEL = "直播间-顶部支付失败消息点击";
        String V145_LIVE_OVER_GO_FREECONSULT = "V145_live_over_go_freeconsult";
        String LIVE_OVER_TOP_CONSULT_LABEL = "直播结束-顶部去私信消息点击";
    }

    /**
     * Version-140 events: follow buttons in the live room, web login and pay, red packets and
     * activity dialogs for new users, successful tips by entry point, continue-consult from the
     * order list, teacher avatar actions, and the payment method, wallet and recharge steps.
     */
    interface LiveCardFollow {
        String V140_LIVE_ROOM_CARD_FOLLOW = "V140_live_room_card_follow";
        String LIVE_CARD_FOLLOW_LABEL = "直播间-卡片-关注";
        String V140_LIVE_ROOM_TEACHER_AVATAR_FOLLOW = "V140_live_room_teacher_avatar_follow";
        String LIVE_TEACHER_AVATAR_FOLLOW_LABEL = "直播间-老师头像-关注-点击";
        String V140_LIVE_ROOM_TOP_FOLLOW = "V140_live_room_top_follow";
        String LIVE_TOP_FOLLOW_LABEL = "直播间-顶部-关注";
        String V140_WEB_LOGIN = "V140_web_login";
        String WEB_LOGIN_LABEL = "网页-去登录";
        String V140_WEB_PAY = "V140_web_pay";
        String WEB_PAY_LABEL = "网页-去支付";

        String V140_LIVE_ROOM_NEWUSERACT_REDBAG_CLICK = "V140_live_room_newuseract_redbag_click";
        String LIVE_ROOM_REDBAG_CLICK_LABEL = "直播间-红包点击";
        String V140_NEWUSERACT_REDBAG_CLICK = "V140_newuseract_redbag_click";
        String HOME_REDBAG_CLICK_LABEL = "首页-红包点击";
        String V140_NEWUSERACT_DIALOG_LOOK_LIVE = "V140_newuseract_dialog_look_live";
        String HOME_DIALOG_GO_LIVE_LABEL = "首页-弹窗弹出-去直播";
        String V140_NEWUSERACT_DIALOG_LOOK_RECHARGE = "V140_newuseract_dialog_look_recharge";
        String HOME_DIALOG_LOOK_RECHARGE_LABEL = "首页-弹窗弹出-查看充值活动";
        String V140_NEWUSERACT_DIALOG_CLOSE = "V140_newuseract_dialog_close";
        String HOME_DIALOG_CLOSE_LABEL = "首页-弹窗弹出-关闭";
        String V140_NEWUSERACT_DIALOG_NOW_GET = "V140_newuseract_dialog_now_get";
        String HOME_ACTIVITY_GET_NOW_LABEL = "首页-活动弹窗-立即领取";
        String V140_NEWUSERACT_DIALOG_LOGIN_GET = "V140_newuseract_dialog_login_get";
        String HOME_ACTIVITY_LOGIN_GET_LABEL = "首页-活动弹窗-登录领取";
        String V140_NEWUSERACT_DIALOG_SHOW = "V140_newuseract_dialog_show";
        String HOME_ACTIVITY_POP_LABEL = "首页-活动弹窗-弹出";


        /**
         * Successful-tip ids are split by where the tip began (live end, contribution list, seat
         * change, bottom bar, recommend card), so a total needs all of them summed.
         */
        String V140_SERVICE_PAY_SUCC = "V140_service_pay_succ";
        String SERVICE_PAY_SUCCESS_LABEL = "高级服务-支付成功";
        String V140_LIVE_ROOM_OVER_REWARD_SUCC = "V140_live_room_over_reward_succ";
        String LIVE_OVER_REWARD_SUCCESS_LABEL = "直播间-直播结束-打赏成功";
        String V140_LIVE_ROOM_CONTRIBUTION_REWARD_SUCC = "V140_live_room_contribution_reward_succ";
        String SEAT_USER_REWARD_SUCCESS_LABEL = "直播间-上座用户下座-打赏成功";
        String V140_LIVE_ROOM_OUT_SEAT_REWARD_SUCC = "V140_live_room_out_seat_reward_succ";
        String SEAT_USER_OUT_REWARD_SUCCESS_LABEL = "直播间-上座用户下座-打赏成功";
        String V140_LIVE_ROOM_BOTTOM_BAR_REWARD_SUCC = "V140_live_room_bottom_bar_reward_succ";
        String BOTTOM_REWARD_SUCCESS_LABEL = "直播间-底部打赏按钮-打赏成功";
        String V140_LIVE_ROOM_REWARD_CARD_REWARD_SUCC = "V140_live_room_reward_card_reward_succ";
        String RECOMMEND_REWARD_CARD_SUCCESS_LABEL = "直播间-推荐打赏卡片-打赏成功";


        String V140_ORDER_LIST_FAST_CONTINUE = "V140_order_list_fast_continue";
        String ORDER_FAST_CONTINUE_LABEL = "我的订单-闪测-继续咨询";
        String V140_ORDER_LIST_QUESTION_CONTINUE = "V140_order_list_question_continue";
        String ORDER_QUESTION_CONTINUE_LABEL = "我的订单-普通问题-继续咨询";
        String V140_ORDER_LIST_CHAT_CONTINUE = "V140_order_list_chat_continue";
        String ORDER_CHAT_CONTINUE_LABEL = "我的订单-咨询室-继续咨询";

        String V140_LIVE_ROOM_TEACHER_AVATAR_CENTER = "V140_live_room_teacher_avatar_center";
        String LIVE_TEACHER_AVATAR_HOME_LABEL = "直播间-老师头像-主页-点击";
        String V140_LIVE_ROOM_TEACHER_AVATAR_CHAT = "V140_live_room_teacher_avatar_chat";
        String LIVE_TEACHER_AVATAR_CHAT_LABEL = "直播间-老师头像-私信-点击";
        String V140_LIVE_ROOM_TEACHER_AVATAR = "V140_live_room_teacher_avatar";
        String LIVE_TEACHER_AVATAR_CLICK_LABEL = "直播间-老师头像-点击";
        String V140_LIVE_ROOM_BUY_SERVICE_SUCC_RETUREN_LIVE = "V140_live_room_buy_service_succ_returen_live";
        String LIVE_BUY_SERVICE_RETURN_LABEL = "直播间-服务支付成功-返回直播-点击";
        String V140_LIVE_ROOM_BUY_SERVICE_SUCC_GO_CHAT = "V140_live_room_buy_service_succ_go_chat";
        String LIVE_BUY_SERVICE_CHAT_LABEL = "直播间-服务支付成功-进入咨询室-点击";

        /**
         * Payment page: the confirm button and the selection of gold coin (元宝), Alipay or WeChat
         * are separate ids, so the selection and the confirm can each be counted.
         */
        String V140_PAY_GO_PAY = "V140_pay_go_pay";
        String PAY_CONFIRM_LABEL = "支付服务-确认支付";
        String V140_PAY_ITEM_GOLD_COIN = "V140_pay_item_gold_coin";
        String PAY_GOLD_COIN_LABEL = "支付服务-元宝支付-选中";
        String V140_PAY_ITEM_ALIPAY = "V140_pay_item_alipay";
        String PAY_ALIPAY_LABEL = "支付服务-支付宝支付-选中";
        String V140_PAY_ITEM_WECHAT = "V140_pay_item_wechat";
        String PAY_WECHAT_LABEL = "支付服务-微信支付-选中";
        String V140_WALLET_GUIDE = "V140_wallet_guide";
        String WALLET_GOLD_GUIDE_LABEL = "我的钱包-元宝说明-点击";
        String V140_WALLET_PROTOCOL = "V140_wallet_protocol";
        String WALLET_PROTOCOL_LABEL = "我的钱包-消费者服务协议-点击";
        String V140_WALLET_RECHARGE_ITEM = "V140_wallet_recharge_item";
        String WALLET_RECHARGE_ITEM_LABEL = "我的钱包-充值档数-点击";
        String V140_LIVE_ROOM_RECHARGE_NOW = "V140_live_room_recharge_now";
        String LIVE_RECHARGE_NOW_LABEL = "直播间-充值-立即充值-点击";
        String V140_LIVE_ROOM_RECHARGE_ITEM = "V140_live_room_recharge_item";
        String LIVE_RECHARGE_ITEM_LABEL = "直播间-充值-充值档数-点击";
        String V140_LIVE_ROOM_REWARD_SEND = "V140_live_room_reward_send";
        String LIVE_REWARD_SEND_LABEL = "直播间-打赏-发送-点击";
        String V140_LIVE_ROOM_REWARD_RECHARGE = "V140_live_room_reward_recharge";
        String LIVE_REWARD_RECHARGE_LABEL = "直播间-打赏-充值-点击";
        String V140_LIVE_ROOM_REWARD_ITEM = "V140_live_room_reward_item";
        String LIVE_REWARD_ITEM_LABEL = "直播间-打赏-档数-点击";
        String V140_LIVE_ROOM_USER_CARD_UCENTER = "V140_live_room_user_card_ucenter";
        String LIVE_USER_CARD_HOME_LABEL = "直播间-用户卡片-主页-点击";
        String V140_LIVE_ROOM_USER_AVART = "V140_live_room_user_avart";
        String LIVE_MSG_USER_AVATAR_LABEL = "直播间-信息流用户头像-点击";
    }

    /**
     * Version-182 events for emotion assessment and FM player, album and subscribe; labels come
     * before their ids. The comment-send pair uses the V163 prefix although it sits in this group.
     */
    interface FmCommentEmotion {
        String V182_PERSONAL_TOOL_EMOTIONAL_MEASUREMENT_LABEL = "我的-工具-情感测评";
        String V182_PERSONAL_TOOL_EMOTIONAL_MEASUREMENT = "V182_personal_tool_emotional_measurement";
        String V182_EMOTIONAL_MEASUREMENT_LIST_CLICK_LABEL = "情感测评列表-点击";
        String V182_EMOTIONAL_MEASUREMENT_LIST_CLICK = "V182_emotional_measurement_list_click";
        String V182_FM_PLAYER_PAGE_LABEL = "FM-FM播放页";
        String V182_FM_PLAYER_PAGE = "V182_fm_player_page";
        String V182_FM_ENTER_ALBUM_LABEL = "FM-进入专辑";
        String V182_FM_ENTER_ALBUM = "V182_fm_enter_album";
        String V182_FM_ALBUM_SUBSCRIBE_LABEL = "FM-FM订阅";
        String V182_FM_ALBUM_SUBSCRIBE = "V182_fm_album_subscribe";
        String V163_FM_COMMENT_SEND_LABEL = "FM-发送评论";
        String V163_FM_COMMENT_SEND = "V163_fm_comment_send";
    }

    /**
     * Version-181 newcomer routing targets (live, code, tarot, meditation tool, FM, tags,
     * activity), and consultant entries after a failed or closed payment, from a teacher page or
     * from a category list.
     */
    interface NewcomerDispatch {
        String V181_NEWCOMER_DISPATCH_LIVE_LABEL = "分发进入直播";
        String V181_NEWCOMER_DISPATCH_LIVE = "V181_newcomer_dispatch_live";
        String V181_NEWCOMER_DISPATCH_CODE_LABEL = "分发兑换码";
        String V181_NEWCOMER_DISPATCH_CODE = "V181_newcomer_dispatch_code";
        String V181_NEWCOMER_DISPATCH_TAROT_LABEL = "分发塔罗";
        String V181_NEWCOMER_DISPATCH_TAROT = "V181_newcomer_dispatch_tarot";
        String V181_NEWCOMER_DISPATCH_TOOL_LABEL = "分发标签-冥想";
        String V181_NEWCOMER_DISPATCH_TOOL = "V181_newcomer_dispatch_tool";
        String V181_NEWCOMER_DISPATCH_FM_LABEL = "分发标签-FM";
        String V181_NEWCOMER_DISPATCH_FM = "V181_newcomer_dispatch_fm";
        String V181_NEWCOMER_DISPATCH_TAGS_LABEL = "分发记录确定标签";
        String V181_NEWCOMER_DISPATCH_TAGS = "V181_newcomer_dispatch_tags";
        String V181_NEWCOMER_DISPATCH_ACTIVITY_LABEL = "分发进入新人活动";
        String V181_NEWCOMER_DISPATCH_ACTIVITY = "V181_newcomer_dispatch_activity";
        String V181_PAYMENT_FAILED_CONSULTANT_LABEL = "支付失败-咨询顾问";
        String V181_PAYMENT_FAILED_CONSULTANT = "V181_payment_failed_consultant";
        String V181_CLOSE_PAYMENT_POPOVER_CONSULTANT_LABEL = "关闭支付弹窗-咨询顾问";
        String V181_CLOSE_PAYMENT_POPOVER_CONSULTANT = "V181_close_payment_popover_consultant";
        String V181_SERVICE_TEACHER_PAGE_CONSULTANT_LABEL = "服务-老师介绍页-咨询顾问";
        String V181_SERVICE_TEACHER_PAGE_CONSULTANT = "V181_service_teacher_page_consultant";
        String V181_SERVICE_CLASSIFIE_DLIST_CONSULTANT_LABEL = "服务-分类列表-咨询顾问";
        String V181_SERVICE_CLASSIFIE_DLIST_CONSULTANT = "V181_service_classifie_dlist_consultant";
    }

    /**
     * Version-100 events for the message module, the ask-master module, the recommend module, the
     * My module, topic publishing and viewpoint detail pages; each label comes before its id. The
     * more-orders id and MINE_ORDER_MORE_LABEL are declared apart, as are several other ids and
     * their labels.
     */
    interface InfoModuleV100 {
        String INFO_COUPON_MESSAGE_CLICK_LABEL = "消息模块-通知-优惠券消息点击量";
        String V100_INFO_COUPON_MESSAGE_CLICK = "V100_info_coupon_message_click";
        String INFO_NOTICE_MESSAGE_CLICK_LABEL = "消息模块-通知-通知消息点击量";
        String V100_INFO_NOTICE_MESSAGE_CLICK = "V100_info_notice_message_click";
        String INFO_DIALOGUE_LIST_CLICK_LABEL = "消息模块-列表对话-点击";
        String V100_INFO_DIALOGUELIST_CLICK = "V100_info_dialoguelist_click";
        String INFO_INTERACT_CLICK_LABEL = "消息模块-互动-点击";
        String V100_INFO_INTERACT_CLICK = "V100_info_interact_click";
        String INFO_SERVICE_CLICK_LABEL = "消息模块-服务-点击";
        String V100_INFO_SERVICE_CLICK = "V100_info_service_click";
        String INFO_COUPON_CLICK_LABEL = "消息模块-优惠券-点击";
        String V100_INFO_COUPON_CLICK = "V100_info_coupon_click";
        String INFO_NOTICE_CLICK_LABEL = "消息模块-通知-点击";
        String V100_INFO_NOTICE_CLICK = "V100_info_notice_click";
        String INFO_CLICK_LABEL = "消息模块-点击";
        String V100_INFO_CLICK = "V100_info_click";
        String INFO_UV_LABEL = "消息模块-uv";
        String V100_INFO_UV = "V100_info_uv";
        String CONSULT_PAID_ESTIMATE_LABEL = "问大师模块-付费咨询-去评价";
        String V100_CONSULT_PAYCONSULT_ESTIMATE_CLICK = "V100_consult_payconsult_estimate_click";
        String CONSULT_PAID_FINISH_LABEL = "问大师模块-付费咨询-结束咨询";
        String V100_CONSULT_PAYCONSULT_FINISHCONSULT_CLICK = "V100_consult_payconsult_finishconsult_click";
        String CONSULT_PAID_CONTINUE_LABEL = "问大师模块-付费咨询-继续咨询";
        String V100_CONSULT_PAYCONSULT_CONTINUECONSULT_CLICK = "V100_consult_payconsult_continueconsult_click";
        String CONSULT_FREE_ORDER_LABEL = "问大师模块-免费咨询-下单量";
        String V100_CONSULT_FREECONSULT_ORDER = "V100_consult_freeconsult_order";
        String CONSULT_TEACHER_TOPIC_CARD_LABEL = "问大师模块-老师主页-动态-话题卡片-点击";
        String V100_CONSULT_TEACHERHOMEP_DYNAMIC_TOPICCARD_CLICK = "V100_consult_teacherhomep_dynamic_topiccard_click";
        String CONSULT_TEACHER_SEE_ALL_EVAL_LABEL = "问大师模块-老师主页-查看全部评价";
        String V100_CONSULT_TEACHERHOMEP_SEEFULLESTIMATE_CLICK = "V100_consult_teacherhomep_seefullestimate_click";
        String CONSULT_TEACHER_SERVICE_ORDER_LABEL = "问大师模块-老师主页-提供的服务-下单-点击";
        String V100_CONSULT_TEACHERHOMEP_SERVICE_ORDER_CLICK = "V100_consult_teacherhomep_service_order_click";
        String CONSULT_TEACHER_FREE_CONSULT_LABEL = "问大师模块-老师主页-免费咨询-点击";
        String V100_CONSULT_TEACHERHOMEP_CONSULT_CLICK = "V100_consult_teacherhomep_consult_click";
        String CONSULT_TEACHER_UV_LABEL = "问大师模块-老师主页-uv";
        String V100_CONSULT_TEACHERHOMEP_UV = "V100_consult_teacherhomep_uv";
        String CONSULT_LIST_ANSWER_COUNT_LABEL = "问大师模块-老师列表页-已答数-点击";
        String V100_CONSULT_TLIST_NOCSORT_CLICK = "V100_consult_tlist_nocsort_click";
        String CONSULT_LIST_REP_SORT_LABEL = "问大师模块-老师列表页-好评-点击";
        String V100_CONSULT_TLIST_REPSORT_CLICK = "V100_consult_tlist_repsort_click";
        String CONSULT_LIST_SYN_SORT_LABEL = "问大师模块-老师列表页-综合-点击";
        String V100_CONSULT_TLIST_SYNSORT_CLICK = "V100_consult_tlist_synsort_click";
        String CONSULT_LIST_TEACHER_CARD_LABEL = "问大师模块-老师列表页-老师卡片-点击";
        String V100_CONSULT_TLIST_CARD_CLICK = "V100_consult_tlist_card_click";
        String CONSULT_LIST_UV_LABEL = "问大师模块-老师列表页-uv";
        String V100_CONSULT_TLIST_UV = "V100_consult_tlist_uv";
        String CONSULT_ADVISE_BANNER_LABEL = "问大师模块-咨询页-banner点击";
        String V100_CONSULT_BANNER_CLICK = "V100_consult_banner_click";
        String CONSULT_CLICK_LABEL = "问大师模块-点击";
        String V100_CONSULT_CLICK = "V100_consult_click";
        String CONSULT_UV_LABEL = "问大师模块-uv";
        String V100_CONSULT_UV = "V100_consult_uv";
        String RECOMMEND_TOPIC_FOCUS_LABEL = "推荐模块-话题卡片关注-点击";
        String V100_RECOMMEND_FOCUS_CLICK = "V100_recommend_focus_click";
        String RECOMMEND_TOPIC_CARD_LABEL = "推荐模块-话题卡片-点击";
        String V100_RECOMMEND_TOPICCARD_CLICK = "V100_recommend_topiccard_click";
        String RECOMMEND_TOPIC_AVATAR_LABEL = "推荐模块-话题卡片头像-点击";
        String V100_RECOMMEND_PHOTO_CLICK = "V100_recommend_photo_click";
        String RECOMMEND_CLICK_LABEL = "推荐模块-点击";
        String V100_RECOMMEND_CLICK = "V100_recommend_click";
        String RECOMMEND_UV_LABEL = "推荐模块-uv";
        String V100_RECOMMEND_UV = "V100_recommend_uv";
        String MINE_HOMEPAGE_CLICK_LABEL = "我的模块-我的-我的主页-点击";
        String V100_PERSONAL_PERSONAL_HOMEPAGE_CLICK = "V100_personal_personal_homepage_click";
        String MINE_DYNAMIC_CLICK_LABEL = "我的模块-我的-动态-点击";
        String V100_PERSONAL_PERSONAL_DYNAMIC_CLICK = "V100_personal_personal_dynamic_click";
        String MINE_UV_LABEL = "我的模块-我的-uv";
        String V100_PERSONAL_PERSONAL_UV = "V100_personal_personal_uv";
        String INFO_INTERACT_MESSAGE_LABEL = "消息模块-互动-互动消息点击量";
        String V100_INFO_INTERACT_MESSAGE_CLICK = "V100_info_interact_message_click";
        String INFO_SERVICE_MESSAGE_LABEL = "消息模块-服务-服务消息点击量";
        String V100_INFO_SERVICE_MESSAGE_CLICK = "V100_info_service_message_click";
        String V100_PERSONAL_PERSONAL_MYORDER_MORE_CLICK = "V100_personal_personal_myorder_more_click";
        String MINE_HOMEPAGE_EDIT_LABEL = "我的模块-我的-我的主页-编辑-点击";
        String V100_PERSONAL_PERSONAL_HOMEPAG_EDIT_CLICK = "V100_personal_personal_homepag_edit_click";
        String MINE_BROWSE_HISTORY_LABEL = "我的模块-我的-浏览历史-点击";
        String V100_PERSONAL_PERSONAL_BROWSINGHIS_CLICK = "V100_personal_personal_browsinghis_click";
        String MINE_FOLLOW_TOPIC_LABEL = "我的模块-我的-关注话题-点击";
        String V100_PERSONAL_PERSONAL_FOCUS_CLICK = "V100_personal_personal_focus_click";
        String MINE_FAVORITE_VIEW_LABEL = "我的模块-我的-收藏观点-点击";
        String V100_PERSONAL_PERSONAL_FAVORITE_CLICK = "V100_personal_personal_favorite_click";
        String MINE_ORDER_TOUTING_LABEL = "我的模块-我的-我的订单-偷听-点击";
        String V100_PERSONAL_PERSONAL_MYORDER_TOUTING_CLICK = "V100_personal_personal_myorder_touting_click";
        String MINE_ORDER_QUESTION_LABEL = "我的模块-我的-我的订单-普通问题-点击";
        String V100_PERSONAL_PERSONAL_MYORDER_QUESTION_CLICK = "V100_personal_personal_myorder_question_click";
        String MINE_ORDER_FAST_LABEL = "我的模块-我的-我的订单-闪测-点击";
        String V100_PERSONAL_PERSONAL_MYORDER_FAST_CLICK = "V100_personal_personal_myorder_fast_click";
        String MINE_ORDER_CONSULT_LABEL = "我的模块-我的-我的订单-咨询室-点击";
        String V100_PERSONAL_PERSONAL_MYORDER_CONSULT_CLICK = "V100_personal_personal_myorder_consult_click";
        String MINE_ORDER_MORE_LABEL = "我的模块-我的-我的订单-查看更多-点击";
        /**
         * Topic publishing flow: the entry click, the publish and submit buttons, and the
         * post-success invite, consult and view-question actions.
         */
        String RELEASE_TOPIC_CLICK_LABEL = "发布话题-点击";
        String V100_RELEASE_CLICK = "V100_release_click";
        String MINE_CLICK_LABEL = "我的模块-我的-点击";
        String V100_PERSONAL_PERSONAL_CLICK = "V100_personal_personal_click";
        String MINE_SETTING_CLICK_LABEL = "我的模块-我的-设置-点击";
        String V100_PERSONAL_PERSONAL_SET_CLICK = "V100_personal_personal_set_click";
        String MINE_SUPPORT_CLICK_LABEL = "我的模块-我的-联系客服-点击";
        String V100_PERSONAL_PERSONAL_SUPPORT_CLICK = "V100_personal_personal_support_click";
        String MINE_LIVE_CLICK_LABEL = "我的模块-我的-直播-点击";
        String V100_PERSONAL_PERSONAL_LIVE_CLICK = "V100_personal_personal_live_click";
        String RELEASE_SUCCESS_INVITE_LABEL = "发布话题-发布成功-邀请回答-点击";
        String V100_RELEASE_SUC_INVITED_CLICK = "V100_release_suc_invited _click";
        String RELEASE_SUCCESS_CONSULT_LABEL = "发布话题-发布成功-直接咨询-点击";
        String V100_RELEASE_SUC_CONSULT_CLICK = "V100_release_suc_consult_click";
        String RELEASE_SUCCESS_CHECK_QUIZ_LABEL = "发布话题-发布成功-查看提问-点击";
        String V100_RELEASE_SUC_CHECKQUIZ_CLICK = "V100_release_suc_checkquiz_click";
        String RELEASE_BUTTON_LABEL = "发布话题-发布按钮-点击";
        String V100_RELEASE_RELEASE_CLICK = "V100_release_release_click";
        String RELEASE_SUBMIT_LABEL = "发布话题-提交按钮-点击";
        String V100_RELEASE_SUMMIT_CLICK = "V100_release_summit_click";
        /**
         * Viewpoint detail actions (full discussion, report, favorite, share, ad, comment, like,
         * ask, follow, teacher avatar) and the page's unique visitor count.
         */
        String VIEWPOINT_SEE_FULL_DISCUSS_LABEL = "话题模块-观点详情页-查看全部讨论-点击";
        String V100_VIEWPOINT_PARTICULAR_SEEFULLDISC_CLICK = "V100_viewpoint_particular_seefulldisc_click";
        String VIEWPOINT_REPORT_LABEL = "话题模块-观点详情页-举报-点击";
        String V100_VIEWPOINT_PARTICULAR_REPORT_CLICK = "V100_viewpoint_particular_report_click";
        String VIEWPOINT_FAVORITE_LABEL = "话题模块-观点详情页-收藏-点击";
        String V100_VIEWPOINT_PARTICULAR_FAVORITE_CLICK = "V100_viewpoint_particular_favorite_click";
        String VIEWPOINT_SHARE_LABEL = "话题模块-观点详情页-分享-点击";
        String V100_VIEWPOINT_PARTICULAR_SHARE_CLICK = "V100_viewpoint_particular_share_click";
        String VIEWPOINT_AD_LABEL = "话题模块-观点详情页-广告-点击";
        String V100_VIEWPOINT_PARTICULAR_AD_CLICK = "V100_viewpoint_particular_ad_click";
        String VIEWPOINT_COMMENT_LABEL = "话题模块-观点详情页-评论-点击";
        String V100_VIEWPOINT_PARTICULAR_COMMENT_CLICK = "V100_viewpoint_particular_comment_click";
        String VIEWPOINT_LIKE_LABEL = "话题模块-观点详情页-点赞-点击";
        String V100_VIEWPOINT_PARTICULAR_LIKE_CLICK = "V100_viewpoint_particular_like_click";
        String VIEWPOINT_ASK_LABEL = "话题模块-观点详情页-咨询按钮-点击";
        String V100_VIEWPOINT_PARTICULAR_ASK_CLICK = "V100_viewpoint_particular_ask_click";
        String VIEWPOINT_FOLLOW_LABEL = "话题模块-观点详情页-关注按钮-点击";
        String V100_VIEWPOINT_PARTICULAR_FOCUS_CLICK = "V100_viewpoint_particular_focus_click";
        String VIEWPOINT_TEACHER_AVATAR_LABEL = "话题模块-观点详情页-老师头像-点击";
        String V100_VIEWPOINT_PARTICULAR_TEACHERPHOTO_CLICK = "V100_viewpoint_particular_teacherphoto_click";
        String VIEWPOINT_UV_LABEL = "话题模块-观点详情页-uv";
        String V100_VIEWPOINT_PARTICULAR_UV = "V100_viewpoint_particular_uv";

    }

    /**
     * Home-screen message and mine tab events in the example app.
     */
    interface HomeTab {
        String V100_TZQS_HOME_MESSAGE_LABEL = "示例应用-首页-消息";
        String V100_TZQS_HOME_MESSAGE = "V100_tzqs_home_message";
        String V100_TZQS_HOME_MINE_LABEL = "示例应用-首页-我的";
        String V100_TZQS_HOME_MINE = "V100_tzqs_home_mine";
    }
}
