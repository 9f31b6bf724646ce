/*
 * Binds a LiveHolderModel into a horizontal row, inflating one text entry per live room at bind
 * time. Each entry shows the room title. A tap reports the room's uid, its index in the list and
 * the fixed source "recommend" to the listener, then enters the room through
 * LiveTypeViewBinder.enterLive.
 */
package com.lanvovo.dashi.home.recomm.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.home.recomm.model.LiveHolderModel;
import com.lanvovo.dashi.service.live.LiveInfoModel;
import com.talvavan.lingjidashi.base.lib.list.ItemBinder;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

/**
 * The row of live rooms: one entry per room; a tap is told to the listener (teacher id, position, "recommend")
 * and enters the room.
 */
public class LiveHolderViewBinder extends ItemBinder<LiveHolderModel, LiveHolderViewBinder.ViewHolder> {

    private final LiveTypeViewBinder.OnLiveClickListener listener;

    public LiveHolderViewBinder(LiveTypeViewBinder.OnLiveClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.home_recomm_row_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull LiveHolderModel item) {
        // Old entries are removed first so a recycled row does not keep the rooms of its previous
        // model.
        holder.row.removeAllViews();
        for (int i = 0; i < item.getLives().size(); i++) {
            LiveInfoModel live = item.getLives().get(i);
            TextView entry = (TextView) LayoutInflater.from(holder.getContext())
                    .inflate(R.layout.home_recomm_text_item, holder.row, false);
            entry.setText(live.getTitle());
            // The index is taken as text before the click listener is made, so each entry keeps
            // its own position: the third room reports "2".
            String position = String.valueOf(i);
            entry.setOnClickListener(v -> {
                listener.onLiveClick(live.getUid(), position, "recommend");
                // The activity comes from the tapped view's context, so this cast needs the row to
                // sit inside a FragmentActivity.
                LiveTypeViewBinder.enterLive((FragmentActivity) v.getContext(), live);
            });
            holder.row.addView(entry);
        }
    }

    public static class ViewHolder extends RViewHolder {

        final LinearLayout row;

        ViewHolder(View itemView) {
            super(itemView);
            row = findViewById(R.id.row);
        }
    }
}
