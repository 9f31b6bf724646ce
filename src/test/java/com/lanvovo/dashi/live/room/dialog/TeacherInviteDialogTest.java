/*
 * Tests the teacher's invitation dialog, which shows a message and a refuse button that counts
 * down from ten seconds. Each test builds the dialog through open, which subscribes a list to the
 * result stream. The countdown test advances the main looper's clock rather than waiting in real
 * time, so the timer's ticks run instantly.
 */
package com.lanvovo.dashi.live.room.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.dialog.popup.TeacherInviteDialog;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TeacherInviteDialogTest {

    /**
     * Sets uid "t1" on the inviting teacher and the message text, then collects every result the
     * dialog emits into the caller's list.
     */
    private TeacherInviteDialog open(List<TeacherInviteDialog.SelectedItemHolder> results) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        IMSendUserModel teacher = new IMSendUserModel();
        teacher.setUid("t1");
        TeacherInviteDialog dialog = new TeacherInviteDialog(activity, activity).setData(teacher, "老师邀请你上麦");
        dialog.observeResult().subscribe(results::add);
        return dialog;
    }

    @Test
    public void refuseCountsDownFromTenAndTimesOut() {
        List<TeacherInviteDialog.SelectedItemHolder> results = new ArrayList<>();
        TeacherInviteDialog dialog = open(results);
        TextView cancel = dialog.findViewById(R.id.cancel);
        assertEquals("拒绝10s", cancel.getText().toString());
        assertEquals("老师邀请你上麦", ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        // After 4.1 seconds of looper time the label must read 5, 6 or 7 seconds; the range allows
        // for exactly when the timer's ticks land.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4100));
        assertTrue(cancel.getText().toString().matches("拒绝[5-7]s"));
        // Eight more seconds bring the total to 12.1, past the ten-second countdown: there must be
        // exactly one result, flagged as a timeout, and the dialog is dismissed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertEquals(1, results.size());
        assertTrue(results.get(0).isTimeout());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void acceptConfirms() {
        List<TeacherInviteDialog.SelectedItemHolder> results = new ArrayList<>();
        TeacherInviteDialog dialog = open(results);
        // Confirm emits a confirmed result and dismisses the dialog straight away, with no looper
        // time advanced.
        dialog.findViewById(R.id.confirm).performClick();
        assertTrue(results.get(0).isConfirmed());
        assertFalse(dialog.isShowing());
    }
}
