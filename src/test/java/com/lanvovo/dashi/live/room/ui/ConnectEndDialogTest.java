/*
 * Builds two ConnectEndDialog instances on one activity from Gson-parsed IMPaidConnectModel JSON,
 * one without a nickname and one with. The time text and the visibility of the consume row change
 * with that field, and only the first dialog is shown and closed.
 */
package com.lanvovo.dashi.live.room.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.ui.dialog.ConnectEndDialog;
import com.lanvovo.dashi.livestream.model.IMPaidConnectModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The paid-connect end dialog: duration and cost, one sentence with the other's name, the button closes and runs the block. */
@RunWith(RobolectricTestRunner.class)
public class ConnectEndDialogTest {

    @Test
    public void showsSummaryAndRunsBlockOnClose() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        // A one-element array gives the lambda a counter it can change.
        int[] runs = {0};
        Gson gson = new Gson();
        // The block is a Kotlin function type, so the Java lambda must return Unit.INSTANCE.
        ConnectEndDialog plain = new ConnectEndDialog(activity, activity, () -> { runs[0]++; return kotlin.Unit.INSTANCE; })
                .bindConnectModel(gson.fromJson("{\"connect_time\":75,\"consume_money\":\"30\"}", IMPaidConnectModel.class));
        plain.show();
        // 75 seconds is shown as minutes and seconds: 75 / 60 = 1 and 75 % 60 = 15, giving "01:15"
        // after the prefix.
        assertEquals("连麦01:15", ((TextView) plain.findViewById(R.id.vTime)).getText().toString());
        assertEquals("30", ((TextView) plain.findViewById(R.id.vConsume)).getText().toString());
        plain.findViewById(R.id.tvBottom).performClick();
        assertFalse(plain.isShowing());
        assertEquals(1, runs[0]);

        ConnectEndDialog named = new ConnectEndDialog(activity, activity, () -> kotlin.Unit.INSTANCE)
                .bindConnectModel(gson.fromJson("{\"connect_time\":150,\"consume_money\":\"40\",\"nickname\":\"张老师\"}", IMPaidConnectModel.class));
        assertEquals("本次与张老师连麦2分钟，花费40元宝", ((TextView) named.findViewById(R.id.vTime)).getText().toString());
        assertEquals(View.GONE, named.findViewById(R.id.llConsume).getVisibility());
    }
}
