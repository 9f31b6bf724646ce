/*
 * Holds the string route paths used to navigate between screens, plus one extra key used by the
 * login interceptor. As interface fields they are implicitly public static final compile-time
 * constants, so they can be used in annotations and switch labels. Apart from that key, each value
 * starts with a slash and has at least two segments, the first naming a group. Several groups also
 * have an entry path ending in /main under a separate, mostly plural first segment, such as /lives
 * beside /live.
 */
package com.talvavan.lingjidashi.base.lib.analytics;

public interface RoutePaths {
    /**
     * The /live group; the last segment names the page or dialog.
     */
    String liveOver = "/live/over";
    String liveRoomDialog = "/live/room_server_dialog";
    String liveRoom = "/live/room_server";
    String liveNewUser = "/live/new_user";
    String liveRoomUser = "/live/room_user";
    String liveBazi = "/live/live_bazi";
    String liveUpApplyFor = "/live/live_up_apply_for";
    String liveRecommendPicture = "/live/recommend_picture";
    String myLive = "/live/my_live";
    String liveRewardListDialog = "/live/live_reward_list_dialog";
    String audioRoom = "/live/audio_room";
    /**
     * These live under their own /lives_huawei group and not under /live, so they match only
     * routes registered with that prefix.
     */
    String huaweiAudioRoom = "/lives_huawei/audio_room";
    String huaweiMain = "/lives_huawei/huawei_main";
    String livesMain = "/lives/main";
    /**
     * Both comment routes share the words teacher and evaluation in opposite order, but their
     * paths differ.
     */
    String evaluationTeacher = "/comment/evaluation_teacher";
    String teacherEvaluation = "/comment/teacher_evaluation";
    String replyList = "/comment/reply_list";
    String platformLoginsMain = "/platformlogins/main";
    /**
     * The /ucenter pages; the matching entry path uses /ucenters instead.
     */
    String postDetail = "/ucenter/post_detail";
    String publishDynamic = "/ucenter/publish_dynamic";
    String teacherService = "/ucenter/teacher_service";
    String ucenterCenter = "/ucenter/center";
    String ucentersMain = "/ucenters/main";
    /**
     * Topic paths go down to three segments, for example /topic/answer/detail and
     * /topic/publish/choose_tag.
     */
    String topicHistory = "/topic/history";
    String topicCollect = "/topic/collect";
    String topicInviteTeacher = "/topic/invite_teacher";
    String topicDetail = "/topic/detail";
    String topicAnswerDetail = "/topic/answer/detail";
    String topicAnswerEdit = "/topic/answer/edit";
    String topicPublishSuccess = "/topic/publish/success";
    String topicPublishChooseTag = "/topic/publish/choose_tag";
    String topicPublish = "/topic/publish";
    String topicsMain = "/topics/main";
    /**
     * The /mine pages, with their entry under /mines/main.
     */
    String mineNotify = "/mine/notify";
    String mineAbout = "/mine/about";
    String mineSetting = "/mine/setting";
    String mineLike = "/mine/like";
    String mineFavorite = "/mine/favorite";
    String minesMain = "/mines/main";
    String messageLiveChatList = "/message/live_chat_list";
    String messageInteract = "/message/interact";
    String messageServer= "/message/server";
    String messagesMain = "/messages/main";
    /**
     * The answer area mixes /answer and /answers; fast-test pages use the plural group, so a
     * route's group has to be copied exactly.
     */
    String answerAssess = "/answer/assess";
    String answerComplainProcess = "/answer/complain_process";
    String answerComplain = "/answer/complain";
    String answerUserRefund = "/answer/user_refund";
    String answerReportTeacher = "/answer/report_teacher";
    String answerApplyTeacherAnsques = "/answer/apply_teacher_ansques";
    String answerTopTeacherList = "/answer/top_teacher_list";
    String answerNewFamousList = "/answer/new_famous_list";
    String answerCategoryServerList = "/answer/category_server_list";
    String answersFastTestPayresult = "/answers/fast_test_payresult";
    String answersFastTestNofound = "/answers/fast_test_nofound";
    String answerAddBazi = "/answer/add_bazi";
    String answerBaziList = "/answer/bazi_list";
    String answerQuickNormalQuestion = "/answer/quick_normal_question";
    String answerNormalQuestion = "/answer/normal_question";
    String answersFastTest = "/answers/fast_test";
    // 打赏排行榜
    String answerRewardRankingList = "/answer/reward/ranking_list";
    // 打赏窗口
    String answerRewardMoney = "/answer/reward/money";
    /**
     * This path has four segments, the deepest in the answer group.
     */
    String answerMineDetailPress = "/answer/mine/detail/press";
    /**
     * These four payment entry paths all end in /pays/main and differ only by the segments before
     * it.
     */
    String paysMain = "/pays/main";
    String billingPaysMain = "/billing/pays/main";
    String alipayPaysMain = "/alipay/pays/main";
    String wxpayPaysMain = "/wxpay/pays/main";
    /**
     * The path for call is /call/call, with the group name repeated as the page segment.
     */
    String callRecommendList = "/call/recommend_list";
    String callHistory = "/call/history";
    String call = "/call/call";
    String callsMain = "/calls/main";
    String rewardsMain = "/rewards/main";
    /**
     * It belongs to the /live group even though it sits among other groups; the order of fields
     * does not follow the groups.
     */
    String liveTarotDetail = "/live/tarot_detail";
    String fmLive = "/fm/live";
    String fmsMain = "/fms/main";
    /**
     * The singular /pay group holds recharge and record pages; it is separate from the /pays
     * entries above.
     */
    String payRechargeLiveStar = "/pay/recharge_live_star";
    String payRechargeLive = "/pay/recharge_live";
    String payRechargeCall = "/pay/recharge_call";
    String payUserPrize = "/pay/user_prize";
    String payIngotRecord = "/pay/ingot_record";
    String payIngotRecharge = "/pay/ingot_recharge";
    String payPayInfoWindow = "/pay/pay_info_window";
    /**
     * The /app_tzqs group is split in two here, with setting and self first and mine and main
     * after the /fm block.
     */
    String appTzqsSetting = "/app_tzqs/setting";
    String appTzqsSelf = "/app_tzqs/self";
    String fmCommend = "/fm/commend";
    String fmRecommendList = "/fm/recommend_list";
    String fmLiveListProgram = "/fm/live_list_program";
    String fmReward = "/fm/reward";
    String fmMySubscribeBroadcastStation = "/fm/my_subscribe_broadcast_station";
    String fmMyBroadcastStation = "/fm/my_broadcast_station";
    String fmClassified = "/fm/classified";
    String fmFavorite = "/fm/favorite";
    String fmList = "/fm/list";
    String appTzqsMine = "/app_tzqs/mine";
    String appTzqsMain = "/app_tzqs/main";
    String relaxDetail = "/relax/detail";
    String relaxIndex = "/relax/index";
    String relaxsMain = "/relaxs/main";
    /**
     * /association, /associations and /associations_enter are three different groups, each with
     * its own main-style path.
     */
    String associationChatRoom = "/association/chat_room";
    String associationCreate = "/association/create";
    String associationsMain = "/associations/main";
    String associationsEnterFansGroup = "/associations_enter/fans_group";
    // 公会入口页面
    String associationsEnterMain = "/associations_enter/main";
    /**
     * More /answer pages; the mine/detail paths continue the four-segment form seen earlier.
     */
    String answerMineDetailDetail = "/answer/mine/detail/detail";
    String answerMineOrder = "/answer/mine/order";
    String answerChatRoomLiving = "/answer/chat_room_living";
    String answerChatRoom = "/answer/chat_room";
    String answerTeacherAssistant  = "/answer/teacher_assistant";
    String answersMain = "/answers/main";
    /**
     * Search routes under /recom, including the three-segment /recom/search/user.
     */
    String recomSearchUser = "/recom/search/user";
    String recomSearch = "/recom/search";
    String recomsMain = "/recoms/main";
    /**
     * The /home group, with its entry under /homes/main.
     */
    String homeWelcome = "/home/welcome";
    String homeGuide = "/home/guide";
    String homeHome = "/home/home";
    String homesMain = "/homes/main";
    /**
     * User information pages sit five segments deep under /login/user/information.
     */
    String loginUserInformationWorkingStatus = "/login/user/information/working_status";
    String loginUserInformationMaritalStatus = "/login/user/information/marital_status";
    String loginUserInformationSex = "/login/user/information/sex";
    String loginUserInformationNickname = "/login/user/information/nickname";
    String loginUserInformationAvatarActivity = "/login/user/information/avatar_activity";
    String loginUserInformationAvatar = "/login/user/information/avatar";
    String loginUserInformationEdit = "/login/user/information/edit";
    // 更换手机号
    String loginLoginChangePhone = "/login/login/change_phone";
    /**
     * Bind-phone routes exist twice, once under /login/gm and once under /login/login, so both
     * paths must be kept if either screen is moved.
     */
    String loginGmBindPhone = "/login/gm/bind_phone";
    // 绑定手机号
    String loginLoginBindPhone = "/login/login/bind_phone";
    String loginGmCountrySelect = "/login/gm/country/select";
    String loginGmPhoneLogin = "/login/gm/phone/login";
    String loginGmLogin = "/login/gm/login";
    // 手机号登录窗口
    String loginLoginPhone = "/login/login/phone";
    String loginAccount = "/login/account";
    String loginLogin = "/login/login";
    // 登录窗口
    String shanyanLoginsMain = "/shanyan/logins/main";
    // 登录窗口
    String loginsMain = "/logins/main";


    /**
     * 拦截器路由跳转用字段
     */
    String isLoginInterceptor = "is_login_interceptor";
}
