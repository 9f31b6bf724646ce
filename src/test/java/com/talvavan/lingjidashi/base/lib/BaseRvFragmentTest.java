/*
 * Exercises the paging of BaseRvFragment with a subclass whose requestData builds a two-item page
 * from JSON for the current pager number. Names records each page it is asked for and answers a
 * page equal to failing with a null result. The tests use this to check that load more moves the
 * pager forward, that refresh starts again at page 1, and that a failed page is asked for once
 * more.
 */
package com.talvavan.lingjidashi.base.lib;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseRvFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseRvFragmentTest {

    /**
     * Test fragment that shows each String row through the Text binder with an empty prefix.
     */
    public static class Names extends BaseRvFragment {
        final List<Integer> asked = new ArrayList<>();
        /**
         * The page number to fail; 0 matches no page, since the recorded asks start at 1.
         */
        int failing;

        @Override
        public void registerItems(RAdapter adapter) {
            adapter.register(String.class, new BaseTemplatesTest.Text(""));
        }

        @Override
        public void requestData() {
            asked.add(getPager());
            if (getPager() == failing) {
                handleResult(null);
                return;
            }
            // Each page holds p<n>a and p<n>b and reports total_page 2, so page 2 is the last.
            String json = "{\"code\":200,\"data\":{\"list\":[\"p" + getPager() + "a\",\"p" + getPager() + "b\"],"
                    + "\"pager\":{\"current_page\":" + getPager() + ",\"total_page\":2}}}";
            handleResult(new Gson().fromJson(json, new TypeToken<HttpModel<HttpListModel<String>>>() { }.getType()));
        }
    }

    @Test
    public void loadsPagesUntilTheLastAndRefreshStartsOver() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Names page = new Names();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        RecyclerView list = page.requireView().findViewById(R.id.base_refresh_list);
        SmartRefreshLayout refresh = page.requireView().findViewById(R.id.base_refresh_layout);
        // Page 1 is loaded on attach, giving two rows.
        assertEquals(2, list.getAdapter().getItemCount());

        refresh.autoLoadMore();
        // Two load-more calls ask only for page 2, as the recorded [1, 2, 1] shows, because
        // total_page 2 ends the paging; the list holds four rows.
        refresh.autoLoadMore();
        assertEquals(4, list.getAdapter().getItemCount());
        // Refresh asks for page 1 again and replaces the rows instead of appending them, back to
        // two.
        refresh.autoRefresh();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("[1, 2, 1]", page.asked.toString());
    }

    @Test
    public void aFailedPageIsAskedForAgain() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Names page = new Names();
        page.failing = 2;
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        SmartRefreshLayout refresh = page.requireView().findViewById(R.id.base_refresh_layout);

        // Page 2 fails with a null result; once failing is 0 again, the next load more asks for
        // page 2 again, not 3, and the list ends with four rows.
        refresh.autoLoadMore();
        page.failing = 0;
        refresh.autoLoadMore();
        assertEquals("[1, 2, 2]", page.asked.toString());
        RecyclerView list = page.requireView().findViewById(R.id.base_refresh_list);
        assertEquals(4, list.getAdapter().getItemCount());
    }
}
