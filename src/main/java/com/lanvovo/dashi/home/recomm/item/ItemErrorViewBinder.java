/*
 * Binds a HomeRecommModel of no handled kind so that it takes no room in the list.
 */
package com.lanvovo.dashi.home.recomm.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.service.home.HomeRecommModel;
import com.talvavan.lingjidashi.base.lib.list.ItemBinder;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

/**
 * A card of a kind this version does not know: drawn as nothing.
 */
public class ItemErrorViewBinder extends ItemBinder<HomeRecommModel, ItemErrorViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.home_recomm_text_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeRecommModel item) {
        // Besides hiding the view, its layout params are set to 0 by 0, so the row is given no
        // width or height in the list.
        holder.itemView.setVisibility(View.GONE);
        holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
    }

    public static class ViewHolder extends RViewHolder {

        final TextView text;

        ViewHolder(View itemView) {
            super(itemView);
            text = findViewById(R.id.text);
        }
    }
}
