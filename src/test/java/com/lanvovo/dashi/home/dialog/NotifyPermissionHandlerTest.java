/*
 * Checks the notification permission link of the dispatch/callback chain. When the shadow
 * NotificationManager leaves notifications enabled, the link passes straight to the next link.
 * With notifications turned off through the Robolectric shadow, it shows a dialog, stops the
 * chain, and clears the stored once-per-day flag. A Recorder link captures whether control
 * arrived.
 */
package com.lanvovo.dashi.home.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.home.dialog.dispatch.callback.AbstractPopupDialog;
import com.lanvovo.dashi.home.dialog.dispatch.callback.NotifyPermissionHandler;
import com.talvavan.lingjidashi.base.lib.base.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NotifyPermissionHandlerTest {

    /**
     * A next link that only records whether the handler passed control to it.
     */
    static class Recorder extends AbstractPopupDialog {
        boolean shown;

        @Override
        public void show(FragmentActivity activity) {
            shown = true;
        }
    }

    @Test
    public void enabledNotificationsPassToNextLink() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NotifyPermissionHandler handler = new NotifyPermissionHandler();
        Recorder next = new Recorder();
        handler.setNext(next);
        handler.show(activity);
        assertTrue(next.shown);
    }

    @Test
    public void disabledNotificationsShowDialogOncePerDayAndStopChain() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The Robolectric shadow turns notifications off for this context.
        shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        NotifyPermissionHandler handler = new NotifyPermissionHandler();
        Recorder next = new Recorder();
        handler.setNext(next);
        handler.show(activity);
        // The dialog is shown synchronously, so no looper idling is needed.
        assertNotNull(ShadowDialog.getLatestDialog());
        assertFalse(next.shown);
        // Showing the dialog uses up today's turn, so the flag now reads false.
        assertFalse(AppSettings.isNotifyDayNeeded());
    }
}
