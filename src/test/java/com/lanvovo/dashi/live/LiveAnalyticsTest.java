/*
 * Robolectric tests of live-room analytics. One checks that LiveRoomStats.trackBrowseLive sends a
 * BrowseLive event only once LiveSupport holds a recorded dwell time for the room, and that
 * sending clears it. The other binds TopContentAdapter in a RecyclerView, types an over-long theme
 * and clicks two controls, checking the excess tip, the model, the listener calls and the
 * recommend event. Event checks compare counts before and after rather than absolute numbers.
 */
package com.lanvovo.dashi.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.live.applyfor.announce.TopContentAdapter;
import com.lanvovo.dashi.live.applyfor.model.ApplyLiveTopViewModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.drakeet.multitype.Items;

@RunWith(RobolectricTestRunner.class)
public class LiveAnalyticsTest {

    /**
     * Counts occurrences of eventId in the list MobclickAgent.getEvents() returns; callers compare
     * with a count taken first, since events recorded earlier stay in that list.
     */
    private static int count(String eventId) {
        return Collections.frequency(MobclickAgent.getEvents(), eventId);
    }

    @Test
    public void dwellTimeIsSentOnceFromTheFirstRecordThenCleared() {
        Application app = RuntimeEnvironment.getApplication();
        int before = count("BrowseLive");
        // With no time recorded for room1, tracking sends no event.
        LiveRoomStats.trackBrowseLive(app, "room1", "t1");
        assertEquals(before, count("BrowseLive"));

        LiveSupport support = LiveSupport.getInstance();
        // Two records 5000 ms apart give an elapsed time of at least 5000 ms, and while the record
        // exists needsRefresh is false.
        support.recordTime("room1", System.currentTimeMillis() - 5000);
        support.recordTime("room1", System.currentTimeMillis());
        assertFalse(support.needsRefresh("room1"));
        assertTrue(support.getElapsedTime("room1") >= 5000);
        // Tracking now sends exactly one BrowseLive event and clears room1's record, after which
        // needsRefresh is true again.
        LiveRoomStats.trackBrowseLive(app, "room1", "t1");
        assertEquals(before + 1, count("BrowseLive"));
        assertTrue(support.needsRefresh("room1"));
    }

    @Test
    public void themeOverTwelveShowsExcessAndRecommendClickIsTracked() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ApplyLiveTopViewModel model = new ApplyLiveTopViewModel();
        // The listener logs each callback in call order, so a single toString() check covers both
        // the order and the length argument.
        List<String> calls = new ArrayList<>();
        TopContentAdapter.TopContentListener listener = new TopContentAdapter.TopContentListener() {
            @Override
            public void onThemeLengthChanged(int length) {
                calls.add("length" + length);
            }

            @Override
            public void onTypeClick() {
                calls.add("type");
            }

            @Override
            public void onTimeClick() {
                calls.add("time");
            }

            @Override
            public void onRecommendClick() {
                calls.add("recommend");
            }
        };
        Items items = new Items();
        items.add(model);
        RAdapter adapter = new RAdapter(items);
        // TopContentAdapter is registered as the binder for the single ApplyLiveTopViewModel row,
        // with the activity passed for both its second and third arguments.
        adapter.register(ApplyLiveTopViewModel.class, new TopContentAdapter(listener, activity, activity));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        FrameLayout root = new FrameLayout(activity);
        root.addView(list);
        activity.setContentView(root);
        // Measure and layout at 1080 by 1920 create the row view, so getChildAt(0) is the bound
        // row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        ((EditText) row.findViewById(com.lanvovo.dashi.live.R.id.theme)).setText("一二三四五六七八九十一二三四五");
        // Fifteen characters against a limit of twelve show the tip with 15 - 12 = 3 as the
        // excess, and the full text also reaches the model.
        TextView tip = row.findViewById(com.lanvovo.dashi.live.R.id.theme_toolong);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals("已超出3字", tip.getText().toString());
        assertEquals("一二三四五六七八九十一二三四五", model.getLiveTheme());
        int before = count("V130_live_apply_server_recommend");
        // Recommend is clicked before type; only recommend adds a V130_live_apply_server_recommend
        // event, and the calls list shows both in that order after length15 from the text change.
        row.findViewById(com.lanvovo.dashi.live.R.id.live_recommend).performClick();
        row.findViewById(com.lanvovo.dashi.live.R.id.live_type).performClick();
        assertEquals(before + 1, count("V130_live_apply_server_recommend"));
        assertEquals("[length15, recommend, type]", calls.toString());
    }
}
