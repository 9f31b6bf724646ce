package com.lanvovo.dashi.live.room.ui.component.base;

import com.lanvovo.dashi.live.enums.RoomModeEnum;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.enums.UserRoleInfo;
import com.lanvovo.dashi.live.room.LiveRoomDataManager;
import com.lanvovo.dashi.live.room.LiveRoomViewModel;
import com.lanvovo.dashi.live.room.model.ApplyCallCursorModel;
import com.lanvovo.dashi.live.room.model.RoomInformationModel;
import com.lanvovo.dashi.live.room.user.LoginStateModel;
import com.lanvovo.dashi.live.room.user.RoomUserViewModel;
import com.lanvovo.dashi.livestream.LiveStreamManager;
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
 * The room data and events behind {@link RoomComponentHost}: data is read from {@link LiveRoomDataManager}; the
 * room's state changes are written back there, and a login change goes to the host's login reaction.
 */
final class RoomInfoHolder {

    private static IMRoomPopularityModel popularity;

    private RoomInfoHolder() {
    }

    private static LiveRoomViewModel viewModel() {
        return LiveRoomDataManager.getInstance().getLiveRoomViewModel();
    }

    static IMRoomPopularityModel getRoomPopularity(ComponentDataBridge host) {
        return popularity;
    }

    static RoomInformationModel getRoomInformation(ComponentDataBridge host) {
        return viewModel().getRoomInformationLiveData();
    }

    static UserRoleEnum getUserRole(ComponentDataBridge host) {
        UserRoleInfo role = viewModel().getUserRoleLiveData();
        return role == null ? null : role.getRole();
    }

    static UserViewModel getUserViewModel(ComponentDataBridge host) {
        return LiveRoomDataManager.getInstance().getUserViewModel();
    }

    static LiveRoomViewModel getLiveRoomViewModel(ComponentDataBridge host) {
        return viewModel();
    }

    static IMRoomInfoModel getRoomInfo(ComponentDataBridge host) {
        RoomInformationModel information = viewModel().getRoomInformationLiveData();
        return information == null ? null : information.getRoomInfo();
    }

    static RoomModeEnum getRoomMode(ComponentDataBridge host) {
        return viewModel().getRoomMode();
    }

    static UserRoleInfo getRoomStatus(ComponentDataBridge host) {
        return viewModel().getUserRoleLiveData();
    }

    static LiveRoomDataManager getDataStore(ComponentDataBridge host) {
        return LiveRoomDataManager.getInstance();
    }

    static RoomUserViewModel getRoomUserViewModel(ComponentDataBridge host) {
        return LiveRoomDataManager.getInstance().getRoomUserViewModel();
    }

    /** Muted while the microphone is off. */
    static Boolean getMuteState(ComponentDataBridge host) {
        return !LiveStreamManager.getInstance().getAvEngineService().isMicOpen();
    }

    static IMSendUserModel getSendUser(ComponentDataBridge host) {
        return viewModel().getCurrentUserLiveData();
    }

    static void refreshRoomData(ComponentDataBridge host) {
        host.onRoomInformationChanged(viewModel().getRoomInformationLiveData());
    }

    static void onRewardCoinList(ComponentDataBridge host, List<IMUserRewardCoinModel> rewardCoinList) {
    }

    static void onMicEnabledChanged(ComponentDataBridge host, Boolean micEnabled) {
    }

    static void onCountChanged(ComponentDataBridge host, Integer count) {
    }

    static void onDurationChanged(ComponentDataBridge host, Long duration) {
    }

    static void onRoomModeChanged(ComponentDataBridge host, RoomModeEnum roomMode) {
        viewModel().setRoomMode(roomMode);
    }

    static void onUserRoleInfoChanged(ComponentDataBridge host, UserRoleInfo userRole) {
        viewModel().setUserRole(userRole);
    }

    static void onApplyCallCursorChanged(ComponentDataBridge host, ApplyCallCursorModel applyCallCursor) {
    }

    static void onSeatInvite(ComponentDataBridge host, RoomComponentHost componentHost) {
    }

    static void onLoginStateChanged(ComponentDataBridge host, LoginStateModel loginStateModel) {
        host.onLoginStateChanged(loginStateModel);
    }

    static void onControlMic(ComponentDataBridge host, IMControlmicModel model) {
    }

    static void onOverLive(ComponentDataBridge host, IMOverLiveModel model) {
    }

    static void onPbStateUpdated(ComponentDataBridge host, IMPbStateUpdateModel model) {
    }

    static void onPbTimeUpdated(ComponentDataBridge host, IMPbTimeUpdateModel model) {
    }

    static void onRewardList(ComponentDataBridge host, IMRewardListModel model) {
    }

    static void onRoomPopularity(ComponentDataBridge host, IMRoomPopularityModel model) {
        popularity = model;
    }

    static void onSendUser(ComponentDataBridge host, IMSendUserModel model) {
    }

    static void onLiveStatusChanged(ComponentDataBridge host, LiveStatusEnum model) {
    }

    static void onSpeakingChanged(ComponentDataBridge host, Boolean speaking) {
    }

    static void onAudienceCountChanged(ComponentDataBridge host, Integer audienceCount) {
    }

    static void onTimeChanged(ComponentDataBridge host, Long time) {
    }

    static void onStringEvent(ComponentDataBridge host, String event) {
    }
}
