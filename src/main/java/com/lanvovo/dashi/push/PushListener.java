package com.lanvovo.dashi.push;

import com.lanvovo.dashi.push.model.NotificationMsgModel;

/**
 * What the push channel hands to the app: this device's client id, a message to show as a notification, and a
 * notification the system showed itself.
 */
public interface PushListener {

    void onClientIdReceived(String clientId);

    void showNotification(String taskId, String messageId, String extras);

    void onNotificationMessage(NotificationMsgModel model);
}
