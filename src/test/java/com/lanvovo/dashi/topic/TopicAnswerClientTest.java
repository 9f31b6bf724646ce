/*
 * Loads topic answer details through TopicAnswerClient against the local backend and collects each
 * list it hands to its ListView. One load returns a list of HttpModel entries in display order.
 * The test waits for each list by counting the lists collected, so the second load waits for size
 * 2.
 */
package com.lanvovo.dashi.topic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.comment.model.CommentListModel;
import com.lanvovo.dashi.topic.answer.TopicAnswerClient;
import com.lanvovo.dashi.topic.answer.model.TopicAnswerDetailModel;
import com.lanvovo.dashi.topic.topicdetail.model.TopicTeacherCardModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import backend.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class TopicAnswerClientTest {

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    @After
    public void reset() throws Exception {
        // start() hands back the backend, and reset() runs after every test. The next test then
        // starts from the backend's reset state rather than with the comment row added here.
        LocalBackend.start().reset();
    }

    @Test
    public void anAnswerComesWithItsCommentsAndATeacherAuthorAlsoWithTheTeacherCard() throws Exception {
        JsonObject comment = new JsonObject();
        comment.addProperty("id", "c9");
        comment.addProperty("app_id", "p1");
        comment.addProperty("category_id", "1");
        comment.addProperty("content", "说得对");
        // A comment for app p1 in category 1 is added to the comments table before the load, so it
        // comes back with the answer.
        LocalBackend.table("comments").add(comment);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<List<HttpModel<? extends Serializable>>> shown = new ArrayList<>();
        TopicAnswerClient client = new TopicAnswerClient(activity);
        // Only showList matters here; the loading callbacks are left empty.
        client.setListView(new TopicAnswerClient.ListView() {
            @Override
            public void showList(List<HttpModel<? extends Serializable>> list) {
                shown.add(list);
            }

            @Override
            public void showLoading() {
            }

            @Override
            public void hideLoading() {
            }
        });

        client.loadAnswerDetail("p1", "a1", 0);
        com.lanvovo.dashi.home.recomm.HomeRecommFragmentTest.waitFor(() -> shown.size() == 1);
        List<HttpModel<? extends Serializable>> teacherAnswer = shown.get(0);
        // Three entries: the answer detail, its comment list and the teacher card.
        assertEquals(3, teacherAnswer.size());
        assertEquals("先问问自己想要什么", ((TopicAnswerDetailModel) teacherAnswer.get(0).getData()).getContent());
        assertEquals("说得对", ((CommentListModel) teacherAnswer.get(1).getData()).getList().get(0).getContent());
        assertEquals("情感咨询师", ((TopicTeacherCardModel) teacherAnswer.get(2).getData()).getTitle());

        client.loadAnswerDetail("p1", "a2", 0);
        com.lanvovo.dashi.home.recomm.HomeRecommFragmentTest.waitFor(() -> shown.size() == 2);
        // Answer a2 yields two entries, without the teacher card.
        assertEquals(2, shown.get(1).size());
        // Runs anything still posted to the main looper before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
