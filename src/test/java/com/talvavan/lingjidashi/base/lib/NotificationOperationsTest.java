/*
 * Tests notification action intents. NotificationIntents builds PendingIntents that either cancel
 * a notification by id or jump with an action and content. NotificationService passes received
 * intents to the handlers added with addOperationHandler that accept the operation. Each intent is
 * sent and the main looper idled before the active notifications and recorded handler calls are
 * checked.
 */
package com.talvavan.lingjidashi.base.lib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.talvavan.lingjidashi.base.lib.utils.notification.enums.NotificationOperation;
import com.talvavan.lingjidashi.base.lib.utils.notificationhelper.NotificationConstants;
import com.talvavan.lingjidashi.base.lib.utils.notificationhelper.NotificationIntents;
import com.talvavan.lingjidashi.base.lib.utils.notificationhelper.NotificationService;
import com.talvavan.lingjidashi.base.lib.utils.notificationhelper.OperationHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationOperationsTest {

    @Test
    public void cancelIntentRemovesItsNotificationAndJumpReachesAddedHandlers() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A channel must exist before a notification using channel id c can be posted on API 26
        // and later.
        manager.createNotificationChannel(new NotificationChannel("c", "c", NotificationManager.IMPORTANCE_DEFAULT));
        // Two notifications are posted so the test can show that the cancel removes only its own
        // id.
        manager.notify(7, new Notification.Builder(context, "c").setSmallIcon(android.R.drawable.ic_dialog_info).build());
        manager.notify(8, new Notification.Builder(context, "c").setSmallIcon(android.R.drawable.ic_dialog_info).build());

        // Cancelling id 7 must leave exactly the notification with id 8.
        NotificationIntents.getCancelIntent(context, 7).getPendingIntent().send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, manager.getActiveNotifications().length);
        assertEquals(8, manager.getActiveNotifications()[0].getId());

        final List<String> jumps = new ArrayList<>();
        // This handler accepts only JUMP and records the action and content extras that the jump
        // intent carries.
        NotificationService.getInstance().addOperationHandler(new OperationHandler() {
            @Override
            public boolean accepts(NotificationOperation operation) {
                return operation == NotificationOperation.JUMP;
            }

            @Override
            public void handle(Intent intent) {
                jumps.add(intent.getStringExtra(NotificationConstants.ContentKeys.ACTION) + ":"
                        + intent.getStringExtra(NotificationConstants.ContentKeys.CONTENT));
            }
        });
        PendingIntent jump = NotificationIntents.getJumpIntent(context, "open_live", "12").getPendingIntent();
        jump.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[open_live:12]", jumps.toString());
        // A jump leaves the remaining notification active.
        assertEquals(1, manager.getActiveNotifications().length);
    }
}
