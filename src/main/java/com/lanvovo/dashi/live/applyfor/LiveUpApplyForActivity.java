/*
 * Collects a viewer's application to go on mic. It shows a list made of a theme header, three to
 * five question rows and a footer, lets the user pick a question type and a birth time through
 * dialogs, and on submit checks the form and sends it through LiveApi.applySeat. The top,
 * questions and footer objects are shared with the row binders; fillItems rebuilds the list after
 * each row change, and dialog picks refresh only the header row. A successful reply sets RESULT_OK
 * and closes the page.
 */
package com.lanvovo.dashi.live.applyfor;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.live.LiveApi;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.applyfor.announce.AnnounceFooterItem;
import com.lanvovo.dashi.live.applyfor.announce.RecommendQuestionAdapter;
import com.lanvovo.dashi.live.applyfor.announce.TopContentAdapter;
import com.lanvovo.dashi.live.applyfor.livetype.LiveTypeDialog;
import com.lanvovo.dashi.live.applyfor.livetype.LiveTypeModel;
import com.lanvovo.dashi.live.applyfor.model.ApplyLiveFooterViewModel;
import com.lanvovo.dashi.live.applyfor.model.ApplyLiveRecommQuestionModel;
import com.lanvovo.dashi.live.applyfor.model.ApplyLiveTopViewModel;
import com.lanvovo.dashi.live.datapicker.LunarDateTimeDialog;
import com.lanvovo.dashi.live.room.ui.component.base.RoomComponentHost;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.listener.callback.QuestionListener;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.RxSchedulers;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.drakeet.multitype.Items;

/**
 * 上麦申请页（/live/live_up_apply_for，由 LiveRouter.openLiveUpApply 打开）：直播主题下填问题（推荐问题行，
 * 第一行必填，可增减到五行）、选问题类型（LiveTypeDialog）和出生时间（LunarDateTimeDialog），可给主播留言；
 * 提交经 LiveApi.applySeat 进入麦序，成功后带 RESULT_OK 回到直播间。
 */
@Route(path = "/live/live_up_apply_for")
public class LiveUpApplyForActivity extends BaseLingJiActivity implements TopContentAdapter.TopContentListener,
        QuestionListener<ApplyLiveRecommQuestionModel> {

    /**
     * Passed to LiveApi.applySeat as the request tag.
     */
    private static final String TAG = "LiveUpApplyFor";
    /**
     * Three rows are created at start, and deleting never takes the list below this count.
     */
    private static final int MIN_QUESTIONS = 3;
    private static final int MAX_QUESTIONS = 5;

    /**
     * Backing list of the adapter, rebuilt by fillItems in the order top, each question, footer.
     */
    private final Items items = new Items();
    /**
     * The same list object goes to RecommendQuestionAdapter, so rows and adapter stay in step.
     * onQuestionOperate keeps its size between 3 and 5.
     */
    private final List<ApplyLiveRecommQuestionModel> questions = new ArrayList<>();
    private final ApplyLiveTopViewModel top = new ApplyLiveTopViewModel();
    private final ApplyLiveFooterViewModel footer = new ApplyLiveFooterViewModel();
    /**
     * Set in onBindView; fillItems and the dialog callbacks use it afterwards.
     */
    private RAdapter adapter;
    /**
     * Null until a type is picked; submit refuses to send while it is null.
     */
    private LiveTypeModel liveType;
    /** 出生时间（秒），0 为未选 */
    private long birthTime;

    @Override
    public int getLayoutId() {
        return R.layout.live_up_apply_for_activity;
    }

    @Override
    public void onBindView(View view) {
        // Theme text comes from the "extra_live_theme" extra set by the opener.
        top.setLiveTheme(getIntent().getStringExtra("extra_live_theme"));
        for (int i = 0; i < MIN_QUESTIONS; i++) {
            questions.add(new ApplyLiveRecommQuestionModel());
        }
        // Pre-fills the first row with the card's question; the value may be null if the extra is
        // missing.
        questions.get(0).setQuestion(getIntent().getStringExtra("extra_live_question"));
        adapter = new RAdapter(items);
        adapter.register(ApplyLiveTopViewModel.class, new TopContentAdapter(this, this, this));
        // The question binder gets the activity's questions list, not a copy.
        adapter.register(ApplyLiveRecommQuestionModel.class, new RecommendQuestionAdapter(this, questions));
        adapter.register(ApplyLiveFooterViewModel.class, new AnnounceFooterItem(this));
        // Must run after the adapter is created, because fillItems calls notifyDataSetChanged on
        // it.
        fillItems();
        RecyclerView list = view.findViewById(R.id.live_up_apply_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // The submit button is the only path to submit().
        view.findViewById(R.id.live_up_apply_submit).setOnClickListener(v -> submit());
    }

    /**
     * The header is always at position 0 and the footer is last, so question i sits at position i
     * + 1.
     */
    private void fillItems() {
        items.clear();
        items.add(top);
        items.addAll(questions);
        items.add(footer);
        adapter.notifyDataSetChanged();
    }

    /**
     * Theme length changes need no handling on this page.
     */
    @Override
    public void onThemeLengthChanged(int length) {
    }

    @Override
    public void onTypeClick() {
        // Stores the picked type for submit and shows its name in the header; errors are only
        // printed.
        new LiveTypeDialog(this, this).showForResult()
                .subscribe(holder -> {
                    liveType = holder.getSelected();
                    top.setLiveTypeName(liveType.getName());
                    // Refreshes only position 0, which holds the header because fillItems adds top
                    // first.
                    adapter.notifyItemChanged(0);
                }, Throwable::printStackTrace);
    }

    @Override
    public void onTimeClick() {
        LunarDateTimeDialog dialog = new LunarDateTimeDialog(this, 1990);
        dialog.setResultListener((picker, type, year, month, day, hour, minute, text) -> {
            Calendar calendar = Calendar.getInstance();
            // clear() zeroes every field first, so seconds and milliseconds are 0 and the time is
            // a whole minute.
            calendar.clear();
            // Calendar months start at 0: a picked month of 5 (May) is set as 4. The numbers are
            // Gregorian even when the lunar calendar is chosen.
            calendar.set(year, month - 1, day, hour, minute);
            // Milliseconds in the default time zone are divided by 1000 to get seconds, the unit
            // that submit sends.
            birthTime = calendar.getTimeInMillis() / 1000;
            // The header shows the dialog's text for the chosen calendar, not the computed
            // seconds.
            top.setLiveTime(text);
            adapter.notifyItemChanged(0);
        });
        dialog.show();
    }

    /** 申请上麦没有推荐服务可选 */
    @Override
    public void onRecommendClick() {
    }

    /** 0 删去这一行问题，1 在它后面加一行（最多五行） */
    @Override
    public void onQuestionOperate(int operate, ApplyLiveRecommQuestionModel model) {
        // Deleting works only above 3 rows and adding only below 5, so the count stays in 3..5.
        // Removing row 0 makes the next row the required first question.
        if (operate == 0 && questions.size() > MIN_QUESTIONS) {
            questions.remove(model);
        } else if (operate == 1 && questions.size() < MAX_QUESTIONS) {
            // The new row goes right after the tapped one: tapping row index 1 of 3 inserts at
            // index 2, giving 4 rows.
            questions.add(questions.indexOf(model) + 1, new ApplyLiveRecommQuestionModel());
        }
        // Runs even when nothing changed, such as a tap on add at 5 rows; the list is rebuilt
        // either way.
        fillItems();
    }

    /** 第一个问题、类型和出生时间必填；问题以"；"连起来随申请提交 */
    void submit() {
        // The joined question string is built before the checks; nothing is sent if any check
        // fails.
        StringBuilder question = new StringBuilder();
        for (ApplyLiveRecommQuestionModel row : questions) {
            // The isEmpty check on the raw value guards against null before trim; whitespace-only
            // rows are skipped.
            if (!TextUtils.isEmpty(row.getQuestion()) && !TextUtils.isEmpty(row.getQuestion().trim())) {
                // The "；" separator goes only between kept rows: rows " a ", "", "b" give "a；b".
                question.append(question.length() == 0 ? "" : "；").append(row.getQuestion().trim());
            }
        }
        // Checks row 0 alone; if row 0 is blank, submit stops even when later rows have text.
        String first = questions.get(0).getQuestion();
        if (first == null || first.trim().isEmpty()) {
            ToastUtils.showToast(this, R.string.live_up_apply_no_question);
            return;
        }
        if (liveType == null) {
            ToastUtils.showToast(this, R.string.live_up_apply_no_type);
            return;
        }
        // 0 is the unset value left in place until onTimeClick's callback runs.
        if (birthTime == 0) {
            ToastUtils.showToast(this, R.string.live_up_apply_no_birth);
            return;
        }
        String uid = getIntent().getStringExtra("extra_u_id");
        String applyId = getIntent().getStringExtra("extra_live_apply_id");
        // If there is no sender user, the nickname and avatar go out as null.
        IMSendUserModel me = RoomComponentHost.getInstance().getSendUser();
        // Without an apply id extra, the id is "apply-" plus the uid, so uid "42" gives
        // "apply-42".
        LiveApi.applySeat(this, TAG, getIntent().getStringExtra("extra_l_id"), getIntent().getStringExtra("extra_live_id"),
                        uid, me == null ? null : me.getNickname(), me == null ? null : me.getAvatar(),
                        applyId != null ? applyId : "apply-" + uid, question.toString(), liveType.getId(), birthTime,
                        footer.getLiveAnnounce())
                .compose(RxSchedulers.ioToMain())
                .compose(RxSchedulers.bindLifecycle(this))
                .subscribe(result -> {
                    // On success the page closes with RESULT_OK, so the opener's onActivityResult
                    // for its requestCode sees the application. On failure the server message is
                    // shown and the form stays open.
                    if (result.success()) {
                        ToastUtils.showToast(this, R.string.live_up_apply_success);
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        ToastUtils.showToast(this, result.getMsg());
                    }
                }, error -> ToastUtils.showToast(this, R.string.base_operation_fail));
    }
}
