/*
 * Renders an image chat entry by sizing the image view from the thumbnail's reported width and
 * height, loading the thumbnail URL into it and opening a preview of the large image on tap.
 * Sizing caps the width at the base_dimen_230 pixel size and scales the height by the same ratio,
 * while narrower images keep their reported size. The image loader is a shared instance fetched
 * once when the adapter is built.
 */
package com.lanvovo.dashi.live.room.ui.component.impl.im;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.livestream.model.IMImageModel;
import com.talvavan.lingjidashi.base.lib.listener.SafeClickListener;
import com.talvavan.lingjidashi.base.lib.utils.confirmView;

import java.util.Collections;

import mmc.image.MMCImageLoader;

public class ImageMessageAdapter extends BaseImUserSymbolAdapter<IMImageModel, ImageMessageAdapter.ImageViewHolder> {

    private MMCImageLoader imageLoader2;

    public ImageMessageAdapter(Activity context, OnUserSymbolListener listener) {
        super(context, listener);
        imageLoader2 = MMCImageLoader.getInstance();
    }

    @NonNull
    @Override
    protected ImageViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.live_room_im_item_image, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ImageViewHolder holder, @NonNull IMImageModel model) {
        super.onBindViewHolder(holder, model);
        IMImageModel.ImageInfo thumb = model.getThumb();
        int maxWidth = holder.getResources().getDimensionPixelSize(R.dimen.base_dimen_230);
        long originWidth = thumb.getWidth();
        long originHeight = thumb.getHeight();

        //b. 若图片宽度超过基准值，以宽为基准进行适配
        if (thumb.getWidth() > maxWidth) {
            // Height is scaled before the width is overwritten because it needs the original
            // width; doing this in long avoids int overflow in the product, and the width is known
            // to be above maxWidth here, so it is never zero. Example: maxWidth 600 and a 1200x800
            // thumb give 800*600/1200 = 400, so the view becomes 600x400; integer division drops
            // any remainder.
            originHeight = originHeight * maxWidth / originWidth;
            originWidth = maxWidth;
        }

        // This cast assumes the image view's parent is a ConstraintLayout. The params are changed
        // and set back so the new size applies to the reused view before the image loads.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.imageView.getLayoutParams();
        layoutParams.width = (int) originWidth;
        layoutParams.height = (int) originHeight;
        holder.imageView.setLayoutParams(layoutParams);
        imageLoader2.display(getActivity(),
                model.getThumb().getUrl(), holder.imageView, -1);

        holder.imageView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The preview gets a one-element list holding the large image's URL, not the
                // thumbnail's.
                confirmView.previewImages(getActivity(), Collections.singletonList(model.getLarge().getUrl()));
            }
        });
    }

    static class ImageViewHolder extends UserSymbolViewHolder {
        private ImageView imageView;

        ImageViewHolder(View itemView) {
            super(itemView);
            this.imageView = (ImageView) findViewById(R.id.user_image);
        }
    }
}
