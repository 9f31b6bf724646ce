/*
 * Static request builders for the live-room endpoints, all passed through
 * HttpRequestUtils.request, which returns an Observable of the parsed response. Typed calls pass a
 * TypeToken-built Type so the nested generic type survives erasure. Calls whose body is not needed
 * go through post and parse into the raw HttpModel. Most room calls build their form through
 * roomParams, which always puts room_id and adds live_id and uid only when they are non-null.
 * forbid and manager are shared helpers that differ only in one flag, sent as 1 or 0.
 */
package com.lanvovo.dashi.live;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lanvovo.dashi.live.applyfor.livetype.LiveTypeModel;
import com.lanvovo.dashi.live.room.model.RoomUserStatusModel;
import com.lanvovo.dashi.live.room.model.SeatUpUserProfileModel;
import com.lanvovo.dashi.livestream.model.IMApplySeatWrapperModel;
import com.lanvovo.dashi.livestream.model.IMSeatListModel;
import com.lanvovo.dashi.service.login.User;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.talvavan.lingjidashi.base.lib.api.ApiUrls;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.HttpRequestUtils;

import java.lang.reflect.Type;
import java.util.List;

import io.reactivex.Observable;

/**
 * 直播模块的接口请求
 */
public class LiveApi {
    /**
     * Each endpoint path is appended to ApiUrls.HOST, so changing the host changes every URL below
     * together.
     */
    public static final String LIVE_TYPES_URL = ApiUrls.HOST + "v1/live/types";
    public static final String RECOMMEND_TEACHERS_URL = ApiUrls.HOST + "v1/live/recommend_teachers";
    public static final String SEAT_QUEUE_KICK_URL = ApiUrls.HOST + "v1/live/room/seat_queue/kick";
    public static final String SEATS_URL = ApiUrls.HOST + "v1/live/room/seats";
    public static final String SEAT_QUEUE_TOP_URL = ApiUrls.HOST + "v1/live/room/seat_queue/top";
    public static final String SEAT_UP_URL = ApiUrls.HOST + "v1/live/room/seat/up";
    public static final String SEAT_LEAVE_URL = ApiUrls.HOST + "v1/live/room/seat/leave";
    public static final String SEAT_INVITE_URL = ApiUrls.HOST + "v1/live/room/seat/invite";
    public static final String FORBID_URL = ApiUrls.HOST + "v1/live/room/forbid";
    public static final String MANAGER_URL = ApiUrls.HOST + "v1/live/room/manager";
    public static final String KICK_OUT_URL = ApiUrls.HOST + "v1/live/room/kick_out";
    public static final String USER_STATUS_URL = ApiUrls.HOST + "v1/live/room/user_status";
    public static final String KICK_OUT_CANCEL_URL = ApiUrls.HOST + "v1/live/room/kick_out/cancel";
    public static final String SEAT_QUEUE_APPLY_URL = ApiUrls.HOST + "v1/live/room/seat_queue/apply";
    public static final String SEAT_UP_PROFILE_URL = ApiUrls.HOST + "v1/live/room/seat_up_profile";

    /** 可选的直播类型 */
    public static Observable<HttpModel<List<LiveTypeModel>>> requestLiveTypes(Context context, String tag) {
        // An anonymous TypeToken subclass is how Gson captures HttpModel<List<LiveTypeModel>> at
        // runtime; passing a plain class would lose the element type.
        Type type = new TypeToken<HttpModel<List<LiveTypeModel>>>() {
        }.getType();
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, LIVE_TYPES_URL, type);
    }

    /** 给用户推荐的老师；再次请求换一批 */
    public static Observable<HttpModel<List<User>>> getRecommendTeachers(Context context, String uid, String source) {
        Type type = new TypeToken<HttpModel<List<User>>>() {
        }.getType();
        HttpParams params = new HttpParams();
        params.put("uid", uid);
        params.put("source", source);
        // The request tag is fixed to "RecommendTeacher" here instead of coming from the caller,
        // unlike every other method in this class.
        return HttpRequestUtils.request(context, "RecommendTeacher", HttpMethod.GET, RECOMMEND_TEACHERS_URL, type, params);
    }

    /** 把 applyId 对应的用户移出房间的麦序 */
    public static Observable<HttpModel> kickOutSeatQueue(Context context, String tag, String roomId, String liveId,
                                                         String applyId, boolean speed) {
        // Built by hand instead of through roomParams, so room_id, live_id and apply_id are all
        // put with no null checks.
        HttpParams params = new HttpParams();
        params.put("room_id", roomId);
        params.put("live_id", liveId);
        params.put("apply_id", applyId);
        // Booleans are sent as integers: speed true becomes speed=1, and false becomes speed=0.
        params.put("speed", speed ? 1 : 0);
        // Parsed as the raw HttpModel class, so any data payload reaches the caller untyped.
        return HttpRequestUtils.request(context, tag, HttpMethod.POST, SEAT_QUEUE_KICK_URL, HttpModel.class, params);
    }

    /** 房间的麦位（sit_user_list）与排麦队列（list） */
    public static Observable<HttpModel<IMSeatListModel>> getSeatList(Context context, String tag, String roomId) {
        Type type = new TypeToken<HttpModel<IMSeatListModel>>() {
        }.getType();
        // Passing null live and user ids makes roomParams send room_id alone.
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, SEATS_URL, type, roomParams(roomId, null, null));
    }

    /** 把排麦中的用户移到队首 */
    public static Observable<HttpModel> jumpTopSeat(Context context, String tag, String roomId, String liveId, int seatId,
                                                    String uid) {
        HttpParams params = roomParams(roomId, liveId, uid);
        // seat_id is added after the shared room fields. For example, room r, live l, seat 3 and
        // uid u post room_id, live_id, uid and seat_id=3.
        params.put("seat_id", seatId);
        return post(context, tag, SEAT_QUEUE_TOP_URL, params);
    }

    /** 让用户上麦（从排麦队列里取出） */
    public static Observable<HttpModel<IMApplySeatWrapperModel>> seatUp(Context context, String tag, String roomId,
                                                                       String liveId, String uid) {
        Type type = new TypeToken<HttpModel<IMApplySeatWrapperModel>>() {
        }.getType();
        // Unlike the other seat posts, this one is typed and returns the IMApplySeatWrapperModel
        // from the response.
        return HttpRequestUtils.request(context, tag, HttpMethod.POST, SEAT_UP_URL, type, roomParams(roomId, liveId, uid));
    }

    /** 用户下麦；role 为操作者身份（host、admin、speaker），seatName 为下麦原因 */
    public static Observable<HttpModel> leaveSeat(Context context, String tag, String roomId, String liveId, String uid,
                                                  Integer seatId, String seatName, String role) {
        HttpParams params = roomParams(roomId, liveId, uid);
        // seatId and seatName are optional and sent only when non-null, while role is always put,
        // even if it is null.
        if (seatId != null) {
            params.put("seat_id", seatId);
        }
        if (seatName != null) {
            params.put("seat_name", seatName);
        }
        params.put("role", role);
        return post(context, tag, SEAT_LEAVE_URL, params);
    }

    /** 邀请用户上麦 */
    public static Observable<HttpModel> inviteUserSeatUp(Context context, String tag, String roomId, String liveId,
                                                         String uid) {
        // Sends the same form as kick-out and its cancel, to a different endpoint.
        return post(context, tag, SEAT_INVITE_URL, roomParams(roomId, liveId, uid));
    }

    /** 禁言 */
    public static Observable<HttpModel> forbidSpeak(Context context, String tag, String roomId, String liveId,
                                                    String imGroupId, String uid) {
        // Forbid and its cancel share one endpoint and differ only in forbid=1 or 0.
        return forbid(context, tag, roomId, liveId, imGroupId, uid, true);
    }

    /** 解除禁言 */
    public static Observable<HttpModel> cancelForbidSpeak(Context context, String tag, String roomId, String liveId,
                                                          String imGroupId, String uid) {
        return forbid(context, tag, roomId, liveId, imGroupId, uid, false);
    }

    /** 设为房管 */
    public static Observable<HttpModel> addRoomManager(Context context, String tag, String roomId, String liveId,
                                                       String uid) {
        // Adding and removing a manager share MANAGER_URL and are told apart by add=1 or 0.
        return manager(context, tag, roomId, liveId, uid, true);
    }

    /** 取消房管 */
    public static Observable<HttpModel> removeRoomManager(Context context, String tag, String roomId, String liveId,
                                                          String uid) {
        return manager(context, tag, roomId, liveId, uid, false);
    }

    /** 踢出房间：下麦、出队、取消房管，之后不能再上麦 */
    public static Observable<HttpModel> kickOutRoom(Context context, String tag, String roomId, String liveId,
                                                    String uid) {
        // Kick-out and its cancel post the same room, live and user ids to different endpoints.
        return post(context, tag, KICK_OUT_URL, roomParams(roomId, liveId, uid));
    }

    /** 解除踢出：被踢出房间的用户可以再上麦、排麦 */
    public static Observable<HttpModel> cancelKickOutRoom(Context context, String tag, String roomId, String liveId,
                                                          String uid) {
        return post(context, tag, KICK_OUT_CANCEL_URL, roomParams(roomId, liveId, uid));
    }

    /** 申请麦位：uid 以 applyId 进入房间的麦序 */
    public static Observable<HttpModel> applySeat(Context context, String tag, String roomId, String liveId, String uid,
                                                  String nickname, String avatar, String applyId, boolean speed) {
        HttpParams params = roomParams(roomId, liveId, uid);
        params.put("nickname", nickname);
        params.put("avatar", avatar);
        params.put("apply_id", applyId);
        // Sends the same fields as the other applySeat except the question fields, and here the
        // caller chooses speed.
        params.put("speed", speed ? 1 : 0);
        return post(context, tag, SEAT_QUEUE_APPLY_URL, params);
    }

    /** 上麦申请页的申请：问题、问题类型、出生时间（秒）和留言随申请进入麦序 */
    public static Observable<HttpModel> applySeat(Context context, String tag, String roomId, String liveId, String uid,
                                                  String nickname, String avatar, String applyId, String question,
                                                  String typeId, long birthTime, String remark) {
        HttpParams params = roomParams(roomId, liveId, uid);
        params.put("nickname", nickname);
        params.put("avatar", avatar);
        params.put("apply_id", applyId);
        // This overload always sends speed=0, along with the question, live type, birth time and
        // remark fields.
        params.put("speed", 0);
        params.put("question", question);
        params.put("live_type", typeId);
        params.put("birth_time", birthTime);
        params.put("remark", remark);
        return post(context, tag, SEAT_QUEUE_APPLY_URL, params);
    }

    /** 排麦或麦上用户（uid 或申请 id）的上麦资料 */
    public static Observable<HttpModel<SeatUpUserProfileModel>> obtainSeatUpUserProfile(Context context, String tag,
                                                                                       String uid) {
        // Sent with uid only and no room_id, since it does not go through roomParams.
        Type type = new TypeToken<HttpModel<SeatUpUserProfileModel>>() {
        }.getType();
        HttpParams params = new HttpParams();
        params.put("uid", uid);
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, SEAT_UP_PROFILE_URL, type, params);
    }

    private static Observable<HttpModel> forbid(Context context, String tag, String roomId, String liveId,
                                                String imGroupId, String uid, boolean forbid) {
        HttpParams params = roomParams(roomId, liveId, uid);
        params.put("im_group_id", imGroupId);
        // For example, forbidSpeak(ctx, t, r, l, g, u) posts room_id=r, live_id=l, uid=u,
        // im_group_id=g and forbid=1 to FORBID_URL.
        params.put("forbid", forbid ? 1 : 0);
        return post(context, tag, FORBID_URL, params);
    }

    private static Observable<HttpModel> manager(Context context, String tag, String roomId, String liveId, String uid,
                                                 boolean add) {
        HttpParams params = roomParams(roomId, liveId, uid);
        // add is put as 1 or 0 on top of the room, live and user ids.
        params.put("add", add ? 1 : 0);
        return post(context, tag, MANAGER_URL, params);
    }

    /** 直播间里一个用户的状态（用户卡片）：角色、排麦申请、是否禁言、是否房管、是否已关注 */
    public static Observable<HttpModel<RoomUserStatusModel>> getRoomUserStatus(Context context, String tag, String roomId,
                                                                              String uid) {
        Type type = new TypeToken<HttpModel<RoomUserStatusModel>>() {
        }.getType();
        // The null live id means this lookup is keyed by room and user only.
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, USER_STATUS_URL, type, roomParams(roomId, null, uid));
    }

    /**
     * Shared form for room calls. roomParams("r", null, "u") gives room_id=r and uid=u with no
     * live_id key at all, and room_id is put even when it is null.
     */
    private static HttpParams roomParams(String roomId, String liveId, String uid) {
        HttpParams params = new HttpParams();
        params.put("room_id", roomId);
        if (liveId != null) {
            params.put("live_id", liveId);
        }
        if (uid != null) {
            params.put("uid", uid);
        }
        return params;
    }

    /**
     * Every untyped POST in this class except kickOutSeatQueue goes through here, and the reply is
     * parsed as the raw HttpModel.
     */
    private static Observable<HttpModel> post(Context context, String tag, String url, HttpParams params) {
        return HttpRequestUtils.request(context, tag, HttpMethod.POST, url, HttpModel.class, params);
    }
}
