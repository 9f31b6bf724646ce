/*
 * Attaches HotContentRvFragment with tab id "5" and waits for that tab's two articles from
 * LocalBackend. It checks the second article's title and that the status view is hidden. It then
 * taps the first row and expects the fm_content_click analytics event.
 */
package com.lanvovo.dashi.fm.main.topic;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.fm.R;
import com.lanvovo.dashi.fm.main.recommend.model.TopicsModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.umeng.analytics.MobclickAgent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import backend.LocalBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A hot-content tab lists its tag's articles from the backend stand-in; a tap is counted.
 */
@RunWith(RobolectricTestRunner.class)
public class HotContentRvFragmentTest {

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    /**
     * Polls up to 2500 times, idling the main looper and sleeping 10 ms each round, then asserts
     * the condition with "timed out".
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void tabShowsItsArticlesAndCountsATap() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HotContentRvFragment fragment = new HotContentRvFragment();
        Bundle args = new Bundle();
        // The fragment reads the tab id from its arguments; the arguments must be set before the
        // fragment is added.
        args.putString("TAB_ID", "5");
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        RecyclerView list = fragment.requireView().findViewById(R.id.base_refresh_list);
        RAdapter adapter = (RAdapter) list.getAdapter();
        await(() -> adapter.getItems().size() == 2);
        assertEquals("本周桃花运", ((TopicsModel) adapter.getItems().get(1)).getTitle());
        // The status view is hidden once rows have loaded.
        assertEquals(View.GONE, fragment.requireView().findViewById(R.id.base_status_view).getVisibility());

        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The event is recorded during the click, so no wait is needed before reading
        // MobclickAgent's events.
        assertTrue(MobclickAgent.getEvents().contains("fm_content_click"));
    }
}
