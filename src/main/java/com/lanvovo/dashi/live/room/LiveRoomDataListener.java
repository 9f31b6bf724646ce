/*
 * Callback contract for live-room events: state changes such as login, room mode, user role, room
 * information and component updates, and pushed messages such as mic control, live end, Pb state
 * and time, reward lists, popularity, user data and text. Implementations register through
 * LiveRoomDataStore.setLiveRoomDataStoreListener and are called when a subclass calls
 * listenerInvoke, which runs each callback on the main thread and reports any exception instead of
 * passing it on. Flag, count and duration each have a Changed and an Updated method with the same
 * parameter type; the caller decides which one fires.
 */
package com.lanvovo.dashi.live.room;

import com.lanvovo.dashi.live.enums.RoomModeEnum;
import com.lanvovo.dashi.live.enums.UserRoleInfo;
import com.lanvovo.dashi.live.room.model.ApplyCallCursorModel;
import com.lanvovo.dashi.live.room.model.RoomInformationModel;
import com.lanvovo.dashi.live.room.ui.component.base.RoomComponentHost;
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
 * There are no default methods, so every implementation must provide all callbacks, even with
 * empty bodies. The Boolean, Integer and Long parameters are boxed and may be null, so unbox them
 * only after a check.
 */
public interface LiveRoomDataListener {

    /**
     * Carries no data, so a listener that reacts to it has to read current state from elsewhere,
     * such as the view models held by LiveRoomDataManager.
     */
    void onRefresh();

    /**
     * 登录状态数据
     *
     * @param state LoginStateModel数据model
     */
    void onLoginStateChanged(LoginStateModel state);

    /**
     * 监听直播间某项数据被修改了
     *
     * @param flag 修改后的值
     */
    void onFlagChanged(Boolean flag);

    /**
     * 监听直播间某项数据被修改了
     *
     * @param count 修改后的值
     */
    void onCountChanged(Integer count);

    /**
     * 监听直播间某项数据被修改了
     *
     * @param duration 修改后的值
     */
    void onDurationChanged(Long duration);

    /**
     * 监听直播间某项数据被修改了
     *
     * @param roomModeEnum 修改后的值
     */
    void onRoomModeChanged(RoomModeEnum roomModeEnum);

    /**
     * 监听直播间某项数据被修改了
     *
     * @param role 修改后的值
     */
    void onUserRoleChanged(UserRoleInfo role);

    /***
     * 监听直播间某项数据被修改了
     * @param call 修改后的值
     */
    void onApplyCallCursorUpdated(ApplyCallCursorModel call);

    /**
     * 监听直播间某项数据被修改了
     *
     * @param liveRoomInformationModel 修改后的值
     */
    void onRoomInfoUpdated(RoomInformationModel liveRoomInformationModel);

    /**
     * 组件更新
     *
     * @param host 组件
     */
    void onComponentUpdated(RoomComponentHost host);

    /**
     * 监听登录状态
     *
     * @param login 登录状态
     */
    void onLoginStateUpdated(LoginStateModel login);

    /**
     * 上下麦反馈消息
     *
     * @param imControlmicModel 上下麦反馈消息model
     */
    void onControlMicReceived(IMControlmicModel imControlmicModel);

    /**
     * 直播结束
     */
    void onLiveOverReceived(IMOverLiveModel IMOverLiveModel);

    /**
     * Pb状态更新消息
     */
    void onPbStateUpdated(IMPbStateUpdateModel imPbStateUpdateModel);

    /**
     * Pb时间更新消息
     */
    void onPbTimeUpdated(IMPbTimeUpdateModel imPbTimeUpdateModel);

    /**
     * 直播间礼物列表信息
     */
    void onRewardListReceived(IMRewardListModel imRewardListModel);

    /**
     * 直播间人气值推送
     */
    void onRoomPopularityReceived(IMRoomPopularityModel imRoomPopularityModel);

    /**
     * 用户消息
     */
    void onSendUserReceived(IMSendUserModel detailUserModel);

    /**
     * 直播间状态通知
     */
    void onLiveStatusChanged(LiveStatusEnum liveStatusM);

    /**
     * 监听直播间某项数据被修改了
     *
     * @param isOpen 修改后的值
     */
    void onFlagUpdated(Boolean isOpen);

    /**
     * 监听直播间某项数据被修改了
     *
     * @param newCount 修改后的值
     */
    void onCountUpdated(Integer newCount);

    /**
     * 监听直播间某项数据被修改了
     *
     * @param newTime 修改后的值
     */
    void onDurationUpdated(Long newTime);

    /**
     * 文本消息
     */
    void onTextReceived(String messageText);

    /**
     * 个人打赏列表
     */
    void onUserRewardCoinsReceived(List<IMUserRewardCoinModel> list);

}
