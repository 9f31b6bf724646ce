/*
 * Defines the callbacks through which live room state and events reach a listener: the live
 * ending, login and freeze changes, popularity, time, count and status updates, and room info,
 * type and mode changes. It also covers audio and video toggles, mic control, rewards, messages,
 * entering and leaving, the apply-call gift entry and durations. Every method is abstract with no
 * default, so each implementer must supply all of them, even as empty bodies.
 */
package com.lanvovo.dashi.live.room;

import com.lanvovo.dashi.live.enums.RoomModeEnum;
import com.lanvovo.dashi.live.enums.RoomTypeEnum;
import com.lanvovo.dashi.live.room.model.ApplyCallCursorModel;
import com.lanvovo.dashi.live.room.model.RoomInformationModel;
import com.lanvovo.dashi.live.room.ui.component.base.RoomBaseComponent;
import com.lanvovo.dashi.live.room.user.LoginStateModel;
import com.lanvovo.dashi.livestream.model.IMControlmicModel;
import com.lanvovo.dashi.livestream.model.IMOverLiveModel;
import com.lanvovo.dashi.livestream.model.IMPbStateUpdateModel;
import com.lanvovo.dashi.livestream.model.IMPbTimeUpdateModel;
import com.lanvovo.dashi.livestream.model.IMRewardListModel;
import com.lanvovo.dashi.livestream.model.IMRoomPopularityModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.lanvovo.dashi.livestream.model.IMUserRewardCoinModel;
import com.lanvovo.dashi.service.live.LiveStatusEnum;
import java.util.List;

/**
 * 直播间状态与事件的回调
 */
public interface RoomStateListener {
    void onOverLive(IMOverLiveModel response);

    void onLoginStateChanged(LoginStateModel loginStateModel);

    void onRoomReset();

    void onFreezeChanged(boolean state);

    void onPopularityUpdate(IMRoomPopularityModel model);

    void onTimeUpdate(IMPbTimeUpdateModel timeUpdate);

    /**
     * Integer, Boolean and Long parameters here and below are boxed, so null is possible by type,
     * and unboxing without a check would throw.
     */
    void onCountUpdate(Integer count);

    void onStateUpdate(IMPbStateUpdateModel state);

    void onComponentAttached(RoomBaseComponent component);

    void onRoomInfoUpdate(RoomInformationModel roomInfo);

    void onLiveStatusChanged(LiveStatusEnum status);

    void onRewardCoins(List<IMUserRewardCoinModel> coins);

    void onRoomTypeChanged(RoomTypeEnum type);

    void onAudioEnabled(Boolean isOn);

    void onControlMic(IMControlmicModel control);

    void onVideoEnabled(Boolean isOn);

    void onRewardList(IMRewardListModel rewardList);

    void onMessage(String message);

    void onRoomModeChanged(RoomModeEnum mode);

    void onTimestamp(Long timestamp);

    void onLoginStateUpdated(LoginStateModel loginState);

    void onRoomEnter();

    void onRoomExit();

    /**
     * Carries the apply-call gift entry state; see ApplyCallCursorModel for its cursor values and
     * defaults.
     */
    void onApplyCallCursor(ApplyCallCursorModel positionCursorModel);

    void onSendUser(IMSendUserModel sendUserModel);

    void onPendingCount(Integer integer);

    void onDurationChanged(Long duration);
}
