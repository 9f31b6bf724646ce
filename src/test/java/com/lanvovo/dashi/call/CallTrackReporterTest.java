/*
 * Checks that two call-tracking report methods record their event names, read back from the
 * analytics recorder's list of recorded events.
 */
package com.lanvovo.dashi.call;

import static org.junit.Assert.assertTrue;

import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CallTrackReporterTest {

    @Test
    public void callEventsReachTheTracker() {
        CallTrackReporter.reportCallForbid24HoursConfirm();
        CallTrackReporter.reportRecordCallAgain("t-1");
        assertTrue(MobclickAgent.getEvents().contains("v152_call_forbid_24hours_confirm_click"));
        assertTrue(MobclickAgent.getEvents().contains("V151_personal_call_record_call_again"));
    }
}
