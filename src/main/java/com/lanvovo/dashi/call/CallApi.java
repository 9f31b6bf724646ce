/*
 * Gives the call feature one static method per server endpoint, each returning an RxJava
 * Observable of a typed HttpModel reply. Every method follows the same path: capture the generic
 * reply type with a Gson TypeToken, choose the URL and HTTP verb, fill HttpParams, and pass all of
 * it with the caller's context and name to HttpRequestUtils.request. The class keeps no fields, so
 * calls share no state and need no set-up. Most URLs come from AppContext constants, while the
 * last four are composed from ApiUrls.HOST plus a fixed path.
 */
package com.lanvovo.dashi.call;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lanvovo.dashi.call.model.CallRecordModel;
import com.lanvovo.dashi.call.model.CallStateModel;
import com.lanvovo.dashi.call.model.CommitEvaluateModel;
import com.lanvovo.dashi.call.model.CreateConnectModel;
import com.lanvovo.dashi.call.model.EvaluateTagsModel;
import com.lanvovo.dashi.call.model.LeftTimeTipModel;
import com.lanvovo.dashi.call.model.RemainFreeCallModel;
import com.lanvovo.dashi.call.model.StateModel;
import com.lanvovo.dashi.call.sort.CallTeacherModel;
import com.lanvovo.dashi.livestream.model.callinstruct.IMUserVocCallInstructModel;
import com.talvavan.lingjidashi.base.lib.analytics.AppContext;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.HttpRequestUtils;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;

import io.reactivex.Observable;

import java.lang.reflect.Type;

public class CallApi {

    public static Observable<HttpModel<CallStateModel>> getCallState(Context context, String name,
                                                                    String id) {
        // The anonymous TypeToken subclass keeps the full generic type HttpModel<CallStateModel>,
        // which erasure would drop from a plain class literal; every method below repeats this
        // pattern for its own reply type.
        Type type = new TypeToken<HttpModel<CallStateModel>
                >() {
        }.getType();
        String url = AppContext.CALL_STATE_URL;
        HttpMethod method = HttpMethod.POST;
        HttpParams params = new HttpParams();
        params.put("id", id);
        return HttpRequestUtils.request(context, name, method, url, type, params);
    }

    /**
     * Ends a call by room id; the reply reuses the CallStateModel shape returned by getCallState.
     */
    public static Observable<HttpModel<CallStateModel>> endCall(Context context, String name,
                                                               String vocRoomid) {
        Type type = new TypeToken<HttpModel<CallStateModel>
                >() {
        }.getType();
        String url = AppContext.END_CALL_URL;
        HttpMethod method = HttpMethod.POST;
        HttpParams params = new HttpParams();
        // Room ids go under the key voc_roomid here, whereas getCallState, getRoomState and
        // createConnect send their id under the key id.
        params.put("voc_roomid", vocRoomid);
        return HttpRequestUtils.request(context, name, method, url, type, params);
    }

    public static Observable<HttpModel<StateModel>> getRoomState(Context context, String name,
                                                                String id) {
        Type type = new TypeToken<HttpModel<StateModel>
                >() {
        }.getType();
        String url = AppContext.ROOM_STATE_URL;
        HttpMethod method = HttpMethod.POST;
        HttpParams params = new HttpParams();
        params.put("id", id);
        return HttpRequestUtils.request(context, name, method, url, type, params);
    }

    /**
     * Uses GET, unlike the POST state queries around it, so OkGo sends voc_roomid as a query
     * parameter rather than in a form body.
     */
    public static Observable<HttpModel<LeftTimeTipModel>> getLeftTimeTip(Context context,
                                                                        String name, String vocRoomid) {
        Type type = new TypeToken<HttpModel<LeftTimeTipModel>
                >() {
        }.getType();
        String url = AppContext.LEFT_TIME_TIP_URL;
        HttpMethod method = HttpMethod.GET;
        HttpParams params = new HttpParams();
        params.put("voc_roomid", vocRoomid);
        return HttpRequestUtils.request(context, name, method, url, type, params);
    }

    public static Observable<HttpModel<CreateConnectModel>> createConnect(Context context,
                                                                         String name, String id) {
        Type type = new TypeToken<HttpModel<CreateConnectModel>
                >() {
        }.getType();
        String url = AppContext.CREATE_CONNECT_URL;
        HttpMethod method = HttpMethod.POST;
        HttpParams params = new HttpParams();
        params.put("id", id);
        return HttpRequestUtils.request(context, name, method, url, type, params);
    }

    public static Observable<HttpModel<StateModel>> getSessionState(Context context, String name,
                                                                   String vocRoomid) {
        Type type = new TypeToken<HttpModel<StateModel>
                >() {
        }.getType();
        String url = AppContext.SESSION_STATE_URL;
        HttpMethod method = HttpMethod.POST;
        HttpParams params = new HttpParams();
        // The vocRoomid argument is sent under the key id, the same key getRoomState uses, not
        // under voc_roomid.
        params.put("id", vocRoomid);
        return HttpRequestUtils.request(context, name, method, url, type, params);
    }

    public static Observable<HttpModel<EvaluateTagsModel>> getEvaluateTags(Context context,
                                                                          String name, String vocRoomid) {
        Type type = new TypeToken<HttpModel<EvaluateTagsModel>
                >() {
        }.getType();
        String url = AppContext.EVALUATE_TAGS_URL;
        HttpMethod method = HttpMethod.POST;
        HttpParams params = new HttpParams();
        params.put("voc_roomid", vocRoomid);
        return HttpRequestUtils.request(context, name, method, url, type, params);
    }

    /**
     * Asks the server to start a call to the user given by uid. The two flags only add fields, so
     * with both false the request carries just to_uid.
     */
    public static Observable<HttpModel<IMUserVocCallInstructModel>> requestCallInstruct(Context context,
                                                                                       String name, String uid, boolean force, boolean fromTeacher) {
        Type type = new TypeToken<HttpModel<IMUserVocCallInstructModel>
                >() {
        }.getType();
        String url = AppContext.CALL_INSTRUCT_URL;
        HttpMethod method = HttpMethod.POST;
        HttpParams params = new HttpParams();
        params.put("to_uid", uid);
        // force is sent as the string call, not as a boolean, and when the flag is false the key
        // is left out rather than sent as false.
        if (force) {
            params.put("force", "call");
        }
        if (fromTeacher) {
            // from_teacher is sent as the number 1 when set; when false the key is absent, which
            // the server sees as a missing field rather than 0.
            params.put("from_teacher", 1);
        }
        return HttpRequestUtils.request(context, name, method, url, type, params);
    }

    public static Observable<HttpModel<StateModel>> getRoomCallState(Context context, String name, String vocRoomid) {
        Type type = new TypeToken<HttpModel<StateModel>
                >() {
        }.getType();
        String url = AppContext.ROOM_CALL_STATE_URL;
        HttpMethod method = HttpMethod.POST;
        HttpParams params = new HttpParams();
        params.put("voc_roomid", vocRoomid);
        return HttpRequestUtils.request(context, name, method, url, type, params);
    }

    public static Observable<HttpModel<StateModel>> commitEvaluate(Context context, String name,
                                                                  CommitEvaluateModel model) {
        Type type = new TypeToken<HttpModel<StateModel>
                >() {
        }.getType();
        String url = AppContext.COMMIT_EVALUATE_URL;
        HttpMethod method = HttpMethod.POST;
        HttpParams params = new HttpParams();
        // model must not be null: its getters are called directly, so a null model throws
        // NullPointerException before any request is built.
        params.put("voc_roomid", model.getVocRoomid());
        params.put("score", model.getScore());
        params.put("tags", model.getTags());
        return HttpRequestUtils.request(context, name, method, url, type, params);
    }

    /**
     * Page size is fixed at 20, so callers move through records only by changing page; pages 1, 2
     * and 3 each ask for up to 20 records.
     */
    public static Observable<HttpModel<HttpListModel<CallRecordModel>>> getCallRecords(Context context, String name, int page) {
        Type type = new TypeToken<HttpModel<HttpListModel<CallRecordModel>>
                >() {
        }.getType();
        String url = AppContext.CALL_RECORDS_URL;
        HttpMethod method = HttpMethod.GET;
        HttpParams params = new HttpParams();
        params.put("page", page);
        params.put("size", 20);
        return HttpRequestUtils.request(context, name, method, url, type, params);
    }

    public static Observable<HttpModel<HttpListModel<CallTeacherModel>>> getCallTeachers(Context context, String name, int page, String order, String sort) {
        Type type = new TypeToken<HttpModel<HttpListModel<CallTeacherModel>>
                >() {
        }.getType();
        String url = AppContext.CALL_TEACHERS_URL;
        HttpMethod method = HttpMethod.GET;
        HttpParams params = new HttpParams();
        // No size is sent here, unlike getCallRecords, so the page length is left to the server;
        // order and sort are passed through exactly as given.
        params.put("page", page);
        params.put("order", order);
        params.put("sort", sort);
        return HttpRequestUtils.request(context, name, method, url, type, params);
    }

    public static Observable<HttpModel<HttpListModel<CallTeacherModel>>> getRandomCallTeachers(Context context, String name, boolean isRand) {
        Type type = new TypeToken<HttpModel<HttpListModel<CallTeacherModel>>
                >() {
        }.getType();
        String url = AppContext.RANDOM_CALL_TEACHERS_URL;
        HttpMethod method = HttpMethod.GET;
        HttpParams params = new HttpParams();
        // Always asks for 4 teachers. The boolean is turned into 1 or 0 for the numeric parameter,
        // so isRand true sends is_rand=1 and false sends is_rand=0.
        params.put("size", 4);
        params.put("is_rand", isRand ? 1 : 0);
        return HttpRequestUtils.request(context, name, method, url, type, params);
    }

    public static Observable<HttpModel<RemainFreeCallModel>> getRemainFreeCall(Context context, String name) {
        Type type = new TypeToken<HttpModel<RemainFreeCallModel>
                >() {
        }.getType();
        String url = AppContext.REMAIN_FREE_CALL_URL;
        HttpMethod method = HttpMethod.GET;
        // No parameters are needed, so the request overload without HttpParams is used.
        return HttpRequestUtils.request(context, name, method, url, type);
    }

    /** The free call time left with a teacher. */
    public static Observable<HttpModel<com.lanvovo.dashi.call.chat.model.RemainInfoModel>> getRemainInfo(
            Context context, String name, String tuid) {
        HttpParams params = new HttpParams();
        params.put("t_uid", tuid);
        // From here on the URL is built from ApiUrls.HOST and a fixed path instead of an
        // AppContext constant; t_uid picks the teacher whose remaining free time is asked for.
        return HttpRequestUtils.request(context, name, HttpMethod.GET, com.talvavan.lingjidashi.base.lib.api.ApiUrls.HOST + "v1/call/remain_info",
                new TypeToken<HttpModel<com.lanvovo.dashi.call.chat.model.RemainInfoModel>>() {
                }.getType(), params);
    }

    /** The chat room's ads, a plain list. */
    public static Observable<HttpModel> getAdList(Context context, String name) {
        // The reply is parsed with the type HttpModel<List<Object>>, but the method is declared to
        // return raw HttpModel, so the list reaches callers untyped; an empty HttpParams is passed
        // instead of using the params-less overload.
        return HttpRequestUtils.request(context, name, HttpMethod.GET, com.talvavan.lingjidashi.base.lib.api.ApiUrls.HOST + "v1/call/ad_list",
                new TypeToken<HttpModel<java.util.List<Object>>>() {
                }.getType(), new HttpParams());
    }

    /** Claims the newcomer coupon of the given type. */
    public static Observable<HttpModel> receiveCoupon(Context context, String name, String type) {
        HttpParams params = new HttpParams();
        params.put("type", type);
        // Sent as POST with the coupon type as its only field; the reply data is parsed as a plain
        // Object, and the return type is raw HttpModel.
        return HttpRequestUtils.request(context, name, HttpMethod.POST, com.talvavan.lingjidashi.base.lib.api.ApiUrls.HOST + "v1/call/receive_coupon",
                new TypeToken<HttpModel<Object>>() {
                }.getType(), params);
    }

    /** A live room picked for the user. */
    public static Observable<HttpModel<com.lanvovo.dashi.call.model.RandLiveModel>> getRandLive(Context context,
                                                                                             String name) {
        // A GET with an empty HttpParams; the reply is parsed into RandLiveModel.
        return HttpRequestUtils.request(context, name, HttpMethod.GET, com.talvavan.lingjidashi.base.lib.api.ApiUrls.HOST + "v1/call/rand_live",
                new TypeToken<HttpModel<com.lanvovo.dashi.call.model.RandLiveModel>>() {
                }.getType(), new HttpParams());
    }
}
