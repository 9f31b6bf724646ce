package com.lanvovo.dashi.comment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.comment.tconsult.item.EvaluateViewBinder;
import com.lanvovo.dashi.comment.tconsult.model.TeacherEvaluateModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.view.LingjiRatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import backend.LocalBackend;

import static org.junit.Assert.assertEquals;

/**
 * A teacher's evaluations from the backend become rows: rating, text, and the reply only when
 * the teacher replied.
 */
@RunWith(RobolectricTestRunner.class)
public class EvaluateViewBinderTest {

    @Test
    public void evaluationRowsShowRatingAndReply() {
        LocalBackend.start();
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        TeacherEvaluateModel model = CommentApi.getTeacherEvaluateList(activity, "test", "t100", null, 1, 5)
                .blockingFirst().getData();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        RAdapter adapter = new RAdapter(model.getList());
        adapter.register(TeacherEvaluateModel.EvaluateItem.class, new EvaluateViewBinder(activity));
        list.setAdapter(adapter);
        activity.setContentView(list, new FrameLayout.LayoutParams(1080, 1920));
        ShadowLooper.idleMainLooper();

        View first = list.getChildAt(0);
        assertEquals("阿青", ((TextView) first.findViewById(R.id.user_nickname)).getText().toString());
        assertEquals(5, ((LingjiRatingBar) first.findViewById(R.id.score_rating_bar)).getRating());
        assertEquals("老师回复：谢谢你的信任", ((TextView) first.findViewById(R.id.reply)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.reply).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.reply).getVisibility());
        assertEquals("4", ((TextView) list.getChildAt(1).findViewById(R.id.rank)).getText().toString());
    }
}
