/*
 * Shows CallBalanceDialog in each of its modes and records the integer the dialog passes to its
 * callback each time a button is pressed. The two tests check which button reports 0, which
 * reports 1, and which closes the dialog without reporting.
 */
package com.lanvovo.dashi.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.call.dialog.BalanceEnum;
import com.lanvovo.dashi.call.dialog.CallBalanceDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CallBalanceDialogTest {

    /**
     * A plain FragmentActivity built per test instance, used only as the host window for the
     * dialogs.
     */
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    /**
     * Collects the callback's arguments in order; within one test it is shared by every dialog
     * made.
     */
    private final List<Integer> choices = new ArrayList<>();

    @Test
    public void freeMinutesRunningOutOffersFreeOnlyOrBalance() {
        // The extra "1" is shown in the text of the free-minutes dialog, which is checked next.
        CallBalanceDialog dialog = new CallBalanceDialog(activity, BalanceEnum.FREE_WILL_USE_OUT, "1", choices::add);
        dialog.show();
        TextView text = dialog.findViewById(R.id.call_free_voc_minitues_money);
        assertTrue(text.getText().toString().contains("1"));
        // "Only free" reports 0 and dismisses the dialog, so show() is called again before
        // pressing "use balance", which reports 1.
        dialog.findViewById(R.id.only_use_free).performClick();
        assertFalse(dialog.isShowing());
        dialog.show();
        dialog.findViewById(R.id.can_use_money).performClick();
        assertEquals(List.of(0, 1), choices);
    }

    @Test
    public void aPaidCallNeedsFiveMinutesAndClosingRefuses() {
        CallBalanceDialog dialog = new CallBalanceDialog(activity, BalanceEnum.PAY_BEGIN_AT_LEAST_THAN_5, choices::add);
        dialog.show();
        TextView content = dialog.findViewById(R.id.call_recharge_content);
        assertEquals(activity.getString(R.string.call_connect_will_fail_at_least), content.getText().toString());
        // In this mode close reports 0 and recharge reports 1.
        dialog.findViewById(R.id.close).performClick();
        dialog.show();
        dialog.findViewById(R.id.recharge).performClick();
        assertEquals(List.of(0, 1), choices);

        CallBalanceDialog running = new CallBalanceDialog(activity, BalanceEnum.PAY_ING_NO_MORE_THAN_2, choices::add);
        running.show();
        // During a running call, close dismisses the dialog without reporting, so the list stays
        // [0, 1].
        running.findViewById(R.id.close).performClick();
        assertFalse(running.isShowing());
        assertEquals(List.of(0, 1), choices);
    }
}
