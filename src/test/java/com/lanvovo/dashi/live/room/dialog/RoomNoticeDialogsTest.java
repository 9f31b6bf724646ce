/*
 * Checks the room's confirm-style dialogs, each built on a fresh activity using the app theme.
 * Each result stream reports the button pressed, and for InviteNextDialog, disposing the
 * subscription stops further reports. RoomPbDialog and KickOutSeatConfirmDialog are checked for
 * the text they build from their arguments.
 */
package com.lanvovo.dashi.live.room.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.dialog.popup.InviteNextDialog;
import com.lanvovo.dashi.live.room.dialog.popup.KickOutSeatConfirmDialog;
import com.lanvovo.dashi.live.room.pb.RoomPbDialog;
import com.lanvovo.dashi.live.room.seat.dialog.SingleConfirmDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

@RunWith(RobolectricTestRunner.class)
public class RoomNoticeDialogsTest {

    private FragmentActivity activity() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The theme is set before any dialog is built, so the dialogs inflate under the app theme.
        activity.setTheme(R.style.AppTheme);
        return activity;
    }

    @Test
    public void inviteNextReportsConfirmAndCancelAndStopsAfterDispose() {
        FragmentActivity activity = activity();
        // The second argument of setText is the text shown in the name view.
        InviteNextDialog dialog = new InviteNextDialog(activity, activity).setText("小明", "排麦第1位");
        List<InviteNextDialog.ConfirmState> states = new ArrayList<>();
        // One subscription reports every confirm or cancel across repeated shows; a confirm also
        // dismisses the dialog.
        Disposable disposable = dialog.showAndWait().subscribe(states::add);
        assertEquals("排麦第1位", ((TextView) dialog.findViewById(R.id.name)).getText().toString());
        dialog.findViewById(R.id.confirm).performClick();
        assertTrue(states.get(0).isConfirmed());
        assertFalse(dialog.isShowing());
        dialog.show();
        dialog.findViewById(R.id.cancel).performClick();
        assertTrue(states.get(1).isCancelled());
        // After dispose, a later confirm is no longer delivered, so the count stays at two.
        disposable.dispose();
        dialog.show();
        dialog.findViewById(R.id.confirm).performClick();
        assertEquals(2, states.size());
    }

    @Test
    public void kickOutFromQueueAsksAboutTheNamedUser() {
        FragmentActivity activity = activity();
        // The user name fills the dialog's question about taking that user off the queue.
        KickOutSeatConfirmDialog dialog = new KickOutSeatConfirmDialog(activity, activity).setData("", "小红");
        List<KickOutSeatConfirmDialog.ConfirmState> states = new ArrayList<>();
        dialog.showForResult().subscribe(states::add);
        assertEquals("确定将小红移出麦序吗？", ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        dialog.findViewById(R.id.cancel).performClick();
        assertTrue(states.get(0).isCancelled());
        assertFalse(states.get(0).isConfirmed());
    }

    @Test
    public void pbCountAndSingleConfirm() {
        FragmentActivity activity = activity();
        // The count string is shown with the 块 suffix appended.
        RoomPbDialog pb = new RoomPbDialog(activity, activity, "3");
        assertEquals("3块", ((TextView) pb.findViewById(R.id.live_room_pb_count)).getText().toString());

        SingleConfirmDialog confirm = new SingleConfirmDialog(activity, activity).setTextWithDefaultButton(activity, "", "内容");
        List<Boolean> results = new ArrayList<>();
        confirm.showForResult().subscribe(r -> results.add(r.isConfirmed()));
        // Runs pending main-looper work before the click, so the dialog is ready when the button
        // is pressed.
        ShadowLooper.idleMainLooper();
        // The single button reports confirmed exactly once and dismisses the dialog.
        confirm.findViewById(R.id.confirm).performClick();
        assertEquals(1, results.size());
        assertTrue(results.get(0));
        assertFalse(confirm.isShowing());
    }
}
