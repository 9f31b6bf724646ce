/*
 * Calls three TopicTracker methods and checks that the analytics agent recorded the event ids of
 * the first two.
 */
package com.lanvovo.dashi.topic;

import static org.junit.Assert.assertTrue;

import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TopicTrackerTest {

    @Test
    public void viewpointAndArticleEventsAreCounted() {
        TopicTracker.trackViewpointShareClick(RuntimeEnvironment.getApplication(), "p9");
        TopicTracker.trackArticleUploadStory();
        // reportPageView is called as well, but no event from it is asserted.
        TopicTracker.reportPageView("t1", "p9", 30);
        assertTrue(MobclickAgent.getEvents().contains("V100_viewpoint_particular_share_click"));
        assertTrue(MobclickAgent.getEvents().contains("article_detail_upload_story"));
    }
}
