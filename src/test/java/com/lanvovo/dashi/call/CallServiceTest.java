/*
 * Checks the first-call gate. Starting a call page before the call protocol is agreed shows a
 * dialog and leaves the call service's bundle empty. Clicking the view with id cancel marks the
 * protocol shown and places the callee uid in the bundle. Once agreed, a second call skips the
 * dialog and replaces the bundle at once.
 */
package com.lanvovo.dashi.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.service.call.CallNavigator;
import com.lanvovo.dashi.service.call.CallService;
import com.talvavan.lingjidashi.base.lib.base.AppSettings;
import com.talvavan.lingjidashi.base.lib.login2.RouterHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CallServiceTest {

    @Test
    public void theFirstCallAsksTheProtocolAndOpensTheCallOnlyOnAgreement() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CallService service = (CallService) RouterHelper.navigate("/calls/main");
        // Clears any bundle left from earlier use, so the null check below proves the dialog held
        // the call back.
        service.setBundle(null);

        CallNavigator.startCallPage(activity, "t1");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(null, service.getBundle());
        assertFalse(AppSettings.getAppShowCallProtocol());

        dialog.findViewById(R.id.cancel).performClick();
        assertTrue(AppSettings.getAppShowCallProtocol());
        assertEquals("t1", service.getBundle().getString("extra_im_call_to_uid"));

        // Once agreed, the next call opens at once.
        CallNavigator.startCallPage(activity, "t2");
        // The latest dialog being the same object shows that no new dialog was opened.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
        assertEquals("t2", service.getBundle().getString("extra_im_call_to_uid"));
    }
}
