/*
 * Handles a tap on a seat-question card. It records the click with the card's kind, packs the
 * apply id, user, room, theme, question and tarot flag into extras, and opens the seat application
 * page for a result.
 */
package com.lanvovo.dashi.live;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.talvavan.lingjidashi.base.lib.login2.RouterHelper;

/**
 * 上麦问题卡：打开上麦申请页填写问题（/live/live_up_apply_for，键与 LiveRouter.openLiveUpApply 相同），
 * 并记下问题卡的点击。
 */
public class LiveQuestionRouter {

    public static void trackQuesCardClick(Context context, String liveApplyId, String uId, String lId, String liveId,
                                          String theme, String question, boolean isTarot, int requestCode) {
        // The stats label is "tarot" when isTarot is true and "normal" otherwise. The click is
        // recorded before the Activity check, so it is counted even when no page opens.
        LiveRoomStats.trackQuesCardClick(context, lId, isTarot ? "tarot" : "normal");
        Bundle bundle = new Bundle();
        bundle.putString("extra_live_apply_id", liveApplyId);
        bundle.putString("extra_l_id", lId);
        bundle.putString("extra_u_id", uId);
        bundle.putString("extra_live_id", liveId);
        bundle.putString("extra_live_theme", theme);
        bundle.putString("extra_live_question", question);
        bundle.putBoolean("extra_live_is_tarot", isTarot);
        // navigateForResult needs an Activity; with any other Context no page opens and no result
        // comes back.
        if (context instanceof Activity) {
            RouterHelper.navigateForResult((Activity) context, "/live/live_up_apply_for", requestCode, bundle);
        }
    }
}
