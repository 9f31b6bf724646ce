/*
 * Opens the home activity through the ARouter main route and locates the BroadcastStationFragment
 * inside it. It then checks the rows built from LocalBackend, the header shown when signed out,
 * the "change" button replacing the station list, and pull-to-refresh coming to rest. await idles
 * the main looper while replies arrive, and find searches nested fragment managers because the
 * page can sit below other fragments.
 */
package com.lanvovo.dashi.fm.main;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvovo.dashi.fm.R;
import com.lanvovo.dashi.fm.common.model.CommonBottomCornerItemModel;
import com.lanvovo.dashi.fm.live.model.AudioListItemModel;
import com.lanvovo.dashi.fm.main.model.ClassifiedTabList;
import com.lanvovo.dashi.fm.main.model.FmBannerModel;
import com.lanvovo.dashi.fm.main.model.RecommFmTitleModel;
import com.lanvovo.dashi.fm.main.model.RecommendBsModelWraper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.torvarex.tz.main.HomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.LocalBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen's FM tab is the broadcast station page, filled from the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BroadcastStationFragmentTest {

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

    /**
     * Searches depth-first through each fragment's child manager and returns the first match, or
     * null if the tree holds none.
     */
    static BroadcastStationFragment find(FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            if (f instanceof BroadcastStationFragment) return (BroadcastStationFragment) f;
            BroadcastStationFragment child = find(f.getChildFragmentManager());
            if (child != null) return child;
        }
        return null;
    }

    /**
     * Reduces the rows to their simple class names so the whole row order can be compared in one
     * assertion.
     */
    static List<String> names(List<?> items) {
        List<String> out = new ArrayList<>();
        for (Object item : items) out.add(item.getClass().getSimpleName());
        return out;
    }

    @Test
    public void homeFmTabShowsTheStationPageAndChangesStations() throws Exception {
        // Navigating with the application context starts an activity, which Robolectric records
        // instead of launching. The recorded intent is then used to build HomeActivity, so the
        // activity receives whatever the route put into it.
        ARouter.getInstance().build("/app_tzqs/main").navigation(RuntimeEnvironment.getApplication());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, started).setup().get();
        BroadcastStationFragment page = find(home.getSupportFragmentManager());
        View root = page.requireView();
        RAdapter adapter = (RAdapter) ((RecyclerView) root.findViewById(R.id.base_refresh_list)).getAdapter();
        // Ten rows means the page has finished building from the backend reply; reading items
        // before then would see a partial list.
        await(() -> adapter.getItems().size() == 10);

        List<?> items = adapter.getItems();
        assertEquals(List.of("FmBannerModel", "ClassifiedTabList", "RecommendBsModelWraper", "RecommFmTitleModel",
                "AudioListItemModel", "AudioListItemModel", "CommonBottomCornerItemModel", "RecommFmTitleModel",
                "AudioListItemModel", "CommonBottomCornerItemModel"), names(items));
        // Tabs are grouped two per pair, so three tabs make two pairs, the second holding one tab.
        assertEquals(2, ((ClassifiedTabList) items.get(1)).getList().size()); // three tabs in pairs
        RecommendBsModelWraper stations = (RecommendBsModelWraper) items.get(2);
        assertEquals(3, stations.getRecommendBsModel().size());
        assertEquals("助眠电台", ((RecommFmTitleModel) items.get(3)).getName());
        assertEquals("3", ((AudioListItemModel) items.get(4)).getAlbumId());
        assertTrue(((CommonBottomCornerItemModel) items.get(9)).isLast());
        // Signed out: the page title shows instead of the my-station header.
        assertEquals(View.VISIBLE, root.findViewById(R.id.vTopTitle).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.base_container).getVisibility());

        // "Change" on the station row asks for the next page of stations.
        RecyclerView list = root.findViewById(R.id.base_refresh_list);
        // Measuring and laying out the list at a fixed size creates the view holder at position 2,
        // which holds the change button.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        TextView change = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.change);
        change.performClick();
        // The wrapper read earlier is the object being checked, so the new page of stations is
        // placed into that same list object, here with a single station.
        await(() -> stations.getRecommendBsModel().size() == 1);
        assertEquals("八字漫谈", stations.getRecommendBsModel().get(0).getName());

        // Pulling to refresh asks for other stations too, and the indicator stops once they come.
        SmartRefreshLayout refresh = root.findViewById(R.id.base_refresh_layout);
        // autoRefresh returns true when a refresh starts. The state returning to None shows the
        // refresh finished once the new stations arrived.
        assertTrue(refresh.autoRefresh());
        await(() -> refresh.getState() == RefreshState.None);
    }
}
