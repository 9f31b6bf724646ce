/*
 * Supplies the closing rounded-corner row of a card list: it inflates one fixed bottom layout and
 * shows it unchanged for every BaseCardBottomModel.
 */
package com.talvavan.lingjidashi.base.lib.base.cards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.base.viewbinder.model.BaseCardBottomModel;
import com.talvavan.lingjidashi.base.lib.list.RItemBinder;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

/**
 * 圆角卡片 fragment adapter 尾部内容 adapter
 *
 */
public class BottomCardAdapter extends RItemBinder<BaseCardBottomModel, BottomCardAdapter.BottomViewHolder> {

    @NonNull
    @Override
    protected BottomViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing parent with attachToRoot false lets the layout's own size parameters apply while
        // leaving attachment to the list.
        View itemView = inflater.inflate(R.layout.base_card_corner_bottom_item, parent, false);
        return new BottomViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(@NonNull BottomViewHolder holder, @NonNull BaseCardBottomModel data) {

    }

    static class BottomViewHolder extends RViewHolder {

        BottomViewHolder(View itemView) {
            super(itemView);
        }
    }
}
