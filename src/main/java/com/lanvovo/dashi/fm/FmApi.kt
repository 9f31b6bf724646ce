/*
 * Declares the FM module's server calls in two styles. The interface methods are Retrofit suspend
 * endpoints: a caller's Retrofit instance turns each one into a request and parses the body into
 * an HttpModel wrapper, usually around an HttpListModel. The companion object builds Rx
 * Observables through HttpRequestUtils instead. Each of those calls passes a context and a tag,
 * the HTTP method, a URL under the FM prefix, a Gson type that matches the Observable's element
 * type, and, where needed, HttpParams. The two groups share no state, and the companion functions
 * only read the constant prefix.
 */
package com.lanvovo.dashi.fm

import com.lanvovo.dashi.fm.live.model.AlbumInfoModel
import com.lanvovo.dashi.fm.live.model.AudioListItemModel
import com.lanvovo.dashi.fm.live.model.AudioUnlockModel
import com.lanvovo.dashi.fm.main.recommend.model.ArticleInfoModel
import com.lanvovo.dashi.fm.main.recommend.model.ToolsModel
import com.lanvovo.dashi.fm.main.topic.model.ArticleModel
import com.lanvovo.dashi.fm.main.topic.model.CategoryTitleTagModel
import com.lanvovo.dashi.service.fm.model.CommonClassModel
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel
import com.talvavan.lingjidashi.base.lib.view.banner.model.BannerModel
import android.content.Context
import com.lanvovo.dashi.fm.common.model.CommonRecommFmModel
import com.lanvovo.dashi.fm.main.model.ClassifiedTabModel
import com.lanvovo.dashi.fm.main.model.RecommendBsModelWraper.RecommendBsModel
import com.lanvovo.dashi.fm.main.model.UnreadModel
import com.lzy.okgo.model.HttpMethod
import com.lzy.okgo.model.HttpParams
import com.talvavan.base.ext.genericGsonType
import com.talvavan.lingjidashi.base.lib.api.ApiUrls
import com.talvavan.lingjidashi.base.lib.utils.HttpRequestUtils
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Every path here starts with a slash, so Retrofit resolves it against the host root of its base
 * URL rather than after any path that base URL carries. The default arguments on getCourseList and
 * getRecommendAdv only help Kotlin callers, and Retrofit sends whatever value reaches the call.
 * postEventClick returns a star-projected HttpModel, so its data cannot be read as any particular
 * type.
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

    /**
     * The Rx requests of the FM home page and the player (OkGo, tagged for cancelling).
     */
    companion object {
        // Because this is a const built by concatenation, ApiUrls.HOST must itself be a
        // compile-time String constant. The functions below append relative segments such as
        // "banners" or "audio/unlock" with no leading slash, so each URL is HOST, then "v1/fm/",
        // then that segment.
        private const val FM = ApiUrls.HOST + "v1/fm/"

        /** 电台首页轮播 */
        @JvmStatic
        fun getBanners(context: Context?, tag: String): Observable<HttpModel<List<BannerModel.Banner>>> =
            HttpRequestUtils.request(context, tag, HttpMethod.GET, FM + "banners",
                genericGsonType<HttpModel<List<BannerModel.Banner>>>())

        /** 分类标签 */
        @JvmStatic
        fun getClassifiedTabs(context: Context?, tag: String): Observable<HttpModel<HttpListModel<ClassifiedTabModel>>> =
            HttpRequestUtils.request(context, tag, HttpMethod.GET, FM + "category/tabs",
                genericGsonType<HttpModel<HttpListModel<ClassifiedTabModel>>>())

        /** 推荐电台，按页 */
        @JvmStatic
        fun getRecommendBroadcastStations(context: Context?, tag: String, page: Int, size: Int):
                Observable<HttpModel<HttpListModel<RecommendBsModel>>> {
            // Each call builds its own HttpParams, so page and size never carry over between
            // requests. Both values pass through from the caller unchanged, unlike getCollectList,
            // which fixes the size.
            val params = HttpParams()
            params.put("page", page)
            params.put("size", size)
            return HttpRequestUtils.request(context, tag, HttpMethod.GET, FM + "album/recommend",
                genericGsonType<HttpModel<HttpListModel<RecommendBsModel>>>(), params)
        }

        /** 推荐的电台节目组（id 为空时取全部） */
        @JvmStatic
        fun getRecommendFmList(context: Context?, tag: String, id: String): Observable<HttpModel<List<CommonRecommFmModel>>> {
            // The id is put without any check, so the parameter is always sent even when it is
            // empty.
            val params = HttpParams()
            params.put("id", id)
            return HttpRequestUtils.request(context, tag, HttpMethod.GET, FM + "recommend/list",
                genericGsonType<HttpModel<List<CommonRecommFmModel>>>(), params)
        }

        /** 解锁音频 */
        @JvmStatic
        fun unlock(context: Context?, tag: String, id: String): Observable<HttpModel<AudioUnlockModel>> {
            // Unlocking is a POST with the audio id as its only parameter, the same shape as
            // collect. Its response is parsed into AudioUnlockModel rather than left untyped.
            val params = HttpParams()
            params.put("id", id)
            return HttpRequestUtils.request(context, tag, HttpMethod.POST, FM + "audio/unlock",
                genericGsonType<HttpModel<AudioUnlockModel>>(), params)
        }

        /** 收藏的音频，按页 */
        @JvmStatic
        fun getCollectList(context: Context?, tag: String, page: Int): Observable<HttpModel<HttpListModel<AudioListItemModel>>> {
            // Only the page comes from the caller. The size is fixed at 20 for every call, so
            // changing the page length means changing this line.
            val params = HttpParams()
            params.put("page", page)
            params.put("size", 20)
            return HttpRequestUtils.request(context, tag, HttpMethod.GET, FM + "collect/list",
                genericGsonType<HttpModel<HttpListModel<AudioListItemModel>>>(), params)
        }

        /** 收藏音频 */
        @JvmStatic
        fun collect(context: Context?, tag: String, id: String): Observable<HttpModel<Any>> {
            // The response is parsed as HttpModel<Any>, so whatever data the server returns for a
            // collect stays untyped, and callers can only rely on the wrapper itself.
            val params = HttpParams()
            params.put("id", id)
            return HttpRequestUtils.request(context, tag, HttpMethod.POST, FM + "audio/collect",
                genericGsonType<HttpModel<Any>>(), params)
        }

        /** 未读消息数 */
        @JvmStatic
        fun getUnreadCount(context: Context?, tag: String): Observable<HttpModel<UnreadModel>> =
            HttpRequestUtils.request(context, tag, HttpMethod.GET, FM + "message/unread",
                genericGsonType<HttpModel<UnreadModel>>())
    }
}
