/*
 * Binds the recommend tab's ad banner row: each bind hands the row's banners to the LingjiBanner
 * carousel, along with a page provider that inflates one image page per banner, and then starts
 * the carousel. A page tap resolves the home service through the router by path and, when it
 * resolves, passes that banner's action and content to its message handler. The binder's callback
 * runs after that, whatever the route gave.
 */
package com.lanvovo.dashi.fm.main.fm.item

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.lanvovo.dashi.fm.R
import com.lanvovo.dashi.fm.main.fm.model.FmBannerModel
import com.lanvovo.dashi.service.home.HomeService
import com.talvavan.lingjidashi.base.lib.list.RItemViewBinder
import com.talvavan.lingjidashi.base.lib.list.RViewHolder
import com.talvavan.lingjidashi.base.lib.login2.RouterHelper
import com.talvavan.lingjidashi.base.lib.view.banner.model.BannerModel
import com.talvavan.lingjidashi.base.lib.view.tab.LingjiBanner
import com.talvavan.lingjidashi.base.lib.view.tab.TabViewProvider
import mmc.image.MMCImageLoader

/**
 * The recommend tab's ad banner: a tap runs the ad's action through the home service, then [onClick].
 */
class BannerViewBinder(private val activity: Activity, private val onClick: () -> Unit) :
    RItemViewBinder<FmBannerModel, RViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RViewHolder =
        RViewHolder(inflater.inflate(R.layout.fm_main_top_view_item, parent, false))

    override fun onBindViewHolder(holder: RViewHolder, item: FmBannerModel) {
        val banner = holder.getView<LingjiBanner>(R.id.banner_view)
        // A null banner list becomes an empty list, so the carousel is given no pages instead of
        // null.
        banner.setPages(item.topBanner ?: emptyList(), TabViewProvider<BannerModel.Banner> { context: Context, _, data ->
            val view = LayoutInflater.from(context).inflate(R.layout.fm_main_banner_item_sub_item, null)
            val content = view.findViewById<ImageView>(R.id.content)
            MMCImageLoader.getInstance().displayImage(activity, data.cover, content, R.drawable.base_banner_default)
            // The listener closes over this page's data, so each page routes its own banner's
            // action.
            content.setOnClickListener {
                (RouterHelper.navigate("/homes/main") as? HomeService)?.msgHandle(data.action, data.actionContent)
                // This runs even when the router returns no HomeService and no action was handled.
                onClick()
            }
            // The inflated page is handed back to the carousel as the view for data.
            view
        }).start()
    }
}
