/*
 * Binds one avatar frame entry of a multitype list. It inflates the frame item layout and shows
 * the bundled wear drawable for the default entry; for any other entry it loads the frame image,
 * with that drawable as the placeholder. The row's selected state comes from the item's own flag,
 * and a tap hands the frame image, the frame id and an icon id to the listener given to the
 * constructor.
 */
package com.lanvovo.dashi.login.info.item;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.login.R;
import com.lanvovo.dashi.service.login.model.UserFrameImageModels;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import me.drakeet.multitype.ItemViewBinder;

import mmc.image.ImageLoader;

/**
 * One avatar frame of the wear list; a tap hands (frame image, frame id, icon) to the listener,
 * the icon being 0 for the "no frame" entry.
 */
public class UserFrameViewBinder extends ItemViewBinder<UserFrameImageModels, RViewHolder> {
    private final Activity activity;
    private final Function3<String, String, Integer, Unit> listener;

    public UserFrameViewBinder(Activity activity, Function3<String, String, Integer, Unit> listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @NonNull
    @Override
    protected RViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new RViewHolder(activity, inflater.inflate(R.layout.login_user_frame_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull RViewHolder holder, @NonNull UserFrameImageModels item) {
        ImageView image = holder.getView(R.id.login_frame_image);
        // The default entry has no remote picture, so its local drawable is set directly and no
        // image load is started.
        if (item.isDefault()) {
            image.setImageResource(R.drawable.login_user_avatar_wear_item);
        } else {
            ImageLoader.getInstance().loadImage(activity, item.getFrameImage(), image, R.drawable.login_user_avatar_wear_item);
        }
        // Tapping does not change isSelected. The listener's owner must update the items and
        // rebind them for the highlight to move.
        holder.itemView.setSelected(item.getIsSelected());
        // The third argument is the wear drawable's resource id for a real frame and 0 for the
        // default one, so the receiver can tell "no frame" apart without checking the id.
        holder.itemView.setOnClickListener(v -> listener.invoke(item.getFrameImage(), item.getAvatarFrameId(),
                item.isDefault() ? 0 : R.drawable.login_user_avatar_wear_item));
    }
}
