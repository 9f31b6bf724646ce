/*
 * Lets a component act as a LiveRoomDataListener while overriding only the callbacks it names.
 * Every getter reads the current value through the LiveRoomDataManager singleton, so all
 * components see the same room state, and every callback is a no-op by default. The last group of
 * overrides renames each store callback to a component callback; a component that overrides the
 * store name instead bypasses the component name.
 */
package com.lanvovo.dashi.live.room.ui.component.base;

import com.lanvovo.dashi.live.enums.RoomModeEnum;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.enums.UserRoleInfo;
import com.lanvovo.dashi.live.room.LiveRoomDataListener;
import com.lanvovo.dashi.live.room.LiveRoomDataManager;
import com.lanvovo.dashi.live.room.LiveRoomViewModel;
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
 * 组件与直播间数据的桥：组件向 LiveRoomDataStore 注册的监听者类型。数据仓库按 LiveRoomDataListener 的
 * 回调名通知，这里转给组件一侧的回调名；组件只覆写关心的回调，数据从 LiveRoomDataManager 读取。
 */
public interface ComponentDataBridge extends LiveRoomDataListener {

    /**
     * Looked up on each call and never held, so a component always reads the manager's current
     * view models.
     */
    default LiveRoomDataManager getDataStore() {
        return LiveRoomDataManager.getInstance();
    }

    default LiveRoomViewModel getLiveRoomViewModel() {
        return getDataStore().getLiveRoomViewModel();
    }

    default UserViewModel getUserViewModel() {
        return getDataStore().getUserViewModel();
    }

    default RoomUserViewModel getRoomUserViewModel() {
        return getDataStore().getRoomUserViewModel();
    }

    /**
     * The room information is null until something sets it, for example a successful seat-list
     * response.
     */
    default RoomInformationModel getRoomInformation() {
        return getLiveRoomViewModel().getRoomInformationLiveData();
    }

    /**
     * Returns null rather than failing when no room information has been set yet.
     */
    default IMRoomInfoModel getRoomInfo() {
        RoomInformationModel information = getRoomInformation();
        return information == null ? null : information.getRoomInfo();
    }

    default UserRoleInfo getRoomStatus() {
        return getLiveRoomViewModel().getUserRoleLiveData();
    }

    /**
     * Null when no role info has been delivered yet.
     */
    default UserRoleEnum getUserRole() {
        UserRoleInfo roleInfo = getRoomStatus();
        return roleInfo == null ? null : roleInfo.getRole();
    }

    default RoomModeEnum getRoomMode() {
        return getLiveRoomViewModel().getRoomMode();
    }

    default IMSendUserModel getSendUser() {
        return getLiveRoomViewModel().getCurrentUserLiveData();
    }

    /**
     * No-op by default; a refresh from the store lands here through onRefresh.
     */
    default void refreshRoomData() {
    }

    default void onRoomInformationChanged(RoomInformationModel model) {
    }

    default void onRewardCoinList(List<IMUserRewardCoinModel> rewardCoinList) {
    }

    default void onMicEnabledChanged(Boolean micEnabled) {
    }

    default void onUserRoleInfoChanged(UserRoleInfo userRole) {
    }

    default void onApplyCallCursorChanged(ApplyCallCursorModel applyCallCursor) {
    }

    default void onSeatInvite(RoomComponentHost componentHost) {
    }

    /**
     * Control-mic messages delivered by the store arrive here through onControlMicReceived.
     */
    default void onControlMic(IMControlmicModel model) {
    }

    default void onOverLive(IMOverLiveModel model) {
    }

    default void onRewardList(IMRewardListModel model) {
    }

    default void onRoomPopularity(IMRoomPopularityModel model) {
    }

    default void onSendUser(IMSendUserModel model) {
    }

    /**
     * Receives the flag that the store sends through onFlagUpdated.
     */
    default void onSpeakingChanged(Boolean speaking) {
    }

    default void onAudienceCountChanged(Integer audienceCount) {
    }

    default void onTimeChanged(Long time) {
    }

    default void onStringEvent(String event) {
    }

    // 与 LiveRoomDataListener 同名的回调

    @Override
    default void onLoginStateChanged(LoginStateModel state) {
    }

    /**
     * The store callbacks in this group keep their names, so a component overrides them directly
     * under these names.
     */
    @Override
    default void onCountChanged(Integer count) {
    }

    @Override
    default void onDurationChanged(Long duration) {
    }

    @Override
    default void onRoomModeChanged(RoomModeEnum roomMode) {
    }

    @Override
    default void onLoginStateUpdated(LoginStateModel login) {
    }

    @Override
    default void onPbStateUpdated(IMPbStateUpdateModel model) {
    }

    @Override
    default void onPbTimeUpdated(IMPbTimeUpdateModel model) {
    }

    @Override
    default void onLiveStatusChanged(LiveStatusEnum status) {
    }

    // LiveRoomDataListener 的回调转到组件一侧的名字

    @Override
    default void onRefresh() {
        // Example of the renaming: a store refresh reaches refreshRoomData, so a component
        // overrides that method and leaves onRefresh alone.
        refreshRoomData();
    }

    @Override
    default void onFlagChanged(Boolean flag) {
        // onFlagChanged carries the microphone-enabled state, while onFlagUpdated below carries
        // speaking; the two flags reach different component callbacks.
        onMicEnabledChanged(flag);
    }

    @Override
    default void onUserRoleChanged(UserRoleInfo role) {
        onUserRoleInfoChanged(role);
    }

    @Override
    default void onApplyCallCursorUpdated(ApplyCallCursorModel call) {
        onApplyCallCursorChanged(call);
    }

    @Override
    default void onRoomInfoUpdated(RoomInformationModel model) {
        onRoomInformationChanged(model);
    }

    @Override
    default void onComponentUpdated(RoomComponentHost host) {
        // A component update from the store surfaces as a seat invite that carries the host.
        onSeatInvite(host);
    }

    @Override
    default void onControlMicReceived(IMControlmicModel model) {
        onControlMic(model);
    }

    @Override
    default void onLiveOverReceived(IMOverLiveModel model) {
        onOverLive(model);
    }

    @Override
    default void onRewardListReceived(IMRewardListModel model) {
        onRewardList(model);
    }

    @Override
    default void onRoomPopularityReceived(IMRoomPopularityModel model) {
        onRoomPopularity(model);
    }

    @Override
    default void onSendUserReceived(IMSendUserModel model) {
        onSendUser(model);
    }

    @Override
    default void onFlagUpdated(Boolean isOpen) {
        onSpeakingChanged(isOpen);
    }

    @Override
    default void onCountUpdated(Integer newCount) {
        // onCountUpdated becomes the audience count, while onCountChanged above stays a separate
        // no-op.
        onAudienceCountChanged(newCount);
    }

    @Override
    default void onDurationUpdated(Long newTime) {
        // Likewise, onDurationUpdated becomes onTimeChanged, separate from onDurationChanged.
        onTimeChanged(newTime);
    }

    @Override
    default void onTextReceived(String messageText) {
        // Plain text messages from the store arrive as onStringEvent.
        onStringEvent(messageText);
    }

    @Override
    default void onUserRewardCoinsReceived(List<IMUserRewardCoinModel> list) {
        // The reward coin list is passed on as the same list object.
        onRewardCoinList(list);
    }
}
