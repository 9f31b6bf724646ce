/*
 * Builds the GET requests of a topic's answer page from one pattern. Each request puts its ids in
 * HttpParams: topic_id and answer_id, or for the teacher card topic_id, teacher_id and tag_id. It
 * then hands the params, the URL and the Gson type of the answer to HttpRequestUtils.request under
 * the tag TopicApi. The five answer requests differ only in the path part after v1/topic/answer/
 * and one optional int parameter, and all go through answer(). getTopicItem goes through
 * getItemPage with no user.
 */
package com.lanvovo.dashi.topic.api;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lanvovo.dashi.service.topic.model.TopicAllItemModel;
import com.lanvovo.dashi.topic.answer.model.TopicAnswerDetailModel;
import com.lanvovo.dashi.topic.topicdetail.model.TopicTeacherCardModel;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.talvavan.lingjidashi.base.lib.api.ApiUrls;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.HttpRequestUtils;

import io.reactivex.Observable;

/**
 * The topic answer page's requests: an answer, its parts (refreshed answer, comments of a viewpoint, content by
 * page size, viewpoints), a teacher's card and a topic item. Each returns a cold Observable.
 */
public class TopicApi {

    /**
     * Every request in this class passes this tag to HttpRequestUtils.request.
     */
    static final String TAG = "TopicApi";
    /**
     * Ends in a slash so answer() can append the part: ANSWER_URL + "detail" gives HOST +
     * v1/topic/answer/detail.
     */
    static final String ANSWER_URL = ApiUrls.HOST + "v1/topic/answer/";
    static final String TEACHER_CARD_URL = ApiUrls.HOST + "v1/topic/teacher_card";
    static final String ITEM_URL = ApiUrls.HOST + "v1/topic/item";

    public static Observable<HttpModel<TopicAnswerDetailModel>> getAnswerDetail(Context context, String topicId,
                                                                                String answerId) {
        // With no key, only topic_id and answer_id are sent, and the 0 is not used.
        return answer(context, "detail", topicId, answerId, null, 0);
    }

    public static Observable<HttpModel<TopicAnswerDetailModel>> getTopicRefresh(Context context, String topicId,
                                                                                String answerId) {
        return answer(context, "refresh", topicId, answerId, null, 0);
    }

    public static Observable<HttpModel<TopicAnswerDetailModel>> getCommentsPage(Context context, String topicId,
                                                                                String answerId, int viewPoints) {
        // The int is sent as viewpoint_id: viewPoints 3 adds viewpoint_id=3 to the comments
        // request.
        return answer(context, "comments", topicId, answerId, "viewpoint_id", viewPoints);
    }

    public static Observable<HttpModel<TopicAnswerDetailModel>> getContentPage(Context context, String topicId,
                                                                               String answerId, int pageSize) {
        // Sends the given size as page_size to the content part.
        return answer(context, "content", topicId, answerId, "page_size", pageSize);
    }

    public static Observable<HttpModel<TopicAnswerDetailModel>> getRefreshPage(Context context, String topicId,
                                                                               String answerId, int viewpoints) {
        // Goes to the viewpoints part with the int under the key viewpoints.
        return answer(context, "viewpoints", topicId, answerId, "viewpoints", viewpoints);
    }

    /** The card of a teacher who answered under the tag. */
    public static Observable<HttpModel<TopicTeacherCardModel>> getTeacherCard(Context context, String topicId,
                                                                              String teacherId, String tagId) {
        // All three ids are put as given, with no null check here.
        HttpParams params = new HttpParams();
        params.put("topic_id", topicId);
        params.put("teacher_id", teacherId);
        params.put("tag_id", tagId);
        return HttpRequestUtils.request(context, TAG, HttpMethod.GET, TEACHER_CARD_URL,
                new TypeToken<HttpModel<TopicTeacherCardModel>>() { }.getType(), params);
    }

    public static Observable<HttpModel<TopicAllItemModel>> getTopicItem(Context context, String topicId,
                                                                        String answerId, String itemId) {
        // Passing a null user makes getItemPage leave user_id out.
        return getItemPage(context, topicId, answerId, itemId, null);
    }

    public static Observable<HttpModel<TopicAllItemModel>> getItemPage(Context context, String topicId,
                                                                       String answerId, String itemId, String userId) {
        HttpParams params = new HttpParams();
        params.put("topic_id", topicId);
        params.put("answer_id", answerId);
        params.put("item_id", itemId);
        // user_id is sent only when a user is given, while the other three ids are always put.
        if (userId != null) {
            params.put("user_id", userId);
        }
        return HttpRequestUtils.request(context, TAG, HttpMethod.GET, ITEM_URL,
                new TypeToken<HttpModel<TopicAllItemModel>>() { }.getType(), params);
    }

    /**
     * Shared by the five answer requests: it GETs ANSWER_URL + part with topic_id and answer_id.
     * It adds key=value only when key is non-null, so a null key drops the value whatever it is.
     */
    private static Observable<HttpModel<TopicAnswerDetailModel>> answer(Context context, String part, String topicId,
                                                                        String answerId, String key, int value) {
        HttpParams params = new HttpParams();
        params.put("topic_id", topicId);
        params.put("answer_id", answerId);
        if (key != null) {
            params.put(key, value);
        }
        return HttpRequestUtils.request(context, TAG, HttpMethod.GET, ANSWER_URL + part,
                new TypeToken<HttpModel<TopicAnswerDetailModel>>() { }.getType(), params);
    }
}
