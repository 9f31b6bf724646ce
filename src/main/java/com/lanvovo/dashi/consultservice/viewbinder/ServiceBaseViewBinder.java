/*
 * Abstract binder for IMServerCardModel rows. onBind fills the name and intro views and delegates
 * the price, discount and button text to ServerCardBinder. It then sets a row click that reports
 * the adapter position. Each instance is built with either an OnServerSelectListener or a
 * ServiceCallback. The listener is checked first, and with neither present a tap does nothing. The
 * view holder looks up the six views once by id, so subclass layouts need views with all six ids.
 */
package com.lanvovo.dashi.consultservice.viewbinder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.consultservice.R;
import com.lanvovo.dashi.livestream.model.IMServerCardModel;
import com.talvavan.lingjidashi.base.lib.list.BaseItemViewBinder;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

import app.consult.servercard.OnServerSelectListener;
import app.consult.servercard.ServerCardBinder;

/**
 * Binds a service card row (name, intro, price, discount label, buy text); a tap on the row hands
 * the position and card to the listener, or else to the callback. Subclasses give the layout.
 */
public abstract class ServiceBaseViewBinder extends BaseItemViewBinder<IMServerCardModel, ServiceBaseViewBinder.ServiceViewHolder> {

    /** Told which card was chosen, for hosts that do not use OnServerSelectListener. */
    public interface ServiceCallback {
        void onServiceClick(int position, IMServerCardModel model);
    }

    /**
     * Set only by the listener constructors; it is null when the binder is built with a
     * ServiceCallback.
     */
    private OnServerSelectListener listener;
    /**
     * Set only by the callback constructor, which also fixes isRecommend to false.
     */
    private ServiceCallback callback;
    /** Whether the cards are shown in a recommendation list. */
    protected final boolean isRecommend;

    /**
     * Same as the two-argument form with isRecommend set to false.
     */
    public ServiceBaseViewBinder(OnServerSelectListener listener) {
        this(listener, false);
    }

    public ServiceBaseViewBinder(OnServerSelectListener listener, boolean isRecommend) {
        this.listener = listener;
        this.isRecommend = isRecommend;
    }

    public ServiceBaseViewBinder(ServiceCallback callback) {
        this.callback = callback;
        this.isRecommend = false;
    }

    @Override
    protected void onBind(@NonNull ServiceViewHolder holder, @NonNull IMServerCardModel item) {
        holder.name.setText(item.getName());
        holder.intro.setText(item.getIntro());
        // Both price views are handed over; ServerCardBinder decides how each one is filled.
        ServerCardBinder.bindPriceViews(holder.getContext(), item, holder.price, holder.oldPrice);
        ServerCardBinder.bindDiscountLabel(holder.getContext(), item, holder.discount);
        holder.buy.setText(ServerCardBinder.getBuyButtonText(holder.getContext(), item));
        // Each bind installs a new click listener, so a recycled row reports the item it currently
        // shows.
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time rather than bind time, so it follows moves in the
            // adapter. It can be RecyclerView.NO_POSITION (-1) while the row is being removed.
            int position = holder.getAdapterPosition();
            if (listener != null) {
                listener.onServerSelect(position, item);
            } else if (callback != null) {
                callback.onServiceClick(position, item);
            }
        });
    }

    /**
     * Finds the six views once, at creation, so that onBind can reuse them on every bind.
     */
    public static class ServiceViewHolder extends RViewHolder {
        final TextView name;
        final TextView intro;
        final TextView price;
        final TextView oldPrice;
        final TextView discount;
        final TextView buy;

        public ServiceViewHolder(View view) {
            super(view.getContext(), view);
            name = findViewById(R.id.service_name);
            intro = findViewById(R.id.service_intro);
            price = findViewById(R.id.service_price);
            oldPrice = findViewById(R.id.service_old_price);
            discount = findViewById(R.id.service_discount);
            buy = findViewById(R.id.service_buy);
        }
    }
}
