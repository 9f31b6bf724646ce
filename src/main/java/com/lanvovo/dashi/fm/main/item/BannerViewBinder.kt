/*
 * Turns an FmBannerModel list item into an auto-playing banner carousel inside a RecyclerView row.
 * onCreateViewHolder inflates the row layout, and onBindViewHolder hands the model's topBanner
 * list to the banner together with a LiveBannerViewHolder, which builds one image page per entry.
 * Tapping a page resolves the home service through the router and passes it the entry's action and
 * action content, with null content sent as an empty string. The home service is also looked up
 * once at construction and kept in a nullable field.
 */
package com.lanvovo.dashi.fm.main.item

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.lanvovo.dashi.fm.R
import com.lanvovo.dashi.fm.main.model.FmBannerModel
import com.lanvovo.dashi.service.home.HomeService
import com.talvavan.lingjidashi.base.lib.config.AppConfig
import com.talvavan.lingjidashi.base.lib.list.RItemViewBinder
import com.talvavan.lingjidashi.base.lib.list.RViewHolder
import com.talvavan.lingjidashi.base.lib.listener.SafeClickListener
import com.talvavan.lingjidashi.base.lib.listener.normal.LingjiCallBackObject
import com.talvavan.lingjidashi.base.lib.login2.RouterHelper
import com.talvavan.lingjidashi.base.lib.view.banner.model.BannerModel
import com.talvavan.lingjidashi.base.lib.view.tab.LingjiBanner
import com.talvavan.lingjidashi.base.lib.view.tab.LingjiBannerViewHolder
import com.ms.banner.Banner

import mmc.image.MMCImageLoader

class BannerViewBinder(private val mActivity: Activity) :
    RItemViewBinder<FmBannerModel, BannerViewBinder.ViewHolder>() {

    /**
     * Image loader passed to every page creator; onBindViewHolder asserts it non-null with !!.
     */
    private var mImageLoader: MMCImageLoader? = MMCImageLoader.getInstance()

    /**
     * Filled in init from the router; if the lookup yields null it stays null and the bind-time
     * callback does nothing.
     */
    private var mHomeService: HomeService? = null

    class ViewHolder(view: View?) : RViewHolder(view) {

        val mBannerView: LingjiBanner = getView(R.id.banner_view)

    }

    /**
     * Page factory for the banner: createView builds the view for one entry at a given position.
     */
    class LiveBannerViewHolder(
        private val activity: Activity,
        private val imageLoader: MMCImageLoader,
        private val listener: LingjiCallBackObject<BannerModel.Banner>
    ) : LingjiBannerViewHolder<BannerModel.Banner> {

        /**
         * Created on the first createView call and reused for later pages.
         */
        private var layoutInflater: LayoutInflater? = null

        override fun createView(context: Context, position: Int, data: BannerModel.Banner): View {
            if (layoutInflater == null) {
                layoutInflater = LayoutInflater.from(context)
            }
            // Inflated without a parent, so the layout params set next make the page match the
            // banner's size.
            val view = layoutInflater!!.inflate(R.layout.fm_main_banner_item_sub_item, null)
            view.layoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            val content = view.findViewById<ImageView>(R.id.content)
            val imgUrl = data.getCover()
            // base_banner_default is passed to the loader along with the cover URL.
            imageLoader.displayImage(
                activity,
                imgUrl,
                content,
                R.drawable.base_banner_default
            )
            content.setOnClickListener(object : SafeClickListener() {
                override fun onSafeClick(view: View) {
                    // The service is resolved again on each tap; a null result makes the tap do
                    // nothing through the early return.
                    val mHomeService = RouterHelper.navigate("/homes/main") as HomeService? ?: return
                    mHomeService.msgHandle(data.getAction(), data.getActionContent().orEmpty())
                }
            })
            return view
        }

    }

    init {
        mHomeService = RouterHelper.navigate("/homes/main") as HomeService?
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.fm_main_top_view_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: FmBannerModel) {
        val bannerModels = item.topBanner
        // A null topBanner leaves the row as inflated: no pages are set and the banner is not
        // started.
        if (bannerModels != null) {
            val appSettings = AppConfig.get()
            // In compact mode the row's top and bottom margins are set to 0; the cast assumes the
            // item view's params are RecyclerView.LayoutParams.
            if (appSettings.isCompact) {
                val params: ViewGroup.MarginLayoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
                params.topMargin = 0
                params.bottomMargin = 0
            }
            val banner: Banner = holder.mBannerView
            val autoPlayBanner = banner.setAutoPlay(true)
            val viewCreator = LiveBannerViewHolder(
                mActivity, mImageLoader!!,
                object : LingjiCallBackObject<BannerModel.Banner> {
                    override fun onBannerClick(`object`: BannerModel.Banner) {
                        mHomeService?.msgHandle(`object`.getAction(), `object`.getActionContent().orEmpty())
                    }
                })
            // Pages are set on the value returned by setAutoPlay, then the banner is started.
            autoPlayBanner.setPages(bannerModels, viewCreator)
            banner.start()
        }
    }

}
