package com.lanvovo.dashi.home;

import android.content.Context;

import com.talvavan.lingjidashi.base.lib.statistics.BaseStatistics;

import java.util.HashMap;

/**
 * Records the voice-call instructions the IM channel brings to the home screen (a teacher calls the user; the
 * teacher's side of a call changes), with the call room they are for.
 */
public class CallNavigator {

    /** A teacher calls the user in the room. */
    public static void openVocCall(Context context, String uid, String teacherId, String vocRoomId) {
        BaseStatistics.trackEventWithProperties("home_voc_call_instruct", "首页-收到连线邀请",
                properties(uid, teacherId, vocRoomId));
    }

    /** The teacher's side of the call in the room changed (handleCause: why). */
    public static void openVocInstruct(Context context, String uid, String teacherId, String vocRoomId,
                                       String handleCause) {
        HashMap<String, String> properties = properties(uid, teacherId, vocRoomId);
        properties.put("handle_cause", handleCause);
        BaseStatistics.trackEventWithProperties("home_up_voc_instruct", "首页-连线状态变化", properties);
    }

    private static HashMap<String, String> properties(String uid, String teacherId, String vocRoomId) {
        HashMap<String, String> properties = BaseStatistics.newProperties(3);
        properties.put("uid", uid);
        properties.put("teacher_id", teacherId);
        properties.put("voc_roomid", vocRoomId);
        return properties;
    }
}
