/*
 * Shows a recommendation feed as a multi-type list built from several LiveData streams of a
 * RecommendViewModel that is shared with the host activity. loadData either refreshes or loads
 * more depending on pageNum, and each observer appends tools, banner, course or topic items as its
 * result arrives. Two bus events either re-sync the play state or force a reload from page 1.
 * onSupportVisible matches the highlighted audio topic against the home service's current live.
 * registerBinder maps each model type to a view binder, and audio and article topics are split by
 * a class linker.
 */
package com.lanvovo.dashi.fm.main.recommend

import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.lanvovo.dashi.fm.FmEventHelper
import com.lanvovo.dashi.fm.R
import com.lanvovo.dashi.fm.common.item.CommonClassViewBinder
import com.lanvovo.dashi.fm.main.fm.item.BannerViewBinder
import com.lanvovo.dashi.fm.main.fm.item.ClassTitleViewBinder
import com.lanvovo.dashi.fm.main.fm.model.ClassTitleModel
import com.lanvovo.dashi.fm.main.fm.model.FmBannerModel
import com.lanvovo.dashi.fm.main.recommend.item.ArticleViewBinder
import com.lanvovo.dashi.fm.main.recommend.item.EmptyViewBinder
import com.lanvovo.dashi.fm.main.recommend.item.FmViewBinder
import com.lanvovo.dashi.fm.main.recommend.item.ToolsViewBinder
import com.lanvovo.dashi.fm.main.recommend.model.EmptyModel
import com.lanvovo.dashi.fm.main.recommend.model.ToolsInfoModel
import com.lanvovo.dashi.fm.main.recommend.model.TopicsModel
import com.lanvovo.dashi.fm.main.viewmodel.RecommendViewModel
import com.lanvovo.dashi.service.fm.model.CommonClassModel
import com.lanvovo.dashi.service.home.FMLiveCurrentModel
import com.lanvovo.dashi.service.home.HomeService
import com.talvavan.base.ext.hasContent
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment
import com.talvavan.lingjidashi.base.lib.base.HomePopupState
import com.talvavan.lingjidashi.base.lib.event.bus.RxBus
import com.talvavan.lingjidashi.base.lib.http.coroutine.ui.BaseViewModelRvFragment
import com.talvavan.lingjidashi.base.lib.list.RAdapter
import com.talvavan.lingjidashi.base.lib.router.RouterHelper
import com.talvavan.lingjidashi.base.lib.stat.EventStatistics
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle
import com.talvavan.lingjidashi.base.lib.utils.RxSchedulers

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import me.drakeet.multitype.ClassLinker
import me.drakeet.multitype.ItemViewBinder

class RecommendRvFragment:BaseViewModelRvFragment<RecommendViewModel>() {
    /**
     * Resolved on first access through the router path. The safe cast leaves it null when the
     * service is not a HomeService, and onSupportVisible then treats playback as stopped.
     */
    private val mHomeService by lazy {
        RouterHelper.getService("/homes/main") as? HomeService
    }
    /**
     * One instance is kept so onSupportVisible can find the placeholder in items and reload the
     * feed once the user is logged in.
     */
    private var mEmptyModel = EmptyModel()

    override fun onBindView(view: View?) {
        super.onBindView(view)
        vStatusView.background = null
        // 接收
        RxBus.getIns()
            .toObservable("CHANGE_AUDIO_PLAY_STATUS", String::class.java)
            .compose(RxSchedulers.ioToMain())
            .`as`(RxLifecycle.bind(getLifecycleOwner()))
            .subscribe {
                // Reuses the visibility handler so that a play-status change posted on the bus
                // re-runs the topic highlight sync; the subscription is bound to the lifecycle
                // owner.
                onSupportVisible()
            }
        RxBus.getIns()
            .toObservable("reloadBroadCastStationData",String::class.java)
            .compose(RxSchedulers.ioToMain())
            .`as`(RxLifecycle.bind(getLifecycleOwner()))
            .subscribe {
                // Resetting to the first page makes loadData clear the list and call refresh
                // instead of loadMore.
                pageNum = 1
                loadData()
            }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // 在线fm状态
        val currentLive = mHomeService?.getCurrentLive()
        val topicsModel = viewModel.currentTopicLiveData.value
        // The topic is flagged as playing only when the current live is an FMLiveCurrentModel
        // whose audio id equals the stored topic id: audio id 7 with topic id 7 gives true, and 7
        // with 9 gives false. Any other live type leaves the flag as it was.
        if(currentLive != null){
            if(topicsModel != null){
                if(currentLive is FMLiveCurrentModel){
                    val playing =  currentLive.getAudioId() == topicsModel.id
                    topicsModel.playing = playing
                    viewModel.currentTopicLiveData.value = topicsModel
                    mAdapter.notifyItemChanged(items.indexOf(topicsModel))
                }
            }
        }else{
            if(topicsModel != null){
                topicsModel.playing = false
                mAdapter.notifyItemChanged(items.indexOf(topicsModel))
            }
        }
        // The shared popup flag lets the index event be posted only while the flag was unset. The
        // 400 ms delay runs in lifecycleScope, so it is cancelled if the fragment is destroyed.
        if(!HomePopupState.isPopupWindowShow()){
            HomePopupState.setPopupWindowShow(true)
            lifecycleScope.launch {
                delay(400)
                // 延迟后发送首页索引事件
                RxBus.getIns().post("HOME_PAGE_INDEX","2")
            }
        }

        // The empty placeholder is added only for logged-out users, so finding it while logged in
        // means the user logged in after the feed was built.
        if(items.contains(mEmptyModel) && BaseLingJiFragment.isLogin()){
            loadData()
        }
    }


    override fun loadData() {
        // Page 1 clears items and notifies the adapter before refresh so the observers rebuild the
        // feed from scratch; later pages are appended through loadMore with the page number.
        if(pageNum == 1){
            items.clear()
            mAdapter.notifyDataSetChanged()
            viewModel.refresh()
        }else{
            viewModel.loadMore(pageNum)
        }
    }

    override fun createViewModel(): RecommendViewModel =
        ViewModelProvider(activity!!).get(RecommendViewModel::class.java)

    override fun observeData() {
        // The tools response shows the content and ends the pull-to-refresh spinner, so it serves
        // as the completion signal for a refresh.
        viewModel.toolsLiveData.observe(this, Observer {
            vStatusView.showContent()
            mSmartRefreshLayout.finishRefresh()
            val list = it.data.list
            if(list != null){
                addItem(ToolsInfoModel(list))
            }
            // 未登录时显示推荐标题和空视图
            if(!BaseLingJiFragment.isLogin()){
                addItem(ClassTitleModel(0, getString(R.string.fm_content_recommend_for_you),
                    getString(R.string.fm_content_recommend_new_content)))
                addItem(mEmptyModel)
            }
        })
        viewModel.bannerLiveData.observe(this, Observer {
            val bannerModel = FmBannerModel()
            // A banner item is added only when the response carries at least one banner.
            if(!it.data.isNullOrEmpty()){
                bannerModel.topBanner = it.data
                addItem(bannerModel)
            }
        })
        viewModel.classLiveData.observe(this, Observer {
            // Only the first course is shown, laid out horizontally. The title carries the total
            // course count and shows the more link only for two or more courses, so a list of 3
            // gives count 3 with the link shown.
            if(it.data != null && !it.data.list.isNullOrEmpty()){
                val list = it.data.list
                if(list.hasContent()){
                    items.add(ClassTitleModel(list.size, moreText = getString(R.string.base_more),
                        showMore = list.size > 1))
                    val classModel = list[0]
                    classModel.setVerticalLayout(false)
                    items.add(classModel)
                }
            }
        })
        viewModel.topicsLiveData.observe(this, Observer {
            if(!it.data.list.isNullOrEmpty()){
                // On page 1 the title is added ahead of the topics and totalPage is taken from the
                // pager for later paging; any other page goes to handleLoadMore.
                if(pageNum == 1){
                    addItem(ClassTitleModel(0, getString(R.string.fm_content_recommend_for_you),
                        getString(R.string.fm_content_recommend_new_content)))
                    totalPage = it.data.pager.totalPage
                    addItems(it.data.list)
                }else{
                    handleLoadMore(it)
                }
            }
        })
    }

    override fun registerBinder(adapter: RAdapter) {
        adapter.register(ToolsInfoModel::class.java,ToolsViewBinder())
        adapter.register(FmBannerModel::class.java, BannerViewBinder(activity!!){
            FmEventHelper.onEvent("recommend_banner", "\u63a8\u8350tab-banner\u4f4d")
        })
        adapter.register(EmptyModel::class.java,EmptyViewBinder())

        adapter.register(ClassTitleModel::class.java, ClassTitleViewBinder {
            FmEventHelper.onEvent("recommend_course_list_more",
                "\u63a8\u8350tab-\u7cbe\u9009\u8bfe\u7a0b-\u66f4\u591a")
        })
        adapter.register(CommonClassModel::class.java, CommonClassViewBinder {
            FmEventHelper.onEvent("recommend_course_list", "\u63a8\u8350tab-\u7cbe\u9009\u8bfe\u7a0b")
        })
        // TopicsModel has two binders, and TopicTypeSelector picks one of them for each item.
        adapter.register(TopicsModel::class.java)
            .to(ArticleViewBinder{ id ->
                viewModel.loadTopics(1,id)
                EventStatistics.onEvent(
                    "recommend_article",
                    "\u63a8\u8350tab-\u6587\u7ae0",
                    mapOf("event_id" to id)
                )
            },FmViewBinder({
                // 将上一个播放列表的选中状态取消
                val topicsModel = viewModel.currentTopicLiveData.value
                // Clearing the previous topic before storing the new one keeps only one topic
                // flagged as playing through this path.
                topicsModel?.let {
                    topicsModel.playing = false
                    mAdapter.notifyItemChanged(items.indexOf(topicsModel))
                }
                // 记录当前选中的播放列表
                viewModel.currentTopicLiveData.value = it
                EventStatistics.onEvent(
                    "recommend_fm",
                    "\u63a8\u8350tab-\u7535\u53f0",
                    mapOf("event_id" to it.id)
                )
            },{
                viewModel.loadTopics(2,it)
            }))
            .withClassLinker(TopicTypeSelector())
    }
    /**
     * Chooses the binder per item: audio-type topics use FmViewBinder and all others use
     * ArticleViewBinder.
     */
    class TopicTypeSelector: ClassLinker<TopicsModel> {
        override fun index(position: Int, item: TopicsModel): Class<out ItemViewBinder<TopicsModel, *>> {
            return if(item.isAudioType){
                FmViewBinder::class.java
            }else{
                ArticleViewBinder::class.java
            }
        }

    }

}
