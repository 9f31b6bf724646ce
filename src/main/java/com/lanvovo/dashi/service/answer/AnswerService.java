package com.lanvovo.dashi.service.answer;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;

import io.reactivex.Observable;

/**
 * The answer module's service (ARouter provider at "/answers/main"): questions, consulting rooms and orders.
 */
public interface AnswerService extends IProvider {

    void routerAddMess();

    void routerChooseMess(String messId);

    void routerAskNormalQuestion(String uid, String rightId, NavigationCallback callback);

    void routerQuickAskNormalQuestion(String testId, String uid, String type);

    void routerAssistant();

    void routerCategotyList(String categoryId);

    void routerFastTest(int id);

    void routerNewFamous(boolean famous);

    void routerTopList(String range, String type);

    void routerComplainDetail(String orderId, String complainNo);

    void routerEmotionAssess();

    void routerMineAskQuestionDetail(String id);

    void routerMineAskFastTestDetail(String id, boolean fanli);

    void routerFreeConsultingRoom(String fromUid, String roomId, boolean auto);

    void routerPayConsultingRoom(String fromUid, String roomId, boolean auto);

    void routerPreConsultingRoom(String fromUid, String roomId, boolean auto);

    /** Opens (creating if needed) the free consulting room with the given teacher. */
    void routerFreeConsultingRoomAutoCreate(LifecycleOwner owner, String teacherUid, NavigationCallback callback);

    /** The teacher's side of routerFreeConsultingRoomAutoCreate: the room with the given user. */
    void routerFreeConsultingRoomAutoCreateFromTea(LifecycleOwner owner, String userUid, NavigationCallback callback);

    /** Opens the pre-consulting room after a pay page ends, telling why (CancelConsultOrderEnum). */
    void routerPreConsultingRoomAuto(LifecycleOwner owner, String cancelSource, String teacherUid, String serverCardId);

    void routerToOrder(OrderTypeEnum type);

    void routerToOrder(OrderTypeEnum type, boolean toEvaluate);

    /** Teachers the platform recommends to a user of the service tab (source: where the user is). */
    Observable<HttpModel<PlatformRecommendModel>> getServiceTabList(Context context, String tag, String source);

    /** Teachers the platform recommends elsewhere (source: where the user is). */
    Observable<HttpModel<PlatformRecommendModel>> getRecommendTeacherList(Context context, String tag, String source);
}
