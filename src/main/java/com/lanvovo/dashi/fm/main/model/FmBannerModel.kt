/*
 * Gson model for banner data. The "top_banner" and "list" JSON keys fill two nullable banner
 * lists, and elements inside those lists may also be null.
 */
package com.lanvovo.dashi.fm.main.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.talvavan.lingjidashi.base.lib.view.banner.model.BannerModel
import java.io.Serializable

class FmBannerModel: Serializable {

    /**
     * 头部轮播的数据
     */
    @SerializedName("top_banner")
    @Expose
    var topBanner: List<BannerModel.Banner?>? = null

    /**
     * 轮播的数据
     */
    @SerializedName("list")
    @Expose
    var list: List<BannerModel.Banner?>? = null

    companion object {
        /**
         * The fixed serialVersionUID keeps serialized instances readable as long as this value
         * stays the same.
         */
        private const val serialVersionUID = 3336462614167696256L
    }
}
