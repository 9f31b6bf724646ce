/*
 * Renders a CustomSpace item as a plain full-width View used as a coloured strip, without
 * inflating a layout. The height is fixed for each binder. It is either converted from dip at
 * construction or, if that is zero, read from a dimension resource when the first holder is
 * created. Binding then paints the strip, using the item's colour resource when the item is a
 * Space.
 */
package com.talvavan.lingjidashi.base.lib.list.empty;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.list.ItemBinder;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;

public class SpaceViewBinder extends ItemBinder<CustomSpace, SpaceViewBinder.SpaceViewHolder> {
    /**
     * Height in pixels. 0 means not yet resolved, and onCreateViewHolder replaces it with the
     * dimension value and keeps it for later holders.
     */
    private int dividerHeight;

    /** A strip of the default height (base_dimen_zero_point_five). */
    public SpaceViewBinder() {
    }

    /**
     * dividerHeightEm is passed to dip2px as dip; if the result is 0 px, the default height is
     * used instead.
     */
    public SpaceViewBinder(Context context, float dividerHeightEm) {
        dividerHeight = DensityUtils.dip2px(context, dividerHeightEm);
    }

    @Override
    @NonNull
    protected SpaceViewBinder.SpaceViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View divider = new View(parent.getContext());
        if (dividerHeight == 0) {
             dividerHeight = parent.getResources().getDimensionPixelSize(R.dimen.base_dimen_zero_point_five);
        }
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                dividerHeight
        );
        divider.setBackgroundColor(ContextCompat.getColor(parent.getContext(), R.color.base_bg_color ));
        divider.setLayoutParams(layoutParams);
        return new SpaceViewHolder(divider);
    }

    @Override
    protected void onBindViewHolder(@NonNull SpaceViewBinder.SpaceViewHolder holder, @NonNull CustomSpace customSpace) {
        // This fixed colour is set on every bind and overrides the colour set at creation; for a
        // Space item it is then replaced by the item's colour resource.
        holder.itemView.setBackgroundColor(Color.parseColor("#F1F1F1"));
        if (customSpace instanceof Space) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), ((Space) customSpace).getColorRes()));
        }
    }

    static class SpaceViewHolder extends RViewHolder {

        SpaceViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
        }
    }
}
