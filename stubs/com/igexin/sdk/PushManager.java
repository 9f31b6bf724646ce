// Stand-in for the Getui push SDK's PushManager (com.igexin.sdk): no push server here. Receipts of tapped messages
// are kept in memory (sendFeedbackMessage answers true once a task and message id are given).
package com.igexin.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private final List<String> feedbacks = new ArrayList<>();

    public static PushManager getInstance() {
        return INSTANCE;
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
