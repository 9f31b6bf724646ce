/*
 * Listens at runtime for the notification-operation broadcast and routes each one to the
 * registered handlers by its operation type. init must run first: it creates the dispatcher, adds
 * the cancel handler and registers the receiver. Until then dispatcher is null, so addHandler
 * would throw NullPointerException. The cancel handler turns a close tap into a remove or cancel
 * call on NotificationService.
 */
package com.talvavan.lingjidashi.base.lib.utils.notificationhelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import com.talvavan.lingjidashi.base.lib.utils.notification.enums.NotificationOperation;
import com.talvavan.lingjidashi.base.lib.utils.notification.enums.NotificationRemoveType;

import java.util.ArrayList;

public class NotificationReceiver {

    private Context context;

    private OperationDispatcher dispatcher;

    NotificationReceiver(Context context) {
        this.context = context;
    }

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(NotificationConstants.ActionKeys.NOTIFICATION_OPERATION);

        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null) {
                    return;
                }

                // An absent extra gives null, which is still dispatched; CancelHandler rejects it,
                // so the broadcast does nothing unless an added handler accepts null.
                NotificationOperation operation = (NotificationOperation) intent.getSerializableExtra(NotificationConstants.ExtraKeys.OPERATION_TYPE);
                dispatcher.dispatch(operation, intent);
            }
        };

        // Not exported: other apps are kept out on every API level (below 33 through the manifest's
        // signature permission), which is why the intents set this package.
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Calling init again replaces the dispatcher and loses the handlers added before. It also
     * registers another receiver, and both read the same dispatcher field, so each broadcast is
     * then handled once per registration.
     */
    public void init() {
        dispatcher = new OperationDispatcher();
        dispatcher.addHandler(new CancelHandler());
        registerReceiver();
    }

    public void addHandler(OperationHandler handler) {
        dispatcher.addHandler(handler);
    }

    private class CancelHandler implements OperationHandler {

        @Override
        public boolean accepts(NotificationOperation operation) {
            return NotificationOperation.CANCEL == operation;
        }

        @Override
        public void handle(Intent intent) {
            // A missing extra reads as 0. Id 0 still goes through the isShowing check, but if it
            // is not showing, it is neither removed nor cancelled.
            int notificationId = intent.getIntExtra(NotificationConstants.ExtraKeys.NOTIFICATION_ID, 0);
            // A notification still showing is removed; otherwise it is cancelled by id
            if (NotificationService.getInstance().getNotificationCache().isShowing(notificationId)) {
                NotificationService.getInstance().remove(notificationId, NotificationRemoveType.CLICK_CLOSE_ICON);
            } else if (notificationId != 0){
                NotificationService.getInstance().cancel(notificationId);
            }
        }
    }

    // Passes each received operation to every handler that accepts it
    private class OperationDispatcher {
        private ArrayList<OperationHandler> handlers;

        public OperationDispatcher() {
            handlers = new ArrayList<>();
        }

        /**
         * Handlers run in the order added, with CancelHandler first, and every one that accepts is
         * called. The list is iterated directly, so adding a handler from inside handle throws
         * ConcurrentModificationException.
         */
        public void dispatch(NotificationOperation operation, Intent intent) {
            for (OperationHandler handler : handlers) {
                if (handler.accepts(operation)) {
                    handler.handle(intent);
                }
            }
        }

        private void addHandler(OperationHandler handler) {
            handlers.add(handler);
        }
    }

}
