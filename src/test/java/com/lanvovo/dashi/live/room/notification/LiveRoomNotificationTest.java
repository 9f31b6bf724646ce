/*
 * Checks the three RemoteViews that LiveRoomNotification builds: big, small and heads-up. Each
 * must carry the live title, the anchor's name and a close control. Each one is inflated with
 * apply into a throwaway FrameLayout parent so its views can be read like ordinary views.
 */
package com.lanvovo.dashi.live.room.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.service.home.LiveCurrentModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LiveRoomNotificationTest {

    @Test
    public void viewsShowTheLiveTitleAndAnchor() {
        Application app = RuntimeEnvironment.getApplication();
        LiveCurrentModel live = new LiveCurrentModel();
        live.setTitle("今晚聊感情");
        live.setUsername("李老师");
        // A 4 by 4 ARGB_8888 bitmap is passed as the image argument.
        LiveRoomNotification notification = new LiveRoomNotification(app, 7, live,
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        // The heads-up view is built for the app's own package name; all three views go through
        // the same checks.
        for (RemoteViews views : new RemoteViews[]{notification.getBigView(), notification.getSmallView(),
                notification.createHeadsUpView(app.getPackageName())}) {
            View view = views.apply(app, new FrameLayout(app));
            assertEquals("今晚聊感情", ((TextView) view.findViewById(R.id.title)).getText().toString());
            assertEquals("李老师", ((TextView) view.findViewById(R.id.name)).getText().toString());
            assertNotNull(view.findViewById(R.id.close));
        }
    }
}
