/*
 * Binds AudioModel rows into the shared text item layout. Each bind sets the title, sets the top
 * padding from the model's halfPadding flag and installs a click listener that passes the audio's
 * action and action content to the home service. No state is kept between binds, so a recycled
 * holder gets all three set again.
 */
package com.lanvovo.dashi.home.recomm.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.home.R;
import androidx.fragment.app.FragmentActivity;
import com.lanvovo.dashi.home.recomm.model.AudioModel;
import com.lanvovo.dashi.service.home.HomeService;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.list.ItemBinder;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

/**
 * An FM audio row: its title (the first under a card top with half the top padding); a tap runs its action.
 */
public class RecommFmViewBinder extends ItemBinder<AudioModel, RecommFmViewBinder.ViewHolder> {

    public RecommFmViewBinder(FragmentActivity activity) {
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.home_recomm_text_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull AudioModel item) {
        holder.text.setText(item.getTitle());
        // The top padding comes from the bottom padding, which this method never changes, so a
        // recycled view is not halved twice. For example, a bottom of 25px gives a top of 12
        // (integer division) when halfPadding is set, and 25 otherwise.
        int padding = holder.itemView.getPaddingBottom();
        holder.itemView.setPadding(holder.itemView.getPaddingLeft(), item.isHalfPadding() ? padding / 2 : padding,
                holder.itemView.getPaddingRight(), padding);
        holder.itemView.setOnClickListener(v -> {
            // The service is looked up on every tap, and a null result from the router makes the
            // tap do nothing.
            HomeService homeService = (HomeService) ServiceRouter.getService("/homes/main");
            if (homeService != null) {
                homeService.msgHandle(item.getAction(), item.getActionContent());
            }
        });
    }

    public static class ViewHolder extends RViewHolder {

        final TextView text;

        ViewHolder(View itemView) {
            super(itemView);
            text = findViewById(R.id.text);
        }
    }
}
