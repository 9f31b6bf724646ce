package com.lanvovo.dashi.fm.main.fm.model

import com.talvavan.lingjidashi.base.lib.view.banner.model.BannerModel

/**
 * The ad banner row of the recommend tab.
 */
class FmBannerModel {
    var topBanner: List<BannerModel.Banner>? = null
}
