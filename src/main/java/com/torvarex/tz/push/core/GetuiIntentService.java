/*
 * Receives Getui push callbacks and passes them to one PushAdapter: the client id as soon as it
 * arrives, and each pass-through message as its task id, message id and payload text.
 */
package com.torvarex.tz.push.core;

import android.content.Context;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;
import com.lanvovo.dashi.push.PushListener;
import com.torvarex.tz.pushhandler.PushAdapter;

import java.nio.charset.StandardCharsets;

/**
 * 个推：接收推送服务的 client id 与透传消息，交给应用的推送监听（PushAdapter）。
 */
public class GetuiIntentService extends GTIntentService {

    private final PushListener listener = new PushAdapter();

    @Override
    public void onReceiveClientId(Context context, String clientId) {
        listener.onClientIdReceived(clientId);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage message) {
        // The payload arrives as bytes and is read as UTF-8 text before showNotification gets it.
        listener.showNotification(message.getTaskId(), message.getMessageId(),
                new String(message.getPayload(), StandardCharsets.UTF_8));
    }
}
