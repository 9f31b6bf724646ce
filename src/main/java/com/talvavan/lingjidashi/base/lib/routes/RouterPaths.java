/*
 * Holds the string paths used to name screens and module entries, as constants that callers pass
 * to the routing layer instead of typing the strings. Each path is slash-separated with a first
 * segment grouping related screens, and every constant name is the path upper-cased with slashes
 * turned into underscores, e.g. "/topic/answer/detail" becomes TOPIC_ANSWER_DETAIL. Entries named
 * with a plural first segment and ending in MAIN, such as "/lives/main" or "/homes/main", are the
 * module entries. All fields are implicitly public static final, so their values are compiled into
 * the calling code and changing one needs callers rebuilt.
 */
package com.talvavan.lingjidashi.base.lib.routes;

/*
 * RouterPaths
 * 路由路径
 */
public interface RouterPaths {

    /**
     * Both entries share the "lives_huawei" group, which is separate from the "/lives/main" entry
     * below.
     */
    String LIVES_HUAWEI_AUDIO_ROOM = "/lives_huawei/audio_room"; // 直播
    String LIVES_HUAWEI_HUAWEI_MAIN = "/lives_huawei/huawei_main"; // 直播入口
    String LIVES_MAIN = "/lives/main"; // 直播入口


    /**
     * These two differ only in word order, evaluation_teacher against teacher_evaluation, so the
     * constant names are easy to swap by mistake.
     */
    String COMMENT_EVALUATION_TEACHER = "/comment/evaluation_teacher";          //评价
    String COMMENT_TEACHER_EVALUATION = "/comment/teacher_evaluation";          //导师评价列表
    String COMMENT_REPLY_LIST = "/comment/reply_list";                          //回复列表

    String PLATFORMLOGINS_MAIN = "/platformlogins/main";

    //个人中心
    String UCENTER_POST_DETAIL = "/ucenter/post_detail"; //个人中心
    /**
     * All of these share the "/ucenter/" group, while the entry below uses "/ucenters/" and is a
     * different group.
     */
    String UCENTER_PUBLISH_DYNAMIC = "/ucenter/publish_dynamic"; //个人中心
    String UCENTER_TEACHER_SERVICE = "/ucenter/teacher_service"; //个人中心
    String UCENTER_USER_HOME_PAGE = "/ucenter/user_home_page"; //个人中心
    String UCENTER_CENTER = "/ucenter/center"; //个人中心

    //UCenter 个人中心
    String UCENTERS_MAIN = "/ucenters/main";

    //=====================话题=====================
    String TOPIC_HISTORY = "/topic/history";//问答历史
    String TOPIC_COLLECT = "/topic/collect";//问答收藏
    String TOPIC_INVITE_TEACHER = "/topic/invite_teacher";//邀请导师
    String TOPIC_DETAIL = "/topic/detail";//问答详情
    /**
     * These paths have three segments under the same "/topic/" group as the two-segment ones
     * around them.
     */
    String TOPIC_ANSWER_DETAIL = "/topic/answer/detail";//回复详情
    String TOPIC_ANSWER_EDIT = "/topic/answer/edit";//回答/编辑问答
    String TOPIC_PUBLISH_SUCCESS = "/topic/publish/success";//问答发布成功
    String TOPIC_PUBLISH_CHOOSE_TAG = "/topic/publish/choose_tag";//选择标签
    String TOPIC_PUBLISH = "/topic/publish";//问答发布

    //=====================话题入口=====================
    String TOPICS_MAIN = "/topics/main";


    //======================mine=======================
    String MINE_NOTIFY = "/mine/notify";
    String MINE_ABOUT = "/mine/about";//关于我们
    String MINE_SETTING = "/mine/setting";//设置
    String MINE_HISTORY = "/mine/history";//历史记录
    String MINE_LIKE = "/mine/like";//点赞
    String MINE_FAVORITE = "/mine/favorite";//收藏
    String MINES_MAIN = "/mines/main";//mine模块入口

    //=====================message=====================
    String MESSAGE_LIVE_CHAT_LIST = "/message/live_chat_list";//直播咨询列表
    String MESSAGE_INTERACT = "/message/interact";//互动消息
    String MESSAGE_SERVER = "/message/server";//客服消息
    String MESSAGES_MAIN = "/messages/main";//消息入口

    //=====================ANSWER=====================
    String ANSWER_HISTORY = "/answer/history";
    String ANSWER_ASSESS_LIVE = "/answer/assess_live";
    String ANSWER_ASSESS = "/answer/assess";
    String ANSWER_COMPLAIN_PROCESS = "/answer/complain_process";
    String ANSWER_COMPLAIN = "/answer/complain";
    String ANSWER_USER_REFUND = "/answer/user_refund";
    String ANSWER_REPORT_LIST = "/answer/report_list";
    String ANSWER_REPORT_TEACHER = "/answer/report_teacher";
    String ANSWER_APPLY_TEACHER_ANSQUES = "/answer/apply_teacher_ansques";
    //导师列表
    String ANSWER_TOP_TEACHER_LIST = "/answer/top_teacher_list";
    /**
     * These list screens stay in the "/answer/" group alongside the complaint and report paths
     * above.
     */
    String ANSWER_NEW_FAMOUS_LIST = "/answer/new_famous_list";
    String ANSWER_ASK_TEACHER_LIST = "/answer/ask_teacher_list";
    String ANSWER_CATEGORY_SERVER_LIST = "/answer/category_server_list";

    //快问快答
    String ANSWERS_FAST_TEST_PAYRESULT = "/answers/fast_test_payresult";
    /**
     * This block mixes the "/answers/" and "/answer/" groups, so the fast-test paths do not share
     * a group with the bazi and question paths next to them.
     */
    String ANSWERS_FAST_TEST_NOFOUND = "/answers/fast_test_nofound";
    String ANSWER_EIGHT_TRAY = "/answer/eight_tray";
    String ANSWER_ADD_BAZI = "/answer/add_bazi";
    String ANSWER_BAZI_LIST = "/answer/bazi_list";
    String ANSWER_QUICK_NORMAL_QUESTION = "/answer/quick_normal_question";
    String ANSWER_NORMAL_QUESTION = "/answer/normal_question";
    String ANSWERS_FAST_TEST = "/answers/fast_test";
    String ANSWER_REWARD_RANKING_LIST = "/answer/reward/ranking_list";
    String ANSWER_REWARD_MONEY = "/answer/reward/money";
    /**
     * These paths run to four segments but still sit in the "/answer/" group.
     */
    String ANSWER_MINE_DETAIL_PRESS = "/answer/mine/detail/press";
    String ANSWER_MINE_DETAIL_DETAIL = "/answer/mine/detail/detail";
    String ANSWER_MINE_ORDER = "/answer/mine/order";


    String ANSWER_CHAT_ROOM_LIVING = "/answer/chat_room_living";
    String ANSWER_CHAT_ROOM = "/answer/chat_room";

    /**
     * The detail and index paths use "/relax/", while the module entry uses "/relaxs/".
     */
    String RELAX_DETAIL = "/relax/detail";
    String RELAX_INDEX = "/relax/index";
    String RELAXS_MAIN = "/relaxs/main";


    //=====================association=====================
    String ASSOCIATION_CHAT_COUPON = "/association/chat_coupon";
    /**
     * These share the "/association/" group with ASSOCIATION_CREATE further down.
     */
    String ASSOCIATION_CHAT_ROOM = "/association/chat_room";


    //直播间
    String LIVE_ROOM_SERVER_DIALOG = "/live/room_server_dialog";
    /**
     * These are in the "/live/" group, which differs from the "/lives/" and "/lives_huawei/"
     * groups at the top.
     */
    String LIVE_ROOM_SERVER = "/live/room_server";
    String LIVE_NEW_USER = "/live/new_user";
    String LIVE_ROOM_USER = "/live/room_user";
    String LIVE_LIVE_BAZI = "/live/live_bazi";
    String LIVE_LIVE_UP_APPLY_FOR = "/live/live_up_apply_for";
    String LIVE_RECOMMEND_PICTURE = "/live/recommend_picture";
    String LIVE_MY_LIVE = "/live/my_live";
    String LIVE_LIVE_REWARD_LIST_DIALOG = "/live/live_reward_list_dialog";
    //语音房
    String LIVE_AUDIO_ROOM = "/live/audio_room";

    /**
     * The "/call/" screens are grouped apart from their "/calls/main" entry.
     */
    String CALL_RECOMMEND_LIST = "/call/recommend_list";
    String CALL_VOC_PKG = "/call/voc_pkg";
    String CALL_SET_MEAL = "/call/set_meal";
    String CALL_CHAT_CALL = "/call/chat_call";
    String CALL_CALL = "/call/call";
    String CALLS_MAIN = "/calls/main";


    String REWARDS_MAIN = "/rewards/main";//打赏入口
    /**
     * These two sit away from the other "/live/" entries but belong to the same group.
     */
    String LIVE_TAROT_DETAIL = "/live/tarot_detail";
    String LIVE_OVER = "/live/over";

    String ASSOCIATION_CREATE = "/association/create";//公会
    String ASSOCIATIONS_MAIN = "/associations/main";

    /**
     * "/associations_enter/" is a group of its own, distinct from both "/association/" and
     * "/associations/".
     */
    String ASSOCIATIONS_ENTER_FANS_GROUP = "/associations_enter/fans_group";//粉丝团
    String ASSOCIATIONS_ENTER_MAIN = "/associations_enter/main";

    String FM_MY_COURSE = "/fm/my_course";
    String FM_COURSE = "/fm/course";
    String FM_COMMEND = "/fm/commend";
    String FM_RECOMMEND_LIST = "/fm/recommend_list";//推荐列表
    String FM_LIVE_LIST_PROGRAM = "/fm/live_list_program";

    /**
     * The pay screens share "/pay/"; the two recharge paths further down join this same group.
     */
    String PAY_RECHARGE_CALL = "/pay/recharge_call";//通话充值
    String PAY_USER_PRIZE = "/pay/user_prize";
    String PAY_INGOT_RECORD = "/pay/ingot_record";
    String PAY_INGOT_RECHARGE = "/pay/ingot_recharge";
    String PAY_PAY_INFO_WINDOW = "/pay/pay_info_window";
    String PAYS_MAIN = "/pays/main";

    /**
     * Each of the three has a distinct first segment and ends in "/pays/main", so none of them
     * shares a group with PAYS_MAIN.
     */
    String BILLING_PAYS_MAIN = "/billing/pays/main";// billing

    String ALIPAY_PAYS_MAIN = "/alipay/pays/main";//alipay

    String WXPAY_PAYS_MAIN = "/wxpay/pays/main";//wxpay


    /**
     * These extend the "/fm/" group started above, while FMS_MAIN uses "/fms/".
     */
    String FM_REWARD = "/fm/reward";//打赏
    String FM_MY_SUBSCRIBE_BROADCAST_STATION = "/fm/my_subscribe_broadcast_station";//订阅电台
    String FM_MY_BROADCAST_STATION = "/fm/my_broadcast_station";//我的电台
    String FM_CLASSIFIED = "/fm/classified";//分类


    String FM_FAVORITE = "/fm/favorite";//收藏


    String FM_LIST = "/fm/list";
    String FM_LIVE = "/fm/live";

    String FMS_MAIN = "/fms/main";


    String PAY_RECHARGE_LIVE_STAR = "/pay/recharge_live_star";
    String PAY_RECHARGE_LIVE = "/pay/recharge_live";
    /**
     * This sits among pay paths but belongs to the "/answer/" group.
     */
    String ANSWER_TEACHER_ASSISTANT = "/answer/teacher_assistant";

    String ANSWERS_MAIN = "/answers/main";

    String RECOM_SEARCH_USER = "/recom/search/user";//搜索用户
    String RECOM_SEARCH = "/recom/search";//搜索
    String RECOMS_MAIN = "/recoms/main";


    String HOME_LIKE = "/home/like";//点赞列表
    String HOME_LIST = "/home/list";
    /**
     * This sits among the home paths but belongs to the "/answer/" group.
     */
    String ANSWER_HOTCONSULT_DETAIL = "/answer/hotconsult_detail";
    String HOME_WELCOME = "/home/welcome";
    String HOME_GUIDE = "/home/guide";
    String HOME_HOME = "/home/home";

    String HOMES_MAIN = "/homes/main";

    /**
     * The user-information screens use five-segment paths under "/login/user/information/".
     */
    String LOGIN_USER_INFORMATION_WORKING_STATUS = "/login/user/information/working_status";
    String LOGIN_USER_INFORMATION_MARITAL_STATUS = "/login/user/information/marital_status";
    String LOGIN_USER_INFORMATION_SEX = "/login/user/information/sex";
    String LOGIN_USER_INFORMATION_NICKNAME = "/login/user/information/nickname";
    String LOGIN_USER_INFORMATION_AVATAR_ACTIVITY = "/login/user/information/avatar_activity";
    String LOGIN_USER_INFORMATION_AVATAR = "/login/user/information/avatar";
    String LOGIN_USER_INFORMATION_EDIT = "/login/user/information/edit";
    String LOGIN_LOGIN_CHANGE_PHONE = "/login/login/change_phone";
    /**
     * Paths under "/login/gm/" and "/login/login/" are separate branches of the same "/login/"
     * group.
     */
    String LOGIN_GM_BIND_PHONE = "/login/gm/bind_phone";
    String LOGIN_LOGIN_BIND_PHONE = "/login/login/bind_phone";
    String LOGIN_GM_COUNTRY_SELECT = "/login/gm/country/select";
    String LOGIN_GM_PHONE_LOGIN = "/login/gm/phone/login";
    String LOGIN_GM_LOGIN = "/login/gm/login";
    String LOGIN_LOGIN_PHONE = "/login/login/phone";
    String LOGIN_ACCOUNT = "/login/account";
    /**
     * "/teacher_login/" is its own group, apart from "/login/".
     */
    String TEACHER_LOGIN_LOGIN = "/teacher_login/login";
    String LOGIN_LOGIN = "/login/login";//登录
    //闪验主入口
    String SHANYAN_LOGINS_MAIN = "/shanyan/logins/main";
    //登录主入口
    String LOGINS_MAIN = "/logins/main";
    /**
     * Unlike every other value, this one has no leading slash and only one segment, so it does not
     * follow the path form used above.
     */
    String IS_LOGIN_INTERCEPTOR = "is_login_interceptor";
}
