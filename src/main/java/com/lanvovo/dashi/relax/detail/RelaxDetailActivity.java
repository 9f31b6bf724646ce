/*
 * Runs one relax tool's page: load fetches the tool's title and offered durations, a duration
 * button starts a session, and pause, continue and end requests all go through send. playId and
 * paused hold the running session, set by start and show; a new duration and the tools-popup
 * switch both end that session first. Every request is bound to this activity's lifecycle, network
 * errors go to RxUtil.ignoreError, and server failures in start and send toast the server's
 * message.
 */
package com.lanvovo.dashi.relax.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.relax.R;
import com.lanvovo.dashi.relax.detail.model.DetailRepository;
import com.lanvovo.dashi.relax.detail.model.PlayEndModel;
import com.lanvovo.dashi.relax.dialog.tools.RelaxToolsDialog;
import com.lanvovo.dashi.relax.main.RelaxIndexActivity;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.HttpUtil;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycleUtil;
import com.talvavan.lingjidashi.base.lib.utils.RxSchedulerUtil;
import com.talvavan.lingjidashi.base.lib.utils.RxUtil;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;

import io.reactivex.Observable;

/**
 * A relax tool's page (extras "category": the tool type, "source": who opened it): the durations the
 * backend offers for the tool; a duration starts a session, which can be paused, continued and ended;
 * the tools popup switches to another tool (ending the running session).
 */
@Route(path = "/relax/detail")
public class RelaxDetailActivity extends BaseLingJiActivity {

    private final DetailRepository repository = new DetailRepository();
    /**
     * The tool now shown; load sets it before its request returns, and start and the session
     * requests read it.
     */
    private String category;
    private String source;
    /** The running session's id and whether it is paused; null when none runs. */
    private String playId;
    /**
     * Chooses what the pause button sends: continue while paused, pause otherwise.
     */
    private boolean paused;

    private TextView title;
    private LinearLayout times;
    private TextView state;
    private TextView pause;
    private TextView end;

    @Override
    public int getLayoutId() {
        return R.layout.relax_detail_activity;
    }

    @Override
    public void onBindView(View view) {
        title = view.findViewById(R.id.relax_title);
        times = view.findViewById(R.id.relax_times);
        state = view.findViewById(R.id.relax_state);
        pause = view.findViewById(R.id.relax_pause);
        end = view.findViewById(R.id.relax_end);
        source = getIntent().getStringExtra("source");
        pause.setOnClickListener(v -> send(paused ? repository.continuePlay(this, category, playId)
                : repository.pausePlay(this, category, playId)));
        end.setOnClickListener(v -> send(repository.endPlay(this, category, playId, source, null)));
        view.findViewById(R.id.relax_tools).setOnClickListener(v ->
                new RelaxToolsDialog(this, this, type -> {
                    // Only ends a session when one runs; the new tool is loaded either way.
                    if (playId != null) {
                        send(repository.endPlay(this, category, playId, source, null));
                    }
                    load(type);
                }).show());
        load(getIntent().getStringExtra("category"));
    }

    /** Shows the tool of the type and its durations. */
    private void load(String type) {
        // Set before the request so a later answer for another type can be told apart.
        category = type;
        title.setText(RelaxIndexActivity.toolName(type));
        times.removeAllViews();
        repository.getDetail(this, type)
                .compose(RxSchedulerUtil.ioToMain())
                .as(RxLifecycleUtil.bindLifecycle(this))
                .subscribe(model -> {
                    // Drops an answer when the user has switched tools since: after load("a") then
                    // load("b"), the late answer for "a" fails the category check and draws
                    // nothing.
                    if (!HttpUtil.isSuccess(model) || model.getData() == null || !type.equals(category)) {
                        return;
                    }
                    title.setText(model.getData().getTitle());
                    if (model.getData().getTimes() != null) {
                        for (Integer minute : model.getData().getTimes()) {
                            TextView time = (TextView) getLayoutInflater().inflate(R.layout.relax_index_tool, times, false);
                            time.setText(getString(R.string.relax_minutes, minute));
                            time.setOnClickListener(v -> start(minute));
                            times.addView(time);
                        }
                    }
                }, RxUtil.ignoreError());
    }

    /** Starts a session of the duration, ending the running one first (as the tools switch does). */
    private void start(int minute) {
        // Captured so the end and the start both use the tool shown at the tap.
        String type = category;
        if (playId != null) {
            send(repository.endPlay(this, type, playId, source, null));
        }
        repository.startPlay(this, type, minute, source, null)
                .compose(RxSchedulerUtil.ioToMain())
                .as(RxLifecycleUtil.bindLifecycle(this))
                .subscribe(model -> {
                    if (!HttpUtil.isSuccess(model) || model.getData() == null) {
                        ToastUtils.show(this, model.getMsg());
                        return;
                    }
                    // Replaces any earlier id; send then only shows answers for this new session.
                    playId = model.getData().getId();
                    show("playing", minute);
                }, RxUtil.ignoreError());
    }

    /** Sends a pause, continue or end of the running session and shows the state it answers. */
    private void send(Observable<HttpModel<PlayEndModel>> request) {
        request.compose(RxSchedulerUtil.ioToMain())
                .as(RxLifecycleUtil.bindLifecycle(this))
                .subscribe(model -> {
                    if (!HttpUtil.isSuccess(model) || model.getData() == null) {
                        ToastUtils.show(this, model.getMsg());
                        return;
                    }
                    PlayEndModel session = model.getData();
                    // Ignores answers for any other session. When start ends session A and begins
                    // B, A's end answer either comes first (playId is still A, so it shows ended
                    // and clears it, then B's id is set) or comes after B is set and is dropped,
                    // so playId is not left null while B runs.
                    if (session.getId() != null && session.getId().equals(playId)) {
                        show(session.getStatus(), session.getMinute());
                    }
                }, RxUtil.ignoreError());
    }

    private void show(String status, int minute) {
        // Any status other than paused or ended, such as playing, shows the playing text.
        paused = "paused".equals(status);
        boolean ended = "ended".equals(status);
        if (ended) {
            // No session remains, so the tools switch and start skip their end request.
            playId = null;
        }
        state.setText(getString(ended ? R.string.relax_state_ended : paused ? R.string.relax_state_paused
                : R.string.relax_state_playing, minute));
        pause.setText(paused ? R.string.relax_continue : R.string.relax_pause);
        // Once ended, pause and end stay hidden until the next start shows them.
        pause.setVisibility(ended ? View.GONE : View.VISIBLE);
        end.setVisibility(ended ? View.GONE : View.VISIBLE);
    }
}
