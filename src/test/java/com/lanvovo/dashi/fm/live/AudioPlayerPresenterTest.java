/*
 * Drives AudioPlayerPresenter under Robolectric through five behaviours: speed cycling, unlocking
 * a locked audio through LocalBackend, pause and resume from the play button, a start position
 * held back until the clip length is known, and a seek-bar touch that moves nothing.
 * ShadowMediaPlayer is given each URL's length as one minute, so playback proceeds without real
 * media. Speed and unlock results live in FmPlayState, and progress callbacks sit in
 * PlayerBinder's static CALLBACKS list, so the tests read those statics as well as the presenter.
 * await bridges the asynchronous backend replies and player events.
 */
package com.lanvovo.dashi.fm.live;

import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.fm.FmPlayState;
import com.lanvovo.dashi.fm.live.AudioPlayerManager.PlayerBinder;
import com.lanvovo.dashi.fm.live.model.AudioListItemModel;
import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.LocalBackend;

import com.google.gson.JsonObject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The FM player's presenter: the speed button cycles the speeds, and a locked audio is unlocked by the backend
 * stand-in before it plays, once the user has bought it.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioPlayerPresenterTest {

    /**
     * Started once for the class, before any test runs, so the requests made by playAudio are
     * answered.
     */
    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    /**
     * Makes up to 2500 rounds of idling the main looper and sleeping 10 ms, which is about 25
     * seconds plus idling time. It then asserts the condition with "timed out". The idle inside
     * the loop matters because replies are posted to the main looper and would never run while the
     * test thread only sleeps.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void speedCyclesAndALockedAudioIsUnlockedFirst() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AudioPlayerPresenter presenter = new AudioPlayerPresenter(activity, "3", "category");
        TextView speed = new TextView(activity);
        // The fourth TextView is the speed label and the first ImageView is the play button. The
        // last argument is a start position, and null means none.
        presenter.bindViews(new AppCompatSeekBar(activity), new TextView(activity), new TextView(activity), speed,
                new ImageView(activity), new ImageView(activity), new ProgressBar(activity),
                new AppCompatSeekBar(activity), null);

        // A single click leaves speed index 3, labelled "1.25x", and a toast announces the new
        // speed.
        speed.performClick();
        assertEquals("1.25x", speed.getText().toString());
        assertEquals(3, FmPlayState.getSpeedIndex());
        assertEquals("已切换为1.25倍速", ShadowToast.getTextOfLatestToast());

        // The token belongs to user 10001; the purchase row added below uses that same uid.
        LoginPrefs.setToken("tok-10001");
        AudioListItemModel audio = new AudioListItemModel();
        audio.setId("a2");
        audio.setName("雨声入眠");
        audio.setUrl("/files/fm-audio.wav");
        audio.setLock(true);
        // Unpaid: the backend refuses, the audio stays locked and nothing plays.
        presenter.playAudio(audio);
        // The refusal toast is awaited rather than slept for, because the unlock request completes
        // on another thread and is handed back through the main looper.
        await(() -> "购买后才能收听：雨声入眠".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(audio.isLock());
        assertTrue(FmPlayState.isUnlockFailed());
        assertFalse(presenter.getPlayerHolder().isPlaying());

        // Once the user has bought it (the test's own purchase row), it unlocks.
        JsonObject bought = new JsonObject();
        bought.addProperty("uid", "10001");
        bought.addProperty("audio_id", "a2");
        // With a purchase row for uid 10001 and audio a2 in fm_purchases, the second playAudio on
        // the same model succeeds. Its lock flag is cleared on that very object, which is why the
        // await reads audio.isLock().
        LocalBackend.table("fm_purchases").add(bought);
        presenter.playAudio(audio);
        await(() -> !audio.isLock());
        await(() -> "已解锁：雨声入眠".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void playButtonPausesAndResumesAndIsPlayingFollows() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        String url = "http://127.0.0.1/fm-a1.mp3";
        // MediaInfo(60000, 0) gives this URL a 60 000 ms length and no preparation delay, so the
        // shadow player starts at once and nothing is fetched.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, Uri.parse(url)),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        AudioPlayerPresenter presenter = new AudioPlayerPresenter(activity, "3", "category");
        ImageView play = new ImageView(activity);
        presenter.bindViews(new AppCompatSeekBar(activity), new TextView(activity), new TextView(activity),
                new TextView(activity), play, new ImageView(activity), new ProgressBar(activity),
                new AppCompatSeekBar(activity), null);
        AudioListItemModel audio = new AudioListItemModel();
        audio.setId("a1");
        audio.setUrl(url);
        presenter.playAudio(audio);
        await(() -> presenter.getPlayerHolder().isPlaying());

        // The same play image toggles: this tap pauses, and the tap after the one-second wait
        // resumes. presenter.isPlaying() is checked after each change to show it follows the
        // holder's state.
        play.performClick();
        await(() -> presenter.getPlayerHolder().isPaused());
        assertFalse(presenter.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        play.performClick();
        await(() -> presenter.getPlayerHolder().isPlaying());
        assertTrue(presenter.isPlaying());
    }

    /** A presenter playing the URL as a one-minute clip, with the seek bar given. */
    private static AudioPlayerPresenter playing(FragmentActivity activity, String url, AppCompatSeekBar seek)
            throws Exception {
        // Registers the one-minute length for this URL before playAudio, so the shadow player
        // knows the clip when its data source is set.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, Uri.parse(url)),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        AudioPlayerPresenter presenter = new AudioPlayerPresenter(activity, "3", "category");
        presenter.bindViews(seek, new TextView(activity), new TextView(activity), new TextView(activity),
                new ImageView(activity), new ImageView(activity), new ProgressBar(activity),
                new AppCompatSeekBar(activity), null);
        AudioListItemModel audio = new AudioListItemModel();
        audio.setId("a1");
        audio.setUrl(url);
        presenter.playAudio(audio);
        // isPlaying alone could also be true for a clip started earlier on the holder's player.
        // Matching the controller's current URL makes sure this clip is the one playing.
        await(() -> presenter.getPlayerHolder().isPlaying()
                && url.equals(presenter.getPlayerHolder().getController().getUrl(presenter.getPlayerHolder().getPlayer())));
        return presenter;
    }

    @Test
    public void aStartPositionWaitsUntilTheLengthIsKnown() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A first presenter starts and pauses a clip, so the player exists and is idle when the
        // second presenter is given start position "30".
        AudioPlayerPresenter paused = playing(activity, "http://127.0.0.1/fm-start.mp3", new AppCompatSeekBar(activity));
        paused.pauseAll();
        await(() -> paused.getPlayerHolder().isPaused());

        AudioPlayerPresenter presenter = new AudioPlayerPresenter(activity, "3", "category");
        presenter.bindViews(new AppCompatSeekBar(activity), new TextView(activity), new TextView(activity),
                new TextView(activity), new ImageView(activity), new ImageView(activity), new ProgressBar(activity),
                new AppCompatSeekBar(activity), "30");
        // The progress callbacks are held in a static list. The test takes the last entry as the
        // one added by the bindViews call just above.
        List<PlayerBinder.Callback> callbacks = ReflectionHelpers.getStaticField(PlayerBinder.class, "CALLBACKS");
        PlayerBinder.Callback callback = callbacks.get(callbacks.size() - 1);
        // A length of 0 gives nothing to convert the start position against, so this update must
        // leave the player where it is. Only the next update, with a 60000 ms length, applies the
        // position.
        callback.onProgressUpdate(0, 0); // before the player knows the length
        callback.onProgressUpdate(0, 60000);
        shadowOf(Looper.getMainLooper()).idle();
        // The computation runs 30 * 100000 = 3 000 000, and 3 000 000 / 60000 = 50.
        assertEquals(50, presenter.getPlayerHolder().getPlayer().getCurrentPosition()); // 30 * 100000 / 60000 ms
    }

    @Test
    public void aTouchOnTheSeekBarThatMovesNothingKeepsThePlace() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AppCompatSeekBar seek = new AppCompatSeekBar(activity);
        AudioPlayerPresenter presenter = playing(activity, "http://127.0.0.1/fm-seek.mp3", seek);
        // Three seconds of looper time let playback advance, so the bar has left 0 before it is
        // touched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        int bar = seek.getProgress();

        // Start and stop tracking follow each other with no progress change in between, like a
        // touch that lifts without dragging.
        SeekBar.OnSeekBarChangeListener touch = shadowOf(seek).getOnSeekBarChangeListener();
        touch.onStartTrackingTouch(seek);
        touch.onStopTrackingTouch(seek);
        shadowOf(Looper.getMainLooper()).idle();
        // The player is moved to the bar's whole percent of 60 000 ms, so 600 ms per percent. A
        // bar of 5, for example, expects 3000 ms.
        assertEquals(600L * bar, presenter.getPlayerHolder().getPlayer().getCurrentPosition()); // bar percent of 1 min
    }
}
