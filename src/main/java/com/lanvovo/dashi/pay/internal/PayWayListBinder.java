/*
 * Binds each pay way as a list row for a multitype adapter, showing name, description, a check
 * mark and, on the coin row, a recharge button. Rows ask PayWayCallback for the ingot text and
 * report taps to it. The binder only draws the check at selectedPosition, so the owner must call
 * setSelectedPosition and rebind for the check to move.
 */
package com.lanvovo.dashi.pay.internal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.pay.R;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

import me.drakeet.multitype.ItemViewBinder;

/**
 * One row per pay way: name, description and a check on the chosen row. The coin row shows the
 * coins the order costs and a recharge button.
 */
public class PayWayListBinder extends ItemViewBinder<PayWayModel, RViewHolder> {
    private final Context context;
    private final PayWayCallback callback;
    /**
     * Adapter position of the checked row; it starts at 0, so the first row shows checked until
     * the owner sets another.
     */
    private int selectedPosition;

    public PayWayListBinder(Context context, PayWayCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @NonNull
    @Override
    protected RViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new RViewHolder(context, inflater.inflate(R.layout.pay_way_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull RViewHolder holder, @NonNull PayWayModel item) {
        // A null or any other mark is not the coin way; the coin row swaps its description for the
        // ingot text the callback gives.
        boolean coin = "gold_coin".equals(item.getMark());
        holder.setText(R.id.pay_way_name, item.getName());
        holder.setText(R.id.pay_way_desc, coin ? context.getString(R.string.pay_ingot_need, callback.getIngotText()) : item.getDescription());
        View recharge = holder.getView(R.id.pay_way_recharge);
        recharge.setVisibility(coin ? View.VISIBLE : View.GONE);
        recharge.setOnClickListener(v -> callback.onRechargeClick());
        holder.getView(R.id.pay_way_check).setSelected(getPosition(holder) == selectedPosition);
        // Reports the position at tap time, not bind time, and leaves the check as it is.
        holder.itemView.setOnClickListener(v -> callback.onPayWaySelected(getPosition(holder), item));
    }

    public interface PayWayCallback {
        String getIngotText();

        void onPayWaySelected(int pos, PayWayModel entity);

        void onRechargeClick();
    }
}
