/*
 * Binds question items from the shop cart model into list rows, each showing the question title
 * and an action button labelled by the item's button text. onCreateViewHolder inflates the row and
 * the holder caches its two text views, then onBindViewHolder fills them and wires the button.
 * Tapping the button hands the bound item to the listener given to the constructor, which may be
 * null.
 */
package com.lanvovo.dashi.live.room.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.livestream.model.IMShopCartModel;
import com.talvavan.lingjidashi.base.lib.list.BaseItemViewBinder;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.listener.OnViewClickListener;
import com.talvavan.lingjidashi.base.lib.listener.item.OnItemClickListener;

public class QuestionAdapter extends BaseItemViewBinder<IMShopCartModel.QuestionModel,
        QuestionAdapter.QuestionViewHolder> {
    private OnItemClickListener<IMShopCartModel.QuestionModel> clickListener;

    /**
     * The listener is kept for the adapter's lifetime; passing null makes button taps do nothing.
     */
    public QuestionAdapter(OnItemClickListener<IMShopCartModel.QuestionModel> clikcListener) {
        this.clickListener = clikcListener;
    }

    @Override
    protected void onBindViewHolder(@NonNull QuestionViewHolder holder, @NonNull final IMShopCartModel.QuestionModel item) {
        holder.questionView.setText(item.getTitle());
        holder.goAskView.setText(item.getButton());
        // A new listener is set on every bind, replacing the one from the row's previous use, so
        // the captured final item is always the one now shown in the row.
        holder.goAskView.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(item);
                }
            }
        });
    }

    @NonNull
    @Override
    protected QuestionViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                                    @NonNull ViewGroup parent) {
        // attachToRoot is false because the list attaches the returned row itself.
        View view = inflater.inflate(R.layout.live_room_server_item_question, parent, false);
        return new QuestionViewHolder(view);
    }

    static class QuestionViewHolder extends RViewHolder {
        private TextView questionView;
        private TextView goAskView;

        /**
         * The two views are looked up once here so binding does not search the row again.
         */
        QuestionViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
            questionView = (TextView) findViewById(R.id.shopcart_pop_question);
            goAskView = (TextView) findViewById(R.id.shopcart_pop_go_ask);
        }
    }
}
