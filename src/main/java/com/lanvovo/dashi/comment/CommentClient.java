/*
 * Sends comment, reply, like and teacher-evaluation requests through CommentApi and reports each
 * outcome to the listener registered for it. Every public request method builds an observable from
 * CommentApi, passes it through RxSchedulers.ioToMain(), subscribes a handler pair and hands the
 * subscription to addDisposable. Listeners live in single fields set by the setters, so a caller
 * should register a listener before starting a request whose result it needs; a handler that finds
 * its listener null drops the result. Like and evaluation successes share the complete listener,
 * while list loads report failure by passing null.
 */
package com.lanvovo.dashi.comment;

import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.comment.enums.CommentLikeStatusEnum;
import com.lanvovo.dashi.comment.enums.CommentReplyTypeEnum;
import com.lanvovo.dashi.comment.model.CommentListModel;
import com.lanvovo.dashi.comment.model.CommentModel;
import com.lanvovo.dashi.comment.model.CommentReplyListModel;
import com.lanvovo.dashi.comment.model.CommentReplyModel;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.RxSchedulers;

/**
 * 评论网络访问
 */
public class CommentClient extends BaseClient {

    /**
     * Each listener field holds at most one listener; calling its setter again replaces the
     * previous one.
     */
    private ReplyAddListener replyAddListener;

    private CommentAddListener commentAddListener;

    private CommentListListener commentListListener;

    private ReplyListListener replyListListener;

    private CompleteListener completeListener;

    public CommentClient(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * statusEnum must not be null, since its code is read while the request is built; a failure
     * only reaches errorHandler() and no listener is told.
     */
    public void likeComment(String token, String userIdentity, String commentIdentity, String appIdentity, CommentLikeStatusEnum statusEnum) {
        addDisposable(CommentApi.likeComment(getContext(), token, userIdentity, commentIdentity, appIdentity, statusEnum.getCode())
                .compose(RxSchedulers.ioToMain())
                .subscribe(this::handleLikeSuccess, e -> errorHandler()));
    }

    public void loadReplies(String appId, String commentId, int replyId) {
        addDisposable(CommentApi.getReplyList(getContext(), appId, commentId, replyId)
                .compose(RxSchedulers.ioToMain())
                .subscribe(this::handleReplyListSuccess, this::handleReplyListError));
    }

    /**
     * Unlike the reply list, the success path here does not call checkResult, so the listener
     * receives the response exactly as returned.
     */
    public void loadComments(String appId, String token, String userId, String lastId, int categoryId) {
        addDisposable(CommentApi.getCommentList(getContext(), appId, token, userId, lastId, categoryId)
                .compose(RxSchedulers.ioToMain())
                .subscribe(this::handleCommentListSuccess, this::handleCommentListError));
    }

    /**
     * Each setter both stores the listener for the handlers below and passes it to bindCallback;
     * the other four setters follow the same pattern.
     */
    public void setCompleteListener(CompleteListener listener) {
        this.completeListener = listener;
        bindCallback(listener);
    }

    public void setReplyListListener(ReplyListListener replyListListener) {
        this.replyListListener = replyListListener;
        bindCallback(replyListListener);
    }

    public void setCommentListListener(CommentListListener commentListListener) {
        this.commentListListener = commentListListener;
        bindCallback(commentListListener);
    }

    public void setReplyAddListener(ReplyAddListener replyAddListener) {
        this.replyAddListener = replyAddListener;
        bindCallback(replyAddListener);
    }

    public void setCommentAddListener(CommentAddListener commentAddListener) {
        this.commentAddListener = commentAddListener;
        bindCallback(commentAddListener);
    }

    /**
     * replyType must not be null because its code is read here; on success the reply listener gets
     * the returned reply, on error only errorHandler() runs.
     */
    public void addReply(String appId, String token, String userId, String content, CommentReplyTypeEnum replyType, String reason,
                         String commentType, String contentId, String replyId) {
        addDisposable(CommentApi.addReply(getContext(),
                appId, token, userId, content, replyType.getCode(), reason, commentType, contentId, replyId)
                .compose(RxSchedulers.ioToMain())
                .subscribe(this::onReplyAdded, e -> errorHandler()));
    }

    public void addComment(String appId, String token, String userId, String extLink,
                           String content) {
        addDisposable(CommentApi.addComment(getContext(), appId, token, userId, extLink, content)
                .compose(RxSchedulers.ioToMain())
                .subscribe(this::onCommentAdded, e -> errorHandler()));
    }

    /** Evaluates the teacher of a finished consulting-room order; the complete listener hears of success. */
    public void evaluateTeacher(String roomId, String orderId, int rank, String content) {
        addDisposable(CommentApi.evaluateTeacher(getContext(), roomId, orderId, rank, content)
                .compose(RxSchedulers.ioToMain())
                .subscribe(model -> runOnSuccess(model, this::notifyComplete), e -> errorHandler()));
    }

    /**
     * Wraps handleReplyAdded in a callback handed to runOnSuccess together with the response;
     * onCommentAdded and handleLikeSuccess follow the same shape.
     */
    private void onReplyAdded(HttpModel<CommentReplyModel> httpModel) throws Exception {
        runOnSuccess(httpModel, () -> handleReplyAdded(httpModel));
    }

    private void onCommentAdded(HttpModel<CommentModel> httpModel) throws Exception {
        runOnSuccess(httpModel, () -> handleCommentAdded(httpModel));
    }

    private void handleLikeSuccess(HttpModel<Void> voidHttpModel) throws Exception {
        runOnSuccess(voidHttpModel, () -> notifyComplete());
    }

    /**
     * Shared by like and evaluation successes, so a complete listener cannot tell which request
     * finished.
     */
    private void notifyComplete() {
        if (completeListener != null) {
            completeListener.onComplete();
        }
    }

    /**
     * The reply in the response is passed on even when it is null; only a non-null one gets its
     * creation time rewritten.
     */
    private void handleReplyAdded(HttpModel<CommentReplyModel> httpModel) {
        if (replyAddListener != null) {
            CommentReplyModel commentReplyModel = httpModel.getData();
            if (commentReplyModel != null) {
                // Stamps the local clock in whole seconds, dropping milliseconds:
                // 1,700,000,000,999 ms becomes 1,700,000,000.
                commentReplyModel.setCreateTime(System.currentTimeMillis() / 1000);
            }
            replyAddListener.onReplyAdded(commentReplyModel);
        }
    }

    /**
     * The data may be null; it is forwarded without a check.
     */
    private void handleCommentAdded(HttpModel<CommentModel> httpModel) {
        if (commentAddListener != null) {
            commentAddListener.onCommentAdded(httpModel.getData());
        }
    }

    /**
     * checkResult runs before the listener is called, a step the comment list path skips.
     */
    private void handleReplyListSuccess(HttpModel<CommentReplyListModel> httpModel) throws Exception {
        checkResult(httpModel);
        if (replyListListener != null) {
            replyListListener.onReplyListLoaded(httpModel);
        }
    }

    /**
     * The throwable is ignored; the listener gets null, so its onReplyListLoaded must treat a null
     * model as the failure signal.
     */
    private void handleReplyListError(Throwable throwable) throws Exception {
        if (replyListListener != null) {
            replyListListener.onReplyListLoaded(null);
        }
    }

    private void handleCommentListSuccess(HttpModel<CommentListModel> httpModel) throws Exception {
        if (commentListListener != null) {
            commentListListener.onCommentListLoaded(httpModel);
        }
    }

    /**
     * Same null-on-failure convention as the reply list, so a listener sees null for any error and
     * cannot read the cause.
     */
    private void handleCommentListError(Throwable throwable) throws Exception {
        if (commentListListener != null) {
            commentListListener.onCommentListLoaded(null);
        }
    }

    /**
     * Each listener interface extends callback so that its setter can pass it to bindCallback.
     */
    public interface ReplyAddListener extends callback {
        void onReplyAdded(CommentReplyModel model);
    }

    public interface CommentAddListener extends callback {
        void onCommentAdded(CommentModel model);
    }

    public interface ReplyListListener extends callback {
        void onReplyListLoaded(HttpModel<CommentReplyListModel> httpModel);
    }

    public interface CommentListListener extends callback {
        void onCommentListLoaded(HttpModel<CommentListModel> httpModel);
    }

    public interface CompleteListener extends callback {
        void onComplete();
    }
}
