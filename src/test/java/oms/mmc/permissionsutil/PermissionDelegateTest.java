/*
 * Checks how permission requests pass through a PermissionDelegateFragment attached to the
 * activity. There is one fragment per activity, reused both before and after its add transaction
 * has run, and the results fed to that fragment reach the PermissionCallBack. request() asks
 * through PermissionUtil and idles the looper; the tests then call onRequestPermissionsResult
 * directly with request code 1 and read what the callback recorded.
 */
package oms.mmc.permissionsutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import oms.mmc.permissionsutil.delegate.PermissionDelegate;
import oms.mmc.permissionsutil.delegate.PermissionDelegateFragment;

@RunWith(RobolectricTestRunner.class)
public class PermissionDelegateTest {

    @Test
    public void oneDelegatePerActivityEvenAfterItsTransactionRuns() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PermissionDelegateFragment first = PermissionDelegate.getInstance().getDelegateFragment(activity);
        // Asked again before the add transaction has run, the delegate returns the same fragment,
        // so no second fragment is created.
        assertSame(first, PermissionDelegate.getInstance().getDelegateFragment(activity));
        activity.getSupportFragmentManager().executePendingTransactions();
        // After the transaction runs, the lookup still finds the same instance, and the manager
        // holds exactly one fragment.
        assertSame(first, PermissionDelegate.getInstance().getDelegateFragment(activity));
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());

        FragmentActivity other = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A different activity gets its own delegate.
        assertNotSame(first, PermissionDelegate.getInstance().getDelegateFragment(other));
    }

    @Test
    public void aRefusedPermissionReachesTheCallbackAsDenied() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        List<String> outcome = request(activity, Manifest.permission.RECORD_AUDIO,
                new Params.MessageInterface[]{new PermissionUtil.PermissionRequest(activity, 0, 0)});
        PermissionDelegateFragment delegate = PermissionDelegate.getInstance().getDelegateFragment(activity);
        assertTrue(delegate.isAdded());
        // A denial reaches onDenied with the permission name, which is what the list records.
        delegate.onRequestPermissionsResult(1, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(List.of(Manifest.permission.RECORD_AUDIO), outcome);
    }

    @Test
    public void anInterruptedRequestIsNotAGrant() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // No messages are passed here, and null is accepted.
        List<String> outcome = request(activity, Manifest.permission.CAMERA, null);
        // The system delivers empty arrays when the user's answer was interrupted.
        PermissionDelegate.getInstance().getDelegateFragment(activity).onRequestPermissionsResult(1, new String[0], new int[0]);
        // Empty arrays are treated as a denial of the requested permission, not as a grant.
        assertEquals(List.of(Manifest.permission.CAMERA), outcome);
    }

    /** Asks for the permission through PermissionUtil, as the app does; the callback's answers go into the list. */
    private static List<String> request(FragmentActivity activity, String permission, Params.MessageInterface[] messages) {
        final List<String> outcome = new ArrayList<>();
        PermissionUtil.requestPermissions(activity, new PermissionCallbacks.PermissionCallBack(activity,
                new String[]{permission}) {
            @Override
            public void onGranted() {
                outcome.add("granted");
            }

            @Override
            public void onDenied(List<String> denied) {
                outcome.addAll(denied);
            }
        }, messages);
        // Idling the main looper lets the delegate fragment attach and the request start before
        // any result is fed in.
        ShadowLooper.idleMainLooper();
        return outcome;
    }
}
