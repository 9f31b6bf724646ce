package com.lanvovo.dashi.fm

import com.lanvovo.dashi.fm.live.model.AlbumInfoModel
import com.lanvovo.dashi.fm.main.recommend.model.ArticleInfoModel
import com.lanvovo.dashi.fm.main.recommend.model.ToolsModel
import com.lanvovo.dashi.fm.main.topic.model.ArticleModel
import com.lanvovo.dashi.fm.main.topic.model.CategoryTitleTagModel
import com.lanvovo.dashi.service.fm.model.CommonClassModel
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel
import com.talvavan.lingjidashi.base.lib.view.banner.model.BannerModel
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit service for the fm screens, called from coroutines through its suspend functions. Every
 * path starts with "/", so Retrofit resolves it from the host root and drops any path in the base
 * URL. Kotlin fills in the default values, such as size 5 or class "41", before Retrofit sees the
 * call, so those query parameters are always sent. Callers must handle a null payload where the
 * payload type is nullable.
 */
interface FmApi {

    /**
     * 查询个人分类数据
     */
    @GET("/v1/content/user/tags")
    suspend fun getUserTags(
        @Query("type") type: String
    ): HttpModel<HttpListModel<CategoryTitleTagModel.Category>?>

    /**
     * 分类和文章列表
     */
    @GET("/v1/content/tags/article/list")
    suspend fun getArticleList(
        @Query("id") id: String,
        @Query("page") page: Int
    ): HttpModel<HttpListModel<ArticleModel>?>

    /**
     * 专辑详情
     */
    @GET("/v1/fm/album/info")
    suspend fun getAlbumInfo(
        @Query("type") type: String,
        @Query("id") id: String
    ): HttpModel<AlbumInfoModel?>

    /**
     * 获取课程列表
     */
    @GET("/v1/community/course/recommend")
    suspend fun getCourseList(
        @Query("flag") flag: String = "rec_index",
        @Query("size") size: Int = 5
    ): HttpModel<HttpListModel<CommonClassModel>>

    /**
     * 获取推荐--列表
     */
    @GET("/v1/content/tags/recommend/list")
    suspend fun getRecommendTags(
        @Query("page") page: Int
    ): HttpModel<HttpListModel<ArticleInfoModel>>

    /**
     * 获取推荐--工具
     */
    @GET("/v1/common/tools")
    suspend fun getTools(): HttpModel<HttpListModel<ToolsModel>>

    /**
     * 推荐内容点击统计
     */
    @POST("/v1/content/tags/recommend/event_click")
    @FormUrlEncoded
    suspend fun postEventClick(
        @Field("content_type") contentType: Int,
        @Field("content_id") contentId: String
    ): HttpModel<*>

    /**
     * 获取广告位信息
     */
    @GET("/v1/home/common/adv_resourse")
    suspend fun getRecommendAdv(
        @Query("class") type: String = "41"
    ): HttpModel<List<BannerModel.Banner>>

}
