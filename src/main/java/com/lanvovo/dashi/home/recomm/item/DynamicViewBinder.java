/*
 * Binds a post from the follow feed as one text line: the poster's nickname, a full-width colon,
 * then the title. A tap opens the poster's page through the user center service's goTeaService
 * with the user id.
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
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.list.ItemBinder;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

/**
 * A followed teacher's post in the follow feed: who posted and what; a tap opens the teacher's page.
 */
public class DynamicViewBinder extends ItemBinder<HomeRecommModel, DynamicViewBinder.ViewHolder> {

    public DynamicViewBinder(FragmentActivity activity) {
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.home_recomm_text_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeRecommModel item) {
        // Without a user no prefix is added; nickname N and title T give "N：T".
        String name = item.getUser() == null ? "" : item.getUser().getNickname() + "：";
        holder.text.setText(name + item.getTitle());
        holder.itemView.setOnClickListener(v -> {
            UCenterService uCenterService = (UCenterService) ServiceRouter.getService("/ucenters/main");
            // The page needs the user id, so a card without a user, or a missing user center
            // service, makes the tap do nothing; the two other arguments are passed as null.
            if (uCenterService != null && item.getUser() != null) {
                uCenterService.goTeaService(item.getUser().getId(), null, null);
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
