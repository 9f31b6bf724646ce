/*
 * Shows one answer of a topic. onBindView reads the topic and answer ids from the intent, records
 * when the page appeared and asks TopicAnswerClient to load. The client then calls showList with
 * the results in a fixed order. showList fills in the author, the text, the comment list and, when
 * a third result exists, a teacher card that opens the teacher's page. onDestroy reports the whole
 * seconds spent on the page, with the answer id learned from the load.
 */
package com.lanvovo.dashi.topic.answer;

import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.comment.model.CommentListModel;
import com.lanvovo.dashi.comment.model.CommentModel;
import com.lanvovo.dashi.service.topic.TopicConstants;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.lanvovo.dashi.topic.R;
import com.lanvovo.dashi.topic.TopicTracker;
import com.lanvovo.dashi.topic.answer.model.TopicAnswerDetailModel;
import com.lanvovo.dashi.topic.topicdetail.model.TopicTeacherCardModel;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;

import java.io.Serializable;
import java.util.List;

/**
 * A topic's answer (extras: the topic id and, if given, the answer id; without one the topic's first
 * answer): its author and text, its comments and, when a teacher answered, the teacher's card, which
 * opens the teacher's page. The view and the time spent on the page are reported (TopicTracker).
 */
@Route(path = "/topic/answer/detail")
public class TopicAnswerActivity extends BaseLingJiActivity implements TopicAnswerClient.ListView {

    private String topicId;
    private String answerId;
    private long shownAt;
    private TextView author;
    private TextView content;
    private TextView teacher;
    private TextView comments;

    @Override
    public int getLayoutId() {
        return R.layout.topic_answer_activity;
    }

    @Override
    public void onBindView(View view) {
        author = view.findViewById(R.id.topic_answer_author);
        content = view.findViewById(R.id.topic_answer_content);
        teacher = view.findViewById(R.id.topic_answer_teacher);
        comments = view.findViewById(R.id.topic_answer_comments);
        topicId = getIntent().getStringExtra(TopicConstants.ExtraKeys.EXTRA_TOPIC_ID);
        answerId = getIntent().getStringExtra(TopicConstants.ExtraKeys.EXTRA_TOPIC_ANSWER_ID);
        // elapsedRealtime is a monotonic clock, so the stay measured in onDestroy is not thrown
        // off by wall-clock changes.
        shownAt = SystemClock.elapsedRealtime();
        TopicAnswerClient client = new TopicAnswerClient(this);
        client.setListView(this);
        // answerId may be null here. When the load succeeds, showList replaces it with the loaded
        // answer's id.
        client.loadAnswerDetail(topicId, answerId, 0);
    }

    /** [answer, comments] or [answer, comments, teacher card]; null when the load failed. */
    @Override
    public void showList(List<HttpModel<? extends Serializable>> list) {
        // Only the first result decides failure. A missing or failed comment result still shows
        // the answer, with the no-comment text.
        if (list == null || list.isEmpty() || !BaseClient.isSuccess(list.get(0)) || list.get(0).getData() == null) {
            // A null or empty list passes a null message to showError.
            BaseClient.showError(list == null || list.isEmpty() ? null : list.get(0).getMsg());
            return;
        }
        TopicAnswerDetailModel answer = (TopicAnswerDetailModel) list.get(0).getData();
        // Overwrites the intent's answer id with the loaded one. The view report and the page-time
        // report then name the answer actually shown, even when none was requested.
        answerId = answer.getId();
        TopicTracker.trackViewpointUv(this, answerId);
        author.setText(answer.getUser() == null ? null : answer.getUser().getNickname());
        content.setText(answer.getContent());
        StringBuilder text = new StringBuilder();
        // The second result's data may be null. The comment area then falls back to the no-comment
        // text.
        CommentListModel commentList = list.size() > 1 ? (CommentListModel) list.get(1).getData() : null;
        if (commentList != null && commentList.getList() != null) {
            for (CommentModel comment : commentList.getList()) {
                text.append(getString(R.string.topic_answer_comment_row, comment.getNickname(), comment.getContent()))
                        .append('\n');
            }
        }
        // Each row ends in a newline, and trim drops the last one: three comments give three lines
        // with no trailing blank.
        comments.setText(text.length() == 0 ? getString(R.string.topic_answer_no_comment) : text.toString().trim());
        // The teacher card is filled only when a third result exists. Otherwise the teacher view
        // keeps the visibility set in its layout.
        if (list.size() > 2) {
            TopicTeacherCardModel card = (TopicTeacherCardModel) list.get(2).getData();
            teacher.setText(getString(R.string.topic_answer_teacher_card, card.getNickname(), card.getTitle()));
            teacher.setVisibility(View.VISIBLE);
            teacher.setOnClickListener(v -> {
                // The listener captures card, so a tap uses the teacher from this load.
                TopicTracker.trackViewpointTeacherAvatarClick(this, card.getTeacherId());
                // Looked up at tap time. When the lookup returns null, the tap only records the
                // click.
                UCenterService uCenterService = (UCenterService) ServiceRouter.getService("/ucenters/main");
                if (uCenterService != null) {
                    uCenterService.goTeaService(card.getTeacherId(), null);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Integer division truncates: 2,999 ms on the page reports 2 seconds. answerId is the
        // loaded id after a successful load, otherwise the intent's value.
        TopicTracker.reportPageView(topicId, answerId, (SystemClock.elapsedRealtime() - shownAt) / 1000);
        super.onDestroy();
    }
}
