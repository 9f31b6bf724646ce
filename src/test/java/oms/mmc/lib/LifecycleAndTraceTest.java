/*
 * Covers two helpers. LifecycleHelper.install attaches listeners to a FragmentActivity through a
 * fragment it adds, and Recorder logs each callback name so that the order of callbacks can be
 * compared. Analytics and TraceBuilder build trace strings made of a bracketed name followed by a
 * tag. TraceTags holds the current tag, which a traced host sets to its own toString when it is
 * destroyed.
 */
package oms.mmc.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import oms.mmc.lib.lifecycle.LifecycleHelper;
import oms.mmc.lib.lifecycle.LifecycleListener;
import oms.mmc.lib.trace.TraceBuilder;
import oms.mmc.lib.trace.TraceTags;

@RunWith(RobolectricTestRunner.class)
public class LifecycleAndTraceTest {

    static class Recorder extends LifecycleListener {
        final List<String> steps = new ArrayList<>();

        @Override
        public void onStart() {
            steps.add("start");
        }

        @Override
        public void onResume() {
            steps.add("resume");
        }

        @Override
        public void onPause() {
            steps.add("pause");
        }

        @Override
        public void onStop() {
            steps.add("stop");
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            steps.add("save");
        }

        @Override
        public void onDestroy() {
            steps.add("destroy");
        }
    }

    @Test
    public void installedObserversHearTheHostLifecycleThroughOneHeadlessFragment() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).create();
        FragmentActivity activity = controller.get();
        Recorder first = new Recorder();
        Recorder second = new Recorder();
        LifecycleHelper.getInstance().install(activity, first);
        // The first install's transaction is committed before the second install, so the second
        // install has to find that fragment and reuse it rather than add another.
        activity.getSupportFragmentManager().executePendingTransactions();
        LifecycleHelper.getInstance().install(activity, second);
        // The activity is only created when the listeners are installed, so the first callback
        // each listener hears is start.
        controller.start().resume().pause().stop().saveInstanceState(new Bundle()).destroy();

        // A single fragment for two installs shows that they share it. Both recorders then see the
        // same six callbacks, with save coming after stop.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        assertEquals(List.of("start", "resume", "pause", "stop", "save", "destroy"), first.steps);
        assertEquals(first.steps, second.steps);
    }

    @Test
    public void aTracedHostLeavesItsNameInTheTagSlotWhenDestroyed() {
        // Clearing first keeps a tag left by another test out of the built strings.
        Analytics.clearTag();
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        TraceBuilder builder = Analytics.create(activity);
        // An activity's trace is its simple class name in brackets, with nothing after it while no
        // tag is set.
        assertEquals("[FragmentActivity]", builder.build());
        assertNull(TraceTags.get().current());

        controller.pause().stop().destroy();
        // Destroying the traced activity puts its toString into the current tag slot.
        assertEquals(activity.toString(), TraceTags.get().current());
        assertTrue(Analytics.create("Pay").build().startsWith("[Pay]"));
        Analytics.setTag("home");
        // After setTag, a trace for Pay is the bracketed name followed directly by the tag.
        assertEquals("[Pay]home", Analytics.create("Pay").build());
    }
}
