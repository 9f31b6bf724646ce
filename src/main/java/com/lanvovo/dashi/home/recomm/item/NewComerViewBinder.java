/*
 * Binds a NewComerModel as one line formatted from a string resource with the gift count and the
 * day count. A tap passes the model's url to the home service's routerUrl.
 */
package com.lanvovo.dashi.home.recomm.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.home.dialog.model.NewComerModel;
import com.lanvovo.dashi.service.home.HomeService;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.list.ItemBinder;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

/**
 * The newcomer gift card: how many gifts and days; a tap opens the gift page.
 */
public class NewComerViewBinder extends ItemBinder<NewComerModel, NewComerViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.home_recomm_text_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull NewComerModel item) {
        // The count is the size of the data list, or 0 when there is none. Example: 3 gifts over 7
        // days fill the resource's two format arguments with 3 and 7, in that order.
        int count = item.getDataList() == null ? 0 : item.getDataList().size();
        holder.text.setText(holder.getString(R.string.home_recomm_newcomer, count, item.getDays()));
        holder.itemView.setOnClickListener(v -> {
            // The service is looked up on each tap; when it is missing, the tap does nothing.
            HomeService homeService = (HomeService) ServiceRouter.getService("/homes/main");
            if (homeService != null) {
                homeService.routerUrl(item.getUrl());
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
