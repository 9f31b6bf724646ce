/*
 * Opens a teacher's evaluation list through the answer module's entry for teacher t100, then waits
 * until the adapter holds at least two rows. It lays out the list by hand and reads the first two
 * rows. The first row must show its nickname, a five-star rating and a visible reply with its
 * prefix. The second row must hide its reply and show a rank text of 4.
 */
package com.lanvovo.dashi.comment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.answer.AnswerEntry;
import com.lanvovo.dashi.comment.tconsult.TeacherEvaluationActivity;
import com.talvavan.lingjidashi.base.lib.view.LingjiRatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import backend.LocalBackend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A teacher's evaluation list (opened as the consult chat's header opens it): the evaluations from the backend become rows: rating, text, and the reply only when
 * the teacher replied.
 */
@RunWith(RobolectricTestRunner.class)
public class EvaluateViewBinderTest {

    @Test
    public void evaluationRowsShowRatingAndReply() throws Exception {
        LocalBackend.start();
        // The entry only records an intent under Robolectric, and building the activity from it
        // keeps the teacher id in the extras.
        AnswerEntry.goTeacherEvaluate("t100", null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        TeacherEvaluationActivity activity = Robolectric.buildActivity(TeacherEvaluationActivity.class, intent)
                .setup().get();
        RecyclerView list = activity.findViewById(R.id.comment_teacher_evaluation_list);
        // Waits at most 500 rounds of 10 ms, about 5 seconds; no assert follows the loop, so a
        // timeout surfaces in the row checks below.
        for (int i = 0; i < 500 && list.getAdapter().getItemCount() < 2; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // Measuring and laying out create the child views that getChildAt reads below.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);

        View first = list.getChildAt(0);
        assertEquals("阿青", ((TextView) first.findViewById(R.id.user_nickname)).getText().toString());
        assertEquals(5, ((LingjiRatingBar) first.findViewById(R.id.score_rating_bar)).getRating());
        assertEquals("老师回复：谢谢你的信任", ((TextView) first.findViewById(R.id.reply)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.reply).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.reply).getVisibility());
        assertEquals("4", ((TextView) list.getChildAt(1).findViewById(R.id.rank)).getText().toString());
    }
}
