/*
 * Fetches the data for a topic answer page through RxJava chains and passes each result to
 * whichever view callbacks have been registered. Each load method builds an observable from
 * TopicApi or CommentApi, applies RxSchedulers.ioToMain, and registers the subscription with
 * addRequest. Views live in fields filled by the setters, and every delivery checks its field for
 * null, so a load whose view was never set finishes without effect. loadAnswerDetail merges the
 * answer detail and the first comment page into one list, and appends a teacher card when the
 * answer's user type is 2. Most other loads pass their result and a view-calling lambda to
 * handleResult.
 */
package com.lanvovo.dashi.topic.answer;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.comment.CommentApi;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.topic.model.TopicAllItemModel;
import com.lanvovo.dashi.topic.TopicClient;
import com.lanvovo.dashi.topic.answer.model.TopicAnswerDetailModel;
import com.lanvovo.dashi.topic.api.TopicApi;
import com.lanvovo.dashi.topic.topicdetail.model.TopicTeacherCardModel;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.RxSchedulers;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.io.Serializable;
import java.util.List;

public class TopicAnswerClient extends TopicClient {

    /**
     * Each view field stays null until its setter runs, and a later call to the same setter
     * replaces the previous reference.
     */
    private DismissView dismissView;
    private RefreshView refreshView;
    private ListView listView;
    private ItemView itemView;
    private ContentView contentView;
    private CommentView commentView;
    private TeacherCardView teacherCardView;
    private TopicItemView topicItemView;

    public TopicAnswerClient(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * 加载答案详情页
     *
     * @param topicId  话题id
     * @param answerId 答案id
     * @param tagId    标签id
     */
    public void loadAnswerDetail(final String topicId, String answerId, int tagId) {
        // 取消请求
        cancelRequest(topicId);
        // concat subscribes to the two sources one after the other, so the answer detail is always
        // emitted before the comment list. toList then emits a single list once both complete. If
        // either request errors, the whole chain errors and the error branch below runs instead.
        addRequest(Observable.<HttpModel<? extends Serializable>>concat(TopicApi.getAnswerDetail(getContext(), topicId, answerId),
                CommentApi.getCommentList(getContext(), topicId, answerId, "topic", "viewpoint_comment", 1))
                .toList()
                .toObservable()
                // transform list
                .flatMap(list -> {
                    // Only a list of exactly two entries (detail plus comments) can lead to the
                    // teacher lookup; any other shape is forwarded unchanged.
                    if (list == null || list.size() != 2) {
                        return Observable.just(list);
                    }
                    HttpModel<?> m;
                    // Index 0 is the answer detail because concat keeps source order.
                    m = list.get(0);
                    // 成功
                    if (!m.success()) {
                        // Each early return below passes the two-element list on unchanged, so the
                        // view still receives detail and comments without a card.
                        return Observable.just(list);
                    }
                    Object data = m.getData();
                    if (null == data) {
                        return Observable.just(list);
                    }
                    if (!(data instanceof TopicAnswerDetailModel)) {
                        return Observable.just(list);
                    }
                    TopicAnswerDetailModel answerDetailModel = (TopicAnswerDetailModel) data;
                    User user = answerDetailModel.getUser();

                    // A card is fetched only when the user exists, has a non-empty id and the user
                    // type equals 2.
                    if (null == user || TextUtils.isEmpty(user.getId()) || answerDetailModel.getUserType() != 2) {
                        return Observable.just(list);
                    }
                    // 回答者是老师
                    return TopicApi.getTeacherCard(getContext(), topicId, user.getId(), answerDetailModel.getTagId())
                            .flatMap(new Function<HttpModel<TopicTeacherCardModel>, ObservableSource<List<HttpModel<? extends Serializable>>>>() {
                                @Override
                                public ObservableSource<List<HttpModel<? extends Serializable>>> apply(@NonNull HttpModel<TopicTeacherCardModel> topicTeacherCardModelHttpModel) throws Exception {
                                    // The card is appended as a third element only when its data
                                    // is non-null. For example, with detail, comments and a card
                                    // that has data, the view receives [detail, comments, card];
                                    // with null card data it receives [detail, comments].
                                    if (topicTeacherCardModelHttpModel.getData() != null) {
                                        list.add(topicTeacherCardModelHttpModel);
                                    }
                                    return Observable.just(list);
                                }
                            })
                            .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends List<HttpModel<? extends Serializable>>>>() {
                                @Override
                                public ObservableSource<? extends List<HttpModel<? extends Serializable>>> apply(Throwable throwable) throws Exception {
                                    return Observable.just(list);
                                }
                            });
                })
                .compose(RxSchedulers.ioToMain())
                .subscribe(list -> {
                    if (listView != null) {
                        listView.showList(list);
                    }
                }, throwable -> {
                    if (listView != null) {

                        listView.showList(null);
                    }
                }));
    }


    /**
     * 加载简洁条目
     *
     * @param topicId  话题id
     * @param answerId 回答id
     * @param itemId   条目id
     */
    public void loadTopicItem(String topicId, String answerId, String itemId) {
        // itemId is forwarded to onTopicItemLoaded, where it reaches the view as the tagId
        // argument of showTopicItem. Errors only call BaseClient.showError; no view callback runs.
        addRequest(TopicApi.getTopicItem(getContext(), topicId, answerId, itemId)
                .compose(RxSchedulers.ioToMain())
                .subscribe(httpModel -> onTopicItemLoaded(itemId, httpModel), throwable -> BaseClient.showError()));
    }

    /**
     * 请求后刷新页面
     *
     * @param topicId  话题id
     * @param answerId 回答id
     */
    public void loadTopicRefresh(String topicId, String answerId) {
        // A response is routed through handleResult with refreshPage as the callback, which calls
        // RefreshView.refresh when that view is set.
        addRequest(TopicApi.getTopicRefresh(getContext(), topicId, answerId)
                .compose(RxSchedulers.ioToMain())
                .subscribe(httpModel -> refreshWithResult(httpModel), throwable -> BaseClient.showError()));
    }

    /**
     * 加载老师卡片
     *
     * @param teacherId 老师id
     * @param tagId     标签id
     */
    public void loadTeacherCard(String teacherId, String tagId) {
        // Unlike loadAnswerDetail, this passes the literal "tag" where a topic id goes, and it
        // takes the tag id as a String.
        addRequest(TopicApi.getTeacherCard(getContext(), "tag", teacherId, tagId)
                .compose(RxSchedulers.ioToMain())
                .subscribe(httpModel -> showTeacherCardModel(httpModel), throwable -> BaseClient.showError()));
    }

    /**
     * 评论列表View
     */
    public interface CommentView extends BaseClient.BaseView {
        /**
         * 显示评论列表
         */
        void showComments();
    }

    /**
     * 老师卡片Model
     */
    public interface TeacherCardView extends BaseClient.BaseView {
        /**
         * 显示老师卡片
         */
        void showTeacherCard(HttpModel<TopicTeacherCardModel> model);
    }

    /**
     * Item条目View
     */
    public interface TopicItemView extends BaseClient.BaseView {
        /**
         * 显示Item
         */
        void showTopicItem(TopicAllItemModel model, String tagId);
    }

    public interface RefreshView extends BaseClient.BaseView {
        /**
         * 更新页面
         */
        void refresh();
    }

    public interface ContentView extends BaseClient.BaseView {
        /**
         * 刷新内容
         */
        void showContent();
    }

    public interface ListView extends BaseClient.BaseView {

        /**
         * 显示列表
         */
        void showList(List<HttpModel<? extends Serializable>> list);
    }

    public interface DismissView extends BaseClient.BaseView {
        /**
         * 隐藏界面
         */
        void dismiss();
    }

    public interface ItemView extends BaseClient.BaseView {

        /**
         * 显示条目
         */
        void showItem(TopicAllItemModel model);
    }

    /**
     * 设置评论view
     *
     * @param commentView 评论view
     */
    public void setCommentView(CommentView commentView) {
        // Each setter stores the view and also passes it to bindView.
        this.commentView = commentView;
        bindView(commentView);
    }

    /**
     * 设置老师卡片view
     *
     * @param teacherCardView 老师卡片view
     */
    public void setTeacherCardView(TeacherCardView teacherCardView) {
        this.teacherCardView = teacherCardView;
        bindView(teacherCardView);
    }

    /**
     * 设置条目View
     *
     * @param topicItemView 条目View
     */
    public void setTopicItemView(TopicItemView topicItemView) {
        this.topicItemView = topicItemView;
        bindView(topicItemView);
    }

    public void setRefreshView(RefreshView refreshView) {
        this.refreshView = refreshView;
        bindView(refreshView);
    }

    public void setContentView(ContentView contentView) {
        this.contentView = contentView;
        bindView(contentView);
    }

    public void setDismissView(DismissView dismissView) {
        this.dismissView = dismissView;
        bindView(dismissView);
    }

    public void setListView(ListView listView) {
        this.listView = listView;
        bindView(listView);
    }

    public void setItemView(ItemView itemView) {
        this.itemView = itemView;
        bindView(itemView);
    }

    /**
     * 加载评论列表
     *
     * @param topicId    话题id
     * @param answerId   回答id
     * @param viewPoints 观点id
     */
    public void loadCommentsPage(String topicId, String answerId, int viewPoints) {
        // The viewPoints value is passed straight to getCommentsPage; the callback calls
        // showComments with no arguments, so the comment data itself does not reach the view from
        // here.
        addRequest(TopicApi.getCommentsPage(getContext(), topicId, answerId, viewPoints)
                .compose(RxSchedulers.ioToMain())
                .subscribe(httpModel -> onCommentsResult(httpModel), throwable -> BaseClient.showError()));
    }

    public void loadContentPage(String topicId, String answerId, int pageSize) {
        // pageSize is forwarded unchanged, and a response that goes through handleResult ends in
        // ContentView.showContent.
        addRequest(TopicApi.getContentPage(getContext(), topicId, answerId, pageSize)
                .compose(RxSchedulers.ioToMain())
                .subscribe(httpModel -> onContentResult(httpModel), throwable -> BaseClient.showError()));
    }

    public void loadRefreshPage(final String topicId, String answerId, int viewpoints) {
        // Despite the name, the result of this request is routed to onDismissResult, so its
        // callback dismisses the dismiss view rather than refreshing.
        addRequest(TopicApi.getRefreshPage(getContext(), topicId, answerId, viewpoints)
                .compose(RxSchedulers.ioToMain())
                .subscribe(httpModel -> onDismissResult(httpModel), throwable -> BaseClient.showError()));
    }

    /**
     * 加载条目
     *
     * @param topicId  话题id
     * @param answerId 回答id
     * @param itemId   条目id
     */
    public void loadItemPage(String topicId, String answerId, String itemId, String userId) {
        // userId goes to getItemPage in addition to the ids that loadTopicItem sends, and the
        // result reaches ItemView rather than TopicItemView.
        addRequest(TopicApi.getItemPage(getContext(), topicId, answerId, itemId, userId)
                .compose(RxSchedulers.ioToMain())
                .subscribe(httpModel -> onItemResult(httpModel), throwable -> BaseClient.showError()));
    }

    /**
     * The lambda defers dismiss so that handleResult decides whether it runs.
     */
    private void onDismissResult(HttpModel<? extends Serializable> httpModel) throws Exception {
        handleResult(httpModel, () -> dismiss());
    }

    private void dismiss() {
        if (dismissView != null) {
            dismissView.dismiss();
        }
    }

    private void refreshWithResult(HttpModel<? extends Serializable> httpModel) throws Exception {
        handleResult(httpModel, () -> refreshPage());
    }

    private void refreshPage() {
        if (refreshView != null) {
            refreshView.refresh();
        }
    }

    private void onContentResult(HttpModel<? extends Serializable> httpModel) throws Exception {
        handleResult(httpModel, () -> refreshContent());
    }

    private void refreshContent() {
        if (contentView != null) {
            contentView.showContent();
        }
    }

    private void onItemResult(HttpModel<? extends Serializable> httpModel) throws Exception {
        handleResult(httpModel, () -> showItemModel(httpModel));
    }

    /**
     * The payload must be a TopicAllItemModel or null; any other type makes the cast throw
     * ClassCastException.
     */
    private void showItemModel(HttpModel<? extends Serializable> httpModel) {
        if (itemView != null) {
            itemView.showItem((TopicAllItemModel) httpModel.getData());
        }
    }

    private void onCommentsResult(HttpModel<? extends Serializable> httpModel) throws Exception {
        handleResult(httpModel, () -> refreshComments());
    }

    /**
     * 刷新评论
     */
    private void refreshComments() {
        if (commentView != null) {
            commentView.showComments();
        }
    }

    /**
     * Unlike the handleResult paths, the whole HttpModel reaches the view with no outcome check
     * here, so the view must inspect success and data itself.
     */
    private void showTeacherCardModel(HttpModel<TopicTeacherCardModel> httpModel) throws Exception {
        if (null != teacherCardView) {
            teacherCardView.showTeacherCard(httpModel);
        }
    }

    /**
     * This path also skips handleResult and casts the data directly, so a null payload reaches
     * showTopicItem as null.
     */
    private void onTopicItemLoaded(String tagId, HttpModel<? extends Serializable> httpModel) throws Exception {
        if (null != topicItemView) {
            topicItemView.showTopicItem((TopicAllItemModel) httpModel.getData(), tagId);
        }
    }
}
