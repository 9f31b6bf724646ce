/*
 * Turns push or banner actions into in-app navigation, and builds the same kind of action as a
 * deep link for callers that start from outside. routeByType first checks for a login token, then
 * reads the action code and a JSON payload; code "110" passes global_type, func_type and data to
 * routeAction, which looks up a service by router path and calls one of its methods.
 * openNormalQuestion, openPayChatRoom and openQuickQuestion build that same
 * global_type/func_type/data JSON and give it to openDeepLink. openDeepLink tries a chain of
 * intents, moving to the next only when the one before throws. The class keeps no state; every
 * member is static.
 */
package com.lanvovo.dashi.home.deeplink;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanvovo.dashi.consultservice.code.CoinRecordEnum;
import com.lanvovo.dashi.home.HomeTracker;
import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.lanvovo.dashi.service.answer.OrderTypeEnum;
import com.lanvovo.dashi.service.association.AssociationService;
import com.lanvovo.dashi.service.call.CallNavigator;
import com.lanvovo.dashi.service.fm.FMService;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.home.HomeSubTypeEnum;
import com.lanvovo.dashi.service.home.HomeTypeEnum;
import com.lanvovo.dashi.service.home.LiveCurrentModel;
import com.lanvovo.dashi.service.live.LiveInfoModel;
import com.lanvovo.dashi.service.live.LiveService;
import com.lanvovo.dashi.service.message.InteractType;
import com.lanvovo.dashi.service.message.MessageService;
import com.lanvovo.dashi.service.pay.PayService;
import com.lanvovo.dashi.service.relax.RelaxService;
import com.lanvovo.dashi.service.topic.TopicService;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.talvavan.lingjidashi.base.lib.login2.RouterHelper;
import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;
import com.talvavan.lingjidashi.base.lib.login.event.EventPoster;
import com.talvavan.lingjidashi.base.lib.activitystack.ActivityTracker;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.ActivityHelper;
import com.talvavan.lingjidashi.base.lib.utils.web.PageOpener;

import app.config.CacheChecker;
import oms.mmc.codec.UrlCodec;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：deeplink跳转提取类
 */
public class DeepLinkHandler {

    /**
     * Explicit component names used only by openDeepLink's fallbacks, after the view intent finds
     * no handler: the home activity first, then the launcher welcome activity, each inside the
     * package in APP_PACKAGE.
     */
    private static final String WELCOME_ACTIVITY = "com.talvavan.yqwteacher.WelcomeActivity";
    private static final String HOME_ACTIVITY = "com.talvavan.home.main.ui.activity.HomeActivity";
    private static final String APP_PACKAGE = "com.talvavan.yqwteacher";

    /**
     * Not read by any method here; the keys below are JSON field names read from or written into
     * the action payload.
     */
    private static final String NEED_GO_UCENTER = "need_go_ucenter";
    private static final String CATEGORY_ID = "category_id"; // 音频类目id
    private static final String ALBUM_ID = "album_id"; // 音频专辑id
    private static final String AUDIO_ID = "audio_id"; // 音频id

    private static final String RANGE = "range"; // 排行范围
    private static final String TYPE = "type"; // 类型

    private static final String IM_GROUP_ID = "im_group_id"; // 组群业务id
    private static final String GROUP_ID = "group_id"; // 粉丝群群id
    private static final String LIVE_ID = "live_id"; // 直播业务id
    private static final String ROOM_ID = "room_id"; // 问答room_id
    private static final String TO_UID = "to_uid"; // 对方id
    private static final String FROM_UID = "from_uid"; // 自己uid
    private static final String SERVICE_ID = "service_id"; // 服务id
    private static final String RIGHT_ID = "right_id";

    private static final String VERSION = "version"; // h5版本
    private static final String PKG = "pkg"; // h5包名
    private static final String URL = "url"; // 跳转链接
    private static final String UID = "uid"; // 用户id
    private static final String ID = "id"; // 详情id
    private static final String DATA = "data"; // 内容类
    private static final String FUNC_TYPE = "func_type"; // 行为类型
    /**
     * GLOBAL_TYPE, FUNC_TYPE and DATA are the three top-level keys of a "110" payload; routeAction
     * picks its outer case from the first and its branch from the second, and reads its arguments
     * from the third.
     */
    private static final String GLOBAL_TYPE = "global_type"; // 全局类型

    /**
     * Builds {"global_type":"ask_question","func_type":"normal_question","data":{"id":id}}, the
     * shape routeAction reads to call routerMineAskQuestionDetail.
     */
    public static void openNormalQuestion(Context context, String id) {
        JSONObject dataJsonObject = new JSONObject();
        try {
            dataJsonObject.put(GLOBAL_TYPE, "ask_question");
            dataJsonObject.put(FUNC_TYPE, "normal_question");
            JSONObject idJsonObject = new JSONObject();
            idJsonObject.put(ID, id);
            dataJsonObject.put(DATA, idJsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON text goes out through the deep-link chain rather than a direct call to
        // routeAction.
        openDeepLink(context, dataJsonObject.toString());
    }

    /**
     * @param fromUid  域名用户id，即自己的uid
     * @param roomId   房间号
     */
    public static void openPayChatRoom(Context context, String fromUid, String roomId) {
        // Same envelope as openNormalQuestion, but data holds from_uid and room_id, the two fields
        // the pay_chat_room branch of routeAction reads to open a paid consulting room.
        JSONObject dataJsonObject = new JSONObject();
        try {
            dataJsonObject.put(GLOBAL_TYPE, "ask_question");
            dataJsonObject.put(FUNC_TYPE, "pay_chat_room");
            JSONObject idJsonObject = new JSONObject();
            idJsonObject.put(FROM_UID, fromUid);
            idJsonObject.put(ROOM_ID, roomId);
            dataJsonObject.put(DATA, idJsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        openDeepLink(context, dataJsonObject.toString());
    }


    /**
     * mFuncType is a numeric action code held as a string, and mActionContent is JSON text. Only
     * "102", "103", "105", "106" and "110" do anything; "101", "107", "108" and unknown codes are
     * ignored.
     */
    public static void routeByType(Context context, String mFuncType, String mActionContent) {
        // The login check comes before any parsing, so a logged-out user is sent to the welcome
        // route whatever the action is, and the action is dropped rather than queued.
        String token = LoginPrefs.getToken();
        if (TextUtils.isEmpty(token)) { //未登录
            RouterHelper.navigate("/home/welcome");
            return;
        }

        // Each case below parses mActionContent inside its own try, so bad JSON, a non-object root
        // or a missing required key is caught and printed, and the action is skipped without
        // crashing the caller.
        JsonParser jsonParser = new JsonParser();
        switch (mFuncType) {
            case "101":
                break;
            case "102": //链接跳转
                try {
                    // global_type here holds a link, not a category; a missing key makes get
                    // return null and getAsString throw, which ends in the catch.
                    JsonObject content = jsonParser.parse(mActionContent).getAsJsonObject();
                    String globalType = content.get(GLOBAL_TYPE).getAsString();
                    // The router returns a service object for the path; a null result means no
                    // provider, and the link is skipped.
                    HomeService service = (HomeService) RouterHelper.navigate("/homes/main");
                    if (service != null) {
                        service.routerUrl(globalType);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Same parsing as "102", but the value is handed to CacheChecker.openWebUrl with the
            // caller's context instead of through HomeService.
            case "103":
                try {
                    JsonObject content = jsonParser.parse(mActionContent).getAsJsonObject();
                    String globalType = content.get(GLOBAL_TYPE).getAsString();
                    CacheChecker.openWebUrl(context, globalType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Same parsing again; the value goes to ActivityHelper.openGlobalType.
            case "105":
                try {
                    JsonObject content = jsonParser.parse(mActionContent).getAsJsonObject();
                    String globalType = content.get(GLOBAL_TYPE).getAsString();
                    ActivityHelper.openGlobalType(context, globalType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // data is passed only when it is a JSON object; a missing or non-object data passes
            // null, and openWebPage then reaches its own catch and opens nothing.
            case "106": //跳转h5
                try {
                    JsonObject content = jsonParser.parse(mActionContent).getAsJsonObject();
                    JsonElement dataObj = content.get(DATA);
                    openWebPage(dataObj != null && dataObj.isJsonObject() ? dataObj.getAsJsonObject() : null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "107":
                break;
            case "108":
                break;
            // Function actions need both global_type and func_type as strings; data is optional
            // and is passed as null when absent or not an object, so each branch in routeAction
            // must check data before reading it.
            case "110": //功能类
                try {
                    JsonObject content = jsonParser.parse(mActionContent).getAsJsonObject();
                    String globalType = content.get(GLOBAL_TYPE).getAsString();
                    String funcType = content.get(FUNC_TYPE).getAsString();
                    JsonElement data = content.get(DATA);
                    JsonObject dataObj = null;
                    if (data != null && data.isJsonObject()) {
                        dataObj = data.getAsJsonObject();
                    }
                    routeAction(context, globalType, funcType, dataObj);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 开启极速问事
     * @param id  问题id
     */
    public static void openQuickQuestion(Context context, String id) {
        // Same envelope as openNormalQuestion with func_type quick_question; no is_fanli field is
        // written, so routeAction reads it as false.
        JSONObject dataJsonObject = new JSONObject();
        try {
            dataJsonObject.put(GLOBAL_TYPE, "ask_question");
            dataJsonObject.put(FUNC_TYPE, "quick_question");
            JSONObject idJsonObject = new JSONObject();
            idJsonObject.put(ID, id);
            dataJsonObject.put(DATA, idJsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        openDeepLink(context, dataJsonObject.toString());
    }

    /**
     * h5页跳转
     */
    private static void openWebPage(JsonObject dataObj){
        // The defaults are an empty url, an empty pkg and version 0; each is replaced only when
        // the field is present, and for the strings only when it is non-empty.
        String url = "";
        String pkg = "";
        int version = 0;
        try {
            JsonElement urlObj = dataObj.get(URL);
            if (urlObj != null && !TextUtils.isEmpty(urlObj.getAsString())) {
                url = urlObj.getAsString();
            }
            JsonElement pkgObj = dataObj.get(PKG);
            if (pkgObj != null && !TextUtils.isEmpty(pkgObj.getAsString())) {
                pkg = pkgObj.getAsString();
            }

            JsonElement versionObj = dataObj.get(VERSION);
            if (versionObj != null) {
                // getAsInt accepts a JSON number or a numeric string; anything else throws and
                // skips the page.
                version = versionObj.getAsInt();
            }
            // 加载H5页面
            Activity activity = ActivityTracker.getInstance().getTopActivity();
            if (activity instanceof FragmentActivity) {
                PageOpener.openPage((FragmentActivity) activity, url, pkg, version);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转走具体action
     * @param globalType
     * @param funcType
     * @param data
     */
    private static void routeAction(Context context, String globalType, String funcType, JsonObject data) {
        // globalType picks the feature area and funcType the screen inside it. An unknown
        // globalType or funcType does nothing. data may be null, and branches that read from it
        // without a null check rely on the caller's catch.
        switch (globalType) {
            // Both topic branches read the same id; publish_topic opens the topic itself,
            // publish_viewpoint opens the answer detail for that id.
            case "topic": // 主题详情
                TopicService topicService = (TopicService) RouterHelper.navigate("/topics/main");
                // Checking data here, before data.get(ID), keeps a payload without data from
                // throwing.
                if (topicService == null || data == null) {
                    break;
                }

                String topicId = data.get(ID).getAsString();
                if ("publish_topic".equals(funcType)) {
                    topicService.routerTopicDetail(topicId);
                } else if ("publish_viewpoint".equals(funcType)) {
                    topicService.routerTopicAnswerDetail(topicId);
                }
                break;
            case "recommend": // 频道
                HomeService homeService = (HomeService) RouterHelper.navigate("/homes/main");
                if (homeService == null) {
                    break;
                }

                // The recommend tab is refused with a toast while the user is the anchor of a live
                // (isAnchor on the current live model); the follow and live tabs have no such
                // guard.
                if ("recommend_recommend".equals(funcType)) {
                    LiveCurrentModel liveCurrentModel = homeService.getCurrentLive();
                    if (liveCurrentModel != null && liveCurrentModel.isAnchor()) {
                        ToastUtils.showToast(context, context.getString(R.string.home_error_current_live));
                        break;
                    }
                    homeService.routerHomeRecommend(HomeSubTypeEnum.RECOMMEND, null);
                } else if ("recommend_follow".equals(funcType)) {
                    // The follow tab needs login; when logged out the branch just ends, with no
                    // prompt.
                    if (!BaseLingJiFragment.isLoggedIn()) {
                        break;
                    }
                    homeService.routerHomeRecommend(HomeSubTypeEnum.FOLLOW, null);
                } else if ("recommend_live".equals(funcType)) {
                    homeService.routerHomeRecommend(HomeSubTypeEnum.LIVE, null);
                }
                break;
            case "ask_question": // 问事
                // ask_main is checked before the login gate, so the consult tab of home opens even
                // when logged out; every other ask_question action below needs login.
                if ("ask_main".equals(funcType)) {
                    HomeService mHomeService = (HomeService) RouterHelper.navigate("/homes/main");
                    if (mHomeService != null) {
                        mHomeService.routerHome(HomeTypeEnum.ZIXUN, null);
                    }
                    break;
                }

                if (!BaseLingJiFragment.isLoggedIn()) {
                    break;
                }

                AnswerService answerService = (AnswerService) RouterHelper.navigate("/answers/main");
                if (answerService == null) {
                    break;
                }
                // The three chat-room branches read the same from_uid and room_id fields and
                // differ only in which room method is called; the trailing false is the same for
                // all three.
                if ("free_chat_room".equals(funcType) && data != null) {
                    answerService.routerFreeConsultingRoom(
                            data.get(FROM_UID).getAsString(),
                            data.get(ROOM_ID).getAsString(),
                            false);
                } else if ("pay_chat_room".equals(funcType) && data != null) {
                    answerService.routerPayConsultingRoom(
                            data.get(FROM_UID).getAsString(),
                            data.get(ROOM_ID).getAsString(),
                            false);
                } else if ("assistant_chat_room".equals(funcType) && data != null) {
                    answerService.routerPreConsultingRoom(
                            data.get(FROM_UID).getAsString(),
                            data.get(ROOM_ID).getAsString(),
                            false);
                } else if ("normal_question".equals(funcType) && data != null) {
                    answerService.routerMineAskQuestionDetail(data.get(ID).getAsString());
                } else if ("quick_question".equals(funcType) && data != null) {
                    // is_fanli is optional; absent means false, while a value that is not a
                    // boolean throws in getAsBoolean.
                    JsonElement fanliObj = data.get("is_fanli");
                    answerService.routerMineAskFastTestDetail(data.get(ID).getAsString(),
                            fanliObj != null ? fanliObj.getAsBoolean() : false);
                } else if ("pay_chat_room_list".equals(funcType)) {
                    if (data != null) {
                        JsonElement evaluateVal = data.get("evaluate");
                        if (evaluateVal != null) {
                            int evaluate = evaluateVal.getAsInt();
                            answerService.routerToOrder(OrderTypeEnum.CONSULT, evaluate == 0 ? true : false);
                        } else {
                            answerService.routerToOrder(OrderTypeEnum.CONSULT);
                        }
                    } else {
                        answerService.routerToOrder(OrderTypeEnum.CONSULT);
                    }
                } else if ("quick_question_list".equals(funcType)) {
                    if (data != null) {
                        JsonElement evaluateVal = data.get("evaluate");
                        if (evaluateVal != null) {
                            int evaluate = evaluateVal.getAsInt();
                            answerService.routerToOrder(OrderTypeEnum.FAST, evaluate == 0 ? true : false);
                        } else {
                            answerService.routerToOrder(OrderTypeEnum.FAST);
                        }
                    } else {
                        answerService.routerToOrder(OrderTypeEnum.FAST);
                    }
                } else if ("normal_question_list".equals(funcType)) {
                    if (data != null) {
                        JsonElement evaluateVal = data.get("evaluate");
                        if (evaluateVal != null) {
                            int evaluate = evaluateVal.getAsInt();
                            answerService.routerToOrder(OrderTypeEnum.QUESTION, evaluate == 0 ? true : false);
                        } else {
                            answerService.routerToOrder(OrderTypeEnum.QUESTION);
                        }
                    } else {
                        answerService.routerToOrder(OrderTypeEnum.QUESTION);
                    }
                } else if ("high_server_list".equals(funcType) && data != null) {
                    // id must be numeric; it is read as an int and turned back to a string, so
                    // "12" or 12 both become "12", while "abc" throws.
                    answerService.routerCategotyList(String.valueOf(data.get(ID).getAsInt()));
                } else if ("fast_test_detail".equals(funcType) && data != null) {
                    // Unlike high_server_list, the fast test id is passed on as an int.
                    answerService.routerFastTest(data.get(ID).getAsInt());
                } else if ("new_teachers".equals(funcType)) {
                    answerService.routerNewFamous(false);
                } else if ("famous_teachers".equals(funcType)) {
                    answerService.routerNewFamous(true);
                } else if ("ranking".equals(funcType)) {
                    // Without data the ranking opens with range "day" and type "evaluation"; with
                    // data both range and type must be present, since neither read is guarded.
                    if (data == null) {
                        answerService.routerTopList("day", "evaluation");
                    } else {
                        answerService.routerTopList(data.get(RANGE).getAsString(), data.get("type").getAsString());
                    }
                } else if ("teacher_assistant".equals(funcType)) {
                    answerService.routerAssistant();
                } else if ("ask_normal_question".equals(funcType)) {
                    // This branch reads uid without checking data, so a payload without data
                    // throws before any navigation.
                    String uid = data.get("uid").getAsString();
                    UCenterService uCenterService = (UCenterService) RouterHelper.navigate("/ucenters/main");
                    if (uCenterService != null) {
                        uCenterService.goUCenter(uid);
                        // The teacher's user center opens first; the ask page is requested 200 ms
                        // later on the main looper, so the two navigations are issued in that
                        // order. If UCenterService cannot be found, neither happens.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // right_id is read when the delayed task runs, from the data
                                // object the task keeps; missing or empty gives an empty string.
                                JsonElement rightIdObj = data.get(RIGHT_ID);
                                String rightId = "";
                                if (rightIdObj != null && !TextUtils.isEmpty(rightIdObj.getAsString())) {
                                    rightId = rightIdObj.getAsString();
                                }

                                answerService.routerAskNormalQuestion(uid,
                                        rightId,
                                        null);
                            }
                        }, 200);
                    }
                } else if ("ask_normal_question_directly".equals(funcType)) {
                    // Same as ask_normal_question but without opening the user center; the
                    // UCenterService lookup only decides whether the ask page is opened at all.
                    String uid = data.get("uid").getAsString();
                    String rightId = "";
                    JsonElement rightIdObj = data.get(RIGHT_ID);
                    if (rightIdObj != null && !TextUtils.isEmpty(rightIdObj.getAsString())) {
                        rightId = rightIdObj.getAsString();
                    }

                    UCenterService uCenterService = (UCenterService) RouterHelper.navigate("/ucenters/main");
                    if (uCenterService != null) {
                        answerService.routerAskNormalQuestion(uid,
                                rightId,
                                null);
                    }
                } else if ("quick_ask_normal_question".equals(funcType)) {
                    // An empty or missing id leaves testId null rather than an empty string, which
                    // differs from how right_id is treated above.
                    JsonElement idObj = data.get(ID);
                    String testId = null;
                    if (idObj != null && !TextUtils.isEmpty(idObj.getAsString())) {
                        testId = idObj.getAsString();
                    }

                    String uid = data.get("uid").getAsString();
                    JsonElement typeObj = data.get(TYPE);
                    // type defaults to "6" when missing or empty; for example {"uid":"9"} calls
                    // routerQuickAskNormalQuestion(null, "9", "6").
                    String type = "6";
                    if (typeObj != null && !TextUtils.isEmpty(typeObj.getAsString())) {
                        type = typeObj.getAsString();
                    }
                    answerService.routerQuickAskNormalQuestion(testId, uid, type);
                } else if ("call_teacher".equals(funcType)) {
                    // The call page is opened on the top activity, and only if it is a
                    // FragmentActivity.
                    String uid = data.get("uid").getAsString();
                    Activity activity = ActivityTracker.getInstance().getTopActivity();
                    if (activity instanceof FragmentActivity) {
                        CallNavigator.startCallPage((FragmentActivity) activity, uid);
                    }
                } else if ("call_user".equals(funcType)) {
                    // Both ids are required. The call goes ahead only when from_uid equals the
                    // logged-in user's id, and it dials to_uid; with from_uid "7", user "7" and
                    // to_uid "8", the call page opens for "8".
                    String fromUid = data.get(FROM_UID).getAsString();
                    String toUid = data.get(TO_UID).getAsString();
                    if (!fromUid.equals(LoginPrefs.getUserId())) { //不是自己
                        return;
                    }

                    Activity activity = ActivityTracker.getInstance().getTopActivity();
                    if (activity instanceof FragmentActivity) {
                        CallNavigator.startCallPage((FragmentActivity) activity, toUid);
                    }
                } else if ("after_sale_detail".equals(funcType)) {
                    // id is the complaint number; missing or empty passes "". The first argument
                    // of routerComplainDetail is always "".
                    JsonElement idObj = data.get(ID);
                    String complainNo = "";
                    if (idObj != null && !TextUtils.isEmpty(idObj.getAsString())) {
                        complainNo = idObj.getAsString();
                    }
                    answerService.routerComplainDetail("", complainNo);
                }
                break;
            case "message": // 消息中心
                // Every message action needs login and a MessageService, even the "message"
                // branch, which goes through HomeService.
                if (!BaseLingJiFragment.isLoggedIn()) {
                    break;
                }

                MessageService messageService = (MessageService) RouterHelper.navigate("/messages/main");
                if (messageService == null) {
                    break;
                }

                // The message tab opens on home, not through MessageService, though the
                // MessageService lookup above still gates it.
                if ("message".equals(funcType)) {
                    HomeService mHomeService = (HomeService) RouterHelper.navigate("/homes/main");
                    if (mHomeService != null) {
                        mHomeService.routerHome(HomeTypeEnum.MESSAGE, null);
                    }
                } else if ("notice".equals(funcType)) {
                    // The notice, coupon and service branches record a tracking event before
                    // navigating; interact and its sub-types do not.
                    HomeTracker.trackNotice(context);
                    messageService.routerNoticeMessage();
                } else if ("coupon".equals(funcType)) {
                    HomeTracker.trackCoupon(context);
                    messageService.routerCouponMessage();
                } else if ("service".equals(funcType)) {
                    HomeTracker.trackService(context);
                    // A missing or empty type passes null, which leaves the choice of default list
                    // to MessageService.
                    String type = null;
                    if (data != null) {
                        JsonElement typeObj = data.get(TYPE);
                        if (typeObj != null && !TextUtils.isEmpty(typeObj.getAsString())) {
                            type = typeObj.getAsString();
                        }
                    }
                    messageService.routerServerMessage(type);
                } else if ("interact".equals(funcType)) {
                    String type = null;
                    if (data != null) {
                        JsonElement typeObj = data.get(TYPE);
                        if (typeObj != null && !TextUtils.isEmpty(typeObj.getAsString())) {
                            type = typeObj.getAsString();
                        }
                    }
                    messageService.routerInteractMessage(type);
                } else if ("interact_like".equals(funcType)) {
                    // Each fixed interact branch passes a set type; topic reply uses the literal
                    // "reply" instead of an InteractType value.
                    messageService.routerInteractMessage(InteractType.LIKE.getType());
                } else if ("interact_comment".equals(funcType)) {
                    messageService.routerInteractMessage(InteractType.COMMENT.getType());
                } else if ("interact_topic_reply".equals(funcType)) {
                    messageService.routerInteractMessage("reply");
                } else if ("interact_topic_invite".equals(funcType)) {
                    messageService.routerInteractMessage(InteractType.INVITE.getType());
                }
                break;
            case "live": // 直播
                LiveService liveService = (LiveService) RouterHelper.navigate("/lives/main");
                // Every live action needs both the service and a data object, including
                // apply_live, which reads nothing from data.
                if (liveService != null && data != null) {
                    if ("open_live".equals(funcType)) {
                        JsonElement idObj = data.get(ID);
                        // open_live needs a non-empty id and stops quietly without one.
                        if (idObj == null || TextUtils.isEmpty(idObj.getAsString())) {
                            break;
                        }

                        HomeService mHomeService = (HomeService) RouterHelper.navigate("/homes/main");

                        if (mHomeService != null) {
                            // An anchor who is live is refused with a toast and a return, before
                            // the close-room event is posted.
                            LiveCurrentModel liveCurrentModel = mHomeService.getCurrentLive();
                            if (liveCurrentModel != null && liveCurrentModel.isAnchor()) {
                                ToastUtils.showToast(context, context.getString(R.string.home_error_current_live));
                                return;
                            }
                        }

                        // 先关闭直播间
                        EventPoster.getDefault().post("action_close_live_room", "");

                        // The close-room event above is posted before the new room is built, so
                        // any open live room is asked to close before routerLiveRoom opens the
                        // next one. live_id and im_group_id are required.
                        String id = idObj.getAsString();
                        String liveId = data.get(LIVE_ID).getAsString();
                        String imGroupId = data.get(IM_GROUP_ID).getAsString();
                        LiveInfoModel liveInfoModel = new LiveInfoModel();
                        liveInfoModel.setId(id);
                        liveInfoModel.setLiveId(liveId);
                        liveInfoModel.setImGroupId(imGroupId);
                        liveService.routerLiveRoom(liveInfoModel);
                    } else if ("apply_live".equals(funcType)) {
                        // Only apply_live needs login here; open_live and web do not.
                        if (!BaseLingJiFragment.isLoggedIn()) {
                            break;
                        }

                        liveService.routerMyLive();
                    } else if ("web".equals(funcType)) {
                        // The url is handed to HomeService.routerUrl, the same target as action
                        // "102".
                        String url = data.get(URL).getAsString();

                        HomeService mHomeService = (HomeService) RouterHelper.navigate("/homes/main");
                        if (mHomeService != null) {
                            mHomeService.routerUrl(url);
                        }
                    }
                }
                break;
            case "user": // 用户中心
                // user_center and teacher_services need data; the other user actions take no
                // arguments and ignore data.
                if ("user_center".equals(funcType) && data != null) {
                    String uid = data.get(UID).getAsString();
                    UCenterService uCenterService = (UCenterService) RouterHelper.navigate("/ucenters/main");
                    if (uCenterService != null) {
                        uCenterService.goUCenter(uid);
                    }
                } else if ("my_wallet".equals(funcType)) {
                    PayService payService = (PayService) RouterHelper.navigate("/pays/main");
                    if (payService != null) {
                        payService.routeMyWallet();
                    }
                } else if ("recharge_record".equals(funcType)) {
                    // The recharge, consume and acquire record branches open the same route and
                    // differ only in the CoinRecordEnum put under "ext_data".
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("ext_data", CoinRecordEnum.RECHARGE);
                    RouterHelper.navigate("/pay/ingot_record", bundle);
                } else if ("consume_record".equals(funcType)) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("ext_data", CoinRecordEnum.CONSUME);
                    RouterHelper.navigate("/pay/ingot_record", bundle);
                } else if ("acquire_record".equals(funcType)) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("ext_data", CoinRecordEnum.GIVING);
                    RouterHelper.navigate("/pay/ingot_record", bundle);
                } else if ("teacher_join".equals(funcType)) {
                    RouterHelper.navigate("/answer/apply_teacher_ansques");
                } else if ("user_coupon".equals(funcType)) {
                    RouterHelper.navigate("/pay/user_prize");
                } else if ("call_teacher".equals(funcType)) {
                    HomeTracker.trackCallTeacher(context);
                    RouterHelper.navigate("/call/recommend_list");
                } else if ("qiyu".equals(funcType)) {
                    // The support entry passes the caller's context and null to routerKefu.
                    HomeService mHomeService = (HomeService) RouterHelper.navigate("/homes/main");
                    if (mHomeService != null) {
                        mHomeService.routerKefu(context, null);
                    }
                } else if ("teacher_services".equals(funcType) && data != null) {
                    // uid is required; service_id is optional and falls back to "", which the
                    // user-center service receives as given.
                    String uid = data.get(UID).getAsString();
                    JsonElement idObj = data.get(SERVICE_ID);
                    String serviceId = "";
                    if (idObj != null && !TextUtils.isEmpty(idObj.getAsString())) {
                        serviceId = idObj.getAsString();
                    }

                    UCenterService uCenterService = (UCenterService) RouterHelper.navigate("/ucenters/main");
                    if (uCenterService != null) {
                        uCenterService.goTeaService(uid, serviceId);
                    }
                } else if ("user_edit_info".equals(funcType)) {
                    RouterHelper.navigate("/login/user/information/edit");
                } else if ("user_account_setting".equals(funcType)) {
                    RouterHelper.navigate("/login/account");
                } else if ("bazi_list".equals(funcType)) {
                    // mess_id is optional; null is passed when it is missing or empty.
                    String messId = null;
                    if (data != null) {
                        JsonElement idObj = data.get("mess_id");
                        if (idObj != null && !TextUtils.isEmpty(idObj.getAsString())) {
                            messId = idObj.getAsString();
                        }
                    }

                    AnswerService mAnswerService = (AnswerService) RouterHelper.navigate("/answers/main");
                    if (mAnswerService != null) {
                        mAnswerService.routerChooseMess(messId);
                    }
                } else if ("bazi_new".equals(funcType)) {
                    AnswerService mAnswerService = (AnswerService) RouterHelper.navigate("/answers/main");
                    if (mAnswerService != null) {
                        mAnswerService.routerAddMess();
                    }
                }
                break;
            case "fm": // FM
                // The FM service is looked up once for all branches; its fields are read before
                // the null check, so a payload missing a field throws even when no service exists.
                FMService fmService = (FMService) RouterHelper.navigate("/fms/main");
                // fm_play needs type, id and audio_id; fm_media_play_only_android needs only type
                // and audio_id and switches the audio instead of opening the live page.
                if ("fm_play".equals(funcType) && data != null) {
                    String typeId = data.get(TYPE).getAsString();
                    String fmId = data.get(ID).getAsString();
                    String audioIdStr = data.get(AUDIO_ID).getAsString();
                    if (fmService != null) {
                        fmService.goFMLive(typeId, fmId, audioIdStr);
                    }
                } else if ("fm_media_play_only_android".equals(funcType) && data != null) {
                    String typeId = data.get(TYPE).getAsString();
                    String audioId = data.get(AUDIO_ID).getAsString();
                    if (fmService != null) {
                        fmService.changeAudio(typeId, audioId);
                    }
                } else if ("fm_album".equals(funcType) && data != null) {
                    String albumId = data.get(ALBUM_ID).getAsString();
                    if (fmService != null) {
                        fmService.enterAlbum(albumId);
                    }
                } else if ("fm_category".equals(funcType) && data != null) {
                    String categoryId = data.get(CATEGORY_ID).getAsString();
                    if (fmService != null) {
                        fmService.enterCategoryDetail(categoryId);
                    }
                } else if ("fm_my_radio".equals(funcType)) {
                    if (fmService != null) {
                        fmService.enterMyBroadCastStation();
                    }
                }
                break;
            case "dynamic": // 动态
                // A repost and a publish both open the same dynamic detail by id.
                if (("dynamic_repost".equals(funcType) || "dynamic_publish".equals(funcType)) && data != null) {
                    String dynamicId = data.get(ID).getAsString();
                    UCenterService uCenterService = (UCenterService) RouterHelper.navigate("/ucenters/main");
                    if (uCenterService != null) {
                        uCenterService.routerDynamicDetail(dynamicId);
                    }
                }
                break;
            case "community": // 社群
                // Both the fan group id and the IM group id are required to open the group chat.
                if ("group_chat".equals(funcType) && data != null) {
                    String groupId = data.get(GROUP_ID).getAsString();
                    String imGroupId = data.get(IM_GROUP_ID).getAsString();
                    AssociationService associationService = (AssociationService) RouterHelper.navigate("/associations/main");
                    if (associationService != null) {
                        associationService.routerFansGroupChatRoom(groupId, imGroupId);
                    }
                }
                break;
            case "warm_heart": // 暖心弹窗
                // Looked up before the func_type check, so an unknown func_type still resolves the
                // service but calls nothing.
                RelaxService relaxService = (RelaxService) RouterHelper.navigate("/relaxs/main");
                if ("warm_heart".equals(funcType)) {
                    if (relaxService != null) {
                        relaxService.goRelaxIndex(null, null);
                    }
                } else if ("warm_heart_player".equals(funcType)) {
                    String category = null;
                    if (data != null) {
                        JsonElement typeObj = data.get(TYPE);
                        if (typeObj != null && !TextUtils.isEmpty(typeObj.getAsString())) {
                            category = typeObj.getAsString();
                        }
                    }
                    // An empty or missing type falls back to the category "decompression"; for
                    // example {"type":""} opens goRelaxDetail("decompression", null, null).
                    if (TextUtils.isEmpty(category)) {
                        category = "decompression";
                    }

                    if (relaxService != null) {
                        relaxService.goRelaxDetail(category, null, null);
                    }
                }
                break;
            case "emotion_test": // 情绪测评
                // Only emotion_index acts; other func types under emotion_test do nothing.
                if ("emotion_index".equals(funcType)) {
                    AnswerService mAnswerService = (AnswerService) RouterHelper.navigate("/answers/main");
                    if (mAnswerService != null) {
                        mAnswerService.routerEmotionAssess();
                    }
                }
            default:
                break;
        }
    }

    /**
     * Sends param as a view intent for the app's custom scheme and falls back step by step when no
     * handler exists. The fallbacks run only on the exceptions caught below, not when an activity
     * starts and then fails.
     */
    private static void openDeepLink(Context context, String param) {
        // The JSON is URL-encoded so its braces, quotes and commas survive as the value of the
        // actioncontent query parameter.
        String encode = UrlCodec.encode(param);
        // action=110 matches the code whose payload routeByType reads as global_type, func_type
        // and data, the same shape the builders above produce.
        String deepLink = "comxyllaoshiban://app?action=110&actioncontent=" + encode;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink));
        // NEW_TASK is set on every intent here because context may not be an Activity, and
        // starting an activity from another context needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // First fallback: start the home activity by explicit component, carrying the same
            // action code and the raw, unencoded JSON as extras instead of a URI.
            Intent mainIntent = new Intent();
            mainIntent.setComponent(new ComponentName(APP_PACKAGE, HOME_ACTIVITY));
            mainIntent.putExtra("key_action", "110");
            mainIntent.putExtra("key_content", param);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(mainIntent);
            } catch (ActivityNotFoundException | SecurityException se) {
                // Second fallback: start the launcher welcome activity with no payload, so the app
                // opens but the requested action is lost.
                Intent newIntent = new Intent(Intent.ACTION_MAIN);
                newIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                newIntent.setComponent(new ComponentName(APP_PACKAGE, WELCOME_ACTIVITY));
                newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // If even the welcome activity cannot start, a fixed web page is opened through
                // CacheChecker as the last resort.
                try {
                    context.startActivity(newIntent);
                } catch (ActivityNotFoundException | SecurityException ee) {
                    // 直接打开web端
                    CacheChecker.openWebUrl(context, "https://m.host.example/live/yidaka");
                }
            }
        }
    }
}
