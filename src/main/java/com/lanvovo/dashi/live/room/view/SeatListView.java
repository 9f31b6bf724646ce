package com.lanvovo.dashi.live.room.view;

import com.lanvovo.dashi.live.room.enums.SeatUpMicStatusEnum;
import com.lanvovo.dashi.live.room.model.RoomSeatModel;
import com.lanvovo.dashi.live.room.ui.component.base.Component;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.lanvovo.dashi.livestream.model.IMSeatListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;

import io.reactivex.Observable;

import java.util.List;

/**
 * SeatListView
 *
 * 座位列表视图
 *
 */
public interface SeatListView extends Component {

    /**
     * 刷新麦位
     */
    void refreshSeats();

    /**
     * 麦位列表是否为空
     *
     * @return 是否为空
     */
    boolean isSeatsEmpty();

    /**
     * 麦位是否满座
     *
     * @return 是否满座
     */
    boolean isFull();

    /**
     * 麦位是否锁定
     *
     * @return 是否锁定
     */
    boolean isLocked();

    /**
     * 麦位人数
     *
     * @return 麦位人数
     */
    int getSeatCount();

    /**
     * 用户是否在麦上
     *
     * @param userId 用户ID
     * @return 返回是否在麦上
     */
    boolean isOnSeat(String userId);

    /**
     * 判断用户是否说话中
     *
     * @param userId 用户ID
     * @return 返回是否说话中
     */
    boolean isSpeaking(String userId);

    /**
     * 判断用户是否为管理员
     *
     * @param userId 用户ID
     * @return 返回是否为管理员
     */
    boolean isAdmin(String userId);

    /**
     * 判断用户是否为邀请中
     *
     * @param userId 用户ID
     * @return 返回是否邀请中
     */
    boolean isInvited(String userId);

    /**
     * 设置麦位列表
     *
     * @param seats 麦位列表
     */
    void setSeats(List<RoomSeatModel> seats);

    /**
     * 添加麦位
     *
     * @param seat 麦位
     */
    void addSeat(RoomSeatModel seat);

    /**
     * 添加麦位列表
     *
     * @param seats 麦位列表
     */
    void addSeats(List<RoomSeatModel> seats);

    /**
     * 请求麦位列表
     *
     * @return 请求结果
     */
    Observable<HttpModel<IMSeatListModel>> requestSeatList(IMRoomInfoModel roomInfo);

    /**
     * 交换麦位
     *
     * @param from  起点
     * @param to    终点
     */
    void swapSeat(int from, int to);

    /**
     * 上麦操作
     *
     * @param status 上麦操作类型
     */
    void setUpMicStatus(SeatUpMicStatusEnum status);

    /**
     * 移除上麦信息
     */
    void removeSeat(RoomSeatModel roomSeatModel);

    /**
     * 清空麦位信息
     */
    void clear();

    /**
     * peekFirst
     */
    RoomSeatModel peekFirst();

    /** 是否首位上麦用户（当前问题的提问者） */
    boolean isFirstSeatUser(String userId);

    /** 是否直播间主播 */
    boolean isHost(String userId);
}
