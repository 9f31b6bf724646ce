/*
 * Reuses the single-text layout as a spacer: the text is blanked and the view height is set from
 * the model's height.
 */
package com.lanvovo.dashi.home.recomm.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.home.recomm.model.SpaceModel;
import com.talvavan.lingjidashi.base.lib.list.ItemBinder;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

/**
 * A blank space of the model's height.
 */
public class EmptySpaceViewBinder extends ItemBinder<SpaceModel, EmptySpaceViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.home_recomm_text_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull SpaceModel item) {
        holder.text.setText("");
        // Padding is cleared so the view is blank space of exactly the height set below.
        holder.text.setPadding(0, 0, 0, 0);
        // The height is in dp and converted to pixels by the screen density; the cast drops any
        // fraction. Example: height 10 at density 2.75 gives 27.5, cut to 27 px.
        holder.text.setHeight((int) (item.getHeight() * holder.getContext().getResources().getDisplayMetrics().density));
    }

    public static class ViewHolder extends RViewHolder {

        final TextView text;

        ViewHolder(View itemView) {
            super(itemView);
            text = findViewById(R.id.text);
        }
    }
}
