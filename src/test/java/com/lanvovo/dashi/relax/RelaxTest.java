package com.lanvovo.dashi.relax;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.relax.detail.model.DetailRepository;
import com.lanvovo.dashi.relax.detail.model.PlayEndModel;
import com.lanvovo.dashi.relax.detail.model.PlayIdModel;
import com.lanvovo.dashi.relax.dialog.tools.RelaxToolsDialog;
import com.lanvovo.dashi.relax.main.model.RelaxMainRepository;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import backend.LocalBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A relax session is started, paused, continued and ended on the backend; the tools popup hands
 * the chosen tool back and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class RelaxTest {

    @BeforeClass
    public static void startBackend() {
        LocalBackend.start();
    }

    @Test
    public void sessionRunsThroughItsStates() {
        Context context = RuntimeEnvironment.getApplication();
        DetailRepository repository = new DetailRepository();
        HttpModel<PlayIdModel> started = repository.startPlay(context, "sleep_help", 20, null, "t9").blockingFirst();
        assertTrue(started.success());
        String id = started.getData().getId();
        LocalBackend.Req r = last();
        assertEquals("20", r.param("time"));
        assertEquals("t9", r.param("teacher_id"));
        assertEquals(null, r.param("source"));

        assertEquals("paused", repository.pausePlay(context, "sleep_help", id).blockingFirst().getData().getStatus());
        assertEquals("playing", repository.continuePlay(context, "sleep_help", id).blockingFirst().getData().getStatus());
        HttpModel<PlayEndModel> ended = repository.endPlay(context, "sleep_help", id, "call", null).blockingFirst();
        assertEquals("ended", ended.getData().getStatus());
        assertEquals("call", last().param("source"));
        assertFalse(repository.pausePlay(context, "sleep_help", id).blockingFirst().success());

        assertEquals(3, repository.getDetail(context, "sleep_help").blockingFirst().getData().getTimes().size());
        assertTrue(new RelaxMainRepository().getMainByHour(context, 8).blockingFirst().success());
        assertEquals("8", last().param("hour"));
    }

    private static LocalBackend.Req last() {
        List<LocalBackend.Req> received = LocalBackend.start().received();
        return received.get(received.size() - 1);
    }

    @Test
    public void toolsPopupHandsBackTheTool() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        List<String> chosen = new ArrayList<>();
        RelaxToolsDialog dialog = new RelaxToolsDialog(activity, activity, chosen::add);
        dialog.show();
        RecyclerView list = dialog.findViewById(R.id.tools_rv);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 1080, 1000);
        ShadowLooper.idleMainLooper();
        assertEquals(3, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("[sleep_help]", chosen.toString());
        assertFalse(dialog.isShowing());
    }
}
