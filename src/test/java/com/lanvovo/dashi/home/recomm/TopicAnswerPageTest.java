/*
 * Robolectric test that clicks a topic row in the recommend feed, takes the intent the click
 * started and builds TopicAnswerActivity from it, then opens topics p1 and p4 directly through the
 * topic-id extra. open and text wrap building the activity and reading a TextView; waitFor, from
 * HomeRecommFragmentTest, polls because each page loads from the local backend. The backend starts
 * once per class and is reset after each test.
 */
package com.lanvovo.dashi.home.recomm;

import static com.lanvovo.dashi.home.recomm.HomeRecommFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvovo.dashi.topic.R;
import com.lanvovo.dashi.home.recomm.model.TopicsModel;
import com.lanvovo.dashi.home.SecondFloorGuide;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.topic.TopicConstants;
import com.lanvovo.dashi.topic.answer.TopicAnswerActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.LocalBackend;

/**
 * A topic in the recommend feed opens its answer page (through the topic service): the topic's first answer with
 * its comments; a teacher's answer also shows the teacher's card; a topic without answers tells so.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicAnswerPageTest {

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    @After
    public void reset() throws Exception {
        LocalBackend.start().reset();
    }

    @Test
    public void aFeedTopicOpensItsAnswerWithCommentsAndATeachersCard() throws Exception {
        SecondFloorGuide.setShowGuide(false);
        // The fragment comes from the home service's ARouter route, as in HomeRecommFragmentTest.
        HomeService homeService = (HomeService) ARouter.getInstance().build("/homes/main").navigation();
        HomeRecommFragment fragment = (HomeRecommFragment) homeService.getLiveFragment();
        FragmentActivity feed = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        feed.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        waitFor(() -> !fragment.dataList.isEmpty());
        // Feed position 20 must be topic p2, so the click below opens p2's answer.
        assertEquals("p2", ((TopicsModel) fragment.dataList.get(20)).getId());
        // Measuring and laying out at a 20000 px height binds row 20, so its view holder exists to
        // click.
        fragment.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        fragment.recyclerView.layout(0, 0, 1080, 20000);
        fragment.recyclerView.findViewHolderForAdapterPosition(20).itemView.performClick();

        // Robolectric records the started intent without launching anything; open builds the
        // answer page from it with the extras the click set.
        TopicAnswerActivity page = open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The answer loads asynchronously, so the test waits for content text before reading any
        // field.
        waitFor(() -> text(page, R.id.topic_answer_content).length() > 0);
        assertEquals("先想清楚自己要的是什么", text(page, R.id.topic_answer_content));
        assertEquals("阿南", text(page, R.id.topic_answer_author));
        assertEquals("小雨：说到心里了", text(page, R.id.topic_answer_comments));
        // For p2 the teacher card stays GONE, while p1 below shows it.
        assertEquals(View.GONE, page.findViewById(R.id.topic_answer_teacher).getVisibility());

        TopicAnswerActivity teacherAnswer = open(new Intent().putExtra(TopicConstants.ExtraKeys.EXTRA_TOPIC_ID, "p1"));
        // Waits on the teacher card becoming visible; its text joins name and title with " · ".
        waitFor(() -> teacherAnswer.findViewById(R.id.topic_answer_teacher).getVisibility() == View.VISIBLE);
        assertEquals("先问问自己想要什么", text(teacherAnswer, R.id.topic_answer_content));
        assertEquals("阿青 · 情感咨询师", text(teacherAnswer, R.id.topic_answer_teacher));
        assertEquals("还没有评论", text(teacherAnswer, R.id.topic_answer_comments));

        TopicAnswerActivity none = open(new Intent().putExtra(TopicConstants.ExtraKeys.EXTRA_TOPIC_ID, "p4"));
        // For p4 the page shows the toast and leaves the content empty.
        waitFor(() -> "还没有回答".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(none, R.id.topic_answer_content));
    }

    /**
     * setClass replaces any component the intent names, so extras from the feed click or built in
     * the test reach TopicAnswerActivity.
     */
    private static TopicAnswerActivity open(Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), TopicAnswerActivity.class);
        return Robolectric.buildActivity(TopicAnswerActivity.class, intent).setup().get();
    }

    /**
     * The id must belong to a TextView on the page, or the cast fails.
     */
    private static String text(TopicAnswerActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
