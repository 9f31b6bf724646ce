package com.lanvovo.dashi.live.room.contract;

import com.lanvovo.dashi.live.room.enums.SeatUpMicStatusEnum;
import com.lanvovo.dashi.live.room.model.RoomSeatModel;
import com.lanvovo.dashi.live.room.ui.component.base.RoomBaseComponent;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.lanvovo.dashi.livestream.model.IMSeatListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;

import io.reactivex.Observable;

import java.util.List;

/**
 * 麦位列表能力边界
 *
 * <p>负责维护麦位数据、位置关系、状态和展示刷新，管理麦位相关业务状态的流转。
 */
public interface SeatListView extends RoomBaseComponent {

    /**
     * 加载麦位列表数据。
     *
     * @param model 房间数据
     * @return 麦位列表观察者
     */
    Observable<HttpModel<IMSeatListModel>> loadSeatList(IMRoomInfoModel model);

    /**
     * 刷新麦位实时状态数据。
     *
     * @param seatList 麦位列表
     */
    void refreshSeats(List<RoomSeatModel> seatList);

    /**
     * 根据用户 ID 判断用户是否在麦位上。
     *
     * @param uid uid
     * @return 是否用户在麦位上或在上麦列表
     */
    boolean isUserOnSeat(String uid);

    /**
     * 判断用户是否处于禁麦状态。
     *
     * @param uid uid
     * @return {@code true} 禁麦；{@code false} 未禁麦
     */
    boolean isUserMuted(String uid);

    /**
     * 根据用户 ID 获取在线状态
     *
     * @param uid uid
     * @return {@code true} 在线；{@code false} 离线
     */
    boolean isUserOnline(String uid);

    /**
     * 根据用户 ID 获取排队状态
     *
     * @param uid uid
     * @return {@code true} 排队中；{@code false} 未排队
     */
    boolean isUserQueued(String uid);

    /**
     * 添加麦位数据。
     *
     * @param seat seat
     */
    void addSeat(RoomSeatModel seat);

    /**
     * 获取麦位数量。
     *
     * @return 麦位数量
     */
    int getSeatCount();

    /**
     * 设置麦位数据列表。
     *
     * @param seatList 麦位列表
     */
    void setSeats(List<RoomSeatModel> seatList);

    /**
     * 获取首个麦位数据。
     *
     * @return 首个麦位数据
     */
    RoomSeatModel peekFirst();

    /**
     * 将麦位从指定索引移动到目标索引。
     *
     * @param fromPosition 原始位置
     * @param toPosition   目标位置
     */
    void moveSeat(int fromPosition, int toPosition);

    /**
     * 移除麦位数据。
     *
     * @param seat seat
     */
    void removeSeat(RoomSeatModel seat);

    /**
     * 清空麦位数据。
     */
    void clear();

    /**
     * 显示游戏连麦权限状态。
     */
    void showConnectPermission();

    /**
     * 游戏直播间显示用户自己连麦状态文案
     *
     * @param status 连麦状态
     */
    void setUpMicStatus(SeatUpMicStatusEnum status);

    /**
     * 判断麦位数据是否为空。
     *
     * @return {@code true} 为空；{@code false} 不为空
     */
    boolean isSeatListEmpty();

    /**
     * 判断麦位是否已满。
     *
     * @return {@code true} 已满；{@code false} 未满
     */
    boolean isSeatFull();

    /**
     * 判断用户是否在线
     *
     * @return {@code true} 在线；{@code false} 离线
     */
    boolean isOnline();
}
