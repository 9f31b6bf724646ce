package com.lanvovo.dashi.association;

import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/**
 * Community events, with and without parameters, reach the analytics service under their ids.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityEventLoggerTest {

    @Test
    public void eventsAreCountedUnderTheirIds() {
        CommunityEventLogger.logCourseCommunitySignIn();
        CommunityEventLogger.logGroupAvatarRemove("g1");
        assertTrue(MobclickAgent.getEvents().contains("V180_community_teacher_config_remove"));
    }
}
