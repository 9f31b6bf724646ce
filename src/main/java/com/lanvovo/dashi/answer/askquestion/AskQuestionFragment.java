/*
 * Shows a question form whose arguments carry the teacher uid and a right id. Tapping submit trims
 * the text, rejects empty input with a toast, and otherwise posts it through
 * AnswerApi.askQuestion. On success it shows a confirmation and finishes the host activity. On a
 * failed response it shows the server's message, and on an error it shows a fixed failure text.
 * The close button finishes the activity without sending.
 */
package com.lanvovo.dashi.answer.askquestion;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lanvovo.dashi.answer.AnswerApi;
import com.lanvovo.dashi.answer.R;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.listener.SafeClickListener;
import com.talvavan.lingjidashi.base.lib.utils.RxSchedulers;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;

/**
 * 向老师提问的表单：输入问题后提交给老师（extras: uid 老师，right_id 服务权益）。
 */
public class AskQuestionFragment extends BaseLingJiFragment {

    public static final String EXTRA_UID = "uid";
    public static final String EXTRA_RIGHT_ID = "right_id";

    private EditText questionInput;

    /**
     * The arguments are attached as given; submit also works when they are null.
     */
    public static AskQuestionFragment newInstance(Bundle extras) {
        AskQuestionFragment fragment = new AskQuestionFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.answer_ask_question_fragment;
    }

    @Override
    public void onBindView(View rootView) {
        questionInput = rootView.findViewById(R.id.question_input);
        rootView.findViewById(R.id.close).setOnClickListener(v -> getActivity().finish());
        rootView.findViewById(R.id.submit).setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        // Trimming first means a question made only of spaces counts as empty and is never sent.
        String content = questionInput.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(getActivity(), R.string.answer_ask_question_empty);
            return;
        }
        // A missing arguments Bundle falls back to an empty one. In that case the uid is sent as
        // null and the right id as "", the default given to getString.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        AnswerApi.askQuestion(getActivity(), getClass().getSimpleName(), args.getString(EXTRA_UID),
                        args.getString(EXTRA_RIGHT_ID, ""), content)
                .compose(RxSchedulers.ioToMain())
                .compose(RxSchedulers.bindLifecycle(this))
                .subscribe(model -> {
                    if (model.success()) {
                        ToastUtils.showToast(getActivity(), R.string.answer_ask_question_success);
                        getActivity().finish();
                    } else {
                        ToastUtils.showToast(getActivity(), model.getMsg());
                    }
                }, e -> ToastUtils.showToast(getActivity(), R.string.answer_ask_question_fail));
    }
}
