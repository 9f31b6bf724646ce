package com.lanvovo.dashi.ucenter;

import android.content.Context;

import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.statistics.BaseStatistics;

/**
 * The user centre's own routes: a user's page (through the user centre service) and the counting of taps on a
 * repost's source.
 */
public class UCenterRouter {

    /** Opens the user's page. */
    public static void openUser(Context context, String userId) {
        UCenterService service = ServiceRouter.getService("/ucenters/main");
        if (service != null) {
            service.goUCenter(userId);
        }
    }

    /** A tap on the post a repost shows. */
    public static void trackRepost(String sourceId) {
        java.util.HashMap<String, String> properties = BaseStatistics.newProperties(1);
        properties.put("source_id", sourceId);
        BaseStatistics.trackEventWithProperties("ucenter_dynamic_repost_source", "动态-转发原帖", properties);
    }
}
