/*
 * Drives DynamicViewModel against the local backend as a logged-in user through three steps on
 * dynamic dy1. It loads the detail into a repository LiveData, adds a comment that comes back
 * through a callback, and deletes the dynamic, which is announced on the LiveDataBus key
 * key_dynamic_del. Each step is awaited with the shared waitFor. The backend tables are then read
 * to show the change reached the server.
 */
package com.lanvovo.dashi.ucenter;

import static com.lanvovo.dashi.home.recomm.HomeRecommFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.comment.model.CommentModel;
import com.lanvovo.dashi.comment.model.CommentTitleModel;
import com.lanvovo.dashi.service.topic.model.TopicAllItemModel;
import com.lanvovo.dashi.ucenter.dynamic.model.viewmodel.DynamicDetailRepository;
import com.lanvovo.dashi.ucenter.dynamic.model.viewmodel.DynamicViewModel;
import com.talvavan.lingjidashi.base.lib.event.bus.LiveDataBus;
import com.talvavan.lingjidashi.base.lib.list.empty.Space;
import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class DynamicViewModelTest {

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    @After
    public void reset() throws Exception {
        LocalBackend.start().reset();
    }

    @Test
    public void theDetailComesWithItsCommentsAndACommentAndTheDeleteReachTheServer() throws Exception {
        // A token and uid are set so the requests below run as user 10001.
        LoginPrefs.setToken("tok-10001");
        LoginPrefs.setUid("10001");
        FragmentActivity owner = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DynamicViewModel model = new DynamicViewModel(RuntimeEnvironment.getApplication());

        model.loadDynamicDetail(owner, "dy1");
        waitFor(() -> model.getMDynamicDetailRepository().getValue() != null);
        DynamicDetailRepository repository = model.getMDynamicDetailRepository().getValue();
        // The items come as the dynamic, a spacer, the comment title and one comment, in that
        // order.
        assertEquals(List.of(TopicAllItemModel.class, Space.class, CommentTitleModel.class, CommentModel.class),
                types(repository.getItems()));
        // The title carries the comment count, 1 here, matching the one stored comment.
        assertEquals("评论 (1)", ((CommentTitleModel) repository.getItems().get(2)).getTitle());
        assertEquals(1, repository.getTotalPage());

        List<CommentModel> added = new ArrayList<>();
        model.insertComment(owner, "dy1", "同感", comment -> {
            added.add(comment);
            // The callback is a Kotlin function type, so the Java lambda must return
            // Unit.INSTANCE.
            return kotlin.Unit.INSTANCE;
        });
        waitFor(() -> added.size() == 1);
        assertEquals("同感", added.get(0).getContent());
        // The table now holds two comments for dy1: the one loaded above and the new one.
        assertEquals(2, LocalBackend.where(LocalBackend.table("dynamic_comments"), "dynamic_id", "dy1").size());

        List<Object> deleted = new ArrayList<>();
        // Observed with the activity as owner before the delete, so the bus post is seen.
        LiveDataBus.get().with("key_dynamic_del").observe(owner, deleted::add);
        model.deleteDynamic("dy1", owner);
        waitFor(() -> !deleted.isEmpty());
        assertEquals(0, ((TopicAllItemModel) deleted.get(0)).getStatus());
        JsonObject stored = LocalBackend.find(LocalBackend.table("dynamics"), "id", "dy1");
        assertEquals(0, stored.get("status").getAsInt());
        // The stored row is marked status 0 and its content emptied, but the row itself stays in
        // the table.
        assertTrue(stored.get("content").getAsString().isEmpty());
    }

    /**
     * Maps each item to its runtime class so the order of item kinds can be compared in one
     * equals.
     */
    private static List<Class<?>> types(List<?> items) {
        List<Class<?>> types = new ArrayList<>();
        for (Object item : items) {
            types.add(item.getClass());
        }
        return types;
    }
}
