/*
 * Records analytics events for topic pages, viewpoint detail pages, topic publishing and article
 * detail pages. Every method is static and stateless: it packs the caller's ids into a string map
 * or builder and sends them straight away. The StatisticsHelper path uses the inherited helpers
 * `onEvent`, `onEventWithParams`, `logEvent` and `logEventWithParams`, while the topic-stream
 * methods use the `BehaviorReporter` builder instead. No state is shared between calls and no call
 * order is required, so each method can be called on its own from any screen.
 */
package com.lanvovo.dashi.topic;

import android.content.Context;

import com.behavior.report.core.BehaviorReporter;
import com.talvavan.lingjidashi.base.lib.grade.GradeHelper;
import com.talvavan.lingjidashi.base.lib.stat.StatisticsHelper;

import java.util.HashMap;

/**
 * 功能描述： 话题模块埋点统计<br>
 */
public class TopicTracker extends StatisticsHelper {

    //region 观点详情页
    /**
     * 观点详情页 - 分享 - 点击
     *
     * @param context   上下文
     * @param viewpoint 观点id
     */
    public static void trackViewpointShareClick(Context context, String viewpoint) {
        // The argument to `newParamMap` equals the number of entries put into the map just after
        // it, which is 1 here; keep the two in step when adding or removing keys.
        HashMap<String, String> map = newParamMap(1);
        map.put("point_id", viewpoint);
        // The Context-taking variant gets the calling component along with the event id, a
        // readable description and the map. The event id string and key names are exactly what
        // gets sent, so renaming either changes the recorded data.
        onEventWithParams(context, "V100_viewpoint_particular_share_click",
                "话题模块-观点详情页-分享-点击", map);
    }

    /**
     * 观点详情页 - 举报 - 点击
     *
     * @param context   上下文
     * @param viewpoint 观点id
     */
    public static void trackViewpointReportClick(Context context, String viewpoint) {
        HashMap<String, String> map = newParamMap(1);
        map.put("point_id", viewpoint);
        onEventWithParams(context, "V100_viewpoint_particular_report_click",
                "话题模块-观点详情页-举报-点击", map);
    }

    /**
     * 观点详情页 - 查看全部讨论 - 点击
     *
     * @param context 上下文
     * @param topicId 话题id
     */
    public static void trackViewpointSeeAllDiscussClick(Context context, String topicId) {
        HashMap<String, String> map = newParamMap(1);
        map.put("topic_id", topicId);
        onEventWithParams(context, "V100_viewpoint_particular_seefulldisc_click",
                "话题模块-观点详情页-查看全部讨论-点击", map);
    }

    /**
     * 观点详情页 - 点赞 - 点击
     *
     * @param context   上下文
     * @param viewpoint 观点id
     */
    public static void trackViewpointLikeClick(Context context, String viewpoint) {
        HashMap<String, String> map = newParamMap(1);
        map.put("point_id", viewpoint);
        onEventWithParams(context, "V100_viewpoint_particular_like_click",
                "话题模块-观点详情页-点赞-点击", map);
    }

    /**
     * 观点详情页 - 关注按钮 - 点击
     *
     * @param context 上下文
     * @param uid     uid
     */
    public static void trackViewpointFollowClick(Context context, String uid) {
        // This event and the teacher avatar and consult events store the caller's value under
        // `uid` instead of `point_id`. Those events therefore identify a user, not the viewpoint.
        HashMap<String, String> map = newParamMap(1);
        map.put("uid", uid);
        onEventWithParams(context, "V100_viewpoint_particular_focus_click",
                "话题模块-观点详情页-关注按钮-点击", map);
    }

    /**
     * 观点详情页 - 评论 - 点击
     *
     * @param context   上下文
     * @param viewpoint 观点id
     */
    public static void trackViewpointCommentClick(Context context, String viewpoint) {
        HashMap<String, String> map = newParamMap(1);
        map.put("point_id", viewpoint);
        onEventWithParams(context, "V100_viewpoint_particular_comment_click",
                "话题模块-观点详情页-评论-点击", map);
    }

    /**
     * 观点详情页 - 收藏 - 点击
     *
     * @param context   上下文
     * @param viewpoint 观点id
     */
    public static void trackViewpointFavoriteClick(Context context, String viewpoint) {
        HashMap<String, String> map = newParamMap(1);
        map.put("point_id", viewpoint);
        onEventWithParams(context, "V100_viewpoint_particular_favorite_click",
                "话题模块-观点详情页-收藏-点击", map);
    }

    /**
     * 观点详情页 - 老师头像 - 点击
     *
     * @param context 上下文
     * @param uid     uid
     */
    public static void trackViewpointTeacherAvatarClick(Context context, String uid) {
        HashMap<String, String> map = newParamMap(1);
        map.put("uid", uid);
        onEventWithParams(context, "V100_viewpoint_particular_teacherphoto_click",
                "话题模块-观点详情页-老师头像-点击", map);
    }

    /**
     * 观点详情页 - 咨询按钮 - 点击
     *
     * @param context 上下文
     * @param uid     uid
     */
    public static void trackViewpointConsultClick(Context context, String uid) {
        HashMap<String, String> map = newParamMap(1);
        map.put("uid", uid);
        onEventWithParams(context, "V100_viewpoint_particular_ask_click",
                "话题模块-观点详情页-咨询按钮-点击", map);
    }

    /**
     * 观点详情页-广告-点击
     *
     * @param context   上下文
     * @param viewpoint 观点id
     */
    public static void trackViewpointAdClick(Context context, String viewpoint) {
        HashMap<String, String> map = newParamMap(1);
        map.put("point_id", viewpoint);
        onEventWithParams(context, "V100_viewpoint_particular_ad_click",
                "话题模块-观点详情页-广告-点击", map);
    }

    /**
     * 观点详情页-uv
     *
     * @param context   上下文
     * @param viewpoint 观点id
     */
    public static void trackViewpointUv(Context context, String viewpoint) {
        // The page-view event uses the same `point_id` key as the click events above, so views and
        // clicks on one viewpoint share a parameter key.
        HashMap<String, String> map = newParamMap(1);
        map.put("point_id", viewpoint);
        onEventWithParams(context, "V100_viewpoint_particular_uv",
                "话题模块-观点详情页-uv", map);
    }

    /**
     * 观点详情页 - 心情工具卡片 - 点击
     */
    public static void trackViewpointDetailGoWht() {
        // Unlike the other viewpoint methods, this one takes no Context and no parameters. It
        // calls `logEvent` with only the event id and description, so the record cannot say which
        // viewpoint was open.
        logEvent("V180_point_detail_go_wht",
                "观点详情-心情工具卡片");
    }
    //endregion

    //region 发布话题
    /**
     * 发布话题页 - 提交按钮 - 点击
     *
     * @param context context
     */
    public static void trackReleaseSummitClick(Context context) {
        // The publish-topic events send only an id and a description through `onEvent`, with no
        // parameter map, so they carry no topic or user ids.
        onEvent(context, "V100_release_summit_click",
                "发布话题-提交按钮-点击");
    }

    /**
     * 发布话题页 - 发布成功 - 查看提问 - 点击
     *
     * @param context context
     */
    public static void trackReleaseSuccessCheckQuizClick(Context context) {
        onEvent(context, "V100_release_suc_checkquiz_click",
                "发布话题-发布成功-查看提问-点击");
    }

    /**
     * 发布话题页 - 发布成功 - 邀请回答 - 点击
     *
     * @param context context
     */
    public static void trackReleaseSuccessInvitedClick(Context context) {
        onEvent(context, "V100_release_suc_invited _click",
                "发布话题-发布成功-邀请回答-点击");
    }

    /**
     * 发布话题页 - 发布成功 - 直接咨询 - 点击
     *
     * @param context context
     */
    public static void trackReleaseSuccessConsultClick(Context context) {
        onEvent(context, "V100_release_suc_consult_click",
                "发布话题-发布成功-直接咨询-点击");
    }

    /**
     * 发布话题页 - 发布按钮 - 点击
     *
     * @param context context
     */
    public static void trackReleaseButtonClick(Context context) {
        onEvent(context, "V100_release_release_click",
                "发布话题-发布按钮-点击");
    }
    //endregion

    //region 话题流埋点上报
    public static void reportReportView(String topicId, String viewpointId) {
        // The builder chain must end with `build()` before `report()`, since `report` is called on
        // the built event and not on the builder. Each `param` call adds one key and value. The
        // viewpoint events here use the key `viewpoint_id`, not the `point_id` used by the
        // detail-page events.
        BehaviorReporter.newEvent()
                .event("ReportView")
                .param("topic_id", topicId)
                .param("viewpoint_id", viewpointId)
                .build()
                .report();
    }

    /**
     * The topic-level stream events carry only `topic_id`, while the view-level ones add
     * `viewpoint_id`. Callers choose the pair that matches what was acted on.
     */
    public static void reportReportTopic(String topicId) {
        BehaviorReporter.newEvent()
                .event("ReportTopic")
                .param("topic_id", topicId)
                .build()
                .report();
    }

    /**
     * The payload is the same as `reportReportView`; only the event name `ReleaseView` tells the
     * two apart.
     */
    public static void reportReleaseView(String topicId, String viewpointId) {
        BehaviorReporter.newEvent()
                .event("ReleaseView")
                .param("topic_id", topicId)
                .param("viewpoint_id", viewpointId)
                .build()
                .report();
    }

    public static void reportReleaseTopic(String topicId) {
        BehaviorReporter.newEvent()
                .event("ReleaseTopic")
                .param("topic_id", topicId)
                .build()
                .report();
    }

    /**
     * The like action on a viewpoint is reported with both the topic and viewpoint ids, so the two
     * ids must belong together.
     */
    public static void reportLikeView(String topicId, String viewpointId) {
        BehaviorReporter.newEvent()
                .event("LikeView")
                .param("topic_id", topicId)
                .param("viewpoint_id", viewpointId)
                .build()
                .report();
    }

    /**
     * Following is reported at topic level, with no viewpoint id.
     */
    public static void reportFollowTopic(String topicId) {
        BehaviorReporter.newEvent()
                .event("FollowTopic")
                .param("topic_id", topicId)
                .build()
                .report();
    }

    /**
     * Comment and collect events share the two-id payload with like, report and release; the event
     * name alone says which action happened.
     */
    public static void reportCommentView(String topicId, String viewpointId) {
        BehaviorReporter.newEvent()
                .event("CommentView")
                .param("topic_id", topicId)
                .param("viewpoint_id", viewpointId)
                .build()
                .report();
    }

    public static void reportCollectView(String topicId, String viewpointId) {
        BehaviorReporter.newEvent()
                .event("CollectView")
                .param("topic_id", topicId)
                .param("viewpoint_id", viewpointId)
                .build()
                .report();
    }

    /**
     * The `long` duration is turned into text with `String.valueOf` because the builder's params
     * are strings. For example, 1500 becomes "1500", and a negative value keeps its minus sign. No
     * unit conversion is done, so the caller decides the unit.
     */
    public static void reportPageView(String topicId, String viewpointId, long duration) {
        BehaviorReporter.newEvent()
                .event("PageView")
                .param("topic_id", topicId)
                .param("viewpoint_id", viewpointId)
                .param("duration", String.valueOf(duration))
                .build()
                .report();
    }

    /**
     * This is the topic-level counterpart of `reportPageView`. It has the same duration handling
     * but no viewpoint id.
     */
    public static void reportBrowseTopic(String topicId, long duration) {
        BehaviorReporter.newEvent()
                .event("BrowseTopic")
                .param("topic_id", topicId)
                .param("duration", String.valueOf(duration))
                .build()
                .report();
    }
    //endregion

    //region 文章详情页
    public static void trackArticleDetailUv(String essayId) {
        // Article events use `logEventWithParams`, which takes no Context, so they can be called
        // where no Context is at hand. They identify the article with the key `essay_id`.
        HashMap<String, String> map = newParamMap(1);
        map.put("essay_id", essayId);
        logEventWithParams("article_detail_uv",
                "文章-详情页-uv", map);
    }

    /**
     * This method takes no arguments. Its only parameter is read from `GradeHelper` at the moment
     * of the call, so the value reflects the grade held then.
     */
    public static void trackArticleUploadStory() {
        HashMap<String, String> map = newParamMap(1);
        // Concatenating with an empty string turns whatever `getGrade` returns into the String the
        // map requires.
        map.put("grade", "" + GradeHelper.getGrade());
        logEventWithParams("article_detail_upload_story",
                "文章-详情页-发布故事", map);
    }

    /**
     * The `action` string is stored as passed, with no checking, so the caller controls which
     * third-party value is recorded.
     */
    public static void trackArticleShareThirdParty(String action) {
        HashMap<String, String> map = newParamMap(1);
        map.put("action", action);
        logEventWithParams("article_detail_share_third",
                "文章-详情页-分享-第三方平台", map);
    }

    /**
     * Unlike `trackArticleUploadStory`, this method takes grade from the caller as a String
     * instead of reading `GradeHelper`. Both paths still write to the same `grade` key.
     */
    public static void trackArticleShare(String essayId, String grade) {
        HashMap<String, String> map = newParamMap(2);
        map.put("essay_id", essayId);
        map.put("grade", grade);
        logEventWithParams("article_detail_share",
                "文章-详情页-分享", map);
    }

    /**
     * `t_uid` and `uid` are separate entries taken from separate arguments, so swapping the first
     * and last arguments swaps the recorded ids silently. The map size of 3 matches the three
     * puts.
     */
    public static void trackArticleReport(String tUid, String essayId, String uid) {
        HashMap<String, String> map = newParamMap(3);
        map.put("t_uid", tUid);
        map.put("essay_id", essayId);
        map.put("uid", uid);
        logEventWithParams("article_detail_report",
                "文章-详情页-举报", map);
    }

    /**
     * The four recommendation methods send the same three keys in the same order, and differ only
     * in event id and description.
     */
    public static void trackArticleReferrerTeacherChat(String tUid, String essayId, String grade) {
        HashMap<String, String> map = newParamMap(3);
        map.put("t_uid", tUid);
        map.put("essay_id", essayId);
        map.put("grade", grade);
        logEventWithParams("article_detail_referrer_teacher_chat",
                "文章-详情页-推荐老师-免费私聊", map);
    }

    public static void trackArticleReferrerTeacherCard(String tUid, String essayId, String grade) {
        HashMap<String, String> map = newParamMap(3);
        map.put("t_uid", tUid);
        map.put("essay_id", essayId);
        map.put("grade", grade);
        logEventWithParams("article_detail_referrer_teacher_card",
                "文章-详情页-推荐老师-老师卡片", map);
    }

    public static void trackArticleReferrerServiceDetail(String tUid, String essayId, String grade) {
        HashMap<String, String> map = newParamMap(3);
        map.put("t_uid", tUid);
        map.put("essay_id", essayId);
        map.put("grade", grade);
        logEventWithParams("article_detail_referrer_service_detail",
                "文章-详情页-推荐服务-查看详情", map);
    }

    public static void trackArticleReferrerGoodsDetail(String tUid, String essayId, String grade) {
        HashMap<String, String> map = newParamMap(3);
        map.put("t_uid", tUid);
        map.put("essay_id", essayId);
        map.put("grade", grade);
        logEventWithParams("article_detail_referrer_goods_detail",
                "文章-详情页-推荐商品-查看详情", map);
    }

    /**
     * Choosing an option records only the teacher and article ids. The chosen option itself is not
     * part of the payload.
     */
    public static void trackArticleQuestionChoose(String tUid, String essayId) {
        HashMap<String, String> map = newParamMap(2);
        map.put("t_uid", tUid);
        map.put("essay_id", essayId);
        logEventWithParams("article_detail_question_choose",
                "文章-详情页-选项问题", map);
    }

    /**
     * Like and cancel-like build identical maps, so the event id is the only thing that separates
     * the two actions.
     */
    public static void trackArticleLike(String tUid, String essayId, String grade) {
        HashMap<String, String> map = newParamMap(3);
        map.put("t_uid", tUid);
        map.put("essay_id", essayId);
        map.put("grade", grade);
        logEventWithParams("article_detail_like",
                "文章-详情页-点赞", map);
    }

    public static void trackArticleLikeCancel(String tUid, String essayId, String grade) {
        HashMap<String, String> map = newParamMap(3);
        map.put("t_uid", tUid);
        map.put("essay_id", essayId);
        map.put("grade", grade);
        logEventWithParams("article_detail_like_cancel",
                "文章-详情页-取消点赞", map);
    }

    /**
     * Follow sends `t_uid` and `essay_id` but no grade, which is why the map size here is 2.
     */
    public static void trackArticleFollow(String tUid, String essayId) {
        HashMap<String, String> map = newParamMap(2);
        map.put("t_uid", tUid);
        map.put("essay_id", essayId);
        logEventWithParams("article_detail_follow",
                "文章-详情页-关注", map);
    }

    /**
     * Dislike mirrors the like pair: same three keys, with a separate event id for dislike and its
     * cancel.
     */
    public static void trackArticleDislike(String tUid, String essayId, String grade) {
        HashMap<String, String> map = newParamMap(3);
        map.put("t_uid", tUid);
        map.put("essay_id", essayId);
        map.put("grade", grade);
        logEventWithParams("article_detail_dislike",
                "文章-详情页-点踩", map);
    }

    public static void trackArticleDislikeCancel(String tUid, String essayId, String grade) {
        HashMap<String, String> map = newParamMap(3);
        map.put("t_uid", tUid);
        map.put("essay_id", essayId);
        map.put("grade", grade);
        logEventWithParams("article_detail_dislike_cancel",
                "文章-详情页-取消点踩", map);
    }

    /**
     * Collect and cancel-collect leave out `t_uid`, sending only the article id and grade.
     */
    public static void trackArticleCollect(String essayId, String grade) {
        HashMap<String, String> map = newParamMap(2);
        map.put("essay_id", essayId);
        map.put("grade", grade);
        logEventWithParams("article_detail_collect",
                "文章-详情页-收藏", map);
    }

    public static void trackArticleCollectCancel(String essayId, String grade) {
        HashMap<String, String> map = newParamMap(2);
        map.put("essay_id", essayId);
        map.put("grade", grade);
        logEventWithParams("article_detail_collect_cancel",
                "文章-详情页-取消收藏", map);
    }

    /**
     * The free private chat from the article page records the same teacher, article and grade
     * triple as the like events. An empty or null argument is stored as given, because no method
     * here checks its inputs.
     */
    public static void trackArticleChat(String tUid, String essayId, String grade) {
        HashMap<String, String> map = newParamMap(3);
        map.put("t_uid", tUid);
        map.put("essay_id", essayId);
        map.put("grade", grade);
        logEventWithParams("article_detail_chat",
                "文章-详情页-免费私聊", map);
    }
    //endregion
}
