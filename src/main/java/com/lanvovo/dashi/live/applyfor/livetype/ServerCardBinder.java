/*
 * Binds one live type to a grid cell: it inflates the cell, shows the type's name and selected
 * state, and passes taps on the whole cell to the listener given at construction. The binder never
 * changes the selection itself; the highlight moves only after something updates isSelect and the
 * cell is bound again.
 */
package com.lanvovo.dashi.live.applyfor.livetype;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.live.R;
import com.talvavan.lingjidashi.base.lib.list.RItemViewBinder;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

/**
 * 直播类型宫格中的一项：显示名称与选中状态，点击交给 OnTypeClickListener。
 */
public class ServerCardBinder extends RItemViewBinder<LiveTypeModel, RViewHolder> {
    /**
     * Set once in the constructor and shared by every cell this binder creates.
     */
    private final OnTypeClickListener listener;

    public ServerCardBinder(OnTypeClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected RViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false so that the RecyclerView adds the view itself.
        return new RViewHolder(inflater.inflate(R.layout.live_apply_live_type_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull RViewHolder holder, @NonNull final LiveTypeModel item) {
        TextView nameView = holder.findViewById(R.id.name);
        nameView.setText(item.getName());
        // setSelected only switches the view's selected state; how that looks depends on the cell
        // layout's drawables.
        nameView.setSelected(item.isSelect());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the item bound to this cell, captured through the final parameter.
                listener.onTypeClick(item);
            }
        });
    }

    /**
     * Gets the tapped model; choosing what becomes selected is left to this listener.
     */
    public interface OnTypeClickListener {
        void onTypeClick(LiveTypeModel model);
    }
}
