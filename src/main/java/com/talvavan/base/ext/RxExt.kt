package com.talvavan.base.ext

import androidx.lifecycle.LifecycleOwner
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle
import com.talvavan.lingjidashi.base.lib.utils.RxSchedulers
import io.reactivex.Observable

/** Subscribes on the io scheduler and delivers on the main thread. */
fun <T> Observable<T>.ioToMain(): Observable<T> = compose(RxSchedulers.ioToMain())

/** Same as [ioToMain]. */
fun <T> Observable<T>.ioMain(): Observable<T> = compose(RxSchedulers.ioToMain())

/** Same as [ioToMain]. */
fun <T> Observable<T>.applySchedulers(): Observable<T> = compose(RxSchedulers.applySchedulers())

/** Stops the stream when [owner] is destroyed. */
fun <T> Observable<T>.bindLifecycle(owner: LifecycleOwner): Observable<T> = `as`(RxLifecycle.bindLifecycle(owner))
