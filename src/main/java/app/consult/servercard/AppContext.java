/*
 * Reports that a service was chosen on a teacher page by passing the teacher id and service id to
 * the inherited trackEvent, under a fixed event key and label.
 */
package app.consult.servercard;

import android.content.Context;

import com.talvavan.lingjidashi.base.lib.analytics.AnalyticsTracker;

import java.util.HashMap;

/**
 * 统计工具类，用于服务选择事件上报。
 */
public class AppContext extends AnalyticsTracker {

    public static void trackServiceSelect(Context context, String teacherId, String serverId) {
        HashMap<String, String> param = createParams(3);
        param.put("t_uid", teacherId);
        param.put("server_id", serverId);
        // The same serverId is sent under both the server_id and the service_id keys.
        param.put("service_id", serverId);
        trackEvent(context,
                "v154_teacher_service_select_service",
                "大师页-选中服务",
                param);
    }
}
