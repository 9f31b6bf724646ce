/*
 * Implements the answer service that ARouter registers at /answers/main, so other modules can open
 * this module's pages through it. Most methods pack their arguments into a Bundle and navigate to
 * a fixed route. The helper one() creates a Bundle with a single string entry that callers then
 * extend, and open() forwards to RouterHelper without a callback. The three plain consulting-room
 * entries share openRoom, while the auto-create variants build their own Bundle so they can add a
 * navigation callback or extra keys. The class holds no state, and init does nothing.
 */
package com.lanvovo.dashi.answer;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.lanvovo.dashi.answer.askquestion.AskQuestionFragment;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.lanvovo.dashi.service.answer.OrderTypeEnum;
import com.lanvovo.dashi.service.answer.PlatformRecommendModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.router.RouterHelper;
import com.talvavan.lingjidashi.base.lib.routes.RouterPaths;

import io.reactivex.Observable;

/**
 * The answer module's service: opens its pages (questions, consulting rooms, orders) by their routes.
 */
@Route(path = "/answers/main")
public class AnswerServiceImpl implements AnswerService {

    /**
     * Keys shared by every chat-room route built here. They are package-private, so other classes
     * of this package can use the same names.
     */
    static final String EXTRA_FROM_UID = "from_uid";
    static final String EXTRA_ROOM_ID = "room_id";
    static final String EXTRA_AUTO = "auto";
    static final String EXTRA_ROOM_TYPE = "room_type";
    static final String EXTRA_TEACHER_UID = "teacher_uid";

    @Override
    public void init(Context context) {
    }

    private static void open(String path, Bundle bundle) {
        RouterHelper.navigate(path, bundle);
    }

    /**
     * Starts a Bundle with one string entry. Callers add any further keys to the returned Bundle
     * before navigating.
     */
    private static Bundle one(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    @Override
    public void routerAddMess() {
        // There are no extras here, so open passes a null Bundle straight to RouterHelper.
        open(RouterPaths.ANSWER_ADD_BAZI, null);
    }

    @Override
    public void routerChooseMess(String messId) {
        open(RouterPaths.ANSWER_BAZI_LIST, one("mess_id", messId));
    }

    @Override
    public void routerAskNormalQuestion(String uid, String rightId, NavigationCallback callback) {
        // The keys come from AskQuestionFragment's constants, so they match what that form reads.
        // Unlike open, this path passes the caller's NavigationCallback on to the router.
        Bundle bundle = one(AskQuestionFragment.EXTRA_UID, uid);
        bundle.putString(AskQuestionFragment.EXTRA_RIGHT_ID, rightId);
        RouterHelper.navigate(RouterPaths.ANSWER_NORMAL_QUESTION, bundle, callback);
    }

    @Override
    public void routerQuickAskNormalQuestion(String testId, String uid, String type) {
        Bundle bundle = one("test_id", testId);
        bundle.putString("uid", uid);
        bundle.putString("type", type);
        open(RouterPaths.ANSWER_QUICK_NORMAL_QUESTION, bundle);
    }

    @Override
    public void routerAssistant() {
        open(RouterPaths.ANSWER_ASK_TEACHER_LIST, null);
    }

    @Override
    public void routerCategotyList(String categoryId) {
        open(RouterPaths.ANSWER_CATEGORY_SERVER_LIST, one("category_id", categoryId));
    }

    @Override
    public void routerFastTest(int id) {
        // The int id is stored as a string, so 12 becomes "12" and the page must read it with
        // getString.
        open(RouterPaths.ANSWERS_FAST_TEST, one("id", String.valueOf(id)));
    }

    @Override
    public void routerNewFamous(boolean famous) {
        // Built directly because one() only stores strings and this value is a boolean.
        Bundle bundle = new Bundle();
        bundle.putBoolean("famous", famous);
        open(RouterPaths.ANSWER_NEW_FAMOUS_LIST, bundle);
    }

    @Override
    public void routerTopList(String range, String type) {
        Bundle bundle = one("range", range);
        bundle.putString("type", type);
        open(RouterPaths.ANSWER_TOP_TEACHER_LIST, bundle);
    }

    @Override
    public void routerComplainDetail(String orderId, String complainNo) {
        Bundle bundle = one("order_id", orderId);
        bundle.putString("complain_no", complainNo);
        open(RouterPaths.ANSWER_COMPLAIN_PROCESS, bundle);
    }

    @Override
    public void routerEmotionAssess() {
        open(RouterPaths.ANSWER_ASSESS, null);
    }

    @Override
    public void routerMineAskQuestionDetail(String id) {
        open(RouterPaths.ANSWER_MINE_DETAIL_DETAIL, one("id", id));
    }

    @Override
    public void routerMineAskFastTestDetail(String id, boolean fanli) {
        Bundle bundle = one("id", id);
        bundle.putBoolean("fanli", fanli);
        open(RouterPaths.ANSWER_MINE_DETAIL_PRESS, bundle);
    }

    /**
     * Builds the extras shared by the free, pay and pre rooms. The type string is the only
     * difference between the three public entry points; for example, routerPayConsultingRoom(u, r,
     * false) sends room_type "pay" with auto false.
     */
    private static void openRoom(String type, String fromUid, String roomId, boolean auto) {
        Bundle bundle = one(EXTRA_ROOM_TYPE, type);
        bundle.putString(EXTRA_FROM_UID, fromUid);
        bundle.putString(EXTRA_ROOM_ID, roomId);
        bundle.putBoolean(EXTRA_AUTO, auto);
        open(RouterPaths.ANSWER_CHAT_ROOM, bundle);
    }

    @Override
    public void routerFreeConsultingRoom(String fromUid, String roomId, boolean auto) {
        openRoom("free", fromUid, roomId, auto);
    }

    @Override
    public void routerPayConsultingRoom(String fromUid, String roomId, boolean auto) {
        openRoom("pay", fromUid, roomId, auto);
    }

    @Override
    public void routerPreConsultingRoom(String fromUid, String roomId, boolean auto) {
        openRoom("pre", fromUid, roomId, auto);
    }

    @Override
    public void routerFreeConsultingRoomAutoCreate(LifecycleOwner owner, String teacherUid, NavigationCallback callback) {
        // Unlike openRoom, this sends the teacher's uid with no room id, forces auto to true and
        // reports through the caller's callback.
        Bundle bundle = one(EXTRA_ROOM_TYPE, "free");
        bundle.putString(EXTRA_TEACHER_UID, teacherUid);
        bundle.putBoolean(EXTRA_AUTO, true);
        RouterHelper.navigate(RouterPaths.ANSWER_CHAT_ROOM, bundle, callback);
    }

    @Override
    public void routerFreeConsultingRoomAutoCreateFromTea(LifecycleOwner owner, String userUid, NavigationCallback callback) {
        // Same free-room extras as the teacher variant above, but the other party goes under
        // from_uid instead of teacher_uid.
        Bundle bundle = one(EXTRA_ROOM_TYPE, "free");
        bundle.putString(EXTRA_FROM_UID, userUid);
        bundle.putBoolean(EXTRA_AUTO, true);
        RouterHelper.navigate(RouterPaths.ANSWER_CHAT_ROOM, bundle, callback);
    }

    @Override
    public void routerPreConsultingRoomAuto(LifecycleOwner owner, String cancelSource, String teacherUid,
                                            String serverCardId) {
        // This pre-room auto entry also carries cancel_source and server_card_id. It navigates
        // through open, so no callback is reported.
        Bundle bundle = one(EXTRA_ROOM_TYPE, "pre");
        bundle.putString(EXTRA_TEACHER_UID, teacherUid);
        bundle.putString("cancel_source", cancelSource);
        bundle.putString("server_card_id", serverCardId);
        bundle.putBoolean(EXTRA_AUTO, true);
        open(RouterPaths.ANSWER_CHAT_ROOM, bundle);
    }

    @Override
    public void routerToOrder(OrderTypeEnum type) {
        // Defaults to_evaluate to false.
        routerToOrder(type, false);
    }

    @Override
    public void routerToOrder(OrderTypeEnum type, boolean toEvaluate) {
        // The enum constant's name() is sent, so renaming an OrderTypeEnum constant changes the
        // value the order page receives.
        Bundle bundle = one("type", type.name());
        bundle.putBoolean("to_evaluate", toEvaluate);
        open(RouterPaths.ANSWER_MINE_ORDER, bundle);
    }

    @Override
    public Observable<HttpModel<PlatformRecommendModel>> getServiceTabList(Context context, String tag, String source) {
        // This method and getRecommendTeacherList both return AnswerApi.getRecommendTeachers with
        // the same arguments.
        return AnswerApi.getRecommendTeachers(context, tag, source);
    }

    @Override
    public Observable<HttpModel<PlatformRecommendModel>> getRecommendTeacherList(Context context, String tag,
                                                                               String source) {
        return AnswerApi.getRecommendTeachers(context, tag, source);
    }
}
