/*
 * Commits the same evaluation for one seeded ended call twice through the remote repository. It
 * expects the first callback state to be 1, the second to be 0, and the backend row to end in
 * state evaluated.
 */
package com.lanvovo.dashi.call;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.call.evaluate.EvaluateRemoteRepository;
import com.lanvovo.dashi.call.model.CommitEvaluateModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.LocalBackend;

/**
 * A call evaluation reaches the backend stand-in, which takes one per ended call.
 */
@RunWith(RobolectricTestRunner.class)
public class EvaluateRepositoryTest {

    @Test
    public void anEndedCallTakesOneEvaluation() throws Exception {
        // Reset first, so the call is not already evaluated by another test.
        LocalBackend.start().reset();
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        EvaluateRemoteRepository repository = new EvaluateRemoteRepository(activity, activity);
        CommitEvaluateModel model = new CommitEvaluateModel();
        model.setVocRoomid("room-1");
        model.setScore(5);
        model.setTags("[\"耐心\"]");
        List<Integer> states = new ArrayList<>();
        // For each commit n, the inner loop polls up to 1500 times 10 ms until the n-th callback
        // has arrived, so the second commit starts only after the first has answered.
        for (int n = 1; n <= 2; n++) {
            repository.commitEvaluate(model, states::add);
            for (int i = 0; i < 1500 && states.size() < n; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        assertEquals(2, states.size());
        assertEquals(1, (int) states.get(0));
        assertEquals(0, (int) states.get(1));
        assertEquals("evaluated", LocalBackend.find(LocalBackend.table("calls"), "voc_roomid", "room-1").get("state").getAsString());
    }
}
