/*
 * Builds the relax feature's network requests. Each method passes RxRequestUtil a context, the
 * tag, an HTTP method, an ApiUrl endpoint and a Gson TypeToken, so the response is read as an
 * HttpModel wrapping that method's payload type. The class keeps no state besides the tag.
 */
package com.lanvovo.dashi.relax.main.model

import android.content.Context
import com.google.gson.reflect.TypeToken
import com.lanvovo.dashi.service.relax.RelaxReportModel
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel
import com.talvavan.lingjidashi.base.lib.routes.ApiUrl
import com.talvavan.lingjidashi.base.lib.utils.RxRequestUtil
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.HttpMethod
import com.lzy.okgo.model.HttpParams
import io.reactivex.Observable

class RelaxMainRepository {
    /**
     * Passed as the tag on every request made here.
     */
    private val TAG = "RelaxMainRepository"

    /**
     * 获取报告列表
     *
     * @param context 上下文对象
     */
    fun getReportList(context: Context): Observable<HttpModel<List<RelaxReportModel>>> {
        // Sends a GET with no parameters or headers, using the shorter overload.
        return RxRequestUtil.request(context, TAG, HttpMethod.GET, ApiUrl.RELAX_LIST_URL,
                object : TypeToken<HttpModel<List<RelaxReportModel>>>() {}.type)
    }

    /**
     * 获取首页
     *
     * @param context 上下文对象
     */
    fun getMainByHour(context: Context, hour: Int): Observable<HttpModel<RelaxMainModel>> {
        // Sends hour as the "hour" parameter, so hour 14 gives hour=14, and passes an empty
        // HttpHeaders.
        return RxRequestUtil.request(context, TAG, HttpMethod.GET, ApiUrl.RELAX_MAIN_URL,
                object : TypeToken<HttpModel<RelaxMainModel>>() {}.type,
                HttpParams().apply { put("hour", hour) },
                HttpHeaders())
    }

    /**
     * 获取多禅首页
     *
     * @param context 上下文对象
     */
    fun getGroup(context: Context, groupId: String): Observable<HttpModel<RelaxGroupModel>> {
        // Sends a POST with groupId as the "id" parameter and no headers argument.
        return RxRequestUtil.request(context, TAG, HttpMethod.POST, ApiUrl.MDP_GROUP_URL,
                object : TypeToken<HttpModel<RelaxGroupModel>>() {}.type,
                HttpParams().apply { put("id", groupId) })
    }
}
