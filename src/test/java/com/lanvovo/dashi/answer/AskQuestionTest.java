/*
 * Drives the ask-question page through the answer router service: routerAskNormalQuestion starts
 * an activity whose intent the test captures and launches, then submit is pressed once empty and
 * once with text. The local backend is started once for the whole class, and the posted question
 * is looked up in its answer_questions table by content. The second test starts the activity with
 * no intent at all.
 */
package com.lanvovo.dashi.answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.answer.askquestion.AskQuestionActivity;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.talvavan.lingjidashi.base.lib.router.RouterHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.LocalBackend;

/**
 * /answer/normal_question hosts the question form: an empty question is refused, a written one is
 * posted to the backend for the teacher and the form closes; without an intent the page closes.
 */
@RunWith(RobolectricTestRunner.class)
public class AskQuestionTest {

    @BeforeClass
    public static void backend() {
        LocalBackend.start();
    }

    @Test
    public void aQuestionIsPostedToTheTeacher() throws Exception {
        AnswerService service = (AnswerService) RouterHelper.getService("/answers/main");
        service.routerAskNormalQuestion("t1", "r7", null);
        shadowOf(Looper.getMainLooper()).idle();
        // The started intent is taken from the application's shadow, so the test launches exactly
        // what the router built.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AskQuestionActivity activity = Robolectric.buildActivity(AskQuestionActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.submit).performClick();
        assertEquals(activity.getString(R.string.answer_ask_question_empty), ShadowToast.getTextOfLatestToast());

        // Moves the looper clock on by a second before the second tap, so delayed work queued by
        // the first tap runs first.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        ((EditText) activity.findViewById(R.id.question_input)).setText("今年的事业运势如何？");
        activity.findViewById(R.id.submit).performClick();
        // Polls up to 1500 × 10 ms, idling the looper so the backend's reply can show the success
        // toast and finish the page.
        for (int i = 0; i < 1500 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(activity.getString(R.string.answer_ask_question_success), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // The stored row's uid and right_id must come from the router call's first two arguments,
        // "t1" and "r7".
        JsonObject question = LocalBackend.find(LocalBackend.table("answer_questions"), "content", "今年的事业运势如何？");
        assertEquals("t1", question.get("uid").getAsString());
        assertEquals("r7", question.get("right_id").getAsString());
    }

    @Test
    public void withoutAnIntentThePageCloses() {
        ActivityController<AskQuestionActivity> controller = Robolectric.buildActivity(AskQuestionActivity.class, null);
        // Clearing the intent on the activity before setup makes it start with none.
        controller.get().setIntent(null);
        AskQuestionActivity activity = controller.setup().get();
        assertTrue(activity.isFinishing());
        // No fragment may be added when the page closes for lack of an intent.
        assertFalse(activity.findFragment(com.lanvovo.dashi.answer.askquestion.AskQuestionFragment.class) != null);
    }
}
