/*
 * Creates the program and recommend view models directly and waits for their backend requests to
 * finish. One test waits until the album LiveData is set, then checks that it succeeded and what
 * name it carries. The other sends a click stat and reads the parameters of the request it
 * produced.
 */
package com.lanvovo.dashi.fm;

import android.os.Looper;

import com.lanvovo.dashi.fm.main.viewmodel.RecommendViewModel;
import com.lanvovo.dashi.fm.program.ProgramViewModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.function.BooleanSupplier;

import backend.LocalBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The fm view models load through the Retrofit FmApi from the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class FmViewModelTest {

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    /**
     * Up to 2500 rounds of idling the main looper and sleeping 10 ms, about 25 s. The condition is
     * checked once more afterwards, so a late success still passes.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2500 && !done.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void albumInfoIsLoaded() throws Exception {
        ProgramViewModel model = new ProgramViewModel();
        model.loadAlbumInfo("1", "11");
        // getValue is null until the load posts its result, which is why the wait checks for null.
        await(() -> model.getAlbumInfo().getValue() != null);
        assertTrue(model.getAlbumInfo().getValue().success());
        assertEquals("每日星座运势", model.getAlbumInfo().getValue().getData().getName());
    }

    @Test
    public void clickStatSendsTheContentId() throws Exception {
        RecommendViewModel model = new RecommendViewModel();
        // The wait compares by reference, so it relies on each recorded request being a new
        // object. That also works when an earlier test has already sent event_click.
        LocalBackend.Req before = LocalBackend.start().last("event_click");
        model.eventClickPost(RecommendViewModel.ARTICLE, "t1");
        await(() -> LocalBackend.start().last("event_click") != before);
        LocalBackend.Req r = LocalBackend.start().last("event_click");
        // ARTICLE goes out as content_type "2".
        assertEquals("2", r.param("content_type"));
        assertEquals("t1", r.param("content_id"));
    }
}
