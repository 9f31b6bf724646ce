/*
 * Binds a command model parsed from JSON into the dialog and checks the shown content and
 * nickname. It then checks that confirm runs the bound callback without closing the dialog, and
 * that close dismisses it.
 */
package com.lanvovo.dashi.dailyactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.lanvovo.dashi.dailyactivity.model.CommandModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommandDialogTest {

    @Test
    public void showsTheCommandAndOnlyCloseDismisses() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        CommandModel model = new Gson().fromJson("{\"is_popup\":true,\"content\":\"领取红包\",\"user\":{\"nickname\":\"小明\"},"
                + "\"action\":\"web\",\"action_content\":{\"url\":\"u\"}}", CommandModel.class);
        CommandDialog dialog = new CommandDialog(activity, activity);
        // A one-element array lets the lambda bump a counter, because locals captured by a lambda
        // must be effectively final.
        int[] confirmed = {0};
        dialog.bind(model, () -> confirmed[0]++);
        dialog.show();

        assertEquals("领取红包", ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        assertEquals("小明", ((TextView) dialog.findViewById(R.id.nickname)).getText().toString());
        // The nested action_content object is kept as parsed JSON rather than mapped to fields,
        // and its string form must equal the compact source text.
        assertEquals("{\"url\":\"u\"}", model.getActionContent().toString());
        dialog.findViewById(R.id.confirm).performClick();
        assertEquals(1, confirmed[0]);
        // Confirm alone must leave the dialog open; the dismissal is checked only after close.
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.close).performClick();
        assertFalse(dialog.isShowing());
    }
}
