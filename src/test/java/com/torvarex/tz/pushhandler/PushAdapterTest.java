/*
 * Follows one push message from delivery to tap. PushManager hands a payload to the app's push
 * receiver, and the app posts a notification built from it. Tapping the notification opens
 * GetuiNotifyFromSystemActivity, which records a feedback for the message, finishes itself, and
 * starts both the home screen and the page named in the payload. A stored token and a SelfActivity
 * on the activity stack are set up first.
 */
package com.torvarex.tz.pushhandler;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.PushManager;
import com.talvavan.lingjidashi.base.lib.activitystack.ActivityStack;
import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;
import com.torvarex.tz.main.HomeActivity;
import com.torvarex.tz.push.core.notify.GetuiNotifyFromSystemActivity;
import com.torvarex.tz.self.SelfActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushAdapterTest {

    @Test
    public void aPushMessageIsShownAndItsTapRoutesTheActionHome() {
        LoginPrefs.setToken("tok-10001");
        Activity top = Robolectric.buildActivity(SelfActivity.class).setup().get();
        ActivityStack.getInstance().addActivity(top);
        // The payload is JSON whose action_content is itself a JSON string, escaped twice here.
        // Its global_type field holds the router path of the page the tap should open.
        String extras = "{\"title\":\"新回复\",\"text\":\"老师回复了你\",\"action\":\"102\",\"action_content\":\"{\\\"global_type\\\":\\\"/app_tzqs/self\\\"}\"}";

        // The start registered the app's push receiver: the push service hands the message to it.
        assertTrue(PushManager.getInstance().deliver("task-1", "msg-1", extras));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up by the id the app posts it under. Its title and text are
        // copied straight from the payload.
        Notification notification = shadowOf(manager).getNotification(10088);
        assertEquals("新回复", shadowOf(notification).getContentTitle().toString());
        assertEquals("老师回复了你", shadowOf(notification).getContentText().toString());

        // The content intent is a PendingIntent. Its shadow exposes the wrapped intent, which is
        // replayed here to build the activity that a tap would open.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(GetuiNotifyFromSystemActivity.class.getName(), tap.getComponent().getClassName());
        // Only create() is run, so the activity must do its work and finish during onCreate.
        Activity notify = Robolectric.buildActivity(GetuiNotifyFromSystemActivity.class, tap).create().get();
        assertTrue(notify.isFinishing());
        // A feedback entry joins the task id, the message id and an action code with slashes.
        assertTrue(PushManager.getInstance().getFeedbacks().contains("task-1/msg-1/90002"));
        // Home opens first, then the action's page.
        Intent action = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SelfActivity.class.getName(), action.getComponent().getClassName());
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
    }
}
