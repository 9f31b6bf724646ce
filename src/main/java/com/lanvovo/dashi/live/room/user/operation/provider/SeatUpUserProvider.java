package com.lanvovo.dashi.live.room.user.operation.provider;

/**
 * 上麦用户操作的提供者：由具体的提供者接口（如 seat.operation.OperationProvider）说明它提供什么。
 */
public interface SeatUpUserProvider {
}
