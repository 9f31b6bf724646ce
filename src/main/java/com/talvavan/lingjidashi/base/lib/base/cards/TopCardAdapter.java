/*
 * Supplies the opening rounded-corner row of a card list: it inflates one fixed top layout and
 * shows it unchanged for every BaseCardTopModel.
 */
package com.talvavan.lingjidashi.base.lib.base.cards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.base.viewbinder.model.BaseCardTopModel;
import com.talvavan.lingjidashi.base.lib.list.RItemBinder;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

/**
 * 圆角卡片 fragment adapter 头部内容 adapter
 *
 */
public class TopCardAdapter extends RItemBinder<BaseCardTopModel, TopCardAdapter.TopViewHolder> {

    @NonNull
    @Override
    protected TopViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflating against parent without attaching keeps the layout's size parameters while the
        // list does the attaching.
        View itemView = inflater.inflate(R.layout.base_card_corner_top_item, parent, false);
        return new TopViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(@NonNull TopViewHolder holder, @NonNull BaseCardTopModel data) {

    }

    static class TopViewHolder extends RViewHolder {

        TopViewHolder(View itemView) {
            super(itemView);
        }
    }
}
