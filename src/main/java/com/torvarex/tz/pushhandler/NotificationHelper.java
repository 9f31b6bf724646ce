/*
 * Shows a system notification for a push message unless ServiceStatus reports push or
 * notifications as blocked. Title and text default to strings from the top tracked activity and
 * are overridden by the JSON extras; a non-empty bigPic selects the big-picture style. Tapping
 * opens GetuiNotifyFromSystemActivity with the raw extras, task id and message id.
 */
package com.torvarex.tz.pushhandler;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.lanvovo.dashi.service.status.ServiceStatus;
import com.talvavan.lingjidashi.base.lib.activitystack.ActivityTracker;
import com.talvavan.lingjidashi.base.lib.utils.NotificationUtils;
import com.torvarex.tz.R;
import com.torvarex.tz.push.core.notify.GetuiNotifyFromSystemActivity;

import org.json.JSONObject;

public class NotificationHelper {

    public static void postNotification(String taskId, String messageId, String extras) {
        Activity activity = ActivityTracker.getInstance().getTopActivity();
        if (ServiceStatus.isPushBlocked() ||
                ServiceStatus.isNotificationBlocked()) {
            return;
        }
        String title = "";
        String text = "";
        String bigPic = "";
        if (activity != null) {
            title = activity.getResources().getString(R.string.app_name);
            text = activity.getResources().getString(R.string.push_new_msg);
        }
        if (!TextUtils.isEmpty(extras)) {
            try {
                JSONObject object = new JSONObject(extras);
                // getString throws when title is missing, leaving all three defaults; once title
                // parses, a missing text replaces the default with an empty string.
                title = object.getString("title");
                text = object.optString("text");
                bigPic = object.optString("bigPic");
            } catch (Exception e) {
            }
        }
        PendingIntent pendingResult = null;
        // Without a top activity no tap intent is built and null is passed on.
        if (activity != null) {
            Intent notifyIntent = new Intent(activity, GetuiNotifyFromSystemActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("extras", extras);
            bundle.putString("taskId", taskId);
            bundle.putString("messageId", messageId);
            notifyIntent.putExtras(bundle);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so a newer push
            // overwrites its extras.
            pendingResult = PendingIntent.getActivity(
                    activity, 0, notifyIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }
        if (TextUtils.isEmpty(bigPic)) {
            // Every push uses notification id 10088 and channel id "10088".
            NotificationUtils.showNotification(activity, 10088, "10088", "推送通知", title, text, text, pendingResult);
        } else {
            NotificationUtils.showBigPicNotification(activity, 10088, "10088", "推送通知", title, text, text, bigPic, pendingResult);
        }
    }
}
