package com.lanvovo.dashi.home.banner;

import com.talvavan.lingjidashi.base.lib.view.banner.model.BannerModel;

/**
 * Banner callbacks of the home screen.
 */
public class BannerHelper {

    /** Hears a banner to show; true when it was taken. */
    public interface OnBannerClickListener {
        boolean onBannerClick(BannerModel.Banner banner);
    }
}
