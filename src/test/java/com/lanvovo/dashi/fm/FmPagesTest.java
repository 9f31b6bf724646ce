/*
 * Runs whole FM activities against the local backend. Pages are opened through ARouter routes or
 * taps, and each started intent is read back from Robolectric's record. The backend is reset
 * before the class and after each test. Each test sets a fixed token and gives every media source
 * a one-minute length, so duration and progress are predictable. await polls a condition while
 * idling the main looper. startNext takes the next started intent and sets up that activity. row
 * lays out a list so the wanted view holder exists. Positions, ids and URLs checked here come from
 * the backend's data.
 */
package com.lanvovo.dashi.fm;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.lanvovo.dashi.fm.classified.ClassifiedActivity;
import com.lanvovo.dashi.fm.favorite.FavoriteActivity;
import com.lanvovo.dashi.fm.live.AudioPlayerManager.PlayerBinder;
import com.lanvovo.dashi.fm.live.FMLiveActivity;
import com.lanvovo.dashi.fm.live.view.lrc.FMLrcView;
import com.lanvovo.dashi.fm.main.BroadcastStationFragment;
import com.lanvovo.dashi.home.live.LiveManager;
import com.lanvovo.dashi.mediaplayer.PlayerClient;
import com.lanvovo.dashi.service.fm.FMService;
import com.lanvovo.dashi.service.home.FMLiveCurrentModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;
import com.torvarex.tz.main.HomeActivity;
import com.torvarex.tz.mine.MineActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.LocalBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The FM pages as a user reaches them: an audio row of the home FM tab opens the FM room, which plays with
 * progress, speed and lyrics and is the home screen's live until closed; Mine → 收藏 lists the favourites, which
 * the room's collect adds to, and open the room named after them; the banner and a set's "more" open the category
 * page.
 */
@RunWith(RobolectricTestRunner.class)
public class FmPagesTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        LocalBackend.start().reset(); // earlier classes (AudioPlayerPresenterTest) unlock and buy a2
    }

    @Before
    public void setUp() {
        // The host's media device plays any source as a one-minute clip.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Set before every test, and no test in this class clears it.
        LoginPrefs.setToken("tok-10001");
    }

    @After
    public void resetBackend() throws Exception {
        LocalBackend.start().reset(); // the favourites a test adds
    }

    /**
     * Up to 2500 rounds of idling the main looper and sleeping 10 ms, about 25 s. Work done on
     * other threads can post back in that time. The condition is checked once more after the loop,
     * so success in the last round still passes.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The activity the program started next (ARouter's interceptors may hand the start on to the main thread). */
    static <T extends Activity> T startNext(Class<T> type) throws InterruptedException {
        // A one-element array keeps the intent once found. getNextStartedActivity removes what it
        // returns, so a second call would give null.
        Intent[] next = new Intent[1];
        await(() -> next[0] != null
                || (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return start(type, next[0]);
    }

    static <T extends Activity> T start(Class<T> type, Intent next) {
        // Checks the target class, then builds the activity with that intent so it gets the
        // extras. setup takes it through create, start and resume.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The item view at the position of a list, laid out. */
    static View row(RecyclerView list, int position) {
        // A 6000 px tall exact layout gives many rows a view holder. For a position not laid out,
        // findViewHolderForAdapterPosition returns null, and itemView would then throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static int seconds(String mmss) {
        // Reads "mm:ss" at fixed positions: "01:05" gives 1 * 60 + 5 = 65. Minutes must be two
        // digits.
        return Integer.parseInt(mmss.substring(0, 2)) * 60 + Integer.parseInt(mmss.substring(3));
    }

    static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /**
     * Depth-first search through each fragment and its child fragment manager. Returns the first
     * BroadcastStationFragment found, or null.
     */
    static BroadcastStationFragment station(FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            if (f instanceof BroadcastStationFragment) return (BroadcastStationFragment) f;
            BroadcastStationFragment child = station(f.getChildFragmentManager());
            if (child != null) return child;
        }
        return null;
    }

    static HomeActivity home() throws InterruptedException {
        // Each call starts and sets up a new HomeActivity.
        ARouter.getInstance().build("/app_tzqs/main").navigation(RuntimeEnvironment.getApplication());
        return startNext(HomeActivity.class);
    }

    static RecyclerView stationList(HomeActivity home) throws InterruptedException {
        RecyclerView list = station(home.getSupportFragmentManager()).requireView().findViewById(R.id.base_refresh_list);
        // Waits for the station list's 10 items. Later row positions such as 0, 3 and 4 rely on
        // this order.
        await(() -> ((RAdapter) list.getAdapter()).getItems().size() == 10);
        return list;
    }

    static boolean playing(String url) {
        PlayerClient client = PlayerBinder.getClient(RuntimeEnvironment.getApplication());
        // True only while the client PlayerBinder gives for the application is playing and its
        // current source's content, as a string, equals the url.
        return client.isPlaying() && url.equals(client.getPlayer().getDataSource().getSource().getContent().getValue().toString());
    }

    @Test
    public void audioRowOpensTheRoomWhichPlaysAndIsTheHomeLiveUntilClosed() throws Exception {
        HomeActivity home = home();
        row(stationList(home), 4).performClick(); // 睡前冥想十分钟 of 助眠电台
        FMLiveActivity room = startNext(FMLiveActivity.class);
        await(() -> playing("https://api-host.example/files/fm-audio.wav"));
        await(() -> "助眠电台".equals(text(room, R.id.fm_live_title)));
        assertEquals("睡前冥想十分钟", text(room, R.id.fm_live_audio_name));
        assertEquals("5.7w次播放", text(room, R.id.fm_live_count));
        RecyclerView list = room.findViewById(R.id.fm_live_list);
        assertEquals(2, count(list));
        assertEquals("播放中", ((TextView) row(list, 0).findViewById(R.id.fm_count)).getText().toString());
        assertEquals("需解锁", ((TextView) row(list, 1).findViewById(R.id.fm_count)).getText().toString());

        // The stand-in's player reports progress; the lyrics follow it.
        FMLrcView lyrics = room.findViewById(R.id.fm_live_lrc);
        await(() -> lyrics.getLrcLines().size() == 3);
        // Progress follows the main looper's clock: 3 s of idled time must add exactly 3 to the
        // shown seconds.
        int before = seconds(text(room, R.id.fm_live_current));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(before + 3, seconds(text(room, R.id.fm_live_current)));
        // The one-minute media info set in setUp shows as "01:00".
        assertEquals("01:00", text(room, R.id.fm_live_duration));
        // One tap moves the speed to 1.25x, and the player's speed must equal the label exactly,
        // with a delta of 0.
        room.findViewById(R.id.fm_live_speed).performClick();
        assertEquals("1.25x", text(room, R.id.fm_live_speed));
        assertEquals(1.25f, PlayerBinder.getClient(room).getPlayer().getSpeed(), 0f);

        // Home shows the floating live button while the room plays; a tap returns to the room, playing on.
        FMLiveCurrentModel live = (FMLiveCurrentModel) LiveManager.getInstance().getCurrentModel();
        assertEquals("a1", live.getAudioId());
        room.finish();
        assertEquals(View.VISIBLE, home.findViewById(com.torvarex.tz.R.id.protrudeButton).getVisibility());
        // While a live is current, the middle tab leads back to the room. Its type id "3" is the
        // same set id used with a1 in goFMLive below.
        home.findViewById(com.torvarex.tz.R.id.home_main_tab_middle).performClick();
        FMLiveActivity back = startNext(FMLiveActivity.class);
        assertEquals("3", back.getIntent().getStringExtra("key_type_id"));
        await(() -> count(back.findViewById(R.id.fm_live_list)) == 2);
        assertEquals("睡前冥想十分钟", text(back, R.id.fm_live_audio_name));
        assertTrue(playing("https://api-host.example/files/fm-audio.wav"));
        FMLrcView backLyrics = back.findViewById(R.id.fm_live_lrc);
        await(() -> backLyrics.getLrcLines().size() == 3);

        // Next is locked and not bought: refused, the audio pauses.
        back.findViewById(R.id.fm_live_next).performClick();
        // The toast text is matched exactly, including the full-width colon and the audio name.
        await(() -> "购买后才能收听：雨声入眠".equals(ShadowToast.getTextOfLatestToast()));
        await(() -> !PlayerBinder.getClient(back).isPlaying());

        // A recommended list plays from its first audio.
        ViewGroup recommends = back.findViewById(R.id.fm_live_recommend);
        // Waits until exactly one recommended entry exists before tapping it.
        await(() -> recommends.getChildCount() == 1);
        recommends.getChildAt(0).performClick();
        await(() -> playing("https://api-host.example/files/fm-stars.wav"));
        assertEquals("星座电台", text(back, R.id.fm_live_title));

        // Closing the room stops it and hides the home button.
        back.findViewById(R.id.fm_live_close).performClick();
        await(() -> !PlayerBinder.getClient(back).isPlaying());
        // An extra idle runs any queued main-thread work before the live model and the button are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(LiveManager.getInstance().getCurrentModel());
        assertEquals(View.GONE, home.findViewById(com.torvarex.tz.R.id.protrudeButton).getVisibility());
    }

    @Test
    public void aDestroyedRoomNoLongerFollowsThePlayer() throws Exception {
        // Built with no intent extras.
        ActivityController<FMLiveActivity> room = Robolectric.buildActivity(FMLiveActivity.class).setup();
        PlayerClient client = PlayerBinder.getClient(room.get());
        await(client::isPlaying); // the first audio of all sets
        TextView current = room.get().findViewById(R.id.fm_live_current);
        // Runs the lifecycle in order to destroy. The text read afterwards must stay the same
        // through 3 s of looper time.
        room.pause().stop().destroy();
        String shown = current.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(shown, current.getText().toString());
        // Stops the player, which outlives the room, so playback does not run on into later tests.
        // subscribe starts the stream that stop returns.
        client.getPlayer().stop().subscribe();
    }

    @Test
    public void mineFavoritesListsWhatTheRoomCollectsAndOpensTheRoom() throws Exception {
        // Taps the Mine tab of a fresh home page.
        home().findViewById(com.torvarex.tz.R.id.mine).performClick();
        MineActivity mine = startNext(MineActivity.class);
        mine.findViewById(com.torvarex.tz.R.id.collect).performClick();
        FavoriteActivity favorites = startNext(FavoriteActivity.class);
        RecyclerView list = favorites.findViewById(R.id.fm_favorite_list);
        await(() -> count(list) == 2); // and the footer
        assertEquals("本周星座运势", ((TextView) row(list, 0).findViewById(R.id.fm_favorite_item_name)).getText().toString());

        ((FMService) ARouter.getInstance().build("/fms/main").navigation()).goFMLive("category", "3", "a1");
        FMLiveActivity room = startNext(FMLiveActivity.class);
        await(() -> "睡前冥想十分钟".equals(text(room, R.id.fm_live_audio_name)));
        room.findViewById(R.id.fm_live_collect).performClick();
        await(() -> "已收藏".equals(text(room, R.id.fm_live_collect)));
        // The favourites page that is already open grows to three entries (two favourites and the
        // footer) after the room collects, with no action on that page.
        await(() -> count(list) == 3);
        room.finish();

        row(list, 1).performClick(); // 本周星座运势, now second
        FMLiveActivity favorite = startNext(FMLiveActivity.class);
        // A room opened from favourites carries "user_favorite" as its type extra.
        assertEquals("user_favorite", favorite.getIntent().getStringExtra("key_type"));
        await(() -> playing("https://api-host.example/files/fm-stars.wav"));
        await(() -> "小灵的收藏".equals(text(favorite, R.id.fm_live_title)));
        assertEquals("2030次播放", text(favorite, R.id.fm_live_count)); // both favourites' plays
        // The room's list holds exactly the two favourites.
        assertEquals(2, count(favorite.findViewById(R.id.fm_live_list)));
        await(() -> "已收藏".equals(text(favorite, R.id.fm_live_collect)));
        favorite.findViewById(R.id.fm_live_close).performClick();
    }

    @Test
    public void favoritesPastTheFirstPageLoadAsTheListScrollsAndTheRoomKnowsThemCollected() throws Exception {
        // 22 audio more in 星座电台, each collected by 小灵 after 本周星座运势, which is now on page 2.
        for (int i = 1; i <= 22; i++) {
            JsonObject audio = new JsonObject();
            audio.addProperty("id", "p" + i);
            audio.addProperty("name", "星座故事" + i);
            audio.addProperty("url", "https://api-host.example/files/fm-audio.wav");
            audio.addProperty("cover", "");
            audio.addProperty("teacher_uid", "t100");
            audio.addProperty("duration", 60);
            audio.addProperty("play_total", 1);
            audio.addProperty("is_lock", false);
            // Adds the audio to set "1" and a collect row for uid 10001 in the backend tables; the
            // @After reset removes them again.
            LocalBackend.find(LocalBackend.table("fm_sets"), "id", "1").getAsJsonObject("audio").getAsJsonArray("list").add(audio);
            JsonObject collect = new JsonObject();
            collect.addProperty("uid", "10001");
            collect.addProperty("audio_id", "p" + i);
            LocalBackend.table("fm_collects").add(collect);
        }
        ARouter.getInstance().build("/fm/favorite").navigation(RuntimeEnvironment.getApplication());
        FavoriteActivity favorites = startNext(FavoriteActivity.class);
        RecyclerView list = favorites.findViewById(R.id.fm_favorite_list);
        // 21 is 20 favourites plus the footer, so a page holds 20. Page 2 brings the last 3,
        // giving 23 rows plus the footer = 24.
        await(() -> count(list) == 21); // page 1 and the footer
        list.scrollToPosition(20); // the footer shows and loads page 2
        // The footer's item view is itself the TextView; laying it out triggers the load of page
        // 2.
        assertEquals("加载中…", ((TextView) row(list, 20)).getText().toString());
        await(() -> count(list) == 24);
        assertEquals("没有更多了", ((TextView) row(list, 23)).getText().toString());
        assertEquals("本周星座运势", ((TextView) row(list, 22).findViewById(R.id.fm_favorite_item_name)).getText().toString());

        row(list, 22).performClick();
        FMLiveActivity room = startNext(FMLiveActivity.class);
        await(() -> playing("https://api-host.example/files/fm-stars.wav"));
        // The room lists all 23 favourites, not just the one tapped.
        assertEquals(23, count(room.findViewById(R.id.fm_live_list)));
        await(() -> "已收藏".equals(text(room, R.id.fm_live_collect)));
        room.findViewById(R.id.fm_live_close).performClick();
    }

    @Test
    public void theBannerAndASetsMoreOpenTheCategoryPageWhoseTabsAndRowsWork() throws Exception {
        HomeActivity home = home();
        RecyclerView station = stationList(home);
        row(station, 0).findViewById(R.id.content).performClick(); // the banner's action (102, the page's route)
        ClassifiedActivity fromBanner = startNext(ClassifiedActivity.class);
        // The page opened from the banner has to load its 3 tabs before the set's "more" is tried.
        await(() -> count(fromBanner.findViewById(R.id.fm_classified_tabs)) == 3);
        row(station, 3).findViewById(R.id.fm_more).performClick(); // 助眠电台's "more"
        ClassifiedActivity page = startNext(ClassifiedActivity.class);
        RecyclerView tabs = page.findViewById(R.id.fm_classified_tabs);
        RecyclerView list = page.findViewById(R.id.fm_classified_list);
        await(() -> count(list) == 4); // title, two audio, bottom
        assertEquals(3, count(tabs));
        assertEquals("助眠", ((TextView) row(tabs, 2).findViewById(R.id.fm_classified_tab)).getText().toString());

        row(tabs, 0).performClick(); // 星座
        await(() -> count(list) == 3);
        row(list, 1).performClick();
        // Captured the same way as in startNext, but the intent is only checked and no room is
        // built.
        Intent[] started = new Intent[1];
        await(() -> started[0] != null
                || (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        Intent intent = started[0];
        assertEquals(FMLiveActivity.class.getName(), intent.getComponent().getClassName());
        // The row tap passes set "1" and audio "a3" as extras.
        assertEquals("1", intent.getStringExtra("key_type_id"));
        assertEquals("a3", intent.getStringExtra("key_audio_id"));

        // Opened by id alone (a deep link), the page loads the tabs itself.
        ((FMService) ARouter.getInstance().build("/fms/main").navigation()).enterCategoryDetail("2");
        ClassifiedActivity byId = startNext(ClassifiedActivity.class);
        RecyclerView byIdTabs = byId.findViewById(R.id.fm_classified_tabs);
        await(() -> count(byIdTabs) == 3);
        // Tab 1 of the page opened by id alone carries the name shown here.
        assertEquals("塔罗", ((TextView) row(byIdTabs, 1).findViewById(R.id.fm_classified_tab)).getText().toString());
    }
}
