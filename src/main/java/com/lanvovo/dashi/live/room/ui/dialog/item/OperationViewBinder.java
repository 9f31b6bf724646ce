/*
 * Binds one UserOperationModel into a row of the user card's operation list. It sets the name,
 * applies the color only when it is non-zero, and on click hands the bound item to the listener.
 */
package com.lanvovo.dashi.live.room.ui.dialog.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.ui.dialog.model.UserOperationModel;
import com.talvavan.lingjidashi.base.lib.list.BaseItemViewBinder;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

/**
 * 用户卡片上的一个操作按钮
 */
public class OperationViewBinder extends BaseItemViewBinder<UserOperationModel, RViewHolder> {

    private final OnOperationClickListener listener;

    public OperationViewBinder(OnOperationClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected RViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.live_room_item_user_operation, parent, false);
        return new RViewHolder(view);
    }

    @Override
    protected void onBind(@NonNull RViewHolder holder, @NonNull UserOperationModel item) {
        TextView name = holder.findViewById(R.id.operation_name);
        name.setText(item.getOperationName());
        // 0 means no color; any other value is treated as a color resource id and resolved through
        // ContextCompat against the row's context.
        if (item.getOperationColor() != 0) {
            name.setTextColor(ContextCompat.getColor(name.getContext(), item.getOperationColor()));
        }
        // The listener is set on every bind, replacing the one from the previous item, so a reused
        // row reports the item currently bound to it.
        holder.itemView.setOnClickListener(v -> listener.onClick(item));
    }

    public interface OnOperationClickListener {
        void onClick(UserOperationModel model);
    }
}
