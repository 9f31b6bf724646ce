/*
 * Renders two phone-login views in a Robolectric activity. In the country code list,
 * CountryAdapter marks the row whose code matches the selected one and hands a tapped model to its
 * callback. The error code dialog is expected to dismiss itself once a two-second timer has
 * passed.
 */
package com.lanvovo.dashi.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.login.gmlogin.adapter.CountryAdapter;
import com.lanvovo.dashi.login.gmlogin.model.CountryModel;
import com.lanvovo.dashi.login.gmlogin.view.GmErrorCodeDialog;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GmLoginViewsTest {

    @Test
    public void countryListMarksTheSelectedCodeAndReportsATap() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        List<CountryModel> picked = new ArrayList<>();
        // Two rows with codes 86 and 852. The adapter gets 852 as selected, so only row 1 shows
        // the select mark.
        RAdapter adapter = new RAdapter(Arrays.asList(new CountryModel("中国", 86), new CountryModel("中国香港", 852)));
        adapter.register(CountryModel.class, new CountryAdapter(852, picked::add));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list, new FrameLayout.LayoutParams(1080, 1920));
        // Measuring and laying out with fixed 1080x1920 bounds makes the RecyclerView create the
        // child views that getChildAt reads.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.login_country_select).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.login_country_select).getVisibility());
        // Tapping row 0 passes its model to picked::add, so the first picked code is 86.
        list.getChildAt(0).performClick();
        assertEquals(86, picked.get(0).getCode());
    }

    @Test
    public void errorCodeDialogClosesItselfAfterTwoSeconds() throws Exception {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        GmErrorCodeDialog dialog = new GmErrorCodeDialog(activity, activity);
        dialog.show();
        assertTrue(dialog.isShowing());
        // The test sleeps past the two-second delay and then idles the main looper, so the pending
        // dismissal can run before the check.
        Thread.sleep(2300);
        ShadowLooper.idleMainLooper();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
