/*
 * Robolectric tests of HomeFollowFragment against the local backend, with user 10001 logged in
 * through LoginPrefs. One test checks the eight-item layout shown without follows, then adds a
 * home_follows row and sends the login-success broadcast to get the follow feed; the other follows
 * a teacher from the fragment and unfollows through MineService, checking the home_follows rows
 * each time. Waiting uses HomeRecommFragmentTest.waitFor; the backend starts once per class and is
 * reset after every test.
 */
package com.lanvovo.dashi.home.recomm;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.lanvovo.dashi.home.recomm.item.EmptyContentModel;
import com.lanvovo.dashi.home.recomm.model.CategoryInfoModel;
import com.lanvovo.dashi.home.recomm.model.PopularModel;
import com.lanvovo.dashi.home.recomm.model.RecommBannerModel;
import com.lanvovo.dashi.home.recomm.model.SpaceModel;
import com.lanvovo.dashi.home.recomm.model.TitleModel;
import com.lanvovo.dashi.service.home.FollowItemModel;
import com.lanvovo.dashi.service.home.HomeRecommModel;
import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class HomeFollowFragmentTest {

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    @After
    public void reset() throws Exception {
        LocalBackend.start().reset();
    }

    @Test
    public void noFollowsShowTheHintRankingsBannerAndCategoriesThenAFollowShowsTheTeachersCards() throws Exception {
        LoginPrefs.setToken("tok-10001");
        LoginPrefs.setUid("10001");
        HomeFollowFragment fragment = new HomeFollowFragment();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its loading has started before waitFor
        // polls.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Eight items is the full no-follow layout asserted next; waiting on the count keeps a
        // half-built list from being checked.
        HomeRecommFragmentTest.waitFor(() -> fragment.items.size() == 8);
        assertEquals(List.of(EmptyContentModel.class, PopularModel.class, PopularModel.class, SpaceModel.class,
                RecommBannerModel.class, SpaceModel.class, CategoryInfoModel.class, SpaceModel.class),
                types(fragment.items));
        // Items 1 and 2 are the two rankings, told apart only by their sort type.
        assertEquals("evaluation", ((PopularModel) fragment.items.get(1)).getSortType());
        assertEquals("speediness", ((PopularModel) fragment.items.get(2)).getSortType());

        // following 阿青 and signing in again brings the follow feed: her card, then the may-like list
        JsonObject follow = new JsonObject();
        follow.addProperty("follower", "10001");
        follow.addProperty("id", "t100");
        follow.addProperty("nickname", "阿青");
        LocalBackend.table("home_follows").add(follow);
        // The broadcast is limited to this package; the fragment is expected to reload on it and
        // pick up the new follow row.
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent("action_login_success").setPackage(RuntimeEnvironment.getApplication().getPackageName()));
        // All three conditions together mark the follow feed as complete: a follow item first,
        // more than three items, and a SpaceModel last.
        HomeRecommFragmentTest.waitFor(() -> fragment.items.size() > 3 && fragment.items.get(0) instanceof FollowItemModel
                && fragment.items.get(fragment.items.size() - 1) instanceof SpaceModel);
        // Order after the reload: the follow card, d1, a title, then s1 heading the may-like list.
        assertEquals("d1", ((HomeRecommModel) fragment.items.get(1)).getId());
        assertEquals(TitleModel.class, fragment.items.get(2).getClass());
        assertEquals("s1", ((HomeRecommModel) fragment.items.get(3)).getId());
    }

    @Test
    public void followingATeacherFromTheFeedGoesThroughTheMineServiceAndUnfollowingTakesItBack() throws Exception {
        LoginPrefs.setToken("tok-10001");
        LoginPrefs.setUid("10001");
        HomeFollowFragment fragment = new HomeFollowFragment();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // A plain TextView serves as the follow button; waitFor polls its selected state as the
        // sign that the follow finished.
        android.widget.TextView button = new android.widget.TextView(activity);
        fragment.followTeacher("t100", button);
        HomeRecommFragmentTest.waitFor(button::isSelected);
        // Exactly one home_follows row for follower 10001 shows the follow reached the backend.
        assertEquals(1, LocalBackend.where(LocalBackend.table("home_follows"), "follower", "10001").size());

        com.lanvovo.dashi.service.mine.MineService mine = (com.lanvovo.dashi.service.mine.MineService)
                com.talvavan.lingjidashi.base.lib.router.RouterHelper.getService("/mines/main");
        boolean[] done = new boolean[1];
        // The one-element array lets the lambda set a flag; done becomes true only if the request
        // succeeded and the first returned entry is no longer followed.
        mine.reqFollow(activity, "test", List.of("t100"), false, model -> done[0] = model.success() && !model.getData().get(0).isFollow());
        HomeRecommFragmentTest.waitFor(() -> done[0]);
        assertEquals(0, LocalBackend.where(LocalBackend.table("home_follows"), "follower", "10001").size());
    }

    /**
     * Collects each item's exact class in list order, so the assertions reject a subclass or a
     * reordering.
     */
    private static List<Class<?>> types(List<?> items) {
        List<Class<?>> types = new java.util.ArrayList<>();
        for (Object item : items) {
            types.add(item.getClass());
        }
        return types;
    }
}
