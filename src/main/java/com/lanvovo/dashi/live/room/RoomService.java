/*
 * Gives the live room's management requests (seat profile, leaving and taking seats, the seat
 * queue, muting, kicking out, room managers and seat invitations) one shared entry point, plus a
 * way to announce the current user's role. Each request method passes its arguments unchanged to
 * the matching LiveApi call, adding the application context. It returns that call's Observable of
 * HttpModel without subscribing to it here, so the caller handles subscription and results. The
 * role broadcast instead goes straight through the stream manager's audio/video engine.
 */
package com.lanvovo.dashi.live.room;

import android.content.Context;

import com.lanvovo.dashi.live.LiveApi;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.room.model.SeatUpUserProfileModel;
import com.lanvovo.dashi.livestream.LiveStreamManager;
import com.lanvovo.dashi.livestream.audioengine.AVEngineService;
import com.lanvovo.dashi.livestream.model.IMApplySeatWrapperModel;
import com.talvavan.lingjidashi.base.lib.contextprovider.AppContextProvider;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;

import io.reactivex.Observable;

/**
 * 直播间的管理接口（麦位、麦序、禁言、房管、踢人），第一个参数是请求的 tag。
 */
public class RoomService {

    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static final RoomService INSTANCE = new RoomService();

    public static RoomService getInstance() {
        return INSTANCE;
    }

    /**
     * Looked up on every call rather than stored, so the service keeps no Context of its own.
     */
    private Context context() {
        return AppContextProvider.getInstance().getContext();
    }

    /** 上麦用户（麦位上或麦序中）的资料与问题；id 是用户的 uid 或申请 id */
    public Observable<HttpModel<SeatUpUserProfileModel>> obtainSeatUpUserProfile(String tag, String id) {
        return LiveApi.obtainSeatUpUserProfile(context(), tag, id);
    }

    /**
     * seatId and seatName are passed through as given and may be null; OutSeatInfoModel carries
     * this pair for a chosen leave reason.
     */
    public Observable<HttpModel> leaveSeat(String tag, String roomId, String liveId, String uid, Integer seatId,
                                           String seatName, String role) {
        return LiveApi.leaveSeat(context(), tag, roomId, liveId, uid, seatId, seatName, role);
    }

    public Observable<HttpModel<IMApplySeatWrapperModel>> seatUp(String tag, String roomId, String liveId, String uid) {
        return LiveApi.seatUp(context(), tag, roomId, liveId, uid);
    }

    public Observable<HttpModel> takeUserKickOutSeatQueue(String tag, String roomId, String liveId, String uid,
                                                          boolean speed) {
        return LiveApi.kickOutSeatQueue(context(), tag, roomId, liveId, uid, speed);
    }

    public Observable<HttpModel> jumpTopSeat(String tag, String roomId, String liveId, int seatId, String uid) {
        return LiveApi.jumpTopSeat(context(), tag, roomId, liveId, seatId, uid);
    }

    public Observable<HttpModel> forbidSpeak(String tag, String roomId, String liveId, String imGroupId, String uid) {
        return LiveApi.forbidSpeak(context(), tag, roomId, liveId, imGroupId, uid);
    }

    public Observable<HttpModel> cancelForbidSpeak(String tag, String roomId, String liveId, String imGroupId,
                                                   String uid) {
        return LiveApi.cancelForbidSpeak(context(), tag, roomId, liveId, imGroupId, uid);
    }

    public Observable<HttpModel> kickOutRoom(String tag, String roomId, String liveId, String uid) {
        return LiveApi.kickOutRoom(context(), tag, roomId, liveId, uid);
    }

    public Observable<HttpModel> addRoomManager(String tag, String roomId, String liveId, String uid) {
        return LiveApi.addRoomManager(context(), tag, roomId, liveId, uid);
    }

    public Observable<HttpModel> removeRoomManager(String tag, String roomId, String liveId, String uid) {
        return LiveApi.removeRoomManager(context(), tag, roomId, liveId, uid);
    }

    public Observable<HttpModel> inviteUserSeatUp(String tag, String roomId, String liveId, String uid) {
        return LiveApi.inviteUserSeatUp(context(), tag, roomId, liveId, uid);
    }

    /** 把当前用户在本直播间的身份告诉房间里的人：语音房间里的自定义消息 share_role */
    public void shareUserRole(UserRoleEnum role) {
        // The target room is read from the engine at call time, not passed in, so the message goes
        // to whichever room the engine holds then.
        AVEngineService engine = LiveStreamManager.getInstance().getAvEngineService();
        // A null role is still sent, with a null payload; otherwise the payload is the enum
        // constant's name, e.g. TEACHER.
        engine.sendCustomMessage(engine.getRoomId(), "share_role", role == null ? null : role.name());
    }
}
