/*
 * Shows the evaluation fragment for a seeded ended call and checks four things. The call length is
 * derived from its start and end times. The chosen star count swaps the tag set. A commit with no
 * tag picked is refused with a toast. A commit with tags finishes the activity and stores the
 * state, score and tags in the backend row.
 */
package com.lanvovo.dashi.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.talvavan.lingjidashi.base.lib.view.flow.TagFlowLayout;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class EvaluateFragmentTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        LocalBackend.start().reset(); // EvaluateRepositoryTest leaves room-1 evaluated
    }

    @After
    public void reset() throws Exception {
        LocalBackend.start().reset();
    }

    @Test
    public void starsPickTheTagSetAtMostThreeTagsAndTheCommitReachesTheServer() throws Exception {
        // The asserts at the end read this same object, so the row returned by find must be the
        // one the backend updates on commit.
        JsonObject call = LocalBackend.find(LocalBackend.table("calls"), "voc_roomid", "room-1");
        // The end time 225 minus the start time 100 gives 125, shown below as 02:05, that is 2
        // minutes 5 seconds.
        call.addProperty("called_at", 100);
        call.addProperty("close_called_at", 225);
        call.addProperty("voc_total_price", "30");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, EvaluateFragment.newInstance("room-1")).commitNow();
        TextView length = activity.findViewById(R.id.call_connect_time_lengh_value);
        CallRecordAndTrackTest.waitFor(() -> "02:05".equals(length.getText().toString()));

        ViewGroup stars = activity.findViewById(R.id.call_ratingbarview);
        TagFlowLayout tags = activity.findViewById(R.id.tag_layout);
        // Child 1 is the second star, whose set has three tags headed by the asserted text; child
        // 4, the fifth star, switches to a set of four tags.
        stars.getChildAt(1).performClick();
        assertEquals(3, tags.getChildCount());
        assertEquals("不专业", ((TextView) tags.getChildAt(0).findViewById(R.id.tag)).getText().toString());
        stars.getChildAt(4).performClick();
        assertEquals(4, tags.getChildCount());

        activity.findViewById(R.id.btn_commit).performClick();
        assertEquals(activity.getString(R.string.call_evaluate_no_null), ShadowToast.getTextOfLatestToast());
        // All four tags are clicked, yet only three end up stored below, which matches the
        // at-most-three rule in the test name.
        for (int i = 0; i < 4; i++) {
            tags.getChildAt(i).performClick();
        }
        // Advances the main looper clock one second, so delayed work queued by the tag clicks runs
        // before the commit.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        activity.findViewById(R.id.btn_commit).performClick();
        CallRecordAndTrackTest.waitFor(activity::isFinishing);
        assertEquals(activity.getString(R.string.call_evaluate_success), ShadowToast.getTextOfLatestToast());
        assertEquals("evaluated", call.get("state").getAsString());
        // The score is 5, from the last star clicked.
        assertEquals(5, call.get("score").getAsInt());
        assertEquals("[\"专业\",\"耐心\",\"准确\"]", call.get("tags").getAsString());
    }
}
