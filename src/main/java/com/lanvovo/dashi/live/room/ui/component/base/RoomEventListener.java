/*
 * Defines what a room component must offer: event callbacks, each redeclared from
 * RoomStateListener with @Override, plus state getters declared without @Override.
 * BaseRoomComponent implements every member by forwarding to RoomInfoHolder, so a class
 * implementing this directly must supply all of them itself.
 */
package com.lanvovo.dashi.live.room.ui.component.base;

import com.lanvovo.dashi.live.enums.RoomModeEnum;
import com.lanvovo.dashi.live.enums.RoomTypeEnum;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.room.LiveRoomManager;
import com.lanvovo.dashi.live.room.LiveRoomViewModel;
import com.lanvovo.dashi.live.room.RoomStateListener;
import com.lanvovo.dashi.live.room.model.ApplyCallCursorModel;
import com.lanvovo.dashi.live.room.model.RoomInformationModel;
import com.lanvovo.dashi.live.room.user.LoginStateModel;
import com.lanvovo.dashi.live.room.user.RoomUserViewModel;
import com.lanvovo.dashi.livestream.model.IMControlmicModel;
import com.lanvovo.dashi.livestream.model.IMOverLiveModel;
import com.lanvovo.dashi.livestream.model.IMPbStateUpdateModel;
import com.lanvovo.dashi.livestream.model.IMPbTimeUpdateModel;
import com.lanvovo.dashi.livestream.model.IMRewardListModel;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.lanvovo.dashi.livestream.model.IMRoomPopularityModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.lanvovo.dashi.livestream.model.IMUserRewardCoinModel;
import com.lanvovo.dashi.service.live.LiveStatusEnum;
import com.lanvovo.dashi.service.login.persistence.UserViewModel;

import java.util.List;

/**
 * 房间组件的事件回调及状态获取接口。
 */
public interface RoomEventListener extends RoomStateListener {

    @Override
    void onOverLive(IMOverLiveModel response);

    @Override
    void onLoginStateChanged(LoginStateModel loginStateModel);

    @Override
    void onRoomReset();

    /**
     * Takes a primitive boolean, unlike onAudioEnabled and onVideoEnabled, whose Boolean argument
     * can be null.
     */
    @Override
    void onFreezeChanged(boolean state);

    @Override
    void onPopularityUpdate(IMRoomPopularityModel model);

    @Override
    void onTimeUpdate(IMPbTimeUpdateModel timeUpdate);

    /**
     * Count callbacks such as this one and onPendingCount take a boxed Integer, so null is
     * possible and unboxing it throws.
     */
    @Override
    void onCountUpdate(Integer count);

    @Override
    void onStateUpdate(IMPbStateUpdateModel state);

    @Override
    void onComponentAttached(RoomBaseComponent component);

    @Override
    void onRoomInfoUpdate(RoomInformationModel roomInfo);

    @Override
    void onLiveStatusChanged(LiveStatusEnum status);

    @Override
    void onRewardCoins(List<IMUserRewardCoinModel> coins);

    @Override
    void onRoomTypeChanged(RoomTypeEnum type);

    @Override
    void onAudioEnabled(Boolean isOn);

    @Override
    void onControlMic(IMControlmicModel control);

    @Override
    void onVideoEnabled(Boolean isOn);

    @Override
    void onRewardList(IMRewardListModel rewardList);

    @Override
    void onMessage(String message);

    @Override
    void onRoomModeChanged(RoomModeEnum mode);

    @Override
    void onTimestamp(Long timestamp);

    @Override
    void onLoginStateUpdated(LoginStateModel loginState);

    @Override
    void onRoomEnter();

    @Override
    void onRoomExit();

    @Override
    void onApplyCallCursor(ApplyCallCursorModel positionCursorModel);

    @Override
    void onSendUser(IMSendUserModel sendUserModel);

    @Override
    void onPendingCount(Integer integer);

    @Override
    void onDurationChanged(Long duration);

    /**
     * From here on, the methods are state queries rather than notifications; BaseRoomComponent
     * answers each one through RoomInfoHolder.
     */
    IMRoomInfoModel getRoomInfo();

    boolean isLiveStarted();

    /**
     * Boxed result with three possible values: true, false or null.
     */
    Boolean getCachedFlag();

    IMSendUserModel getSendUser();

    LiveRoomViewModel getLiveRoomViewModel();

    RoomTypeEnum getRoomType();

    RoomModeEnum getRoomMode();

    /**
     * Has the same return type as getRoomInfo, but BaseRoomComponent routes the two to different
     * RoomInfoHolder methods.
     */
    IMRoomInfoModel getRoomInfoModel();

    UserViewModel getUserViewModel();

    UserRoleEnum getUserRole();

    IMRoomPopularityModel getPopularity();

    RoomUserViewModel getRoomUserViewModel();

    LiveRoomManager getRoomManager();

}
