/*
 * A ViewModel that sends dynamic-post requests (report, share, publish, repost, like, comment,
 * delete, detail) through RequestManager. Each chain is switched to IO and back to the main
 * thread, and is bound to the caller's LifecycleOwner. Results reach the caller either through
 * callbacks passed in or through the LiveData holders below. loadDynamicDetail builds the screen's
 * item list into mDynamicDetailRepository, and deleteDynamic later edits and reposts the detail it
 * stored. The lazy holders use NONE mode, which has no locking, so first access must stay on one
 * thread.
 */
package com.lanvovo.dashi.ucenter.dynamic.model.viewmodel

import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.lanvovo.dashi.comment.model.CommentListModel
import com.lanvovo.dashi.comment.model.CommentModel
import com.lanvovo.dashi.comment.model.CommentStatusModel
import com.lanvovo.dashi.comment.model.CommentTitleModel
import com.lanvovo.dashi.service.topic.model.TopicAllItemModel
import com.lanvovo.dashi.ucenter.dynamic.RequestManager
import com.talvavan.base.ext.bindLifecycle
import com.talvavan.base.ext.ioToMain
import com.talvavan.lingjidashi.base.lib.contextprovider.ContextProvider
import com.talvavan.lingjidashi.base.lib.event.bus.LiveDataBus
import com.talvavan.lingjidashi.base.lib.http.rx.HttpResultFunc
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel
import com.talvavan.lingjidashi.base.lib.list.addimg.Images
import com.talvavan.lingjidashi.base.lib.list.empty.Space
import com.talvavan.lingjidashi.base.lib.net.callback.HttpCallback
import com.talvavan.lingjidashi.base.lib.utils.ErrorHandler
import com.talvavan.lingjidashi.base.lib.utils.HttpResultUtils
import com.talvavan.lingjidashi.base.lib.utils.ListUtils
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle
import com.talvavan.lingjidashi.base.lib.utils.RxSchedulers
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils
import com.shuyu.textutillib.model.UserModel
import io.reactivex.Observable
import me.drakeet.multitype.Items
import kotlin.LazyThreadSafetyMode

/**
 * 动态相关操作，发布、删除、点赞、回复、评论列表等
 */
class DynamicViewModel(application: Application)
    : AndroidViewModel(application) {
    /**
     * 评论内容
     */
    val mInputComment by lazy(LazyThreadSafetyMode.NONE) {
        MutableLiveData<String>()
    }

    /**
     * Holds the item list and page count assembled by loadDynamicDetail; the same instance is
     * reused across reloads, and null is posted when the load fails.
     */
    val mDynamicDetailRepository by lazy(LazyThreadSafetyMode.NONE) {
        MutableLiveData<DynamicDetailRepository>()
    }

    /**
     * Written by loadDynamicDetail only when the detail response succeeds; deleteDynamic mutates
     * this object in place and posts it again.
     */
    val mDynamicDetail by lazy(LazyThreadSafetyMode.NONE) {
        MutableLiveData<TopicAllItemModel>()
    }

    /**
     * Only loadComments writes here, and only for successful responses, so a failed page leaves
     * the previous value in place.
     */
    val mDynamicCommentList by lazy(LazyThreadSafetyMode.NONE) {
        MutableLiveData<CommentListModel>()
    }

    private val dynamicDetailItem: TopicAllItemModel? get() =mDynamicDetail.value
    /**
     * 举报
     */
    fun reportDynamic(id: String, lifeOwner: LifecycleOwner) {
        RequestManager.reportDynamic(appContext, this::class.java.name, id)
                .ioToMain()
                .bindLifecycle(lifeOwner)
                .subscribe({
                    // The toast shows for any emitted response without a success check; only
                    // stream errors reach errorConsumer.
                    ToastUtils.show(getApplication(), "举报成功")
                }, ErrorHandler.errorConsumer())
    }

    /**
     * 分享
     */
    fun shareDynamic(dynamicId: String?,groupId:String,lifeOwner: LifecycleOwner, routeGroup: () -> Unit) {
        // routeGroup runs only after the share request emits, so the caller's navigation waits for
        // the server reply.
        RequestManager.dynamicShare(appContext, dynamicId,groupId)
                .ioToMain()
                .bindLifecycle(lifeOwner)
                .subscribe({ routeGroup() }, ErrorHandler.errorConsumer())
    }

    /**
     * 发布动态
     */
    fun publishDynamic(fromeActivity: Activity?, lifeOwner: LifecycleOwner, tag: String, realText: String, images: List<Images?>?, realUserList: List<UserModel?>, callBackObject: HttpCallback<TopicAllItemModel?>) {
        // HttpResultFunc is applied before ioToMain, so the response is converted upstream and
        // PublishObserver receives the mapped result.
        RequestManager.dynamicPublish(fromeActivity, tag, realText, images, realUserList)
                .map(HttpResultFunc())
                .ioToMain()
                .bindLifecycle(lifeOwner)
                .subscribe(
                        PublishObserver(
                                callBackObject,
                                fromeActivity, lifeOwner, fromeActivity, lifeOwner
                        )
                )
    }

    /**
     * 发布转发
     */
    fun repostDynamic(fromeActivity: Activity?, lifeOwner: LifecycleOwner, tag: String, realText: String, parentId: String?, sourceId: String?, realUserList: List<UserModel?>,
                      callBackObject: HttpCallback<TopicAllItemModel?>) {
        // Unlike publishDynamic there is no HttpResultFunc step here, so RepostObserver receives
        // the response unmapped.
        RequestManager.dynamicRepost(fromeActivity, tag, realText, parentId, sourceId, realUserList)
                .ioToMain()
                .bindLifecycle(lifeOwner)
                .subscribe(
                        RepostObserver(
                                callBackObject,
                                fromeActivity, lifeOwner, fromeActivity, lifeOwner
                        )
                )
    }

    fun likeDynamic(lifeOwner: LifecycleOwner, id: String) {
        // The success handler is empty, so any change to the like state shown on screen has to be
        // made by the caller.
        RequestManager.dynamicLike(appContext, DynamicViewModel::class.java.name, id)
                .ioToMain()
                .bindLifecycle(lifeOwner)
                .subscribe({ }, ErrorHandler.errorConsumer())
    }


    /**
     * Pages after the first go through here, while page 1 is loaded together with the detail in
     * loadDynamicDetail.
     */
    fun loadComments(lifeOwner: LifecycleOwner, id: String, page: Int) {
        RequestManager.dynamicComments(appContext, this::class.java.name, id, page)
                .ioToMain()
                .bindLifecycle(lifeOwner)
                .subscribe({
                    if (HttpResultUtils.isSuccess(it)) {
                        mDynamicCommentList.postValue(it.data)
                    }
                }, ErrorHandler.error())
    }


    fun likeComment(lifeOwner: LifecycleOwner, id: String, cid: String) {
        RequestManager.dynamicCommentLike(appContext, this::class.java.name, id, cid)
                .ioToMain()
                .bindLifecycle(lifeOwner)
                .subscribe({ }, ErrorHandler.errorConsumer())
    }

    fun insertComment(lifeOwner: LifecycleOwner, id: String, content: String, insertComment: (commentModel: CommentModel) -> Unit) {
        // The callback gets it.data from any emitted response with no success check; errors go
        // only to errorConsumer.
        RequestManager.dynamicComment(appContext, DynamicViewModel::class.java.name, id, content)
                .ioToMain()
                .bindLifecycle(lifeOwner)
                .subscribe({ insertComment(it.data) }, ErrorHandler.errorConsumer())
    }

    fun loadDynamicDetail(lifeOwner: LifecycleOwner, id: String) {
        val tag = DynamicViewModel::class.java.name
        // concat subscribes to the detail first and then to the comments, so toList yields two
        // elements in that order: index 0 is the detail and index 1 is the comments. A comment
        // failure becomes an empty HttpModel, which keeps the detail; a detail failure goes to the
        // error lambda.
        Observable.concat(
                RequestManager.dynamicDetail(appContext, tag, id),
                RequestManager.dynamicComments(appContext, tag, id, 1)
                        .onErrorReturnItem(HttpModel())
        ).toList()
                .toObservable()
                .compose(RxSchedulers.io2Main())
                .`as`(RxLifecycle.bind(lifeOwner))
                .subscribe({
                    val tempItems = Items()
                    var totalPage = 0
                    // Example: the detail is fine and there are 3 comments with totalCount 3 and
                    // totalPage 1. The items are detail, Space, title and 3 comments, six in all,
                    // with totalPage 1. An empty list gives detail, Space and CommentStatusModel,
                    // with totalPage 0.
                    if (HttpResultUtils.isSuccess(it[0])) {
                        val item = it[0]
                                .data as TopicAllItemModel
                        // This is assigned directly because the subscriber runs on the main thread
                        // after io2Main.
                        mDynamicDetail.value = item
                        tempItems.add(item)
                        tempItems.add(Space())
                    }
                    val commentList = it[1]
                    if (HttpResultUtils.isSuccess(commentList)) {
                        val data = commentList.data as CommentListModel
                        data.list
                                .takeIf { list ->
                                    !ListUtils.isEmpty(list)
                                }?.let { list ->
                                    val count = data.pager.totalCount
                                    totalPage = data.pager.totalPage

                                    tempItems.add(CommentTitleModel.genNorTitle(this.appContext, count))
                                    tempItems.addAll(list)
                                } ?: kotlin.run {
                            tempItems.add(CommentStatusModel())
                        }
                    }
                    // The stored repository is reused so observers keep the same instance; its
                    // fields are overwritten on the next two lines either way.
                    val repository = mDynamicDetailRepository.value ?: DynamicDetailRepository(tempItems, totalPage)
                    repository.items =tempItems
                    repository.totalPage = totalPage
                    mDynamicDetailRepository.postValue(repository)
                }, {
                    // A null value tells observers that the detail request itself failed.
                    mDynamicDetailRepository.postValue(null)
                })
    }


    fun deleteDynamic(id: String, lifeOwner: LifecycleOwner) {
        RequestManager.deleteDynamic(appContext, DynamicViewModel::class.java.name, id)
                .ioToMain()
                .bindLifecycle(lifeOwner)
                .subscribe({
                    // 删除后更新
                    mDynamicDetail.value?.also {
                        // Status 0 and empty content are set on the held detail object itself, so
                        // every holder of that reference sees the change.
                        it.status = 0
                        it.content = ""
                    }.run {
                        // Inside run, this is the detail after also, or null when no detail was
                        // loaded, and that value is what the bus receives.
                        LiveDataBus.get().post("key_dynamic_del", this)
                    }
                    ToastUtils.show(getApplication(), "删除成功")
                    // The mutated object is reposted so mDynamicDetail observers are notified of
                    // the deletion.
                    mDynamicDetail.postValue(mDynamicDetail.value)
                }, ErrorHandler.errorConsumer())

    }

    /**
     * This is read fresh from ContextProvider on each access rather than taken from
     * getApplication().
     */
    private val appContext get() = ContextProvider.get().context
}
