package com.lanvovo.dashi.fm

import androidx.lifecycle.MutableLiveData
import com.talvavan.lingjidashi.base.lib.http.coroutine.BaseViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Base of the fm view models: the Retrofit [FmApi] and a status code that screens observe
 * (200 once a load has finished, [STATUS_ERROR] when a request failed).
 */
open class FMViewModel : BaseViewModel() {
    val service: FmApi by lazy { createService(FmApi::class.java) }

    val mStatusData: MutableLiveData<Int> = MutableLiveData()

    fun getRepository(): FmApi = service

    /**
     * Runs a load on the main dispatcher; a thrown request error is reported through [mStatusData].
     */
    fun launchData(block: suspend CoroutineScope.() -> Unit) {
        launch {
            try {
                block()
            } catch (e: Exception) {
                mStatusData.value = STATUS_ERROR
            }
        }
    }

    companion object {
        const val STATUS_ERROR = -1
    }
}
