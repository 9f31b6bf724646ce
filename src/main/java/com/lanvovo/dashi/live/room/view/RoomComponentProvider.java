/*
 * Central registry of a live room's components. Callers fetch a component by class through
 * getComponent, or through the typed getters for each part of the room, such as the top bar, seat
 * queue, IM, payment, bottom bar and tool box. It is itself a Component. It also exposes the gift
 * drawer and a few room-level values (popularity, the current user's identity, mute state), and
 * release tears down all components together.
 */
package com.lanvovo.dashi.live.room.view;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.live.room.contract.RoomApi;
import com.lanvovo.dashi.live.room.contract.view.CurrentQuestionView;
import com.lanvovo.dashi.live.room.contract.view.ImView;
import com.lanvovo.dashi.live.room.contract.view.PayView;
import com.lanvovo.dashi.live.room.contract.view.RoleView;
import com.lanvovo.dashi.live.room.contract.view.RoomDebugView;
import com.lanvovo.dashi.live.room.contract.view.RoomStatusView;
import com.lanvovo.dashi.live.room.contract.view.RoomTipView;
import com.lanvovo.dashi.live.room.contract.view.TopBarView;
import com.lanvovo.dashi.live.room.ui.component.base.Component;
import com.lanvovo.dashi.live.room.ui.component.impl.AnimComponent;
import com.lanvovo.dashi.livestream.model.IMRoomPopularityModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.lanvovo.dashi.reward.drawer.DrawerHelper;

/**
 * 直播间组件的提供者：按类型取组件，取礼物面板，释放全部组件。
 */
public interface RoomComponentProvider extends Component {

    /** 按类型取组件；未注册的类型在首次取时创建 */
    <T extends Component> T getComponent(@NonNull Class<T> componentClass);

    /** 释放全部组件 */
    void release();

    /** 礼物面板 */
    @NonNull
    DrawerHelper getHelper();

    /**
     * The user-operation component also serves as the room's RoomApi, because the default
     * getRoomApi forwards to this getter.
     */
    RoomApi getUserOperationComponent();

    /** 直播间的用户管理接口（即用户管理组件） */
    default RoomApi getRoomApi() {
        return getUserOperationComponent();
    }

    RoomTipView getRoomTipComponent();

    TopBarView getTopBarComponent();

    CurrentQuestionView getCurrentQuestionComponent();

    SeatListView getSeatQueueComponent();

    ImView getImComponent();

    PayView getPayComponent();

    RoomLayoutView getViewComponent();

    RoleView getRoleComponent();

    RoomBottomBarView getBottomBarComponent();

    RoomLiveView getLiveCoreComponent();

    RoomStatusView getRoomStateComponent();

    ToolBoxView getToolBoxComponent();

    RoomApplySeatView getApplyForSeatComponent();

    RoomDebugView getDebugComponent();

    AnimComponent getAnimComponent();

    /** 直播间人气 */
    IMRoomPopularityModel getRoomPopularity();

    /** 当前用户在本直播间的身份 */
    IMSendUserModel getSendUser();

    /** 当前用户是否静音 */
    Boolean getMuteState();
}
