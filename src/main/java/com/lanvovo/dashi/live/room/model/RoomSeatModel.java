package com.lanvovo.dashi.live.room.model;

/**
 * 麦位
 */
public class RoomSeatModel {
}
