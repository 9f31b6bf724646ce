/*
 * Drives the call history screen against the local backend and checks its paging: the first load
 * brings twenty records, a further load adds the remaining five, and a load past the end adds
 * nothing. It also checks that the top bar's left view closes the screen. A second test checks
 * that two call-tracking report methods put their event names into the analytics recorder. The
 * backend starts once for the class and is reset after each test, so data changes made by one test
 * do not reach the next.
 */
package com.lanvovo.dashi.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.call.callrecord.CallRecordListActivity;
import com.lanvovo.dashi.call.callrecord.CallRecordListFragment;
import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;
import com.talvavan.lingjidashi.base.lib.login2.RouterHelper;
import com.talvavan.lingjidashi.base.lib.view.TopBar;
import com.umeng.analytics.MobclickAgent;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import backend.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class CallRecordAndTrackTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        LocalBackend.start();
    }

    @After
    public void reset() throws Exception {
        LocalBackend.start().reset();
    }

    /**
     * Polls at most 1500 times with a 10 ms sleep, about 15 seconds, idling the main looper each
     * round so posted network callbacks get to run. The final assert fails with "timed out" if the
     * condition never holds. Other test classes reuse this helper.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void recordsArePagedByTwentyAndBackCloses() throws Exception {
        LoginPrefs.setToken("tok-10001");
        RouterHelper.navigate("/call/history");
        // Under Robolectric, startActivity only records the intent, so the test takes it and
        // builds the activity from it, which keeps the route's extras.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CallRecordListActivity activity = Robolectric.buildActivity(CallRecordListActivity.class, opened).setup().get();
        CallRecordListFragment fragment = (CallRecordListFragment) activity.findFragment(CallRecordListFragment.class.getName());
        waitFor(() -> fragment.getRecords().size() == 20);
        RecyclerView list = activity.findViewById(R.id.call_record_list);
        assertEquals(20, list.getAdapter().getItemCount());

        // With 25 records in all, the second page brings 5 more, for 20 + 5 = 25.
        fragment.loadData();
        waitFor(() -> fragment.getRecords().size() == 25);
        // A third load must add nothing; the sleep and idle give any late response time to land
        // before the count is checked again.
        fragment.loadData();
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(25, fragment.getRecords().size());

        TopBar topBar = activity.findViewById(R.id.top_bar);
        // Only the left view of the top bar is clicked, and that alone must finish the activity.
        topBar.getLeftView().performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void callEventsReachTheTracker() {
        CallTrackReporter.reportRecordCallAgain("t1");
        CallTrackReporter.reportCallDialogInsufficientBalance();
        assertTrue(MobclickAgent.getEvents().contains("V151_personal_call_record_call_again"));
        assertTrue(MobclickAgent.getEvents().contains("V151_call_dialog_pay_no_enough_recharge"));
    }
}
