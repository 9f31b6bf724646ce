/*
 * Tests two lifecycle-bound helpers against a Robolectric activity. DelegateFragmentHelper keeps
 * one delegate fragment per class per activity and dispatches lifecycle events to observers.
 * BroadcastRegistry ties a receiver to a LifecycleOwner so it stops hearing broadcasts after
 * destroy. Each test drives the activity with an ActivityController and idles the main looper so
 * posted work runs before asserting.
 */
package com.talvavan.lingjidashi.base.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.talvavan.lingjidashi.base.lib.lifecycle.BaseDelegateFragment;
import com.talvavan.lingjidashi.base.lib.lifecycle.DelegateFragmentHelper;
import com.talvavan.lingjidashi.base.lib.lifecycle.LifecycleCallback;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastRegistry;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LifecycleHelpersTest {

    /**
     * Public and static with the implicit no-arg constructor, which the fragment framework needs
     * in order to instantiate fragments.
     */
    public static class Delegate extends BaseDelegateFragment {
    }

    /**
     * Records callback names in call order so a whole sequence can be compared as one string.
     */
    static class Recorder implements LifecycleCallback {
        final List<String> events = new ArrayList<>();

        public void onCreate() { events.add("create"); }

        public void onStart() { events.add("start"); }

        public void onResume() { events.add("resume"); }

        public void onPause() { events.add("pause"); }

        public void onStop() { events.add("stop"); }

        public void onSaveInstanceState() { events.add("save"); }

        public void onDestroy() { events.add("destroy"); }
    }

    @Test
    public void oneDelegatePerClassReplaysPastEventsToLateObservers() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        Delegate first = DelegateFragmentHelper.getInstance().getFragment(activity, Delegate.class);
        // The same instance is required both before and after the main looper runs queued work. A
        // second lookup must not add a duplicate, whether or not the work queued by the first
        // lookup has run.
        assertSame(first, DelegateFragmentHelper.getInstance().getFragment(activity, Delegate.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(first, DelegateFragmentHelper.getInstance().getFragment(activity, Delegate.class));

        Recorder late = new Recorder();
        // Although it is added after the activity has resumed, the observer is replayed create,
        // start and resume, in that order, when it registers.
        first.getLifecycleDispatcher().addObserver(late);
        assertEquals("[create, start, resume]", late.events.toString());
        // Later transitions arrive live and are appended after the replayed ones.
        controller.pause().stop().destroy();
        assertEquals("[create, start, resume, pause, stop, destroy]", late.events.toString());
    }

    @Test
    public void registeredReceiversHearAppBroadcastsUntilTheOwnerIsDestroyed() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        final List<String> heard = new ArrayList<>();
        // The registry is bound to the activity as its LifecycleOwner, so destroying the activity
        // ends the registration.
        new BroadcastRegistry((androidx.lifecycle.LifecycleOwner) controller.get()).register(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent.getAction());
            }
        }, "action_login_success");
        BroadcastUtils.sendBroadcast("action_login_success");
        shadowOf(Looper.getMainLooper()).idle();
        controller.destroy();
        BroadcastUtils.sendBroadcast("action_login_success");
        shadowOf(Looper.getMainLooper()).idle();
        // Only the first broadcast, sent before destroy, is recorded.
        assertEquals("[action_login_success]", heard.toString());
    }
}
