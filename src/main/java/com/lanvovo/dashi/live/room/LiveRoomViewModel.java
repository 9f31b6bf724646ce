package com.lanvovo.dashi.live.room;

import android.content.Context;

import com.lanvovo.dashi.live.LiveApi;
import com.lanvovo.dashi.live.enums.RoomModeEnum;
import com.lanvovo.dashi.live.enums.UserRoleInfo;
import com.lanvovo.dashi.live.room.model.ApplyCallCursorModel;
import com.lanvovo.dashi.live.room.model.RoomInformationModel;
import com.lanvovo.dashi.live.room.model.SeatUpUserProfileModel;
import com.lanvovo.dashi.live.room.user.LoginStateModel;
import com.lanvovo.dashi.livestream.model.IMApplySeatWrapperModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.talvavan.lingjidashi.base.lib.contextprovider.AppContextProvider;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;

import io.reactivex.Observable;

/**
 * 直播间公共数据：房间信息、房间模式、当前用户的角色与连麦入口状态。每次修改都经 LiveRoomDataManager
 * 通知已注册的监听者（主线程）。
 */
public class LiveRoomViewModel {

    private RoomInformationModel roomInformation;
    private RoomModeEnum roomMode;
    private UserRoleInfo userRole;
    private final ApplyCallCursorModel applyCallCursor = new ApplyCallCursorModel();

    private LiveRoomDataManager store() {
        return LiveRoomDataManager.getInstance();
    }

    public RoomInformationModel getRoomInformationLiveData() {
        return roomInformation;
    }

    public void setRoomInformation(RoomInformationModel model) {
        this.roomInformation = model;
        store().listenerInvoke(listener -> listener.onRoomInfoUpdated(model));
    }

    /**
     * 当前登录用户在直播间里的身份；未登录时为 null。
     */
    public IMSendUserModel getCurrentUserLiveData() {
        String uid = LoginPrefs.getUserId();
        if (uid == null || uid.isEmpty()) {
            return null;
        }
        IMSendUserModel user = new IMSendUserModel();
        user.setUid(uid);
        return user;
    }

    public RoomModeEnum getRoomMode() {
        return roomMode;
    }

    public void setRoomMode(RoomModeEnum mode) {
        this.roomMode = mode;
        store().listenerInvoke(listener -> listener.onRoomModeChanged(mode));
    }

    public UserRoleInfo getUserRoleLiveData() {
        return userRole;
    }

    public void setUserRole(UserRoleInfo role) {
        this.userRole = role;
        store().listenerInvoke(listener -> listener.onUserRoleChanged(role));
    }

    public ApplyCallCursorModel getApplyCallCursorModel() {
        return applyCallCursor;
    }

    public boolean isHasApplyCallGift() {
        return applyCallCursor.isHasApplyCallGift();
    }

    public void shareApplyCallCursorState(ApplyCallCursorModel cursor) {
        store().listenerInvoke(listener -> listener.onApplyCallCursorUpdated(cursor));
    }

    /** 在直播间里登录（或重新登录）的结果 */
    public void shareLoginState(LoginStateModel state) {
        store().listenerInvoke(listener -> listener.onLoginStateChanged(state));
    }

    /**
     * 把 applyId 对应的用户移出麦序
     */
    public Observable<HttpModel> takeUserKickOutSeatQueue(String tag, String roomId, String liveId, String applyId,
                                                          boolean speed) {
        return LiveApi.kickOutSeatQueue(AppContextProvider.getInstance().getContext(), tag, roomId, liveId, applyId,
                speed);
    }

    // 以下为直播间用户管理的请求：第一个参数是发起请求的组件名

    private static Context context() {
        return AppContextProvider.getInstance().getContext();
    }

    public Observable<HttpModel<SeatUpUserProfileModel>> obtainSeatUpUserProfile(String tag, String uid) {
        return LiveApi.obtainSeatUpUserProfile(context(), tag, uid);
    }

    public Observable<HttpModel> leaveSeat(String tag, String roomId, String liveId, String uid, Integer seatId,
                                           String seatName, String role) {
        return LiveApi.leaveSeat(context(), tag, roomId, liveId, uid, seatId, seatName, role);
    }

    public Observable<HttpModel<IMApplySeatWrapperModel>> seatUp(String tag, String roomId, String liveId, String uid) {
        return LiveApi.seatUp(context(), tag, roomId, liveId, uid);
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
}
