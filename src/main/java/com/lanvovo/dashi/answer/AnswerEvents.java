/*
 * Each method reports one tap in the consulting room to EventTracker as a fixed event id paired
 * with a readable label. None takes arguments or keeps state.
 */
package com.lanvovo.dashi.answer;

import com.talvavan.lingjidashi.base.lib.analytics.EventTracker;

/**
 * Analytics events of the consulting room.
 */
public class AnswerEvents {

    public static void onFollowClick() {
        EventTracker.onEvent("chat_room_follow", "咨询室_关注");
    }

    public static void onTeacherInfoClick() {
        EventTracker.onEvent("chat_room_teacher_info", "咨询室_老师信息");
    }

    public static void onPlaceOrderClick() {
        EventTracker.onEvent("chat_room_place_order", "咨询室_下单");
    }
}
