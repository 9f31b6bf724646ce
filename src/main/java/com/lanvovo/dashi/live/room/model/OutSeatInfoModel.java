/*
 * Immutable pair of the chosen leave-seat reason; both parts may be null, and
 * RoomService.leaveSeat takes them as seatId and seatName.
 */
package com.lanvovo.dashi.live.room.model;

/**
 * 下麦信息：选中的下麦原因（序号与文字），随下麦请求作为 seat_id 与 seat_name 发出
 */
public class OutSeatInfoModel {
    private final Integer seatId;
    private final String seatName;

    public OutSeatInfoModel(Integer seatId, String seatName) {
        this.seatId = seatId;
        this.seatName = seatName;
    }

    public Integer getSeatId() {
        return seatId;
    }

    public String getSeatName() {
        return seatName;
    }
}
