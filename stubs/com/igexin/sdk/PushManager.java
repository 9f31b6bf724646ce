// Stand-in for the Getui push SDK's PushManager (com.igexin.sdk): no push server here. initialize gives the device a
// client id (made once, kept in preferences "getui"); the registered GTIntentService hears it, and each message that
// deliver() hands in (what the push server would send). Receipts of tapped messages are kept in memory
// (sendFeedbackMessage answers true once a task and message id are given).
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.igexin.sdk.message.GTTransmitMessage;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private final List<String> feedbacks = new ArrayList<>();
    private Context context;
    private String clientId;
    private GTIntentService receiver;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Starts the push service for the app: the device gets its client id. */
    public synchronized void initialize(Context appContext) {
        context = appContext.getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences("getui", Context.MODE_PRIVATE);
        clientId = prefs.getString("client_id", null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("client_id", clientId).apply();
        }
        if (receiver != null) {
            receiver.onReceiveClientId(context, clientId);
        }
    }

    /** Names the app's receiver of push events; it hears the client id once the service has one. */
    public synchronized void registerPushIntentService(Context appContext, Class<? extends GTIntentService> service) {
        try {
            receiver = service.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Push receiver " + service.getName(), e);
        }
        if (clientId != null) {
            receiver.onReceiveClientId(context, clientId);
        }
    }

    /** The push server's side: hands a message for this device to the registered receiver (false if none). */
    public synchronized boolean deliver(String taskId, String messageId, String payload) {
        if (receiver == null || context == null) {
            return false;
        }
        receiver.onReceiveMessageData(context, new GTTransmitMessage(taskId, messageId, payload.getBytes(StandardCharsets.UTF_8)));
        return true;
    }

    /** Reports that the message of a task reached the user (action id, e.g. 90002 for a tap). */
    public synchronized boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        if (taskId == null || messageId == null) {
            return false;
        }
        feedbacks.add(taskId + "/" + messageId + "/" + actionId);
        return true;
    }

    /** The receipts sent so far, as "task/message/action". */
    public synchronized List<String> getFeedbacks() {
        return new ArrayList<>(feedbacks);
    }
}
