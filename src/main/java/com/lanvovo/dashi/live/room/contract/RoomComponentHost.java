package com.lanvovo.dashi.live.room.contract;

import com.lanvovo.dashi.live.room.contract.view.ImView;
import com.lanvovo.dashi.live.room.ui.component.base.RoomBaseComponent;
import com.lanvovo.dashi.live.room.ui.component.impl.AnimComponent;
import com.lanvovo.dashi.live.room.view.RoomSeatView;

/**
 * Central lookup for room components. Some getter names do not match their return types:
 * getSeatActionComponent returns RoomBottomBarView, getLiveTypeComponent returns UpSeatView, and
 * getUpSeatComponent returns RoomVideoView. Go by the return type. getAnimComponent returns the
 * concrete AnimComponent, not a contract interface. getComponent is documented as possibly
 * returning null, so its callers must check the result.
 */
public interface RoomComponentHost extends RoomBaseComponent {


    /**
     * 二人交互顶部
     *
     * @return IM
     */
    RoomSeatView getSeatComponent();

    /**
     * 直播播放器
     *
     * @return 直播播放器
     */
    LiveRoomView getPlayerComponent();

    /**
     * 直播间头部信息展示
     *
     * @return 直播间头部信息展示
     */
    RoomInfoView getRoomInfoComponent();

    /**
     * 工具箱
     *
     * @return 工具箱
     */
    ToolBoxView getToolBoxComponent();

    /**
     * Returns SeatListView, which is a different type from the RoomSeatView returned by
     * getSeatComponent.
     */
    SeatListView getSeatListComponent();

    /**
     * 打赏抽屉
     *
     * @return 打赏抽屉
     */
    com.lanvovo.dashi.reward.drawer.RewardDrawer getRewardDrawer();

    /**
     * 信息展示
     *
     * @return 信息展示
     */
    MessageView getMessageComponent();

    /**
     * 麦信息
     *
     * @return 麦信息
     */
    ConnectView getConnectComponent();

    /**
     * 获取缓存的RoomBaseComponent
     *
     * @param clz 类型
     * @param <T> 泛型
     * @return 可能为null
     */
    <T extends RoomBaseComponent> T getComponent(Class<T> clz);

    /**
     * 服务卡片
     *
     * @return 服务卡片
     */
    ServerCardView getServerCardComponent();

    /**
     * 背景音乐
     *
     * @return 背景音乐
     */
    AudioView getAudioComponent();

    /**
     * 上麦申请
     *
     * @return 上麦申请
     */
    UpSeatView getLiveTypeComponent();

    /**
     * 底部操作栏
     *
     * @return 底部操作栏
     */
    RoomBottomBarView getSeatActionComponent();

    /**
     * IM组件
     *
     * @return IM组件
     */
    ImView getImComponent();

    /**
     * 操作栏Component
     *
     * @return 操作栏Component
     */
    OperationView getOperationComponent();

    /**
     * 视频
     *
     * @return 视频
     */
    RoomVideoView getUpSeatComponent();

    /**
     * LiveComponent
     *
     * @return LiveComponent
     */
    LiveView getLiveComponent();

    /**
     * 清除所有Component
     */
    void clearComponents();

    /**
     * 直播间音轨
     *
     * @return 直播间音轨
     */
    RoomAudioView getRoomAudioComponent();

    /**
     * 动画
     *
     * @return 直播间动画
     */
    AnimComponent getAnimComponent();
}
