/*
 * Robolectric tests of HomeRecommFragment's list built from backend answers: the full first page,
 * a category tab replacing its cards, loading a second topics page, an FM answer without data, and
 * failure of every request. Each test turns the second-floor guide off, attaches the fragment with
 * commitNow and polls with waitFor until the list or state view settles, then compares item
 * classes in order through types. Backend tables are reset after each test; the failure test
 * points the backend property at an unreachable address and restores it.
 */
package com.lanvovo.dashi.home.recomm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonNull;
import com.lanvovo.dashi.home.SecondFloorGuide;
import com.lanvovo.dashi.home.dialog.model.NewComerModel;
import com.lanvovo.dashi.home.recomm.model.AudioModel;
import com.lanvovo.dashi.home.recomm.model.CategoryTitleTagModel;
import com.lanvovo.dashi.home.recomm.model.LiveHolderModel;
import com.lanvovo.dashi.home.recomm.model.RecommBannerModel;
import com.lanvovo.dashi.home.recomm.model.TitleModel;
import com.lanvovo.dashi.home.recomm.model.TopicsModel;
import com.lanvovo.dashi.service.fm.model.CommonClassModel;
import com.lanvovo.dashi.service.fm.model.RecommendBsModelWraper;
import com.lanvovo.dashi.service.home.HomeRecommModel;
import com.lanvovo.dashi.service.home.HomeService;
import com.talvavan.lingjidashi.base.lib.base.viewbinder.model.BaseCardBottomModel;
import com.talvavan.lingjidashi.base.lib.base.viewbinder.model.BaseCardTopModel;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class HomeRecommFragmentTest {

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    @After
    public void reset() throws Exception {
        LocalBackend.start().reset();
    }

    /**
     * Polls for up to 1500 rounds of a 10 ms real sleep followed by a main-looper idle, about 15 s
     * in all, so answers from backend threads can land and their main-thread callbacks run; fails
     * with "timed out" if done is still false. Other test classes in this package call it too.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static List<Class<?>> types(List<?> items) {
        List<Class<?>> types = new ArrayList<>();
        for (Object item : items) {
            types.add(item.getClass());
        }
        return types;
    }

    @Test
    public void pageOneShowsTheSectionsInOrderACategoryReplacesTheCardsAndMoreTopicsFollow() throws Exception {
        SecondFloorGuide.setShowGuide(false);
        // The fragment is obtained through the home service's ARouter route and cast to
        // HomeRecommFragment.
        HomeService homeService = (HomeService) ARouter.getInstance().build("/homes/main").navigation();
        HomeRecommFragment fragment = (HomeRecommFragment) homeService.getLiveFragment();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        waitFor(() -> !fragment.dataList.isEmpty());

        // Positions used below: 3 is the live holder, 5 the category tab row, 6 to 10 the card
        // group, 17 the class list and 19 to 22 the four topics.
        assertEquals(List.of(RecommBannerModel.class, NewComerModel.class,
                TitleModel.class, LiveHolderModel.class,
                TitleModel.class, CategoryTitleTagModel.class, BaseCardTopModel.class, HomeRecommModel.class,
                HomeRecommModel.class, HomeRecommModel.class, BaseCardBottomModel.class,
                RecommendBsModelWraper.class, BaseCardTopModel.class, AudioModel.class, AudioModel.class,
                BaseCardBottomModel.class,
                TitleModel.class, CommonClassModel.class,
                TitleModel.class, TopicsModel.class, TopicsModel.class, TopicsModel.class, TopicsModel.class),
                types(fragment.dataList));
        assertEquals("阿青的情感夜话", ((LiveHolderModel) fragment.dataList.get(3)).getLives().get(0).getTitle());
        assertEquals(2, ((CommonClassModel) fragment.dataList.get(17)).getCommonClassModels().size());
        assertEquals("p4", ((TopicsModel) fragment.dataList.get(21)).getId());

        // the second category tab ("事业") replaces the three cards with its one
        fragment.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        fragment.recyclerView.layout(0, 0, 1080, 20000);
        ViewGroup tabs = (ViewGroup) fragment.recyclerView.findViewHolderForAdapterPosition(5).itemView;
        View second = findText(tabs, "事业");
        // Clicks the tab whose text is 事业, found anywhere inside the tab row.
        second.performClick();
        // 21 = 23 entries minus the three cards plus the one card of 事业, which then sits at 7,
        // right after the card top at 6.
        waitFor(() -> fragment.dataList.size() == 21);
        assertEquals("s3", ((HomeRecommModel) fragment.dataList.get(7)).getId());

        // the end of the list brings the next page of topics
        fragment.refreshLayout.autoLoadMore();
        // One more topic at 21 and pageIndex 2 show the second page was appended to the 21
        // entries.
        waitFor(() -> fragment.dataList.size() == 22);
        assertEquals("p6", ((TopicsModel) fragment.dataList.get(21)).getId());
        assertEquals(2, fragment.pageIndex);
    }

    @Test
    public void anFmAnswerWithoutDataLeavesTheSectionsAfterIt() throws Exception {
        SecondFloorGuide.setShowGuide(false);
        // The first home_fm entry is replaced with JSON null; the list must still end with a
        // TopicsModel.
        LocalBackend.table("home_fm").set(0, JsonNull.INSTANCE);
        HomeRecommFragment fragment = new HomeRecommFragment();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        waitFor(() -> !fragment.dataList.isEmpty());
        assertTrue(fragment.dataList.get(fragment.dataList.size() - 1) instanceof TopicsModel);
    }

    @Test
    public void whenAllSevenRequestsFailTheErrorViewShows() throws Exception {
        SecondFloorGuide.setShowGuide(false);
        // The old value is kept and restored in finally, so later tests reach the local backend
        // again.
        String backend = System.getProperty(LocalBackend.PROPERTY);
        // Pointing at port 1 on localhost makes the requests fail to connect.
        System.setProperty(LocalBackend.PROPERTY, "http://127.0.0.1:1");
        try {
            HomeRecommFragment fragment = new HomeRecommFragment();
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            // The error outcome is a visible state view with the data list left empty.
            waitFor(() -> fragment.stateView.getVisibility() == View.VISIBLE);
            assertTrue(fragment.dataList.isEmpty());
        } finally {
            System.setProperty(LocalBackend.PROPERTY, backend);
        }
    }

    /**
     * Depth-first search returning the first TextView whose text equals text exactly, or null if
     * none matches.
     */
    private static View findText(View view, String text) {
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
