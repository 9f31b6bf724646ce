/*
 * Drives a PlayerController's URI strategy over a Player that wraps a recording fake media player.
 * Each test opens sources through the strategy and drains the main looper. It then compares the
 * ordered call log against the exact calls the player should have forwarded. The log is shared and
 * cleared before each step, so every assertion sees only that step's calls.
 */
package com.lanvovo.dashi.mediaplayer;

import android.content.Context;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileDescriptor;
import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.ICommonMediaPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Opening a source: a new one is loaded and played, the same one toggles pause, another one stops
 * the current and plays the new; openAndSeek seeks a paused source in place.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerControllerTest {
    /**
     * Holds the fake media player's calls in order. The inner class appends to it directly, so
     * tests clear it before any step whose calls they assert.
     */
    private final List<String> calls = new ArrayList<>();
    private Context context;
    private Player player;
    private PlayerController.UriStrategy strategy;

    /** Records the calls the player makes on the media player. */
    private class RecordingMediaPlayer implements ICommonMediaPlayer {
        public void setDataSource(Context c, Uri uri) { calls.add("source " + uri); }
        public void setDataSource(FileDescriptor fd) { calls.add("fd"); }
        public void prepare() { calls.add("prepare"); }
        public void start() { calls.add("start"); }
        public void pause() { calls.add("pause"); }
        public void stop() { calls.add("stop"); }
        public void reset() { calls.add("reset"); }
        public void release() { calls.add("release"); }
        public void seekTo(long msec) { calls.add("seek " + msec); }
        /**
         * The fake always reports not playing. The true value asserted for player.isPlaying()
         * later therefore cannot come from this fake.
         */
        public boolean isPlaying() { return false; }
        public long getCurrentPosition() { return 0; }
        public long getDuration() { return 0; }
        public void setVolume(float l, float r) { calls.add("volume " + l); }
        public void setSpeed(float speed) { }
        public float getSpeed() { return 1f; }
        public void setOnProgressUpdateListener(OnProgressUpdateListener listener) { }
    }

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        player = new Player(context, new RecordingMediaPlayer());
        // Only the URI strategy is kept. The controller is built around the same player the tests
        // inspect afterwards.
        strategy = new PlayerController(player).getUriStrategy();
    }

    /**
     * Subscribes first, then idles the main looper so that values posted there arrive. It returns
     * the last emitted value, or false when nothing was emitted.
     */
    private boolean run(io.reactivex.Observable<Boolean> o) {
        List<Boolean> out = new ArrayList<>();
        o.subscribe(out::add);
        ShadowLooper.idleMainLooper();
        return !out.isEmpty() && out.get(out.size() - 1);
    }

    @Test
    public void openTogglesAndSwitchesSources() {
        // The first open of a source resets the player before setting the source, then prepares
        // and starts it.
        assertTrue(run(strategy.open(context, "http://a/1.mp3")));
        assertEquals("[reset, source http://a/1.mp3, prepare, start]", calls.toString());
        assertTrue(player.isPlaying());

        calls.clear();
        // Opening the same source while it plays only pauses it.
        run(strategy.open(context, "http://a/1.mp3"));
        assertEquals("[pause]", calls.toString());
        assertTrue(player.isSeekable());

        calls.clear();
        // A third open of the same, now paused, source resumes it with start alone.
        run(strategy.open(context, "http://a/1.mp3"));
        assertEquals("[start]", calls.toString());

        calls.clear();
        // A different source stops the current one before the usual reset, load, prepare and start
        // sequence.
        run(strategy.open(context, "http://a/2.mp3"));
        assertEquals("[stop, reset, source http://a/2.mp3, prepare, start]", calls.toString());
        assertEquals("http://a/2.mp3", strategy.toSource(player.getDataSource()));
    }

    @Test
    public void openAndSeekSeeksAPausedSourceInPlace() {
        run(strategy.open(context, "http://a/1.mp3"));
        run(player.pause());
        calls.clear();
        // Seeking a paused source to 30000 ms issues a single seek and no start, so playback stays
        // paused.
        assertTrue(run(strategy.openAndSeek(context, "http://a/1.mp3", 30000)));
        assertEquals("[seek 30000]", calls.toString());
        assertFalse(player.isPlaying());
    }
}
