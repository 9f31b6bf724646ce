package com.lanvovo.dashi.live.room.contract;

import com.lanvovo.dashi.live.room.ui.component.base.RoomBaseComponent;

/**
 * 座位操作能力边界
 *
 * <p>负责麦位操作入口的展示与刷新、操作请求与执行结果处理，维护自身操作状态。
 */
public interface SeatActionView extends RoomBaseComponent {

    /**
     * 展示底部麦位操作按钮。
     */
    void showSeatAction();

    /**
     * 隐藏底部麦位操作按钮。
     */
    void hideSeatAction();

    /**
     * 重置麦位操作按钮状态。
     */
    void resetSeatAction();

    /**
     * 展示麦位操作入口。
     */
    void showSeatActionEntry();

    /**
     * 根据当前房间和 UID 刷新操作 UI。
     */
    void refreshSeatAction();

    /**
     * 释放操作能力当前的资源。
     */
    void releaseSeatAction();

    /**
     * 判断麦位是否已开通。
     *
     * @param uid uid
     * @return {@code true} 已开通；{@code false} 未开通
     */
    boolean isSeatOpen(String uid);

    /**
     * 判断麦位是否已开通到麦位上。
     *
     * @param uid uid
     * @return {@code true} 是；{@code false} 否
     */
    boolean Xx(String uid);

    /**
     * 是否允许进行麦位操作。
     *
     * @return {@code true} 允许；{@code false} 禁止
     */
    boolean isActionEnabled();
}
