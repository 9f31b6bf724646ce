/*
 * Binds a live card from a HomeRecommModel as its title; a tap reports to the OnLiveClickListener
 * and then enters the card's live room. The static enterLive does the entering for this binder and
 * for LiveHolderViewBinder, which passes its own rooms.
 */
package com.lanvovo.dashi.home.recomm.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.service.home.HomeRecommModel;
import com.lanvovo.dashi.service.live.LiveService;
import com.talvavan.lingjidashi.base.lib.list.ItemBinder;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;

/**
 * A live card of a feed: its title; a tap is told to the listener (card id, teacher id, title) and enters the
 * room.
 */
public class LiveTypeViewBinder extends ItemBinder<HomeRecommModel, LiveTypeViewBinder.ViewHolder> {

    /**
     * The three strings carry different things per caller: this binder sends card id, teacher uid
     * and title, while LiveHolderViewBinder sends uid, position and source.
     */
    public interface OnLiveClickListener {
        void onLiveClick(String first, String second, String third);
    }

    private final FragmentActivity activity;
    private final OnLiveClickListener listener;

    public LiveTypeViewBinder(FragmentActivity activity, OnLiveClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.home_recomm_text_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeRecommModel item) {
        holder.text.setText(item.getTitle());
        holder.itemView.setOnClickListener(v -> {
            // A card with no live room reports a null uid; the listener is still told, and
            // enterLive then does nothing.
            String uid = item.getLive() == null ? null : item.getLive().getUid();
            listener.onLiveClick(item.getId(), uid, item.getTitle());
            enterLive(activity, item.getLive());
        });
    }

    /** Enters the live room (nothing without a room or the live module). */
    static void enterLive(FragmentActivity activity, com.lanvovo.dashi.service.live.LiveInfoModel live) {
        // The live service is looked up on each call rather than kept, so the static method needs
        // no binder instance.
        LiveService liveService = (LiveService) ServiceRouter.getService("/lives/main");
        if (liveService != null && live != null) {
            liveService.pareToLive(activity, live);
        }
    }

    public static class ViewHolder extends RViewHolder {

        final TextView text;

        ViewHolder(View itemView) {
            super(itemView);
            text = findViewById(R.id.text);
        }
    }
}
