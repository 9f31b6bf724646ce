/*
 * Builds the HTTP requests of the comment feature. Each static method fills HttpParams with its
 * arguments and passes them to HttpRequestUtils.request together with the HTTP method, the URL and
 * a Gson TypeToken for the HttpModel answer. The class keeps no state; the methods share only TAG
 * and the URL constants. Each call returns its own Observable for the caller to subscribe to.
 */
package com.lanvovo.dashi.comment;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lanvovo.dashi.comment.model.CommentListModel;
import com.lanvovo.dashi.comment.model.CommentModel;
import com.lanvovo.dashi.comment.model.CommentReplyListModel;
import com.lanvovo.dashi.comment.model.CommentReplyModel;
import com.lanvovo.dashi.comment.tconsult.model.TeacherEvaluateModel;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.talvavan.lingjidashi.base.lib.api.ApiUrls;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.HttpRequestUtils;

import io.reactivex.Observable;

/**
 * Requests of comments, replies, likes and teacher evaluations.
 */
public class CommentApi {
    /**
     * Every method here passes this as the request tag except getTeacherEvaluateList, which takes
     * its tag from the caller.
     */
    private static final String TAG = "CommentApi";
    public static final String COMMENT_LIST = ApiUrls.HOST + "v1/comment/list";
    public static final String COMMENT_ADD = ApiUrls.HOST + "v1/comment/add";
    public static final String COMMENT_LIKE = ApiUrls.HOST + "v1/comment/like";
    public static final String REPLY_LIST = ApiUrls.HOST + "v1/comment/reply/list";
    public static final String REPLY_ADD = ApiUrls.HOST + "v1/comment/reply/add";
    /**
     * This one URL serves both evaluateTeacher (POST) and getTeacherEvaluateList (GET); only the
     * HTTP method tells the two requests apart.
     */
    public static final String TEACHER_EVALUATE_LIST = ApiUrls.HOST + "v1/comment/teacher/evaluate";

    public static Observable<HttpModel<CommentListModel>> getCommentList(Context context, String appId, String token,
                                                                         String userId, String lastId, int categoryId) {
        HttpParams params = new HttpParams();
        params.put("app_id", appId);
        params.put("token", token);
        params.put("user_id", userId);
        // lastId is the last comment id of the page already shown, as CommentListModel.getLastId
        // returns it, and asks for the page after it.
        params.put("last_id", lastId);
        params.put("category_id", categoryId);
        // The anonymous TypeToken subclass keeps the full generic type HttpModel<CommentListModel>
        // at runtime, which a plain class literal would lose to erasure. Every method here repeats
        // this pattern with its own answer type.
        return HttpRequestUtils.request(context, TAG, HttpMethod.GET, COMMENT_LIST,
                new TypeToken<HttpModel<CommentListModel>>() {
                }.getType(), params);
    }

    public static Observable<HttpModel<CommentModel>> addComment(Context context, String appId, String token,
                                                                 String userId, String extLink, String content) {
        HttpParams params = new HttpParams();
        params.put("app_id", appId);
        params.put("token", token);
        params.put("user_id", userId);
        params.put("ext_link", extLink);
        params.put("content", content);
        return HttpRequestUtils.request(context, TAG, HttpMethod.POST, COMMENT_ADD,
                new TypeToken<HttpModel<CommentModel>>() {
                }.getType(), params);
    }

    /**
     * status takes a CommentLikeStatusEnum code: 1 to like, 0 to take the like back.
     */
    public static Observable<HttpModel<Void>> likeComment(Context context, String token, String userId,
                                                          String commentId, String appId, int status) {
        HttpParams params = new HttpParams();
        params.put("token", token);
        params.put("user_id", userId);
        params.put("comment_id", commentId);
        params.put("app_id", appId);
        params.put("status", status);
        // With Void as the data type there is no payload for Gson to map, so the caller only
        // learns whether the request went through.
        return HttpRequestUtils.request(context, TAG, HttpMethod.POST, COMMENT_LIKE,
                new TypeToken<HttpModel<Void>>() {
                }.getType(), params);
    }

    public static Observable<HttpModel<CommentReplyListModel>> getReplyList(Context context, String appId,
                                                                            String commentId, int replyId) {
        HttpParams params = new HttpParams();
        params.put("app_id", appId);
        params.put("comment_id", commentId);
        params.put("reply_id", replyId);
        return HttpRequestUtils.request(context, TAG, HttpMethod.GET, REPLY_LIST,
                new TypeToken<HttpModel<CommentReplyListModel>>() {
                }.getType(), params);
    }

    /**
     * replyType takes a CommentReplyTypeEnum code: 1 to answer the comment itself, 2 to answer
     * another reply.
     */
    public static Observable<HttpModel<CommentReplyModel>> addReply(Context context, String appId, String token,
                                                                    String userId, String content, int replyType,
                                                                    String reason, String commentType,
                                                                    String contentId, String replyId) {
        HttpParams params = new HttpParams();
        params.put("app_id", appId);
        params.put("token", token);
        params.put("user_id", userId);
        params.put("content", content);
        params.put("reply_type", replyType);
        params.put("reason", reason);
        params.put("comment_type", commentType);
        params.put("content_id", contentId);
        params.put("reply_id", replyId);
        return HttpRequestUtils.request(context, TAG, HttpMethod.POST, REPLY_ADD,
                new TypeToken<HttpModel<CommentReplyModel>>() {
                }.getType(), params);
    }

    /** Evaluates the teacher of the user's finished consulting-room order: rank 1 to 5 and a text. */
    public static Observable<HttpModel<Void>> evaluateTeacher(Context context, String roomId, String orderId,
                                                              int rank, String content) {
        HttpParams params = new HttpParams();
        params.put("room_id", roomId);
        params.put("order_id", orderId);
        // rank goes out without a range check, so keeping it between 1 and 5 is up to the caller
        // or the server.
        params.put("rank", rank);
        params.put("content", content);
        return HttpRequestUtils.request(context, TAG, HttpMethod.POST, TEACHER_EVALUATE_LIST,
                new TypeToken<HttpModel<Void>>() {
                }.getType(), params);
    }

    public static Observable<HttpModel<TeacherEvaluateModel>> getTeacherEvaluateList(Context context, String tag,
                                                                                     String teacherUid, String orderId,
                                                                                     int page, int size) {
        HttpParams params = new HttpParams();
        params.put("teacher_uid", teacherUid);
        params.put("order_id", orderId);
        // page and size are sent exactly as given; this method applies no default and no lower
        // bound.
        params.put("page", page);
        params.put("size", size);
        // Uses the caller's tag instead of TAG, so the caller decides how this request is tagged.
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, TEACHER_EVALUATE_LIST,
                new TypeToken<HttpModel<TeacherEvaluateModel>>() {
                }.getType(), params);
    }
}
