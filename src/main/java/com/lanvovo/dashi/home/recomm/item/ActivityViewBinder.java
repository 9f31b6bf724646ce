/*
 * Binds an activity card from a HomeRecommModel to the shared single-text layout. The title goes
 * in the text view, and a tap passes the card's action and action content to the home service's
 * msgHandle, which decides what to open.
 */
package com.lanvovo.dashi.home.recomm.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.home.R;
import androidx.fragment.app.FragmentActivity;
import com.lanvovo.dashi.service.home.HomeRecommModel;
import com.lanvovo.dashi.service.home.HomeService;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.list.ItemBinder;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

/**
 * An activity card of a feed: its title; a tap runs its action.
 */
public class ActivityViewBinder extends ItemBinder<HomeRecommModel, ActivityViewBinder.ViewHolder> {

    /**
     * Looked up once when the binder is built and reused for every card; when the lookup gives
     * null, taps do nothing.
     */
    private final HomeService homeService;

    public ActivityViewBinder(FragmentActivity activity) {
        homeService = (HomeService) ServiceRouter.getService("/homes/main");
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.home_recomm_text_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeRecommModel item) {
        holder.text.setText(item.getTitle());
        // The listener is set again on every bind, so a recycled view runs the action of the card
        // it now shows.
        holder.itemView.setOnClickListener(v -> {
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
