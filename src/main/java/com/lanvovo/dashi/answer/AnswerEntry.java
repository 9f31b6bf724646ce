/*
 * Builds a Bundle of extras for one of two comment pages and hands it to RouterHelper.navigate
 * with that page's route. Each method stands alone and keeps no state.
 */
package com.lanvovo.dashi.answer;

import android.os.Bundle;

import com.lanvovo.dashi.service.login.User;
import com.talvavan.lingjidashi.base.lib.router.RouterHelper;
import com.talvavan.lingjidashi.base.lib.routes.RouterPaths;

/**
 * Entries into the answer module's pages that other screens open.
 */
public class AnswerEntry {

    /** Opens the evaluation form for a finished consulting-room order. */
    public static void launchEvaluate(int requestCode, String roomId, String orderId, String serviceName,
                                      String serviceIntro, User teacher) {
        // The teacher is stored with putSerializable, so the whole User object goes into the
        // extras rather than just an id. The keys must match what the evaluation page reads.
        Bundle bundle = new Bundle();
        bundle.putInt("request_code", requestCode);
        bundle.putString("room_id", roomId);
        bundle.putString("order_id", orderId);
        bundle.putString("service_name", serviceName);
        bundle.putString("service_intro", serviceIntro);
        bundle.putSerializable("teacher", teacher);
        RouterHelper.navigate(RouterPaths.COMMENT_EVALUATION_TEACHER, bundle);
    }

    /** Opens a teacher's evaluation list. */
    public static void goTeacherEvaluate(String teacherId, String tag) {
        // Both values are passed through as given; a null teacherId or tag is stored as null.
        Bundle bundle = new Bundle();
        bundle.putString("teacher_id", teacherId);
        bundle.putString("tag", tag);
        RouterHelper.navigate(RouterPaths.COMMENT_TEACHER_EVALUATION, bundle);
    }
}
