/*
 * Holds the room's shared state (room information, room mode, the current user's role and the
 * apply-call cursor) and passes updates to listeners through LiveRoomDataManager. The setters
 * store a value and then broadcast it, while the share methods only broadcast events such as
 * login, live-over, popularity, coins and status, and keep no copy. getCurrentUserLiveData builds
 * a new user model from the login data on each call, and the kick-out call goes straight to
 * LiveApi.
 */
package com.lanvovo.dashi.live.room;

import com.lanvovo.dashi.live.LiveApi;
import com.lanvovo.dashi.live.enums.RoomModeEnum;
import com.lanvovo.dashi.live.enums.UserRoleInfo;
import com.lanvovo.dashi.live.room.model.ApplyCallCursorModel;
import com.lanvovo.dashi.live.room.model.RoomInformationModel;
import com.lanvovo.dashi.live.room.user.LoginStateModel;
import com.lanvovo.dashi.livestream.model.IMOverLiveModel;
import com.lanvovo.dashi.livestream.model.IMRoomPopularityModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.lanvovo.dashi.livestream.model.IMUserRewardCoinModel;
import com.lanvovo.dashi.service.live.LiveStatusEnum;
import com.lanvovo.dashi.service.login.LoginCache;
import com.lanvovo.dashi.service.login.User;
import com.talvavan.lingjidashi.base.lib.contextprovider.AppContextProvider;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;

import java.util.List;

import io.reactivex.Observable;

/**
 * 直播间公共数据：房间信息、房间模式、当前用户的角色与连麦入口状态。每次修改都经 LiveRoomDataManager
 * 通知已注册的监听者（主线程）。
 */
public class LiveRoomViewModel {

    /**
     * Null until setRoomInformation runs; getCurrentUserLiveData checks for null before matching
     * the host.
     */
    private RoomInformationModel roomInformation;
    private RoomModeEnum roomMode;
    /**
     * Null until setUserRole runs.
     */
    private UserRoleInfo userRole;
    /**
     * Created once and never replaced. shareApplyCallCursorState broadcasts its argument without
     * storing it, so isHasApplyCallGift reflects only changes made to this object, for example
     * through getApplyCallCursorModel.
     */
    private final ApplyCallCursorModel applyCallCursor = new ApplyCallCursorModel();

    /**
     * Looks up the singleton on each call instead of keeping a reference.
     */
    private LiveRoomDataManager store() {
        return LiveRoomDataManager.getInstance();
    }

    public RoomInformationModel getRoomInformationLiveData() {
        return roomInformation;
    }

    public void setRoomInformation(RoomInformationModel model) {
        this.roomInformation = model;
        // The field is assigned before the broadcast, so a listener that reads the getter back
        // gets the new value.
        store().listenerInvoke(listener -> listener.onRoomInfoUpdated(model));
    }

    /**
     * 当前登录用户在直播间里的身份（昵称、头像取自已登录用户的资料，直播间的主播为 host）；未登录时为 null。
     */
    public IMSendUserModel getCurrentUserLiveData() {
        // A null or empty login id means no identity, and the method returns null.
        String uid = LoginPrefs.getUserId();
        if (uid == null || uid.isEmpty()) {
            return null;
        }
        // A new object on each call, so changes to it do not reach this view model.
        IMSendUserModel user = new IMSendUserModel();
        user.setUid(uid);
        User loginUser = LoginCache.getUser();
        // Without a cached user the model has only the uid, with nickname and avatar unset.
        if (loginUser != null) {
            user.setNickname(loginUser.getNickname());
            user.setAvatar(loginUser.getAvatar());
        }
        // Host is set only when both room information levels are loaded and the uid equals the
        // room's uid exactly, for example both "100". Otherwise the role is left unset.
        if (roomInformation != null && roomInformation.getRoomInfo() != null
                && uid.equals(roomInformation.getRoomInfo().getUid())) {
            user.setRole("host");
        }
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
        // As with room information, the field is stored first and then broadcast.
        store().listenerInvoke(listener -> listener.onUserRoleChanged(role));
    }

    public ApplyCallCursorModel getApplyCallCursorModel() {
        return applyCallCursor;
    }

    public boolean isHasApplyCallGift() {
        // Reads the held cursor, not the last one passed to shareApplyCallCursorState.
        return applyCallCursor.isHasApplyCallGift();
    }

    public void shareApplyCallCursorState(ApplyCallCursorModel cursor) {
        // Listeners get the cursor passed in; the held applyCallCursor is not updated.
        store().listenerInvoke(listener -> listener.onApplyCallCursorUpdated(cursor));
    }

    /** 在直播间里登录（或重新登录）的结果 */
    public void shareLoginState(LoginStateModel state) {
        store().listenerInvoke(listener -> listener.onLoginStateChanged(state));
    }

    /** 直播结束的消息 */
    public void shareLiveOver(IMOverLiveModel model) {
        store().listenerInvoke(listener -> listener.onLiveOverReceived(model));
    }

    /** 直播间人气 */
    public void shareRoomPopularity(IMRoomPopularityModel model) {
        store().listenerInvoke(listener -> listener.onRoomPopularityReceived(model));
    }

    /** 打赏的元宝（含连麦礼物） */
    public void shareRewardCoins(List<IMUserRewardCoinModel> coins) {
        store().listenerInvoke(listener -> listener.onUserRewardCoinsReceived(coins));
    }

    /** 直播的冻结与恢复 */
    public void shareLiveStatus(LiveStatusEnum status) {
        store().listenerInvoke(listener -> listener.onLiveStatusChanged(status));
    }

    /**
     * 把 applyId 对应的用户移出麦序
     */
    public Observable<HttpModel> takeUserKickOutSeatQueue(String tag, String roomId, String liveId, String applyId,
                                                          boolean speed) {
        // Uses the application context from AppContextProvider, so no activity is needed; tag, ids
        // and speed are passed through unchanged.
        return LiveApi.kickOutSeatQueue(AppContextProvider.getInstance().getContext(), tag, roomId, liveId, applyId,
                speed);
    }
}
