/*
 * Binds ClassifiedViewBinder and GuessLoveViewBinder in one RAdapter, with a recording
 * BroadcastStationView standing in for the page. The list is laid out at a fixed size, then a
 * category and the "change" button are tapped. Page turns each call into text, so both the order
 * and the arguments are checked in a single assertion.
 */
package com.lanvovo.dashi.fm.main;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.fm.R;
import com.lanvovo.dashi.fm.broadcaststation.BroadcastStationView;
import com.lanvovo.dashi.fm.broadcaststation.item.GuessLoveViewBinder;
import com.lanvovo.dashi.fm.main.item.ClassifiedViewBinder;
import com.lanvovo.dashi.fm.main.model.ClassifiedTabList;
import com.lanvovo.dashi.fm.main.model.ClassifiedTabModel;
import com.lanvovo.dashi.fm.main.model.ClassifiedTabPair;
import com.lanvovo.dashi.fm.main.model.RecommendBsModelWraper;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The FM home rows report their taps to the page: a category opens its FM room, "change" asks for other stations.
 */
@RunWith(RobolectricTestRunner.class)
public class FmRowBindersTest {

    /**
     * Each override appends one line naming the call and its argument; showDialog records only the
     * title.
     */
    static class Page implements BroadcastStationView {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onRefresh() {
            calls.add("refresh");
        }

        @Override
        public void showTab(int id) {
            calls.add("tab " + id);
        }

        @Override
        public void showPage(int id) {
            calls.add("page " + id);
        }

        @Override
        public void showDialog(String title, String content) {
            calls.add("dialog " + title);
        }
    }

    /**
     * Lays the list out right away at 1080x1920, so its view holders exist without waiting for a
     * frame.
     */
    static RecyclerView show(Activity activity, RAdapter adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void categoryAndChangeTapsReachThePage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Page page = new Page();
        RAdapter adapter = new RAdapter();
        adapter.register(ClassifiedTabList.class, new ClassifiedViewBinder(page));
        adapter.register(RecommendBsModelWraper.class, new GuessLoveViewBinder(page, activity));
        ArrayList<ClassifiedTabPair> pairs = new ArrayList<>();
        // The pair has a top tab only; with a null bottom tab, the bottom view is expected to be
        // hidden.
        pairs.add(new ClassifiedTabPair(new ClassifiedTabModel(7, "星座"), null));
        List<Object> items = new ArrayList<>();
        items.add(new ClassifiedTabList(pairs));
        // An empty station list still produces a row, because the change button is part of that
        // row.
        items.add(new RecommendBsModelWraper(new ArrayList<>()));
        adapter.setItems(items);
        RecyclerView list = show(activity, adapter);

        // The category list inside the row is measured and laid out on its own, so that its first
        // pair gets a view holder.
        RecyclerView categories = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_classified);
        categories.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        categories.layout(0, 0, 1080, 400);
        View pair = categories.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.GONE, pair.findViewById(R.id.tv_bottom).getVisibility());
        // A tap on the top tab must reach the page as showTab with the tab's id, 7.
        pair.findViewById(R.id.tv_top).performClick();
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.change).performClick();

        // The expected order is the category tap first, then the change tap arriving as onRefresh.
        assertEquals(List.of("tab 7", "refresh"), page.calls);
    }
}
