package com.lanvovo.dashi.live.room.model;

/**
 * 直播间当前问题
 */
public class RoomQuestionModel {
}
