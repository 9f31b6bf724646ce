/*
 * Renders a chat entry listing suggested questions, one tappable row per question, inside the base
 * class's user-symbol item. Each bind clears the row container and inflates a new row for every
 * question in the model, in list order. Row taps go to the question listener with the holder's
 * position at click time and that row's question, while the user-symbol listener is handed to the
 * base class.
 */
package com.lanvovo.dashi.live.room.ui.component.impl.im;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.livestream.model.IMEnterQuestionModel;
import com.lanvovo.dashi.livestream.model.IMShopCartModel;
import com.talvavan.lingjidashi.base.lib.listener.SafeClickListener;

import java.util.List;

public class EnterQuestionAdapter extends BaseImUserSymbolAdapter<IMEnterQuestionModel, EnterQuestionAdapter.EnterQuestionViewHolder> {

    /**
     * Built from the constructor's activity and used only for the question rows; the item view
     * itself comes from the inflater passed to onCreateViewHolder.
     */
    private LayoutInflater inflater;

    /**
     * May be null, in which case question taps are ignored.
     */
    private OnQuestionClickListener listener2;


    public EnterQuestionAdapter(Activity context, OnUserSymbolListener listener, OnQuestionClickListener listener2) {
        super(context, listener);
        inflater = LayoutInflater.from(context);
        this.listener2 = listener2;
    }

    @NonNull
    @Override
    protected EnterQuestionViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.live_room_im_item_enter_question, parent, false);
        return new EnterQuestionViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull EnterQuestionViewHolder holder, @NonNull IMEnterQuestionModel model) {
        super.onBindViewHolder(holder, model);

        List<IMShopCartModel.QuestionModel> questions = model.getQuestions();


        // Holders are reused across models, so rows from the previous bind must be dropped first;
        // without this a rebound holder would show old questions followed by new ones. An empty
        // question list leaves the container empty.
        holder.questionContainer.removeAllViews();

        for (int index = 0; index < questions.size(); index++) {
            final View itemView = inflater.inflate(R.layout.live_room_im_item_enter_question_item, holder.questionContainer, false);
            // Adding at index keeps the container's child i matched to question i.
            holder.questionContainer.addView(itemView,index);
            TextView questionTv = itemView.findViewById(R.id.ques_text);
            final IMShopCartModel.QuestionModel question = questions.get(index);
            questionTv.setText(question.getTitle());
            itemView.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    if (listener2 != null) {
                        // The position is read when the tap happens rather than captured at bind,
                        // so it follows the item if it has moved since.
                        listener2.onItemClick(holder.getAdapterPosition(), question);
                    }
                }
            });
        }


    }

    static class EnterQuestionViewHolder extends UserSymbolViewHolder {

        private LinearLayout questionContainer;


        EnterQuestionViewHolder(View itemView) {
            super(itemView);
            this.questionContainer = (LinearLayout) findViewById(R.id.ques_container);
        }
    }

    public interface OnQuestionClickListener {
        void onItemClick(int position, IMShopCartModel.QuestionModel question);
    }
}
