/*
 * Reads the order and the teacher from the launching intent and fills in the teacher name and the
 * service line. It then wires the commit button to CommentClient.evaluateTeacher with the current
 * star rating and the trimmed text. A single CommentClient is created per bind and is shared by
 * the completion listener and the click handler. The completion listener is installed before the
 * button can be tapped.
 */
package com.lanvovo.dashi.comment.tconsult;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.comment.CommentClient;
import com.lanvovo.dashi.comment.R;
import com.lanvovo.dashi.service.login.User;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.view.RatingBarView;

/**
 * The evaluation of a finished consulting-room order's teacher (extras from AnswerEntry.launchEvaluate:
 * room_id, order_id, service_name, service_intro, teacher): five stars (five to begin with) and a text,
 * committed through CommentClient; once the backend takes it the page closes with RESULT_OK.
 */
@Route(path = "/comment/evaluation_teacher")
public class EvaluationTeacherActivity extends BaseLingJiActivity {

    @Override
    public int getLayoutId() {
        return R.layout.comment_evaluation_teacher_activity;
    }

    @Override
    public void onBindView(View view) {
        // A missing teacher extra leaves the name view empty instead of failing.
        User teacher = (User) getIntent().getSerializableExtra("teacher");
        ((TextView) view.findViewById(R.id.comment_evaluate_teacher))
                .setText(teacher == null ? null : teacher.getNickname());
        // With an empty intro, only the service name shows. Otherwise the name and intro are
        // joined by one space, so the name "Tarot" with the intro "30 min" gives "Tarot 30 min".
        String intro = getIntent().getStringExtra("service_intro");
        ((TextView) view.findViewById(R.id.comment_evaluate_service)).setText(TextUtils.isEmpty(intro)
                ? getIntent().getStringExtra("service_name") : getIntent().getStringExtra("service_name") + " " + intro);
        RatingBarView rating = view.findViewById(R.id.comment_evaluate_rating);
        // Starts at five stars, so an untouched bar commits the top rating.
        rating.setStar(5, true);
        EditText content = view.findViewById(R.id.comment_evaluate_content);
        CommentClient client = new CommentClient(this);
        client.setCompleteListener(() -> {
            ToastUtils.show(this, R.string.comment_evaluate_success);
            setResult(Activity.RESULT_OK);
            finish();
        });
        // The extras and the current rating are read again on each tap. An empty text goes through
        // as an empty string after the trim.
        view.findViewById(R.id.comment_evaluate_commit).setOnClickListener(v ->
                client.evaluateTeacher(getIntent().getStringExtra("room_id"), getIntent().getStringExtra("order_id"),
                        rating.getRating(), content.getText().toString().trim()));
    }
}
