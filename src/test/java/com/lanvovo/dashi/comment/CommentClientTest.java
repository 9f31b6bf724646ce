/*
 * Runs the comment client against the local backend, with every listener appending to one list.
 * The list's size therefore tells how many callbacks have arrived, and each step waits for the
 * next one. The first test loads comments, adds a comment, replies to it by its new id, then likes
 * one, checking each delivered value. The second asks for the replies of an unknown comment and
 * expects its listener to receive null.
 */
package com.lanvovo.dashi.comment;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.comment.enums.CommentLikeStatusEnum;
import com.lanvovo.dashi.comment.enums.CommentReplyTypeEnum;
import com.lanvovo.dashi.comment.model.CommentListModel;
import com.lanvovo.dashi.comment.model.CommentModel;
import com.lanvovo.dashi.comment.model.CommentReplyListModel;
import com.lanvovo.dashi.comment.model.CommentReplyModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.LocalBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The comment client loads comments, adds a comment and a reply, likes, and hands a failed reply
 * list to its listener as null.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentClientTest {

    /**
     * Idles before sleeping, for at most 1500 rounds of 10 ms, about 15 seconds.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void commentsRepliesAndLikes() throws Exception {
        LocalBackend.start();
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        CommentClient client = new CommentClient(activity);
        List<Object> heard = new ArrayList<>();
        // All four listeners share one list, so the order of the calls below fixes the index each
        // result lands at.
        client.setCommentListListener(heard::add);
        client.setCommentAddListener(heard::add);
        client.setReplyAddListener(heard::add);
        client.setCompleteListener(() -> heard.add("liked"));

        client.loadComments("fm", "tok", "u1", null, 1);
        await(() -> heard.size() == 1);
        // The list listener receives the whole HttpModel, while the add listeners below receive
        // the bare model.
        CommentListModel list = ((HttpModel<CommentListModel>) heard.get(0)).getData();
        assertEquals("讲得很清楚", list.getList().get(0).getContent());

        client.addComment("fm", "tok", "u1", null, "收获很多");
        await(() -> heard.size() == 2);
        CommentModel added = (CommentModel) heard.get(1);
        assertEquals("收获很多", added.getContent());

        // The reply targets the comment just added by its id, so the add must have succeeded
        // first.
        client.addReply("fm", "tok", "u1", "同感", CommentReplyTypeEnum.COMMENT, null, "fm", added.getId(), null);
        await(() -> heard.size() == 3);
        CommentReplyModel reply = (CommentReplyModel) heard.get(2);
        assertEquals("同感", reply.getContent());
        assertTrue(reply.getCreateTime() > 0);

        client.likeComment("tok", "u1", "c1", "fm", CommentLikeStatusEnum.LIKE);
        await(() -> heard.size() == 4);
        // The complete listener carries no value, so it appends a marker string instead.
        assertEquals("liked", heard.get(3));
    }

    @Test
    public void failedReplyListDeliversNull() throws Exception {
        LocalBackend.start();
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        CommentClient client = new CommentClient(activity);
        List<HttpModel<CommentReplyListModel>> heard = new ArrayList<>();
        client.setReplyListListener(heard::add);
        client.loadReplies("fm", "no-such-comment", 0);
        await(() -> heard.size() == 1);
        // A failed reply request reaches the listener as null, not as a model with an error code.
        assertNull(heard.get(0));
    }
}
