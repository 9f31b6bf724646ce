/*
 * Tests four room dialogs under Robolectric. Each test builds the dialog on a fresh activity,
 * clicks its views, and checks what its callback or result stream emits. The live-type picker
 * loads its items asynchronously from the local backend, so its test polls the main looper until
 * the list fills; the other dialogs react to clicks synchronously. Results are collected into
 * plain lists and compared through toString, which checks both the emitted values and how many
 * emissions there were.
 */
package com.lanvovo.dashi.live.room.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.applyfor.livetype.LiveTypeDialog;
import com.lanvovo.dashi.live.room.dialog.popup.CloseRoomConfirmDialog;
import com.lanvovo.dashi.live.room.dialog.popup.EvaluateDialog;
import com.lanvovo.dashi.live.room.dialog.popup.ForbidTypeDialog;
import com.talvavan.lingjidashi.base.lib.view.RatingBarView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class RoomPickerDialogsTest {

    /**
     * Runs once before any test in the class, so the backend is up before the live-type dialog
     * requests its list.
     */
    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    /**
     * Builds a new activity and drives it through setup to the resumed state, so tests never share
     * an activity.
     */
    private FragmentActivity activity() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void liveTypesComeFromBackendAndConfirmEmitsThePick() throws Exception {
        FragmentActivity activity = activity();
        LiveTypeDialog dialog = new LiveTypeDialog(activity, activity);
        List<String> picked = new ArrayList<>();
        // The subscription is made before the list loads, and it adds the selected item's name on
        // every emission; the final assertion therefore also proves there was exactly one
        // emission.
        dialog.showForResult().subscribe(holder -> picked.add(holder.getSelected().getName()));
        RecyclerView list = dialog.findViewById(R.id.list);
        // Polls at most 1500 times, sleeping 10 ms each time, so roughly 15 seconds in all. The
        // sleep lets the backend reply arrive, and idle runs the main-thread work that fills the
        // adapter. The loop stops as soon as the adapter has any item; if it never fills, the
        // assertion below fails with a count of 0.
        for (int i = 0; i < 1500 && (list.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(4, list.getAdapter().getItemCount());
        // Commit starts disabled and only becomes enabled after a row is picked.
        assertFalse(dialog.findViewById(R.id.commit).isEnabled());
        // measure(0, 0) passes unspecified specs and layout then gives the list an 800 by 800
        // area; without layout the RecyclerView has no child views and getChildAt(2) would return
        // null.
        list.measure(0, 0);
        list.layout(0, 0, 800, 800);
        // Clicks the third visible row (index 2), which the final assertion expects to be the item
        // whose name is shown there.
        list.getChildAt(2).performClick();
        assertTrue(dialog.findViewById(R.id.commit).isEnabled());
        dialog.findViewById(R.id.commit).performClick();
        assertEquals("[塔罗]", picked.toString());
    }

    @Test
    public void closeConfirmEvaluateAndForbidReportTheirChoices() {
        FragmentActivity activity = activity();
        CloseRoomConfirmDialog close = new CloseRoomConfirmDialog(activity, activity);
        List<Boolean> confirmed = new ArrayList<>();
        close.showConfirm().subscribe(r -> confirmed.add(r.isConfirmed()));
        // Tapping the question icon must reveal the tip view before the reload button is pressed.
        close.findViewById(R.id.live_room_reload_question).performClick();
        assertTrue(close.findViewById(R.id.live_room_reload_tip).isShown());
        // Reload confirms: the stream emits once with true, and the dialog is no longer showing.
        close.findViewById(R.id.live_room_reload).performClick();
        assertEquals("[true]", confirmed.toString());
        assertFalse(close.isShowing());

        List<String> evaluations = new ArrayList<>();
        // The callback joins id, score and content with colons, so one string records all three
        // arguments.
        EvaluateDialog evaluate = new EvaluateDialog(activity, activity, "u1",
                (id, score, content) -> evaluations.add(id + ":" + score + ":" + content));
        evaluate.setTitle("老师");
        RatingBarView rating = evaluate.findViewById(R.id.ratingbar);
        // Clicking child index 3 of the rating bar gives a score of 4, so the scores count from
        // one; the padded text " 很好 " is expected to arrive trimmed.
        rating.getChildAt(3).performClick();
        ((EditText) evaluate.findViewById(R.id.evaluate_content)).setText(" 很好 ");
        evaluate.findViewById(R.id.commit).performClick();
        assertEquals("[u1:4:很好]", evaluations.toString());

        List<String> types = new ArrayList<>();
        ForbidTypeDialog forbid = new ForbidTypeDialog(activity, activity, types::add);
        // Shown explicitly here so the isShowing check at the end proves the confirm click
        // dismissed it.
        forbid.show();
        forbid.findViewById(R.id.live_room_forbid_type_ordinary).performClick();
        // Under Robolectric this advances the simulated clock by 600 ms, so the confirm click
        // comes 600 ms of clock time after the type click.
        SystemClock.sleep(600);
        forbid.findViewById(R.id.live_room_forbid_type_confirm).performClick();
        // The ordinary option reports the string "ordinary" to the callback, once.
        assertEquals("[ordinary]", types.toString());
        assertFalse(forbid.isShowing());
    }
}
