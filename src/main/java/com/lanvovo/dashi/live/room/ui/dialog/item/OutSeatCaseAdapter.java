/*
 * Binds each StatusItemModel to one row of the out-seat case dialog list. The row shows the item's
 * text and a selected or unselected icon. A tap passes the item to the
 * OutSeatCaseDialog.OnItemSelectListener given to the constructor. The adapter keeps no selection
 * state itself, so the icon only changes when the item's enabled flag changes and the row is bound
 * again.
 */
package com.lanvovo.dashi.live.room.ui.dialog.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.dialog.popup.OutSeatCaseDialog;
import com.lanvovo.dashi.live.room.model.StatusItemModel;
import com.talvavan.lingjidashi.base.lib.listener.SafeClickListener;
import com.talvavan.lingjidashi.base.lib.list.BaseItemViewBinder;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

public class OutSeatCaseAdapter extends BaseItemViewBinder<StatusItemModel, OutSeatCaseAdapter.OutSeatCaseViewHolder> {
    @NonNull
    @Override
    protected OutSeatCaseViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new OutSeatCaseViewHolder(inflater.inflate(R.layout.live_room_dialog_out_seat_case_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull OutSeatCaseViewHolder holder, @NonNull StatusItemModel item) {
        holder.contentView.setText(item.getText());
        // An enabled item shows base_bg_select and any other shows base_bg_unselect. Both cases
        // set the image so a recycled row never keeps the previous item's icon.
        holder.selectView.setImageResource(item.isEnabled() ? R.drawable.base_bg_select : R.drawable.base_bg_unselect);
        // The click listener is replaced on every bind, so a recycled row reports the item it
        // shows now rather than the one it showed before.
        holder.itemView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onClick(View v) {
                // The constructor accepts a null listener, and in that case taps are ignored.
                if (null != listener) {
                    listener.onItemSelect(item);
                }
            }
        });
    }

    static class OutSeatCaseViewHolder extends RViewHolder {
        private ImageView selectView;
        private TextView contentView;

        OutSeatCaseViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
            selectView = (ImageView) findViewById(R.id.select);
            contentView = (TextView) findViewById(R.id.content);
        }
    }

    private OutSeatCaseDialog.OnItemSelectListener listener;

    public OutSeatCaseAdapter(OutSeatCaseDialog.OnItemSelectListener listener) {
        this.listener = listener;
    }
}
