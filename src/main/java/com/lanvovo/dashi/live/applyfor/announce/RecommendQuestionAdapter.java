/*
 * Binds a list of recommended question rows, each an editable question field with a tip line and
 * remove/add buttons. Binding looks the model up in the shared question list to decide which
 * buttons appear. It forwards button clicks to the listener as an operation code plus the model,
 * and writes every edit straight back into the model. Models flagged as not editable get a locked
 * field and no buttons.
 */
package com.lanvovo.dashi.live.applyfor.announce;

import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.applyfor.model.ApplyLiveRecommQuestionModel;
import com.talvavan.lingjidashi.base.lib.list.BaseRecyclerAdapter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.listener.SafeClickListener;
import com.talvavan.lingjidashi.base.lib.listener.SimpleTextWatcher;
import com.talvavan.lingjidashi.base.lib.listener.callback.QuestionListener;
import com.talvavan.lingjidashi.base.lib.utils.TipFormatter;

import java.util.List;

public class RecommendQuestionAdapter extends BaseRecyclerAdapter<ApplyLiveRecommQuestionModel, RecommendQuestionAdapter.RecommendQuestionHolder> {
    /**
     * Receives row operations: code 0 when reduce is clicked and code 1 when increase is clicked,
     * each paired with that row's model.
     */
    private QuestionListener listener;
    /**
     * Used only for position and size lookups while binding, so button visibility follows the
     * order of this list rather than any other copy of the data.
     */
    private List<ApplyLiveRecommQuestionModel> questions;

    public RecommendQuestionAdapter(QuestionListener listener,
                                    List<ApplyLiveRecommQuestionModel> questions) {
        this.listener = listener;
        this.questions = questions;
    }

    @NonNull
    @Override
    protected RecommendQuestionHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater,
                                                         @NonNull ViewGroup viewGroup) {
        return new RecommendQuestionHolder(layoutInflater.inflate(R.layout
                .live_apply_apply_recommend_question, viewGroup, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull RecommendQuestionHolder holder,
                                    @NonNull final ApplyLiveRecommQuestionModel model) {
        // indexOf matches by equals and returns the first hit, so a model equal to an earlier one
        // gets the earlier row's buttons; a model absent from the list yields -1 and falls to the
        // default case.
        int index = questions.indexOf(model);
        // Add/remove buttons depend on the item's position and on whether it is the last one
        switch (index) {
            // Row 3 always shows reduce, and shows increase only when it is the last row. With
            // four questions row 3 shows both buttons; with five it shows only reduce.
            case 3:
                if (index == questions.size() - 1) {
                    holder.increase.setVisibility(View.VISIBLE);
                } else {
                    holder.increase.setVisibility(View.GONE);
                }
                holder.reduce.setVisibility(View.VISIBLE);
                break;
            // Row 4 shows reduce and hides increase.
            case 4:
                holder.increase.setVisibility(View.GONE);
                holder.reduce.setVisibility(View.VISIBLE);
                break;
            // Row 2 hides reduce and shows increase only when it is the last row.
            case 2:
                holder.reduce.setVisibility(View.GONE);
                if (index == questions.size() - 1) {
                    holder.increase.setVisibility(View.VISIBLE);
                } else {
                    holder.increase.setVisibility(View.GONE);
                }
                break;
            // Covers rows 0 and 1, rows 5 and beyond, and the -1 not-found case, all of which show
            // neither button.
            default:
                holder.reduce.setVisibility(View.GONE);
                holder.increase.setVisibility(View.GONE);
        }
        holder.reduce.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                listener.onQuestionOperate(0, model);
            }
        });
        holder.increase.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                listener.onQuestionOperate(1, model);
            }
        });
        // The tag holds the watcher from this holder's previous binding; removing it first keeps
        // the setText below, and later typing, from writing into a model the holder no longer
        // shows.
        if (holder.question.getTag() instanceof TextWatcher) {
            holder.question.removeTextChangedListener((TextWatcher) holder.question.getTag());
        }
        holder.question.setText(model.getQuestion());
        SimpleTextWatcher watcher = new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                model.setQuestion(s.toString());
            }
        };
        // Attached only after setText, so loading the stored question does not echo back into the
        // model.
        holder.question.addTextChangedListener(watcher);
        holder.question.setTag(watcher);
        holder.questionTip.setText(TipFormatter.format(model.getQuestionTip(), "12字内"));

        // Runs after the switch, so for read-only models it overrides whatever visibility the
        // position rules chose.
        if (model.isNoEdit()) {
            holder.question.setFocusable(false);
            holder.question.setFocusableInTouchMode(false);
            holder.reduce.setVisibility(View.GONE);
            holder.increase.setVisibility(View.GONE);
        }
    }

    static class RecommendQuestionHolder extends RViewHolder {
        EditText question;
        TextView questionTip;
        ImageView reduce;
        ImageView increase;

        RecommendQuestionHolder(View itemView) {
            super(itemView);
            this.question = (EditText) findViewById(R.id.recommend_question);
            this.questionTip = (TextView) findViewById(R.id.recommend_question_tip);
            this.reduce = (ImageView) findViewById(R.id.reduce);
            this.increase = (ImageView) findViewById(R.id.increase);
        }
    }
}
