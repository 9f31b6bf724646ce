package com.lanvovo.dashi.ucenter;

import android.content.Context;

import com.talvavan.lingjidashi.base.lib.analytics.EventTracker;

import java.util.Collections;

/**
 * User-centre actions shared by its screens.
 */
public class UCenterHelper {

    /** A tap on a teacher's greeting voice: counted with the teacher's id. */
    public static void onGreetVoiceClick(Context context, String teacherId) {
        EventTracker.onEventWithParams("teacher_greet_voice", "老师主页_招呼语音",
                Collections.singletonMap("t_uid", teacherId));
    }
}
