/*
 * Builds HTTP requests for chat room, course, group, FM and dynamic features, and returns each one
 * as an RxJava Observable from RxRequestUtil.request. Each request-building method follows the
 * same steps: a Gson TypeToken names the expected response shape, an OkGo HTTP method and
 * HttpParams carry the form fields, and an ApiUrl constant picks the endpoint. The room-setting
 * methods all delegate to updateRoomProperty, which posts the room id plus one key/value pair, so
 * each call changes a single property. Apart from the TAG constant, no state is shared between
 * calls, and they can be made in any order.
 */
package com.lanvovo.dashi.association.chat.room.repository2

import android.content.Context
import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.lanvovo.dashi.association.chat.info.model.bean.CourseAskModel
import com.lanvovo.dashi.association.chat.info.model.bean.CourseCouponModel
import com.lanvovo.dashi.association.chat.info.model.bean.CoursePracticeModel
import com.lanvovo.dashi.association.chat.info.model.bean.CourseVideoModel
import com.lanvovo.dashi.association.chat.info.model.bean.FmModel
import com.lanvovo.dashi.association.chat.info.model.bean.ResponseStatusModel
import com.lanvovo.dashi.livestream.model.GroupUser
import com.lanvovo.dashi.service.topic.model.TopicAllItemModel
import com.talvavan.lingjidashi.base.lib.routes.ApiUrl
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel
import com.talvavan.lingjidashi.base.lib.scene.base.BaseRepository
import com.talvavan.lingjidashi.base.lib.utils.RxRequestUtil
import com.lzy.okgo.model.HttpMethod
import com.lzy.okgo.model.HttpParams
import io.reactivex.Observable

/**
 * 房间IM数据仓库
 */
class RoomIMRepository : BaseRepository() {
    /**
     * Request tag that every method without a tag parameter hands to RxRequestUtil.request, so all
     * of those requests share the tag "RoomIMRepository".
     */
    private val TAG = "RoomIMRepository"

    /**
     * 加入课程
     */
    fun joinCourse(context: Context?, tag: String?, courseId: String): Observable<HttpModel<Any>?> {
        // An anonymous TypeToken subclass keeps the full generic type at runtime despite erasure,
        // so the response can be parsed as HttpModel<Any> rather than a raw type.
        val typeToken = object : TypeToken<HttpModel<Any>>() {}
        val method = HttpMethod.POST
        val params = HttpParams()
        // The course id goes under the plain "id" key here, while calls such as getCourseAsks use
        // "course_id"; each key must match what its own endpoint reads.
        params.put("id", courseId)
        return RxRequestUtil.request(context, tag, method, ApiUrl.JOIN_COURSE, typeToken.getType(), params)
    }

    /**
     * 获得优惠卷
     */
    fun receiveCourseCoupon(context: Context?, tag: String?, courseId: String, couponId: String): Observable<HttpModel<Any>?> {
        val typeToken = object : TypeToken<HttpModel<Any>>() {}
        val method = HttpMethod.POST
        val params = HttpParams()
        // Both ids are required strings, and both are sent as form fields of a single POST.
        params.put("course_id", courseId)
        params.put("coupon_id", couponId)
        return RxRequestUtil.request(context, tag, method, ApiUrl.RECEIVE_COURSE_COUPON, typeToken.getType(), params)
    }

    /**
     * 优惠卷列表
     */
    fun getCourseCoupons(context: Context?, tag: String?, courseId: String): Observable<HttpModel<List<CourseCouponModel>?>?> {
        // The data is parsed as a bare List, not the HttpListModel wrapper used by the other list
        // calls, so the endpoint's data field must be a JSON array.
        val typeToken = object : TypeToken<HttpModel<List<CourseCouponModel>>>() {}
        val method = HttpMethod.GET
        val params = HttpParams()
        params.put("id", courseId)
        return RxRequestUtil.request(context, tag, method, ApiUrl.COURSE_COUPONS, typeToken.getType(), params)
    }

    /**
     * 获得问答列表
     */
    fun getCourseAsks(context: Context?, tag: String?, courseId: String): Observable<HttpModel<HttpListModel<CourseAskModel>?>?> {
        val typeToken = object : TypeToken<HttpModel<HttpListModel<CourseAskModel>>>() {}
        val method = HttpMethod.GET
        val params = HttpParams()
        // No page or size field is sent, so only the course id shapes this request.
        params.put("course_id", courseId)
        return RxRequestUtil.request(context, tag, method, ApiUrl.COURSE_ASKS, typeToken.getType(), params)
    }

    /**
     * 获得作业列表
     */
    fun getCoursePractices(context: Context?, tag: String?, courseId: String,): Observable<HttpModel<HttpListModel<CoursePracticeModel>?>?> {
        val typeToken = object : TypeToken<HttpModel<HttpListModel<CoursePracticeModel>>>() {}
        val method = HttpMethod.GET
        val params = HttpParams()
        params.put("course_id", courseId)
        // This request has the same shape as getCourseAsks and differs only in the endpoint and
        // the item type parsed.
        return RxRequestUtil.request(context, tag, method, ApiUrl.COURSE_PRACTICES, typeToken.getType(), params)
    }

    /**
     * 获得视频列表
     */
    fun getCourseVideoList(context: Context?, tag: String?, courseId: String): Observable<HttpModel<HttpListModel<CourseVideoModel>?>?> {
        val typeToken = object : TypeToken<HttpModel<HttpListModel<CourseVideoModel>>>() {}
        val method = HttpMethod.GET
        val params = HttpParams()
        params.put("id", courseId)
        // getCourseVideoList and getCourseVideos send identical parameters and parse the same
        // type, and they differ only in the ApiUrl endpoint they hit.
        return RxRequestUtil.request(context, tag, method, ApiUrl.COURSE_VIDEO_LIST, typeToken.getType(), params)
    }

    /**
     * 获得课程视频
     */
    fun getCourseVideos(context: Context?, tag: String?, courseId: String): Observable<HttpModel<HttpListModel<CourseVideoModel>?>?> {
        val typeToken = object : TypeToken<HttpModel<HttpListModel<CourseVideoModel>>>() {}
        val method = HttpMethod.GET
        val params = HttpParams()
        params.put("id", courseId)
        return RxRequestUtil.request(context, tag, method, ApiUrl.COURSE_VIDEOS, typeToken.getType(), params)
    }

    /**
     * 添加群视频
     */
    fun addGroupVideos(context: Context?, tag: String?, courseId: String, videoIds: String): Observable<HttpModel<Any>?> {
        val typeToken = object : TypeToken<HttpModel<Any>>() {}
        val method = HttpMethod.POST
        val params = HttpParams()
        // The courseId argument is sent under the "group_id" key, so callers pass the group's id
        // in this parameter.
        params.put("group_id", courseId)
        // videoIds is passed through as one string, so any joining of several ids must happen
        // before this call.
        params.put("video_ids", videoIds)
        return RxRequestUtil.request(context, tag, method, ApiUrl.ADD_GROUP_VIDEOS, typeToken.getType(), params)
    }

    /**
     * 添加课程视频
     */
    fun addCourseVideos(context: Context?, tag: String?, courseId: String, videoIds: String): Observable<HttpModel<Any>?> {
        val typeToken = object : TypeToken<HttpModel<Any>>() {}
        val method = HttpMethod.POST
        val params = HttpParams()
        params.put("course_id", courseId)
        // Same body as addGroupVideos except that the id is sent under "course_id" and the request
        // goes to a different endpoint.
        params.put("video_ids", videoIds)
        return RxRequestUtil.request(context, tag, method, ApiUrl.ADD_COURSE_VIDEOS, typeToken.getType(), params)
    }

    /**
     * 回复留言
     */
    fun replyMessage(context: Context?, tag: String?, replyType: String, id: String): Observable<HttpModel<Any>?> {
        val typeToken = object : TypeToken<HttpModel<Any>>() {}
        val method = HttpMethod.POST
        val params = HttpParams()
        // replyType and id are both forwarded unchanged, so the server decides what each reply
        // type means.
        params.put("reply_type", replyType)
        params.put("id", id)
        return RxRequestUtil.request(context, tag, method, ApiUrl.REPLY_MESSAGE, typeToken.getType(), params)
    }

    /**
     * 删除群成员
     */
    fun deleteGroupUsers(context: Context?, groupId: String, ids: String): Observable<HttpModel<Any>?> {
        val typeToken = object : TypeToken<HttpModel<Any>>() {}
        val method = HttpMethod.POST
        val params = HttpParams()
        params.put("group_id", groupId)
        params.put("ids", ids)
        // This method takes no tag argument, so the request is tagged with the class-wide TAG.
        return RxRequestUtil.request(context, TAG, method, ApiUrl.DELETE_GROUP_USERS, typeToken.getType(), params)
    }


    /**
     * 获得FM列表
     */
    fun getFmList(context: Context?, page: Int, teacherUid: String, keyWord: String): Observable<HttpModel<HttpListModel<FmModel>?>?> {
        val typeToken = object : TypeToken<HttpModel<HttpListModel<FmModel>>>() {}
        val method = HttpMethod.GET
        val params = HttpParams()
        params.put("page", page)
        // The page size is fixed at 10, and page is sent as given; for example, page 3 asks for
        // the third block of 10 items.
        params.put("size", 10)
        params.put("teacher_uid", teacherUid)
        // keyWord is always sent, even when it is empty, since this method does no emptiness
        // check.
        params.put("key_word", keyWord)
        return RxRequestUtil.request(context, TAG, method, ApiUrl.FM_LIST, typeToken.getType(), params)
    }

    /**
     * 获取动态
     */
    fun getDynamicDetail(context: Context?, tag: String?, id: String?): Observable<HttpModel<TopicAllItemModel>> {
        val typeToken = object : TypeToken<HttpModel<TopicAllItemModel>>() {}
        // id!! throws a NullPointerException when id is null, before any request is built;
        // otherwise every "{id}" placeholder in the template is replaced, so with id "42" the path
        // carries "42".
        val url: String = ApiUrl.DYNAMIC_DETAIL.replace("{id}", id!!, false)
        val method = HttpMethod.GET
        // No HttpParams are built for this request, so it uses the request overload without a
        // params argument and the id travels only in the path.
        return RxRequestUtil.request(context, tag, method, url, typeToken.getType())
    }


    /**
     * 设置 群图标
     */
    fun updateRoomCover(context: Context, roomId: String, cover: String): Observable<HttpModel<ResponseStatusModel>> {
        // Delegates to updateRoomProperty with the key "cover", so the request posts id=roomId and
        // cover=<value>.
        return updateRoomProperty(context, roomId, "cover", cover)
    }

    /**
     * 点赞动态
     */
    fun likeDynamic(context: Context, like: String, id: String): Observable<HttpModel<Any>> {
        val typeToken = object : TypeToken<HttpModel<Any>>() {}
        // The dynamic id goes into the URL path, while the like flag goes in the POST body as a
        // string.
        val url: String = ApiUrl.ASSOCIATION_LIKE_DYNAMIC.replace("{id}", id, false)
        val method = HttpMethod.POST
        val params = HttpParams()
        params.put("like", like)
        return RxRequestUtil.request(context, TAG, method, url, typeToken.getType(), params)
    }

    /**
     * 获得群成员
     */
    fun getGroupUsers(context: Context, roomId: String?, isGetAll: Boolean): Observable<HttpModel<HttpListModel<GroupUser>>> {
        val typeToken = object : TypeToken<HttpModel<HttpListModel<GroupUser>>>() {}
        val method = HttpMethod.GET
        val params = HttpParams()
        params.put("id", roomId)
        // isGetAll picks the size field: true sends 0 and false sends 5, and no page field is
        // sent.
        params.put("size", if (isGetAll) 0 else 5)
        return RxRequestUtil.request(context, TAG, method, ApiUrl.GROUP_USERS, typeToken.getType(), params)
    }

    /**
     * 修改群昵称
     */
    fun updateGroupNickName(context: Context, roomId: String, groupNickName: String): Observable<HttpModel<ResponseStatusModel>> {
        return updateRoomProperty(context, roomId, "group_nickname", groupNickName)
    }

    /**
     * 修改群公告
     */
    fun updateRoomAnnouncement(context: Context, roomId: String, announcement: String): Observable<HttpModel<ResponseStatusModel>> {
        return updateRoomProperty(context, roomId, "announcement", announcement)
    }

    /**
     * 设置全群禁言
     */
    fun setRoomForbidAll(context: Context, roomId: String, isForbidAll: Boolean): Observable<HttpModel<ResponseStatusModel>> {
        // Booleans are encoded as the strings "1" and "0", because updateRoomProperty accepts only
        // String values; the other flag setters below use the same encoding.
        return updateRoomProperty(context, roomId, "is_forbid_all", if (isForbidAll) "1" else "0")
    }

    /**
     * 修改群介绍
     *
     * @param introduce 群介绍
     */
    fun updateRoomIntroduce(context: Context, roomId: String, introduce: String): Observable<HttpModel<ResponseStatusModel>> {
        return updateRoomProperty(context, roomId, "introduction", introduce)
    }

    /**
     * 置顶群聊
     *
     * @param isTop true：置顶，false：不置顶
     */
    fun setRoomTop(context: Context, roomId: String, isTop: Boolean): Observable<HttpModel<ResponseStatusModel>> {
        return updateRoomProperty(context, roomId, "is_top", if (isTop) "1" else "0")
    }

    /**
     * 设置消息静音
     *
     * @param isSilence true：静音，false：不静音
     */
    fun setRoomMessageSilence(context: Context, roomId: String, isSilence: Boolean): Observable<HttpModel<ResponseStatusModel>> {
        return updateRoomProperty(context, roomId, "is_message_silence", if (isSilence) "1" else "0")
    }

    /**
     * 设置群名称
     *
     * @param title 群名称
     */
    fun updateRoomTitle(context: Context, roomId: String, title: String): Observable<HttpModel<ResponseStatusModel>> {
        return updateRoomProperty(context, roomId, "title", title)
    }

    /**
     * 设置是否首页展示
     *
     * @param isShow 是否展示
     */
    fun setRoomIndexShow(context: Context, roomId: String, isShow: Boolean): Observable<HttpModel<ResponseStatusModel>> {
        // The key "is_index_show" is sent as written, so it must match the field name that the
        // update endpoint expects.
        return updateRoomProperty(context, roomId, "is_index_show", if (isShow) "1" else "0")
    }

    /**
     * 请求房间信息
     *
     * @param context 上下文
     * @param roomId  房间 id
     * @param uId     用户 id，为空时不传
     */
    fun requestRoomInfo(context: Context, roomId: String, uId: String?): Observable<HttpModel<ResponseStatusModel>> {
        val typeToken = object : TypeToken<HttpModel<ResponseStatusModel>>() {}
        val url: String = ApiUrl.ROOM_INFO
        val method = HttpMethod.POST
        val params = HttpParams()
        params.put("id", roomId)
        // TextUtils.isEmpty is true for both null and "", so in either case the uid field is left
        // out entirely rather than sent blank.
        if (!TextUtils.isEmpty(uId)) {
            params.put("uid", uId)
        }
        return RxRequestUtil.request(context, TAG, method, url, typeToken.getType(), params)
    }

    /**
     * 更新房间属性
     *
     * @param roomId 房间 id
     * @param key    属性名称
     * @param value  属性值
     */
    fun updateRoomProperty(context: Context, roomId: String, key: String, value: String): Observable<HttpModel<ResponseStatusModel>> {
        val typeToken = object : TypeToken<HttpModel<ResponseStatusModel>>() {}
        val method = HttpMethod.POST
        val params = HttpParams()
        params.put("id", roomId)
        // key becomes the form field name, so updateRoomTitle(ctx, "7", "Chat") posts id=7 and
        // title=Chat, and only that one property is sent per request.
        params.put(key, value)
        return RxRequestUtil.request(context, TAG, method, ApiUrl.UPDATE_ROOM_PROPERTY, typeToken.getType(), params)
    }
}
