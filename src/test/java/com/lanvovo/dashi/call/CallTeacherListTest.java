/*
 * Opens the home screen by its route, turns the pager to index 1, and waits until the teacher list
 * holds rows from the local backend. One test checks the row texts in order. It then signs in with
 * the protocol already agreed, taps the first row, and expects a call page that rings that teacher
 * plus a backend call row in state created. The other test seeds ten extra teachers to check that
 * loading stops at thirteen. Backend data is reset after each test.
 */
package com.lanvovo.dashi.call;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.lanvovo.dashi.call.sort.CallTeacherListFragment;
import com.talvavan.lingjidashi.base.lib.base.AppSettings;
import com.torvarex.tz.main.HomeActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import backend.LocalBackend;

/** The home screen's Connect tab: the teachers to call, open ones first, page by page; a tap rings the teacher. */
@RunWith(RobolectricTestRunner.class)
public class CallTeacherListTest {

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    @After
    public void reset() throws Exception {
        LocalBackend.start().reset();
    }

    /**
     * The list is measured and laid out by hand at 1000 by 5000 px so that rows get bound view
     * holders and findViewHolderForAdapterPosition can return them; the tall height leaves room
     * for every loaded row.
     */
    private static RecyclerView connectTab() throws Exception {
        ARouter.getInstance().build("/app_tzqs/main").navigation();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, started).setup().get();
        ViewPager pager = home.findViewById(com.torvarex.tz.R.id.vViewPager);
        pager.setCurrentItem(1);
        // The tab's views exist only after the pager shows that page, so the test first waits for
        // the list id and then for adapter items.
        CallFlowTest.waitFor(() -> home.findViewById(R.id.call_teacher_list) != null);
        RecyclerView list = home.findViewById(R.id.call_teacher_list);
        CallFlowTest.waitFor(() -> list.getAdapter().getItemCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
        return list;
    }

    @Test
    public void theConnectTabListsTheTeachersAndATapRingsTheTeacher() throws Exception {
        // Gives every media source a 3000 ms duration, so any MediaPlayer the call page prepares
        // finds media info under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        RecyclerView list = connectTab();
        assertEquals("李老师 10钻石/分钟 可连线", text(list, 0));
        assertEquals("阿青 10钻石/分钟 可连线", text(list, 1));
        assertEquals("王老师 30钻石/分钟 休息中，20:00开放", text(list, 2));

        CallFlowTest.signIn("10001", "tok-10001", false);
        AppSettings.markCallProtocolShown(); // agreed before (CallServiceTest)
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent call;
        // Other activities may be started before the call page, so recorded intents are taken one
        // by one until one names CallActivity.
        do {
            call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (!CallActivity.class.getName().equals(call.getComponent().getClassName()));
        CallActivity page = Robolectric.buildActivity(CallActivity.class, call).setup().get();
        CallFlowTest.waitForRinging(page, "李老师");
        // The first row is teacher t1, and its call row stays in state created while the page
        // rings.
        JsonObject room = LocalBackend.find(LocalBackend.table("calls"), "teacher_id", "t1");
        assertEquals("created", room.get("state").getAsString());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageUntilTheLast() throws Exception {
        // Clones t2 ten times as t3 through t12; with the three seeded teachers the backend holds
        // 13, so the first page shows 10 and the next adds 3.
        for (int i = 3; i <= 12; i++) {
            JsonObject teacher = LocalBackend.find(LocalBackend.table("call_teachers"), "uid", "t2").deepCopy();
            teacher.addProperty("uid", "t" + i);
            LocalBackend.table("call_teachers").add(teacher);
        }
        RecyclerView list = connectTab();
        assertEquals(10, list.getAdapter().getItemCount());
        CallTeacherListFragment tab = (CallTeacherListFragment) androidx.fragment.app.FragmentManager.findFragment(list);
        // Calls the load-more entry directly instead of scrolling the list.
        tab.loadData();
        CallFlowTest.waitFor(() -> list.getAdapter().getItemCount() == 13);
        // A load after the last page must add nothing; the sleep and idle let any late response
        // arrive before the count is checked.
        tab.loadData();
        Thread.sleep(100);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(13, list.getAdapter().getItemCount());
    }

    /**
     * Each row's item view is expected to be a single TextView holding the whole row text.
     */
    private static String text(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView).getText().toString();
    }
}
