/*
 * Draws TopSpaceModel, which carries no data, by reusing the text item layout with its text
 * cleared. The row therefore takes the size and padding of that layout but shows no text. No click
 * listener is set on it.
 */
package com.lanvovo.dashi.home.recomm.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.home.recomm.model.TopSpaceModel;
import com.talvavan.lingjidashi.base.lib.list.ItemBinder;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

/**
 * A blank space at the top of a feed.
 */
public class TopSpaceViewBinder extends ItemBinder<TopSpaceModel, TopSpaceViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.home_recomm_text_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TopSpaceModel item) {
        holder.text.setText("");
    }

    public static class ViewHolder extends RViewHolder {

        final TextView text;

        ViewHolder(View itemView) {
            super(itemView);
            text = findViewById(R.id.text);
        }
    }
}
