/*
 * Calls two FM tracker methods with the application context, then checks that each event id
 * appears among the events read back from MobclickAgent.
 */
package com.lanvovo.dashi.fm;

import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

/**
 * FM events reach the analytics service under their event ids.
 */
@RunWith(RobolectricTestRunner.class)
public class FmEventTrackerTest {

    @Test
    public void eventsAreCountedUnderTheirIds() {
        FmEventTracker.playSubtitleClick(RuntimeEnvironment.getApplication(), "睡前故事", "t1", "林老师");
        FmEventTracker.audioPlay(RuntimeEnvironment.getApplication(), "11", "每日星座运势", "第一期", "t1", "林老师");
        // Only the ids are checked; the titles and teacher fields passed in are not asserted.
        assertTrue(MobclickAgent.getEvents().contains("V160_fm_subtitle_play_click"));
        assertTrue(MobclickAgent.getEvents().contains("V163_fm_audio_play"));
    }
}
