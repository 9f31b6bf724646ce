/*
 * Builds the FM broadcast-station home page as one RecyclerView list: a banner, category tabs
 * grouped in pairs, a paged block of recommended stations, and recommended audio groups, each
 * group closed by a bottom-corner cell. loadData sends four requests in a fixed order, gathers
 * their results, and fillData reads them by position into the shared items list that the binders
 * from registerBinder draw. Pull-to-refresh and the play-count broadcast only reload a page of
 * recommended stations, going back to page 1 after recommTotalPage. The binders call back into the
 * fragment through FmMainView to open live playback or a category page.
 */
package com.lanvovo.dashi.fm.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lanvovo.dashi.common.dialog.CommonDialog
import com.lanvovo.dashi.fm.FmApi
import com.lanvovo.dashi.fm.R
import com.lanvovo.dashi.fm.util.CountFormatUtil
import com.lanvovo.dashi.fm.common.item.CommonBottomCornerViewBinder
import com.lanvovo.dashi.fm.common.item.CommonRecommFmViewBinder
import com.lanvovo.dashi.fm.common.model.CommonBottomCornerItemModel
import com.lanvovo.dashi.fm.common.model.CommonRecommFmModel
import com.lanvovo.dashi.fm.live.model.AudioListItemModel
import com.lanvovo.dashi.fm.main.item.BannerViewBinder
import com.lanvovo.dashi.fm.main.item.ClassifiedViewBinder
import com.lanvovo.dashi.fm.main.item.RecommBSViewBinder
import com.lanvovo.dashi.fm.main.item.RecommFmTitleViewBinder
import com.lanvovo.dashi.fm.main.model.ClassifiedTabList
import com.lanvovo.dashi.fm.main.model.ClassifiedTabModel
import com.lanvovo.dashi.fm.main.model.ClassifiedTabPair
import com.lanvovo.dashi.fm.main.model.FmBannerModel
import com.lanvovo.dashi.fm.main.model.RecommFmTitleModel
import com.lanvovo.dashi.fm.main.model.RecommendBsModelWraper
import com.lanvovo.dashi.fm.main.model.RecommendBsModelWraper.RecommendBsModel
import com.lanvovo.dashi.fm.main.model.UnreadModel
import com.lanvovo.dashi.service.fm.FMService
import com.lanvovo.dashi.service.fm.FMTypeEnum
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseRvFragment
import com.talvavan.lingjidashi.base.lib.config.AppConfig
import com.talvavan.lingjidashi.base.lib.http.rx.HttpRxFunction
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel
import com.talvavan.lingjidashi.base.lib.list.RAdapter
import com.talvavan.lingjidashi.base.lib.listener.SafeClickListener
import com.talvavan.lingjidashi.base.lib.login2.RouterHelper
import com.talvavan.lingjidashi.base.lib.utils.ActivityUtils
import com.talvavan.lingjidashi.base.lib.utils.BroadcastRegistry
import com.talvavan.lingjidashi.base.lib.utils.RxErrorConsumers
import com.talvavan.lingjidashi.base.lib.utils.RxSchedulers
import com.talvavan.lingjidashi.base.lib.utils.RxTransformers
import com.talvavan.lingjidashi.base.lib.view.banner.model.BannerModel
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class BroadcastStationFragment : BaseRvFragment(), FmMainView {
    private var fmService: FMService? = null
    /**
     * Set only in fillData, just before addRecommendFM reads it; reading it before any audio
     * groups have arrived throws.
     */
    private lateinit var fmModels: ArrayList<CommonRecommFmModel>
    /**
     * The single list cell that holds the recommended stations; null means it is not in items yet,
     * so getBsData appends a new one.
     */
    private var recommendBsModelWraper: RecommendBsModelWraper? = null
    /**
     * Assigned to this in onBindView and handed to the binders in registerBinder; as a lateinit,
     * it must be assigned before registerBinder reads it.
     */
    private lateinit var listener: FmMainView
    /**
     * Raw tab list passed to the category page in showPage; stays null until a non-empty tab list
     * arrives.
     */
    private var classifiedTabModelList: ArrayList<ClassifiedTabModel>? = null
    private lateinit var classifiedModelWraper: ClassifiedTabList
    private var classifiedModelList // 把接口过来的分类的数据处理成页面需要的数进行存储
            = ArrayList<ClassifiedTabPair>()
    /**
     * The same category type is sent both to live playback and to the category page.
     */
    private var type = FMTypeEnum.CATEGORY.type
    /**
     * Three recommended stations are requested per page.
     */
    private val pageSize = 3
    /**
     * Taken from the server pager in fillData; it defaults to 1 so that getBsData wraps back to
     * page 1 when no pager is given.
     */
    private var recommTotalPage = 1
    /**
     * Keeps the first and timed dialogs to one showing per fragment instance, even across reloads.
     */
    private var dialogShown = false
    /**
     * Listens for two actions: an unread-message refresh reloads the badge, and a play-count
     * refresh reloads the current station page without moving to another page.
     */
    private fun registerBroadCast() {
        BroadcastRegistry(getHostActivity()).register(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // Intents without an action are ignored.
                if (intent == null || intent.action == null) {
                    return
                }
                when (intent.action) {
                    "action_refresh_unread_message" -> getFmUnread()
                    "action_refresh_fm_play_count" -> getBsData()
                }
            }
        }, "action_refresh_unread_message", "action_refresh_fm_play_count")
    }

    /**
     * Wraps the page before the request. For example, with recommTotalPage 2, a page of 3 becomes
     * 1. An empty result leaves the list unchanged.
     */
    private fun getBsData() {
        if (page > recommTotalPage) {
            page = 1
        }
        FmApi.getRecommendBroadcastStations(activity,
                TAG,
                page,
                pageSize)
                .compose(RxTransformers.ioToMain())
                .compose(RxSchedulers.bindLifecycle(getHostActivity()))
                .subscribe(Consumer { model: HttpModel<HttpListModel<RecommendBsModel>> ->
                    refreshLayout.finishRefresh()
                    // The data is used only when the response reports success and carries data.
                    val success = model.success()
                    if (success && model.data != null) {
                        val data = model.data
                        val list = data?.list
                        if (list?.isNotEmpty() == true) {
                            // A new wrapper is appended at the end of items, which can place it
                            // after the audio groups rather than in its fillData position.
                            if (recommendBsModelWraper == null) {
                                val tmp = RecommendBsModelWraper(list as ArrayList<RecommendBsModel>)
                                recommendBsModelWraper = tmp
                                items.add(tmp)
                                adapter.notifyDataSetChanged()
                            } else {
                                // The existing cell gets the new stations, and the whole adapter
                                // is redrawn.
                                recommendBsModelWraper?.setRecommendBsModel(list as ArrayList<RecommendBsModel>)
                                adapter.notifyDataSetChanged()
                            }
                        }
                        // 电台数据为空的时候不进行处理
                    }
                }, Consumer { _: Throwable? ->
                    refreshLayout.finishRefresh()
                    // A failed station request shows the error status even when content is already
                    // on screen.
                    statusView.showError()
                })
    }

    /**
     * Updates the vMsg badge. A failed or unsuccessful response leaves the badge as it is.
     */
    private fun getFmUnread() {
        FmApi.getUnreadCount(activity, TAG)
                .compose(RxTransformers.ioToMain())
                .map(HttpRxFunction())
                .compose(RxSchedulers.bindLifecycle(getHostActivity()))
                .subscribe(Consumer { model: HttpModel<UnreadModel>? ->
                    if (model != null && model.success()) {
                        val data = model.data
                        if (data != null && data.unread > 0) {
                            // A count above zero shows the badge with the count formatted by
                            // CountFormatUtil; zero or missing data hides it.
                            requireView().findViewById<View>(R.id.vMsg).visibility = View.VISIBLE
                            (requireView().findViewById<View>(R.id.vMsg) as TextView).text = CountFormatUtil.formatCount(data.unread.toString(), true)
                        } else {
                            requireView().findViewById<View>(R.id.vMsg).visibility = View.GONE
                        }
                    }
                }, RxErrorConsumers.errorConsumer())
    }

    /**
     * concat subscribes to the sources one after another, so the collected list keeps banner,
     * tabs, stations and audio groups at indexes 0 to 3, which fillData depends on. The
     * subscription is bound to this fragment's lifecycle.
     */
    private fun getRecommendFM() {
        // 四个请求按顺序合并为一个列表，单个请求失败时以空的 HttpModel 代替
        Observable.concat<HttpModel<out Any>>(
                FmApi.getBanners(activity, TAG)
                        .subscribeOn(Schedulers.io())
                        .onErrorResumeNext(Observable.just(HttpModel())),
                FmApi.getClassifiedTabs(activity, TAG)
                        .subscribeOn(Schedulers.io())
                        .onErrorResumeNext(Observable.just(HttpModel())),
                FmApi.getRecommendBroadcastStations(activity, TAG, page, pageSize)
                        .subscribeOn(Schedulers.io())
                        .onErrorResumeNext(Observable.just(HttpModel())),
                FmApi.getRecommendFmList(activity, TAG, "")
                        .subscribeOn(Schedulers.io())
                        .onErrorResumeNext(Observable.just(HttpModel()))
        )
                .toList().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.bindLifecycle(this))
                .subscribe(Consumer { list: List<HttpModel<out Any>> ->
                    val config: AppConfig = AppConfig.get()
                    // The top title is shown only to logged-out users.
                    if (!config.isLogin) {
                        requireView().findViewById<View>(R.id.vTopTitle).visibility = View.VISIBLE
                    }
                    refreshLayout.finishRefresh()
                    statusView.showContent()
                    // Anything other than four results shows the error status instead of content.
                    if (list.size == 4 && list != null) {
                        try {
                            val config: AppConfig = AppConfig.get()
                            // The dialogs need a logged-in user and a host activity; the !! calls
                            // throw without an activity, and the catch below turns that into the
                            // error status.
                            if (config.isLogin && !dialogShown) {
                                dialogShown = true
                                CommonDialog.showFirstDialog(activity!!)
                                CommonDialog.showTimedDialog(System.currentTimeMillis(), activity!!)
                            }
                            fillData(list)
                        } catch (e: Exception) {
                            // Any exception in fillData, including a failed cast of one of the
                            // four results, also lands here.
                            statusView.showError()
                        }
                    } else {
                        statusView.showError()
                    }
                }, Consumer { _: Throwable? ->
                    refreshLayout.finishRefresh()
                    statusView.showError()
                })
        // The unread badge request runs on its own and does not wait for the list requests.
        getFmUnread()
    }

    /**
     * Adds a title, the audio items and a bottom-corner cell for each group whose audio list is
     * not null. For example, groups of 3 and 2 audios add 9 cells: title, 3 items, corner, title,
     * 2 items, corner.
     */
    private fun addRecommendFM() {
        for (recommFmModel in fmModels) {
            val audioListModel = recommFmModel.audio
            if (audioListModel != null) {
                val list = audioListModel.list
                if (list != null) {
                    setListAlbumId(list, recommFmModel.id)

                    // 添加标题数据
                    items.add(RecommFmTitleModel(recommFmModel.name, recommFmModel.id.toInt()))
                    // 添加数据
                    setItemViewPadding(list)
                    items.addAll(list)
                    items.add(CommonBottomCornerItemModel())
                }
            }
        }


        // The cast expects the final item to be a corner cell added above; if it fails inside
        // fillData, the catch in getRecommendFM shows the error status.
        val item = items[items.size - 1]
        (item as CommonBottomCornerItemModel).setLast(true)
        adapter.notifyDataSetChanged()
    }

    override fun loadData() {
        getRecommendFM()
    }

    /**
     * Moves to the next station page instead of reloading everything. With recommTotalPage 2,
     * pulls go 1, 2, then 3, which getBsData wraps to 1.
     */
    override fun onRefresh() {
        page = page + 1
        getBsData()
    }

    override fun onInflaterViewId(): Int = R.layout.fm_main_broadcast_station_fragment

    /**
     * Logged-out users get base_container hidden; logged-in users get the list's top margin
     * removed.
     */
    override fun onBindView(view: View?) {
        super.onBindView(view)
        val config: AppConfig = AppConfig.get()
        if (!config.isLogin) {
            ActivityUtils.hideView(activity, findViewById(R.id.base_container))
        } else {
            val upRefreshList = requireView().findViewById<RecyclerView>(R.id.base_refresh_list)
            val layoutParams = upRefreshList.layoutParams as SmartRefreshLayout.LayoutParams
            layoutParams.topMargin = 0
        }
        // Load-more is turned off, so paging happens only through pull-to-refresh.
        refreshLayout.finishLoadMoreWithNoMoreData()
        this.listener = this
        // The service is looked up through the router and may be null, so every call to it uses ?.
        this.fmService = RouterHelper.navigate("/fms/main") as FMService?
        (requireView().findViewById(R.id.vMyBs) as TextView).setOnClickListener(MyBroadcastStationClickListener())
        registerBroadCast()
    }

    /**
     * Only the first audio item of each group gets half padding.
     */
    private fun setItemViewPadding(list: List<AudioListItemModel>) {
        if (list.isNotEmpty()) {
            list[0].setHalfPadding(true)
        }
    }

    /**
     * Opens live playback for a tab, with "0" as the audio id argument.
     */
    override fun showTab(id: Int) {
        fmService?.goFMLive(type, id.toString(), "0")
    }

    /**
     * Sends the type, the selected id and the full raw tab list to the category page.
     */
    override fun showPage(id: Int) {
        val bundle = Bundle()
        bundle.putString("key_type", type.toString())
        bundle.putString("key_type_id", id.toString())
        bundle.putParcelableArrayList("key_classified_extra", classifiedTabModelList)
        RouterHelper.navigateWithBundle("/fm/classified", bundle)
    }

    /**
     * Rebuilds items from the four results in the order banner, category pairs, stations, audio
     * groups.
     */
    private fun fillData(list: List<HttpModel<out Any>>) {
        // These casts are unchecked; each result is assumed to hold the type for its position.
        val topBanner = list[0] as HttpModel<List<BannerModel.Banner>>
        val classifiedTab = list[1] as HttpModel<HttpListModel<ClassifiedTabModel>>
        val userRecomm = list[2] as HttpModel<HttpListModel<RecommendBsModel>>
        val recommFmSet = list[3] as HttpModel<List<CommonRecommFmModel>>
        // If content is already shown and the stations or the audio groups came back empty, the
        // current list is kept and not wiped.
        if (items.size > 0) {
            if (userRecomm.data == null || recommFmSet.data == null) {
                return
            }
        }
        // Resets to page 1 and drops the old wrapper so the station cell is built fresh after
        // items is cleared.
        page = 1
        recommendBsModelWraper = null
        items.clear()
        if (!topBanner.data.isNullOrEmpty()) {
            val bannerModel = FmBannerModel()
            bannerModel.topBanner = topBanner.data
            items.add(bannerModel)
        }

        val tabModelList = classifiedTab.data?.list
        if (!tabModelList.isNullOrEmpty()) {
            classifiedTabModelList = tabModelList as ArrayList<ClassifiedTabModel>?
            classifiedModelList.clear()

            // Tabs are grouped in pairs. Five tabs A to E give (A,B), (C,D), (E,null): C and E
            // each close the pair before them, and the last index adds the final, possibly
            // half-filled, pair.
            classifiedTabModelList?.let { tabList ->
                // 每两个分类组成一组
                var pair = ClassifiedTabPair()
                for ((index, tabModel) in tabList.withIndex()) {
                    if (pair.first == null) {
                        pair.first = tabModel
                    } else if (pair.second == null) {
                        pair.second = tabModel
                    } else {
                        classifiedModelList.add(pair)
                        pair = ClassifiedTabPair()
                        pair.first = tabModel
                    }
                    if (index == tabList.size - 1) {
                        classifiedModelList.add(pair)
                    }
                }
                classifiedModelWraper = ClassifiedTabList(classifiedModelList)
                items.add(classifiedModelWraper)
            }
        }
        val broadcastList = userRecomm.data?.list
        if (!broadcastList.isNullOrEmpty()) {
            // The total page count is stored only when stations are present.
            recommTotalPage = userRecomm.data?.pager?.totalPage ?: 1
            val wraper = recommendBsModelWraper
            if (wraper == null) {
                val newWraper = RecommendBsModelWraper(userRecomm.data?.list as ArrayList<RecommendBsModel>)
                recommendBsModelWraper = newWraper
                items.add(newWraper)
            } else {
                wraper.setRecommendBsModel(userRecomm.data?.list as ArrayList<RecommendBsModel>)
                adapter.notifyItemChanged(items.indexOf(recommendBsModelWraper))
            }
        }
        // addRecommendFM refreshes the adapter itself; otherwise the refresh is done here.
        if (!recommFmSet.data.isNullOrEmpty()) {
            fmModels = recommFmSet.data as ArrayList<CommonRecommFmModel>
            addRecommendFM()
        } else {
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Maps each list model class to its binder; the binders that take listener report clicks back
     * to this fragment.
     */
    override fun registerBinder(adapter: RAdapter?) {
        adapter?.run {
            register(FmBannerModel::class.java, BannerViewBinder(activity!!))
            register(RecommendBsModelWraper::class.java, RecommBSViewBinder(listener, activity!!))
            register(AudioListItemModel::class.java, CommonRecommFmViewBinder(listener, activity!!))
            register(CommonBottomCornerItemModel::class.java, CommonBottomCornerViewBinder())
            register(RecommFmTitleModel::class.java, RecommFmTitleViewBinder(listener))
            register(ClassifiedTabList::class.java, ClassifiedViewBinder(listener))
        }

    }

    /**
     * Opens live playback of a specific audio within the album id.
     */
    override fun showDialog(audioId: String, id: String) {
        fmService?.goFMLive(type, id, audioId)
    }

    /**
     * Each audio item is tagged with the id of its group.
     */
    private fun setListAlbumId(models: List<AudioListItemModel>, albumId: String) {
        for (model in models) {
            model.albumId = albumId
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Opens the user's own broadcast stations through the router.
     */
    internal class MyBroadcastStationClickListener : SafeClickListener() {
        override fun onSafeClick(v: View?) {
            RouterHelper.navigate("/fm/my_broadcast_station")
        }
    }

    companion object {
        /**
         * Used as the request tag for every FmApi call in this fragment.
         */
        const val TAG = "BroadcastStationFragment"

    }
}
