/*
 * Shared string keys: the broadcast action that NotificationIntents sends and NotificationReceiver
 * listens for, and the extra names both sides use for the operation, notification id, jump action
 * and content.
 */
package com.talvavan.lingjidashi.base.lib.utils.notificationhelper;

public interface NotificationConstants {
    interface ActionKeys {
        String START_KEEP_LIVE = "action_start_keep_live";
        String STOP_KEEP_LIVE = "action_stop_keep_live";
        String STOP_ALL_KEEP_LIVE = "action_stop_all_keep_live";
        String NOTIFICATION_OPERATION = "action_notification_operation_tzqs";
    }

    interface ExtraKeys {
        String NOTIFICATION_ID = "extra_notification_id";
        String OPERATION_TYPE = "extra_operation_type";
    }

    interface ContentKeys {
        String ACTION = "key_action";
        String CONTENT = "key_content";
    }
}
