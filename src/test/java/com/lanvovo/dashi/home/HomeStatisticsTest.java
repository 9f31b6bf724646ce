/*
 * Checks that HomeStatistics passes its events on to two trackers: the consult click to
 * MobclickAgent, and the scan time to TDWrapper as a string property.
 */
package com.lanvovo.dashi.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.analytics.tracker.core.TDWrapper;
import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeStatisticsTest {

    @Test
    public void eventsReachTrackers() {
        HomeStatistics.logConsultClick(RuntimeEnvironment.getApplication());
        assertTrue(MobclickAgent.getEvents().contains("V100_consult_click"));
        // The size before the call gives the index of the new entry, whatever earlier tests
        // submitted. The 1500 ms scan time then appears under "$scan_time" as the string "1500".
        int before = TDWrapper.getInstance().submitted.size();
        HomeStatistics.logScanTime(RuntimeEnvironment.getApplication(), 1500L);
        assertEquals("1500", TDWrapper.getInstance().submitted.get(before).get("$scan_time"));
    }
}
