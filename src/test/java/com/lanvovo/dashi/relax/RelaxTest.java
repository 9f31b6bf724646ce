/*
 * Exercises the relax feature in three ways against LocalBackend. First, DetailRepository and
 * RelaxMainRepository calls are checked against the requests the backend records and the statuses
 * it returns. Second, the tools dialog hands a chosen category to its callback. Third, a deep-link
 * walk goes through the index and detail activities. Repository calls block with blockingFirst,
 * while the activity test polls with waitFor because the pages update from background responses.
 * The deep-link test changes login state and backend tables, and restores both in finally.
 */
package com.lanvovo.dashi.relax;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.home.deeplink.DeepLinkHandler;
import com.lanvovo.dashi.relax.detail.RelaxDetailActivity;
import com.lanvovo.dashi.relax.detail.model.DetailRepository;
import com.lanvovo.dashi.relax.detail.model.PlayEndModel;
import com.lanvovo.dashi.relax.detail.model.PlayIdModel;
import com.lanvovo.dashi.relax.dialog.tools.RelaxToolsDialog;
import com.lanvovo.dashi.relax.main.RelaxIndexActivity;
import com.lanvovo.dashi.relax.main.model.RelaxMainRepository;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.login.AppSettings;
import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.LocalBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A relax session is started, paused, continued and ended on the backend; the tools popup hands
 * the chosen tool back and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class RelaxTest {

    @BeforeClass
    public static void startBackend() {
        // The backend is started once for the class. Only the deep-link test resets it, at both
        // its start and its end.
        LocalBackend.start();
    }

    @Test
    public void sessionRunsThroughItsStates() {
        Context context = RuntimeEnvironment.getApplication();
        DetailRepository repository = new DetailRepository();
        // Starts a 20-minute sleep_help session for teacher t9 with a null argument; the request
        // below carries no source param. blockingFirst waits for the first response.
        HttpModel<PlayIdModel> started = repository.startPlay(context, "sleep_help", 20, null, "t9").blockingFirst();
        assertTrue(started.success());
        String id = started.getData().getId();
        // Takes the most recent /start request, so the params checked below are those of this
        // start.
        LocalBackend.Req r = LocalBackend.start().last("/start");
        assertEquals("20", r.param("time"));
        assertEquals("t9", r.param("teacher_id"));
        assertEquals(null, r.param("source"));

        // The id returned by start drives pause and continue, and each answer carries the
        // session's status.
        assertEquals("paused", repository.pausePlay(context, "sleep_help", id).blockingFirst().getData().getStatus());
        assertEquals("playing", repository.continuePlay(context, "sleep_help", id).blockingFirst().getData().getStatus());
        HttpModel<PlayEndModel> ended = repository.endPlay(context, "sleep_help", id, "call", null).blockingFirst();
        assertEquals("ended", ended.getData().getStatus());
        assertEquals("call", LocalBackend.start().last("/end").param("source"));
        // Once a session has ended, pausing it again fails.
        assertFalse(repository.pausePlay(context, "sleep_help", id).blockingFirst().success());

        // The sleep_help detail lists three durations, the same three the detail page shows in the
        // deep-link test.
        assertEquals(3, repository.getDetail(context, "sleep_help").blockingFirst().getData().getTimes().size());
        assertTrue(new RelaxMainRepository().getMainByHour(context, 8).blockingFirst().success());
        // The hour passed to getMainByHour is sent as the hour param.
        assertEquals("8", LocalBackend.start().last("/v1/relax/main").param("hour"));
    }

    @Test
    public void toolsPopupHandsBackTheTool() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        List<String> chosen = new ArrayList<>();
        // The dialog's callback receives the chosen category string, which chosen::add records.
        RelaxToolsDialog dialog = new RelaxToolsDialog(activity, activity, chosen::add);
        dialog.show();
        RecyclerView list = dialog.findViewById(R.id.tools_rv);
        // An exact width and unspecified height give the list a size, and layout creates its
        // holders. Idling then lets the adapter's posted work run.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 1080, 1000);
        ShadowLooper.idleMainLooper();
        assertEquals(3, list.getAdapter().getItemCount());
        // Position 1 is sleep_help; clicking it hands that category back and dismisses the dialog.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("[sleep_help]", chosen.toString());
        assertFalse(dialog.isShowing());
    }

    /**
     * The relax deep links (the router hands out the relax service with the login flag off beside a token, a state
     * the program never makes): the index shows the hour's greeting, its tools and past sessions; a tool's page runs
     * a session through pause, continue and, on switching tools in the popup, its end; the next tool's session ends
     * when another duration starts, and that one by its button, each becoming a past session.
     */
    @Test
    public void deepLinksOpenTheRelaxPagesWhichRunSessions() throws Exception {
        // Resets first so the session and report counts below start from the backend's initial
        // tables.
        LocalBackend.start().reset();
        Context app = RuntimeEnvironment.getApplication();
        // Set before routing; finally restores the login flag and the backend however the test
        // ends.
        LoginPrefs.setToken("tok-10001");
        AppSettings.getInstance().setLoggedIn(false);
        try {
            // Route type 110 with func_type warm_heart opens the relax index. The route starts it
            // on the main looper, so nextStarted polls for it.
            DeepLinkHandler.routeByType(app, "110", "{\"global_type\":\"warm_heart\",\"func_type\":\"warm_heart\"}");
            RelaxIndexActivity index = Robolectric.buildActivity(RelaxIndexActivity.class, nextStarted()).setup().get();
            ViewGroup tools = index.findViewById(R.id.relax_tools);
            // Two tools and a non-empty reports text together mean both the tools response and the
            // reports response have arrived.
            waitFor(() -> tools.getChildCount() == 2 && text(index, R.id.relax_reports).length() > 0);
            assertEquals("晚上好，放松一下吧", text(index, R.id.relax_greeting));
            assertEquals("助眠 20分钟 2026-12-01 23:10:00", text(index, R.id.relax_reports));
            // The first tool opens its detail page with category sleep_help.
            tools.getChildAt(0).performClick();
            Intent toDetail = nextStarted();
            assertEquals("sleep_help", toDetail.getStringExtra("category"));

            RelaxDetailActivity detail = Robolectric.buildActivity(RelaxDetailActivity.class, toDetail).setup().get();
            ViewGroup times = detail.findViewById(R.id.relax_times);
            // Waits for the same three durations as in the repository test; position 1 is the
            // 20-minute one.
            waitFor(() -> times.getChildCount() == 3);
            assertEquals("助眠", text(detail, R.id.relax_title));
            times.getChildAt(1).performClick();
            waitFor(() -> "放松中，20分钟".equals(text(detail, R.id.relax_state)));
            // One button both pauses and continues, and its label changes while the session is
            // paused.
            detail.findViewById(R.id.relax_pause).performClick();
            waitFor(() -> "已暂停，20分钟".equals(text(detail, R.id.relax_state)));
            assertEquals("继续", text(detail, R.id.relax_pause));
            detail.findViewById(R.id.relax_pause).performClick();
            waitFor(() -> "放松中，20分钟".equals(text(detail, R.id.relax_state)));

            // Picking position 0 in the popup switches tools: the running session ends, and the
            // page reloads for the new category.
            detail.findViewById(R.id.relax_tools).performClick();
            RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.tools_rv);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
            list.layout(0, 0, 1080, 1000);
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            waitFor(() -> "专注".equals(text(detail, R.id.relax_title)) && times.getChildCount() == 3
                    && "已结束，共20分钟".equals(text(detail, R.id.relax_state)));
            // The first session row in the backend is now ended.
            assertEquals("ended", LocalBackend.table("relax_sessions").get(0).getAsJsonObject().get("status").getAsString());
            // Position 0 starts a 15-minute session on the new tool.
            times.getChildAt(0).performClick();
            waitFor(() -> "放松中，15分钟".equals(text(detail, R.id.relax_state)));
            // another duration while one runs: the running session ends first
            times.getChildAt(1).performClick();
            waitFor(() -> "放松中，25分钟".equals(text(detail, R.id.relax_state))
                    && "ended".equals(LocalBackend.table("relax_sessions").get(1).getAsJsonObject().get("status").getAsString()));
            // The end button stops the 25-minute session and hides the pause button.
            detail.findViewById(R.id.relax_end).performClick();
            waitFor(() -> "已结束，共25分钟".equals(text(detail, R.id.relax_state)));
            assertEquals(View.GONE, detail.findViewById(R.id.relax_pause).getVisibility());
            // Four reports: the three sessions ended here (20, 15 and 25 minutes) plus the one
            // shown on the index at the start.
            assertEquals(4, LocalBackend.table("relax_reports").size());
            // The last report is for the final session on the new tool, whose type is
            // concentration.
            assertEquals("concentration", LocalBackend.table("relax_reports").get(3).getAsJsonObject().get("type").getAsString());

            // func_type warm_heart_player starts a page with category decompression directly.
            DeepLinkHandler.routeByType(app, "110", "{\"global_type\":\"warm_heart\",\"func_type\":\"warm_heart_player\"}");
            assertEquals("decompression", nextStarted().getStringExtra("category"));
        } finally {
            // Restores the login flag the other tests expect, and resets the backend tables this
            // test changed.
            AppSettings.getInstance().setLoggedIn(true);
            LocalBackend.start().reset();
        }
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The next activity started (a route starts it after ARouter's interceptors, on the main looper). */
    private static Intent nextStarted() throws InterruptedException {
        // Peeks first so the intent is only removed once it exists.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 rounds of 10 ms, about 5 s, idling the main looper before each sleep so
        // posted work runs.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
