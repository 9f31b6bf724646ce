package com.lanvovo.dashi.live.room.seat.operation;

import com.lanvovo.dashi.live.room.user.operation.provider.SeatUpUserProvider;

/**
 * 用户操作提供者
 */
public interface OperationProvider extends SeatUpUserProvider {

    /**
     * 决定显示开麦还是关麦操作
     *
     * @return true 显示关麦操作，false 显示开麦操作
     */
    boolean isOperationAvailable();
}
