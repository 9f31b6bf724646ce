/*
 * Holds the recommend tab's state as LiveData and fills it from the service inside launchData
 * blocks. getData fetches tools, banner, courses and topic page 1 concurrently, writes each
 * result, then sets mStatusData to 200. getRecommendArticle fetches one topic page on its own.
 * Both paths pass article results through convertArticleModel, so the topic LiveData always
 * carries TopicsModel items. The property aliases and getter methods return the same LiveData
 * instances, so observers of either name see the same values.
 */
package com.lanvovo.dashi.fm.main.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lanvovo.dashi.fm.FMViewModel
import com.lanvovo.dashi.fm.main.recommend.model.ArticleInfoModel
import com.lanvovo.dashi.fm.main.recommend.model.ToolsModel
import com.lanvovo.dashi.fm.main.recommend.model.TopicsModel
import com.lanvovo.dashi.service.fm.model.CommonClassModel
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel
import com.talvavan.lingjidashi.base.lib.view.banner.model.BannerModel
import kotlinx.coroutines.async

class RecommendViewModel : FMViewModel() {
    private val mToolsModel: MutableLiveData<HttpModel<HttpListModel<ToolsModel>>> = MutableLiveData()
    private val mBannerModel: MutableLiveData<HttpModel<List<BannerModel.Banner>>> = MutableLiveData()
    private val mCourseList: MutableLiveData<HttpModel<HttpListModel<CommonClassModel>>> = MutableLiveData()
    private val mArticleList: MutableLiveData<HttpModel<HttpListModel<TopicsModel>>> = MutableLiveData()
    private val mPlayingModel: MutableLiveData<TopicsModel> = MutableLiveData()


    /** The names the recommend tab reads the same data under. */
    val toolsLiveData get() = mToolsModel
    val bannerLiveData get() = mBannerModel
    val classLiveData get() = mCourseList
    val topicsLiveData get() = mArticleList
    val currentTopicLiveData get() = mPlayingModel

    /** Loads the whole tab again (tools, banner, courses and the first page of topics). */
    fun refresh() = getData()

    /** Loads a later page of topics. */
    fun loadMore(page: Int) = getRecommendArticle(page)

    /** Counts a click on a recommended topic of the type. */
    fun loadTopics(type: Int, id: String) = eventClickPost(type, id)

    /**
     * Returns the same instance as toolsLiveData; the other getters below pair with their aliases
     * the same way.
     */
    fun getToolsModel(): MutableLiveData<HttpModel<HttpListModel<ToolsModel>>> {
        return mToolsModel
    }

    fun getPlayingModel(): MutableLiveData<TopicsModel> {
        return mPlayingModel
    }

    fun getCourseList(): MutableLiveData<HttpModel<HttpListModel<CommonClassModel>>> {
        return mCourseList
    }

    fun getBannerModel(): MutableLiveData<HttpModel<List<BannerModel.Banner>>> {
        return mBannerModel
    }

    fun getArticleList(): MutableLiveData<HttpModel<HttpListModel<TopicsModel>>> {
        return mArticleList
    }

    /**
     * 将ArticleModel 转成 TopicsModel的请求体进行返回
     *
     * @param model 源文章请求结果体
     * @return 转换后的请求结果
     */
    private fun convertArticleModel(model: HttpModel<HttpListModel<ArticleInfoModel>>): HttpModel<HttpListModel<TopicsModel>> {
        // Builds a new result, copying code and pager. A null data or list yields an empty list.
        // For example, two articles whose isAudioType are true and false give two topics with
        // audioType true and false, in the same order.
        val destModel: HttpModel<HttpListModel<TopicsModel>> = HttpModel()
        val listModel: HttpListModel<TopicsModel> = HttpListModel()
        destModel.code = model.code
        listModel.pager = model.data?.pager
        val topicsModels: MutableList<TopicsModel> = ArrayList()
        model.data?.list?.forEach {
            val topic = it.topicsModel
            // Sets the flag on the topicsModel object read from the item, then adds that object.
            topic.audioType = it.isAudioType
            topicsModels.add(topic)
        }
        listModel.list = topicsModels
        destModel.data = listModel
        return destModel
    }

    /**
     * 获取推荐信息接口
     *
     * @param page 页码
     */
    fun getRecommendArticle(page: Int) {
        launchData {
            // Each call replaces the value, so observers receive only this page and must merge
            // pages themselves.
            mArticleList.value = service.getRecommendTags(page).let { convertArticleModel(it) }
        }
    }

    fun getData() {
        launchData {
            val tools = async { service.getTools() }
            val banner = async { service.getRecommendAdv() }
            val course = async { service.getCourseList() }
            val article = async { service.getRecommendTags(1) }
            // The four requests already run concurrently. Awaiting in this fixed order sets tools,
            // banner, courses, then topics. If an await throws, the remaining values and the
            // status are not set in this block.
            mToolsModel.value = tools.await()
            mBannerModel.value = banner.await()
            mCourseList.value = course.await()
            mArticleList.value = convertArticleModel(article.await())
            // Set last, so 200 means all four values above were written.
            mStatusData.value = 200
        }

    }

    fun eventClickPost(type: Int, id: String) {
        launchData {
            // The result is discarded; no LiveData is updated.
            service.postEventClick(type, id)
        }
    }

    companion object {
        const val FM = 1
        const val ARTICLE = 2
    }
}
