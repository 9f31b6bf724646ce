/*
 * Builds every post request as an HttpParams set sent to HttpRequestUtils.request under URL + an
 * action path, with a Gson type naming what the answer's data holds. Requests about one post start
 * from id(), which puts the post's id, and then add their own fields. The actions answered with
 * Object (like, comment like, delete, report, share) go through post(). Publish and repost flatten
 * lists into comma-separated strings before sending.
 */
package com.lanvovo.dashi.ucenter.dynamic;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lanvovo.dashi.comment.model.CommentListModel;
import com.lanvovo.dashi.comment.model.CommentModel;
import com.lanvovo.dashi.service.topic.model.TopicAllItemModel;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.shuyu.textutillib.model.UserModel;
import com.talvavan.lingjidashi.base.lib.api.ApiUrls;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.addimg.Images;
import com.talvavan.lingjidashi.base.lib.utils.HttpRequestUtils;

import java.lang.reflect.Type;
import java.util.List;

import io.reactivex.Observable;

/**
 * The requests of users' posts (dynamics): a user's posts, a post with its comments, like, comment, delete, report, share to a
 * group, publish and repost. Each returns a cold Observable.
 */
public class RequestManager {

    /**
     * Base of all actions; each request appends its own path, such as URL + "comment/like".
     */
    static final String URL = ApiUrls.HOST + "v1/dynamic/";
    /**
     * Answer type shared by detail, publish and repost, each of which returns one post.
     */
    private static final Type ITEM = new TypeToken<HttpModel<TopicAllItemModel>>() { }.getType();
    /**
     * Answer type for the actions that go through post(), whose data is typed only as Object.
     */
    private static final Type NONE = new TypeToken<HttpModel<Object>>() { }.getType();

    public static Observable<HttpModel<TopicAllItemModel>> dynamicDetail(Context context, String tag, String id) {
        // A GET with only the id parameter.
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, URL + "detail", ITEM, id(id));
    }

    /** A page of the posts of a user (uid). */
    public static Observable<HttpModel<HttpListModel<TopicAllItemModel>>> dynamicList(Context context, String tag,
                                                                                  String uid, int page) {
        HttpParams params = new HttpParams();
        params.put("uid", uid);
        params.put("page", page);
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, URL + "list",
                new TypeToken<HttpModel<HttpListModel<TopicAllItemModel>>>() { }.getType(), params);
    }

    /** A page of the post's comments. */
    public static Observable<HttpModel<CommentListModel>> dynamicComments(Context context, String tag, String id,
                                                                         int page) {
        // Starts from id() and adds page, so the request carries both id and page.
        HttpParams params = id(id);
        params.put("page", page);
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, URL + "comments", 
                new TypeToken<HttpModel<CommentListModel>>() { }.getType(), params);
    }

    public static Observable<HttpModel<Object>> dynamicLike(Context context, String tag, String id) {
        return post(context, tag, "like", id(id));
    }

    public static Observable<HttpModel<CommentModel>> dynamicComment(Context context, String tag, String id,
                                                                     String content) {
        HttpParams params = id(id);
        params.put("content", content);
        // A POST to URL + comment whose answer is the new comment (CommentModel) rather than
        // Object, so it cannot use post().
        return HttpRequestUtils.request(context, tag, HttpMethod.POST, URL + "comment",
                new TypeToken<HttpModel<CommentModel>>() { }.getType(), params);
    }

    public static Observable<HttpModel<Object>> dynamicCommentLike(Context context, String tag, String id, String cid) {
        // cid is sent alongside the post's id.
        HttpParams params = id(id);
        params.put("cid", cid);
        return post(context, tag, "comment/like", params);
    }

    public static Observable<HttpModel<Object>> deleteDynamic(Context context, String tag, String id) {
        return post(context, tag, "delete", id(id));
    }

    public static Observable<HttpModel<Object>> reportDynamic(Context context, String tag, String id) {
        return post(context, tag, "report", id(id));
    }

    /** Shares the post to the group chat. */
    public static Observable<HttpModel<Object>> dynamicShare(Context context, String dynamicId, String groupId) {
        HttpParams params = id(dynamicId);
        params.put("group_id", groupId);
        // This method has no tag parameter, so the class name serves as the request tag.
        return post(context, RequestManager.class.getName(), "share", params);
    }

    /** Publishes a post: its text, pictures and the users it names (@). */
    public static Observable<HttpModel<TopicAllItemModel>> dynamicPublish(Context context, String tag, String text,
                                                                          List<Images> images, List<UserModel> users) {
        HttpParams params = new HttpParams();
        params.put("content", text);
        // Image paths are joined by commas with no leading comma, and null entries are skipped:
        // images [a, null, b] give "a,b". A null or empty list leaves "", which is still sent as
        // images.
        StringBuilder paths = new StringBuilder();
        if (images != null) {
            for (Images image : images) {
                if (image != null) {
                    paths.append(paths.length() == 0 ? "" : ",").append(image.getPath());
                }
            }
        }
        params.put("images", paths.toString());
        // Named users are joined the same way through userIds().
        params.put("at_users", userIds(users));
        return HttpRequestUtils.request(context, tag, HttpMethod.POST, URL + "publish", ITEM, params);
    }

    /** Reposts a post (source: the original, parent: the post reposted) with the text and named users. */
    public static Observable<HttpModel<TopicAllItemModel>> dynamicRepost(Context context, String tag, String text,
                                                                         String parentId, String sourceId,
                                                                         List<UserModel> users) {
        HttpParams params = new HttpParams();
        params.put("content", text);
        // Both the reposted post (parent_id) and the original (source_id) are sent, with at_users
        // built the same way as in publish.
        params.put("parent_id", parentId);
        params.put("source_id", sourceId);
        params.put("at_users", userIds(users));
        return HttpRequestUtils.request(context, tag, HttpMethod.POST, URL + "repost", ITEM, params);
    }

    /**
     * Joins each non-null user's getUser_id() with commas; a null list, or one holding only nulls,
     * gives "".
     */
    private static String userIds(List<UserModel> users) {
        StringBuilder ids = new StringBuilder();
        if (users != null) {
            for (UserModel user : users) {
                if (user != null) {
                    // The separator goes before every id but the first, so users 7 and 9 give
                    // "7,9".
                    ids.append(ids.length() == 0 ? "" : ",").append(user.getUser_id());
                }
            }
        }
        return ids.toString();
    }

    /**
     * Creates a new HttpParams on each call, so callers can add fields without touching another
     * request's params.
     */
    private static HttpParams id(String id) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        return params;
    }

    /**
     * A POST to URL + action with the NONE type, for the actions whose answer carries no typed
     * data.
     */
    private static Observable<HttpModel<Object>> post(Context context, String tag, String action, HttpParams params) {
        return HttpRequestUtils.request(context, tag, HttpMethod.POST, URL + action, NONE, params);
    }
}
