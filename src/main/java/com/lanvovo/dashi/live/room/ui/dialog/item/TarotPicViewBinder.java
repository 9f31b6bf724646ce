/*
 * Binds a TarotModel to a card row. An empty or null image URL shows the card-back drawable
 * directly. Otherwise ImageLoader loads the URL and is passed the card back as well. The name is
 * set in both cases.
 */
package com.lanvovo.dashi.live.room.ui.dialog.item;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.model.TarotModel;
import com.talvavan.lingjidashi.base.lib.list.BaseItemViewBinder;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

import mmc.image.ImageLoader;

/**
 * 用户卡片上的一张塔罗牌；还没抽的牌显示牌背。
 */
public class TarotPicViewBinder extends BaseItemViewBinder<TarotModel, RViewHolder> {

    /**
     * Passed to ImageLoader on each load.
     */
    private final Activity activity;

    public TarotPicViewBinder(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    protected RViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.live_room_item_tarot_pic, parent, false);
        return new RViewHolder(view);
    }

    @Override
    protected void onBind(@NonNull RViewHolder holder, @NonNull TarotModel item) {
        ImageView image = holder.findViewById(R.id.tarot_image);
        TextView name = holder.findViewById(R.id.tarot_name);
        // TextUtils.isEmpty covers both null and "", so either shows the card back.
        if (TextUtils.isEmpty(item.getImage())) {
            image.setImageResource(R.drawable.live_room_tarot_card_back);
        } else {
            ImageLoader.getInstance().load(activity, item.getImage(), image, R.drawable.live_room_tarot_card_back);
        }
        name.setText(item.getName());
    }
}
