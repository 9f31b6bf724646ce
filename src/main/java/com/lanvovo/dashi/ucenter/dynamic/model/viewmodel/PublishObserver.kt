/*
 * Turns the Rx events of a publish or repost request into calls on the page's HttpCallback.
 * onStart runs at subscription, then onSuccess or onFailure, then onFinish once the stream ends
 * either way.
 */
package com.lanvovo.dashi.ucenter.dynamic.model.viewmodel

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import com.lanvovo.dashi.service.topic.model.TopicAllItemModel
import com.talvavan.lingjidashi.base.lib.http.rx.ApiException
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel
import com.talvavan.lingjidashi.base.lib.net.callback.HttpCallback
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Hands the answer to a publish request to the page's callback: start, the new post or the failure, finish.
 */
open class PublishObserver(
    private val callBack: HttpCallback<TopicAllItemModel?>,
    val activity: Activity?,
    val owner: LifecycleOwner,
    val loadingActivity: Activity?,
    val loadingOwner: LifecycleOwner
) : Observer<HttpModel<TopicAllItemModel>> {

    override fun onSubscribe(d: Disposable) {
        callBack.onStart()
    }

    override fun onNext(model: HttpModel<TopicAllItemModel>) {
        // An answer that isn't a success becomes an ApiException built from its code and msg, so
        // the page handles it like any other failure.
        if (model.success()) {
            callBack.onSuccess(model.data)
        } else {
            callBack.onFailure(ApiException(model.code, model.msg), model.code, model.msg)
        }
    }

    override fun onError(e: Throwable) {
        // Errors that aren't an ApiException get NETWORK_ERROR as their code.
        val code = if (e is ApiException) e.code else ApiException.NETWORK_ERROR
        callBack.onFailure(e, code, e.message)
        // Rx calls no onComplete after onError, so onFinish must run here as well.
        callBack.onFinish()
    }

    override fun onComplete() {
        // Ends a stream that delivered an answer, whether it succeeded or not.
        callBack.onFinish()
    }
}

/** The same for a repost request (its raw answer, success checked here). */
class RepostObserver(
    callBack: HttpCallback<TopicAllItemModel?>,
    activity: Activity?,
    owner: LifecycleOwner,
    loadingActivity: Activity?,
    loadingOwner: LifecycleOwner
) : PublishObserver(callBack, activity, owner, loadingActivity, loadingOwner)
