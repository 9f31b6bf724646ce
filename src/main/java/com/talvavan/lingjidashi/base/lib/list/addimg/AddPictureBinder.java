/*
 * Binds a PictureItem to a single tappable list cell that shows an add-picture icon, inflated from
 * a layout and found by the holder. onBindViewHolder picks one of two drawables from the item's
 * nine-grid flag. It then attaches a click handler that passes the tapped cell view to the
 * PictureClickListener given at construction. The activity passed in is only stored and returned
 * by getActivity.
 */
package com.talvavan.lingjidashi.base.lib.list.addimg;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.ClickUtils;
import com.talvavan.lingjidashi.base.lib.list.ItemBinder;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

public class AddPictureBinder extends ItemBinder<PictureItem, AddPictureBinder.ImageViewHolder> {
    private FragmentActivity activity;
    private PictureClickListener listener;


    /**
     * The listener may be null; clicks on the cell are then ignored.
     */
    public AddPictureBinder(FragmentActivity activity, boolean replace, PictureClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    @NonNull
    @Override
    protected ImageViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.base_item_add_picture_default, parent, false);
        return new ImageViewHolder(itemView);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ImageViewHolder holder, @NonNull PictureItem item) {
        if (item.isNineGrid()) {
            holder.imageView.setImageResource(R.drawable.base_item_add_picture_nine);
        } else {
            holder.imageView.setImageResource(R.drawable.base_item_add_picture);
        }
        // A new SafeClickListener is attached on each bind, replacing the one from the cell's
        // previous item. The captured holder makes the callback report the view that is currently
        // bound.
        holder.itemView.setOnClickListener(new ClickUtils.SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (listener != null) {
                    listener.onItemClick(holder.itemView);
                }
            }
        });
    }

    static class ImageViewHolder extends RViewHolder {
        private ImageView imageView;

        ImageViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
            // Binding relies on the inflated layout holding an ImageView with the id image.
            imageView = (ImageView) findView(R.id.image);
        }
    }

    public interface PictureClickListener {
        void onItemClick(View view);
    }


}
