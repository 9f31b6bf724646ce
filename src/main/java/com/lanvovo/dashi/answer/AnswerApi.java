package com.lanvovo.dashi.answer;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lanvovo.dashi.answer.chat.model.RetainModel;
import com.lanvovo.dashi.service.answer.PlatformRecommendModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.HttpRequestUtils;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;

import io.reactivex.Observable;

import static com.talvavan.lingjidashi.base.lib.api.ApiUrls.HOST;

/**
 * Requests of the answer module (questions, consulting rooms).
 */
public class AnswerApi {

    public static final String ASK_QUESTION_URL = HOST + "v1/answer/question";
    public static final String RETAIN_INFO_URL = HOST + "v1/answer/chat/retain";
    public static final String RECOMMEND_TEACHERS_URL = HOST + "v1/answer/recommend_teachers";

    /** Asks a teacher (uid) a question, under the service right (rightId) when there is one. */
    public static Observable<HttpModel<Object>> askQuestion(Context context, String tag, String uid, String rightId,
                                                            String content) {
        HttpParams params = new HttpParams();
        params.put("uid", uid);
        params.put("right_id", rightId);
        params.put("content", content);
        return HttpRequestUtils.request(context, tag, HttpMethod.POST, ASK_QUESTION_URL,
                new TypeToken<HttpModel<Object>>() {
                }.getType(), params);
    }

    /** The retain popup offered when a user leaves the free consulting room. */
    public static Observable<HttpModel<RetainModel>> getRetainInfo(Context context, String tag) {
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, RETAIN_INFO_URL,
                new TypeToken<HttpModel<RetainModel>>() {
                }.getType());
    }

    /** The next teachers the platform recommends at source; no data once every teacher was offered. */
    public static Observable<HttpModel<PlatformRecommendModel>> getRecommendTeachers(Context context, String tag,
                                                                                  String source) {
        HttpParams params = new HttpParams();
        params.put("source", source);
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, RECOMMEND_TEACHERS_URL,
                new TypeToken<HttpModel<PlatformRecommendModel>>() {
                }.getType(), params);
    }

    /** The free consult room with a teacher: the user, the teacher and the newcomer's offers. */
    public static Observable<HttpModel<com.lanvovo.dashi.websocket.model.response.RoomInfoModel>> getChatRoomInfo(
            Context context, String tag, String teacherUid) {
        HttpParams params = new HttpParams();
        params.put("teacher_uid", teacherUid);
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, HOST + "v1/answer/chat/room_info",
                new TypeToken<HttpModel<com.lanvovo.dashi.websocket.model.response.RoomInfoModel>>() {
                }.getType(), params);
    }

    /** A page of the consulting room's messages with the teacher: those before prevId (0: the latest). */
    public static Observable<HttpModel<com.lanvovo.dashi.websocket.model.response.MsgListModel>> getChatMessages(
            Context context, String tag, String teacherUid, int prevId) {
        HttpParams params = new HttpParams();
        params.put("teacher_uid", teacherUid);
        params.put("prev_id", prevId);
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, HOST + "v1/answer/chat/msg_list",
                new TypeToken<HttpModel<com.lanvovo.dashi.websocket.model.response.MsgListModel>>() {
                }.getType(), params);
    }

    /** The services the user bought in the chats with the other side (uid), newest first. */
    public static Observable<HttpModel<java.util.List<com.lanvovo.dashi.answer.chatsetting.model.RecordModel>>> getServiceRecords(
            Context context, String tag, String uid) {
        HttpParams params = new HttpParams();
        params.put("uid", uid);
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, HOST + "v1/answer/chat/service_records",
                new TypeToken<HttpModel<java.util.List<com.lanvovo.dashi.answer.chatsetting.model.RecordModel>>>() {
                }.getType(), params);
    }

    /** Deletes the service record of the room roomId. */
    public static Observable<HttpModel<Object>> deleteServiceRecord(Context context, String tag, String roomId) {
        HttpParams params = new HttpParams();
        params.put("room_id", roomId);
        return HttpRequestUtils.request(context, tag, HttpMethod.POST, HOST + "v1/answer/chat/service_record/delete",
                new TypeToken<HttpModel<Object>>() {
                }.getType(), params);
    }

    /** The user's consulting-room orders, newest first. */
    public static Observable<HttpModel<java.util.List<com.lanvovo.dashi.answer.order.model.ChatInfoModel>>> getConsultOrders(
            Context context, String tag) {
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, HOST + "v1/answer/orders/consult",
                new TypeToken<HttpModel<java.util.List<com.lanvovo.dashi.answer.order.model.ChatInfoModel>>>() {
                }.getType(), new HttpParams());
    }

    /** Deletes (operation "delete"), prioritises ("priority") or completes ("complete") the order of roomId; answers the order. */
    public static Observable<HttpModel<com.lanvovo.dashi.answer.order.model.ChatInfoModel>> operateConsultOrder(
            Context context, String tag, String operation, String roomId) {
        HttpParams params = new HttpParams();
        params.put("room_id", roomId);
        return HttpRequestUtils.request(context, tag, HttpMethod.POST, HOST + "v1/answer/orders/consult/" + operation,
                new TypeToken<HttpModel<com.lanvovo.dashi.answer.order.model.ChatInfoModel>>() {
                }.getType(), params);
    }
}
