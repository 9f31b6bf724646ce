/*
 * Binds a RecommBannerModel into a horizontal row by building one ImageView per top banner at bind
 * time. Each picture loads the banner cover through ImageLoader, with a default drawable. A tap
 * first notifies the optional OnBannerClickListener and then hands the banner's action to the home
 * service's msgHandle.
 */
package com.lanvovo.dashi.home.recomm.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.home.recomm.model.RecommBannerModel;
import com.lanvovo.dashi.service.home.HomeService;
import com.talvavan.lingjidashi.base.lib.list.ItemBinder;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.view.banner.model.BannerModel;

import mmc.image.ImageLoader;

/**
 * The banner row of a feed: one picture per banner; a tap is told to the click listener and runs the banner's
 * action.
 */
public class BannerViewBinder extends ItemBinder<RecommBannerModel, BannerViewBinder.ViewHolder> {

    /**
     * Takes no argument, so a listener learns only that some banner was tapped, not which one.
     */
    public interface OnBannerClickListener {
        void onBannerClick();
    }

    private final FragmentActivity activity;
    /**
     * Optional and settable at any time; it is read when a tap happens, so a listener set after
     * binding still gets later taps.
     */
    private OnBannerClickListener onBannerClickListener;

    public BannerViewBinder(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        onBannerClickListener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.home_recomm_row_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull RecommBannerModel item) {
        // Pictures from the previous bind are removed first; without this, a recycled holder would
        // keep the old banners and add the new ones after them.
        holder.row.removeAllViews();
        for (BannerModel.Banner banner : item.getTopBanner()) {
            ImageView picture = new ImageView(holder.getContext());
            ImageLoader.getInstance().display(activity, banner.getCover(), picture, R.drawable.home_banner_default);
            picture.setOnClickListener(v -> {
                if (onBannerClickListener != null) {
                    onBannerClickListener.onBannerClick();
                }
                // Looked up on each tap rather than kept in a field; if it is missing, the
                // listener is still told but no action runs.
                HomeService homeService = (HomeService) ServiceRouter.getService("/homes/main");
                if (homeService != null) {
                    homeService.msgHandle(banner.getAction(), banner.getActionContent());
                }
            });
            // Width 0 with weight 1 splits the row evenly: three banners each take a third of the
            // width, at full row height.
            holder.row.addView(picture, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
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
