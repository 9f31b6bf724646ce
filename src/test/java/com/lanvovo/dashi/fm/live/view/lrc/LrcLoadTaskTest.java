/*
 * Checks lyric loading in two ways. FMLrcView.loadLrc must parse an LRC file in the background
 * into time-ordered lines, and LrcLoadTask must drop its result when the view's flag no longer
 * matches the flag the task started with. finish waits until the background work has posted back
 * to the main looper, then runs it, so the tests can read the view's lines and flag afterwards.
 */
package com.lanvovo.dashi.fm.live.view.lrc;

import org.robolectric.RuntimeEnvironment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import android.os.Looper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Lyrics are parsed in the background and applied only while the view still waits for that load.
 */
@RunWith(RobolectricTestRunner.class)
public class LrcLoadTaskTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Writes the text as UTF-8 into a new file in the rule's temporary folder, which is removed
     * after each test.
     */
    private File lrc(String text) throws Exception {
        File file = folder.newFile();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /**
     * While the main looper has nothing queued, this waits 5 ms at a time for up to 1500 rounds
     * (about 7.5 s) for the task to post its result. It then idles the looper to apply that
     * result; if nothing arrived, it simply idles an empty queue.
     */
    private void finish() throws Exception {
        for (int i = 0; i < 1500 && Shadows.shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(5);
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void latestLoadIsAppliedInTimeOrder() throws Exception {
        FMLrcView view = new FMLrcView(RuntimeEnvironment.getApplication());
        // The untimed [ar:] tag adds no line, and a line carrying two timestamps yields one entry
        // per stamp. That gives three entries in time order: 1000 "first", 3500 "second", 60000
        // "first".
        view.loadLrc(lrc("[ar:someone]\n[00:03.50]second\n[00:01.00][01:00.00]first\n"));
        finish();
        assertEquals(3, view.getLrcLines().size());
        assertEquals("first", view.getLrcLines().get(0).getText());
        assertEquals(3500, view.getLrcLines().get(1).getTime());
        assertEquals(60000, view.getLrcLines().get(2).getTime());
        assertNull(view.getFlag());
    }

    @Test
    public void staleLoadIsDropped() throws Exception {
        FMLrcView view = new FMLrcView(RuntimeEnvironment.getApplication());
        view.setFlag("new");
        // The task is tagged "old" while the view waits for "new". Its parsed line must therefore
        // be discarded, and the flag must stay as it is.
        new LrcLoadTask(view, "old").execute(lrc("[00:01.00]old line\n"));
        finish();
        assertTrue(view.getLrcLines().isEmpty());
        assertEquals("new", view.getFlag());
    }
}
