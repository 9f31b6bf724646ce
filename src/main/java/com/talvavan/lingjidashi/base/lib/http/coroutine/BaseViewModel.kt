/*
 * Base ViewModel for APIs whose replies come wrapped in HttpModel: it runs work in viewModelScope
 * and checks each reply's code on the main thread. request toasts and logs any code other than 200
 * and fires the error event, while launch and async send uncaught throwables to that same event.
 */
package com.talvavan.lingjidashi.base.lib.http.coroutine

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.talvavan.base.ext.toast
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import oms.mmc.log.Logger

// 适用于接口返回参数包一层的处理
open class BaseViewModel : ViewModel() {

    /**
     * Only exposed through getFinallyEvent; nothing in this class sets it.
     */
    private val mFinally by lazy { SingleLiveEvent<Int>() }
    private val mError by lazy { SingleLiveEvent<Throwable>() }

    /**
     * 网络请求
     */
    suspend fun <T> request(
            call: suspend () -> HttpModel<T?>
    ): HttpModel<T?> {
        // Running the call in the Main context lets the event assignment and toast below run on
        // the main thread.
        return withContext(Dispatchers.Main) {
            call.invoke().apply {
                if (code != 200) {
                    // A non-200 reply posts null, so observers get null rather than a Throwable.
                    getErrorEvent().value = null
                    toast(msg)
                    Logger.log("${tag()}errorCode   $msg ")
                }else{
                    Logger.log("${tag()}success  $msg ")
                }
            }

        }
    }
    /**
     * 启动协程
     */
    fun launch(block: suspend CoroutineScope.() -> Unit) {
        viewModelScope.launch(CoroutineExceptionHandler { _, throwable -> mError.value = throwable }) {
            block()
        }
    }



    fun <T> createService(service: Class<T>): T {
        return RetrofitFactory.instance.create(service)
    }

    fun getFinallyEvent(): SingleLiveEvent<Int> {
        return mFinally
    }

    fun getErrorEvent(): SingleLiveEvent<Throwable> {
        return mError
    }

    /**
     * 启动协程
     */
    fun <T> async(block: suspend CoroutineScope.() -> HttpModel<T>?): Deferred<HttpModel<T>?> {
        return viewModelScope.async(CoroutineExceptionHandler { _, throwable -> mError.value = throwable }) {
            block()
        }
    }

    /**
     * Prefix for every request log line.
     */
    fun tag(): String {
        return "-----------Retrofit------"
    }
}
