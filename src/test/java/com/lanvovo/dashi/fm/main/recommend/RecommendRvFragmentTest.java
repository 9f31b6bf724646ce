/*
 * Attaches RecommendRvFragment to a bare activity while signed out and waits for its ten rows from
 * LocalBackend. It checks the row types in order, then taps the first topic, which is an audio.
 * That tap must mark the topic playing at once and send a click event, which is awaited among the
 * requests LocalBackend received.
 */
package com.lanvovo.dashi.fm.main.recommend;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.fm.R;
import com.lanvovo.dashi.fm.main.recommend.model.TopicsModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.LocalBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The recommend tab shows tools, the ad banner, a course and the recommended topics from the backend stand-in;
 * tapping an audio topic marks it playing and counts the click.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendRvFragmentTest {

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

    @Test
    public void signedOutTabShowsItsRowsAndMarksThePlayingAudio() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecommendRvFragment fragment = new RecommendRvFragment();
        // commitNow attaches the fragment synchronously, so requireView works on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.requireView().findViewById(R.id.base_refresh_list);
        RAdapter adapter = (RAdapter) list.getAdapter();
        // Ten rows means the backend reply has been applied; the type check below relies on the
        // full list.
        await(() -> adapter.getItems().size() == 10);

        List<String> names = new ArrayList<>();
        for (Object item : adapter.getItems()) names.add(item.getClass().getSimpleName());
        assertEquals(List.of("ToolsInfoModel", "ClassTitleModel", "EmptyModel", "FmBannerModel", "ClassTitleModel",
                "CommonClassModel", "ClassTitleModel", "TopicsModel", "TopicsModel", "TopicsModel"), names);

        TopicsModel audio = (TopicsModel) adapter.getItems().get(7);
        assertTrue(audio.isAudioType());
        // A tall 8000 px layout makes sure position 7 is laid out and has a view holder to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        list.findViewHolderForAdapterPosition(7).itemView.performClick();
        // The playing flag is set during the click itself, so it is asserted without waiting.
        assertTrue(audio.getPlaying());
        // The click event goes out asynchronously, so the test waits until a request path ending
        // in /recommend/event_click shows up in what the backend received.
        await(() -> LocalBackend.start().received().stream()
                .anyMatch(r -> r.path.endsWith("/recommend/event_click")));
    }
}
