/*
 * Renders a follow-card chat entry with a title, a message and a follow button whose background
 * and label depend on the model's follow flag. Button taps go to the follow-card listener with the
 * holder's position at click time and the bound model, and the base class handles the user-symbol
 * part. The adapter keeps no follow state of its own, so the button only changes after the model
 * is updated and the item is bound again.
 */
package com.lanvovo.dashi.live.room.ui.component.impl.im;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.livestream.model.IMFollowCardModel;
import com.talvavan.lingjidashi.base.lib.listener.SafeClickListener;

public class FollowCardAdapter extends BaseImUserSymbolAdapter<IMFollowCardModel, FollowCardAdapter.FollowCardViewHolder> {

    /**
     * May be null, in which case button taps do nothing.
     */
    private FollowCardListener listener3;

    public FollowCardAdapter(Activity context, OnUserSymbolListener listener, FollowCardListener listener3) {
        super(context, listener);
        this.listener3=listener3;
    }

    @NonNull
    @Override
    protected FollowCardViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.live_room_im_item_follow_card, parent, false);

        return new FollowCardViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull FollowCardViewHolder holder, @NonNull IMFollowCardModel model) {
        super.onBindViewHolder(holder, model);
        holder.title.setText(model.getTitle());
        holder.text.setText(model.getMsg());
        // Followed cards get the grey background and the following label; cards not yet followed
        // get the other drawable and the follow label.
        holder.goFollow.setBackgroundResource(model.isFollow()?R.drawable.base_common_btn_grey:R.drawable.base_common_btn_bg6);
        String string = holder.getString(R.string.live_room_follow);
        String string2 = holder.getString(R.string.live_room_following);
        holder.goFollow.setText(model.isFollow()?string2:string);
        // A new listener replaces the old one on every bind, so a reused holder reports the model
        // it currently shows, not an earlier one.
        holder.goFollow.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (listener3!=null){
                    listener3.onItemClick(holder.getAdapterPosition(),model);
                }
            }
        });

    }

    static class FollowCardViewHolder extends UserSymbolViewHolder {
        private TextView title;
        private TextView text;
        private TextView goFollow;

        FollowCardViewHolder(View itemView) {
            super(itemView);
            title = (TextView) findViewById(R.id.follow_title);
            text = (TextView) findViewById(R.id.follow_text);
            goFollow = (TextView) findViewById(R.id.go_follow);
        }
    }

    public interface FollowCardListener {
        void onItemClick(int position, IMFollowCardModel model);
    }

}
