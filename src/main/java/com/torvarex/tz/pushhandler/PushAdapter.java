/*
 * Bridges push callbacks to the app: a received client id is saved in AppSettings, display
 * requests go to NotificationHelper, and notification message models are left unhandled.
 */
package com.torvarex.tz.pushhandler;

import com.lanvovo.dashi.push.PushListener;
import com.lanvovo.dashi.push.model.NotificationMsgModel;
import com.talvavan.lingjidashi.base.lib.login.AppSettings;

public class PushAdapter implements PushListener {
    @Override
    public void onClientIdReceived(String clientId) {
        AppSettings.getInstance().setClientId(clientId);
    }

    @Override
    public void showNotification(String taskId, String messageId, String extras) {
        NotificationHelper.postNotification(taskId, messageId, extras);
    }

    @Override
    public void onNotificationMessage(NotificationMsgModel model) {

    }
}
