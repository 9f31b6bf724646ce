package oms.mmc.young.listener

import android.content.Context
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.HttpMethod
import com.lzy.okgo.model.HttpParams

/**
 * What the host app does for youth mode: open its password or help pages, retry a request after a
 * network check, and hear when the mode turns on or off.
 */
interface YoungPatternCallBack {
    fun openPasswordSetting(context: Context)
    fun openPage(context: Context)
    fun checkNetwork(context: Context, params: HttpParams, headers: HttpHeaders, url: String, method: HttpMethod)
    fun onYoungPatternOpen(isOpen: Boolean)
}
