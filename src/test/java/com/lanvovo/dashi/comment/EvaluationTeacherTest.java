/*
 * Signs in, routes to the consult orders page and waits for three orders, then follows the second
 * row's evaluate button to the evaluation form, keeping the form's intent. Four stars and padded
 * text are committed. The test expects a RESULT_OK finish and a new first entry in the evaluation
 * table, with trimmed content and the signed-in user's nickname. The orders page is cycled through
 * stop and restart so it reloads, showing the order as evaluated with its button hidden. A second
 * form built from the same intent is refused with a toast and stays open.
 */
package com.lanvovo.dashi.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.answer.order.MineOrderActivity;
import com.lanvovo.dashi.comment.tconsult.EvaluationTeacherActivity;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.lanvovo.dashi.service.answer.OrderTypeEnum;
import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;
import com.talvavan.lingjidashi.base.lib.router.RouterHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import backend.LocalBackend;

/**
 * My orders → a finished order's 评价 opens the teacher evaluation form: stars and a text go to the backend, the
 * evaluation heads the teacher's list, the form closes and, back on my orders, the order shows as evaluated; a
 * second evaluation of the same order is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class EvaluationTeacherTest {

    @Test
    public void aFinishedOrderIsEvaluatedOnce() throws Exception {
        LocalBackend.start();
        LoginPrefs.setToken("tok-10001");
        try {
            ((AnswerService) RouterHelper.getService("/answers/main")).routerToOrder(OrderTypeEnum.CONSULT);
            ActivityController<MineOrderActivity> ordersPage = Robolectric.buildActivity(MineOrderActivity.class,
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
            MineOrderActivity orders = ordersPage.get();
            RecyclerView list = orders.findViewById(com.lanvovo.dashi.answer.R.id.answer_mine_order_list);
            // Three orders are seeded; row 1 is the finished order that can still be evaluated.
            waitFor(() -> list.getAdapter().getItemCount() == 3);
            row(list, 1).findViewById(com.lanvovo.dashi.answer.R.id.operation_evaluate).performClick();
            // The form may start only after the click's handling completes, so the test waits
            // until an intent has been recorded before taking it.
            waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            Intent toForm = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

            EvaluationTeacherActivity form = Robolectric.buildActivity(EvaluationTeacherActivity.class, toForm)
                    .setup().get();
            assertEquals("阿青", ((TextView) form.findViewById(R.id.comment_evaluate_teacher)).getText().toString());
            assertEquals("八字", ((TextView) form.findViewById(R.id.comment_evaluate_service)).getText().toString());
            ((ViewGroup) form.findViewById(R.id.comment_evaluate_rating)).getChildAt(3).performClick();
            ((EditText) form.findViewById(R.id.comment_evaluate_content)).setText(" 很耐心 ");
            // Child 3 of the rating view is the fourth star, which gives rank 4; the spaces around
            // the text are trimmed before sending, as the content assert shows.
            form.findViewById(R.id.comment_evaluate_commit).performClick();
            waitFor(form::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
            // Index 0 holding the new entry shows that new evaluations go to the head of the
            // table.
            JsonObject evaluation = LocalBackend.table("teacher_evaluates").get(0).getAsJsonObject();
            assertEquals("t100", evaluation.get("teacher_uid").getAsString());
            assertEquals(4, evaluation.get("rank").getAsInt());
            assertEquals("很耐心", evaluation.get("content").getAsString());
            assertEquals("小灵", evaluation.get("nickname").getAsString());

            // Taking the controller through pause, stop, restart, start and resume runs the page's
            // return-to-front path, which reloads the order list here.
            ordersPage.pause().stop().restart().start().resume();
            waitFor(() -> ((TextView) row(list, 1).findViewById(com.lanvovo.dashi.answer.R.id.answer_status)).getText()
                    .toString().endsWith("已评价"));
            assertEquals(View.GONE, row(list, 1).findViewById(com.lanvovo.dashi.answer.R.id.operation_evaluate).getVisibility());

            // Reusing the kept intent opens the form for the order that is now evaluated.
            EvaluationTeacherActivity again = Robolectric.buildActivity(EvaluationTeacherActivity.class, toForm)
                    .setup().get();
            again.findViewById(R.id.comment_evaluate_commit).performClick();
            waitFor(() -> "该订单不能评价".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(again.isFinishing());
            // One successful commit leaves 3 entries, so 2 existed before it; the refused commit
            // must not add a fourth.
            assertEquals(3, LocalBackend.table("teacher_evaluates").size());
        } finally {
            // Reset in finally, so a failed assert still leaves the backend free of the new
            // evaluation.
            LocalBackend.start().reset();
        }
    }

    /**
     * Measures and lays out on every call so freshly loaded rows get view holders; the 10000 px
     * height keeps all three rows within the laid-out area.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 10000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Idles the main looper, then sleeps 10 ms, for at most 500 rounds, about 5 seconds.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
