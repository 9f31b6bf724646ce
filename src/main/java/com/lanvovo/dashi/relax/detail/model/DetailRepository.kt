/*
 * Wraps a set of HTTP calls for one relax item, each addressed by relaxType under the
 * RelaxRoutes.N2 base path. Every method builds a URL, method, params and empty headers, then
 * hands them to RxRequestUtil.request with a Gson type token. The result comes back as an
 * Observable of HttpModel wrapping the matching model. startPlay, continuePlay, pausePlay and
 * endPlay POST, while getDetail uses GET.
 */
package com.lanvovo.dashi.relax.detail.model

import android.content.Context
import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel
import com.talvavan.lingjidashi.base.lib.routes.RelaxRoutes
import com.talvavan.lingjidashi.base.lib.utils.RxRequestUtil
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.HttpMethod
import com.lzy.okgo.model.HttpParams
import io.reactivex.Observable
import java.lang.reflect.Type

class DetailRepository {
    private val TAG = "DetailRepository"

    fun startPlay(context: Context, relaxType: String, minute: Int, source: String?, tuid: String?): Observable<HttpModel<PlayIdModel>> {
        // An anonymous TypeToken subclass keeps the full generic type HttpModel<PlayIdModel> at
        // runtime, so the nested model can be parsed despite type erasure.
        val jsonType = object : TypeToken<HttpModel<PlayIdModel>>() {}.type
        // For relaxType "sleep" this gives N2 + "/sleep/start".
        val url = RelaxRoutes.N2 + "/" + relaxType + "/start"
        val methodName = HttpMethod.POST
        val params = HttpParams()
        params.put("time", minute)
        // TextUtils.isEmpty is true for both null and "", so an absent source is left out of the
        // params rather than sent as an empty value.
        if (!TextUtils.isEmpty(source)) {
            params.put("source", source)
        }
        if (!TextUtils.isEmpty(tuid)) {
            params.put("teacher_id", tuid)
        }
        val headers = HttpHeaders()
        // TAG is passed along with every request made by this class.
        return RxRequestUtil.request(context, TAG, methodName, url, jsonType, params, headers)
    }

    fun continuePlay(context: Context, relaxType: String, id: String): Observable<HttpModel<PlayEndModel>> {
        val jsonType = object : TypeToken<HttpModel<PlayEndModel>>() {}.type
        // The id goes into the path, for example N2 + "/sleep/42/continue", so no body params are
        // needed.
        val url = RelaxRoutes.N2 + "/" + relaxType + "/" + id + "/continue"
        val methodName = HttpMethod.POST
        val params = HttpParams()
        val headers = HttpHeaders()
        return RxRequestUtil.request(context, TAG, methodName, url, jsonType, params, headers)
    }

    fun pausePlay(context: Context, relaxType: String, id: String): Observable<HttpModel<PlayEndModel>> {
        val jsonType = object : TypeToken<HttpModel<PlayEndModel>>() {}.type
        val url = RelaxRoutes.N2 + "/" + relaxType + "/" + id + "/pause"
        val methodName = HttpMethod.POST
        val params = HttpParams()
        val headers = HttpHeaders()
        return RxRequestUtil.request(context, TAG, methodName, url, jsonType, params, headers)
    }

    fun getDetail(context: Context, relaxType: String): Observable<HttpModel<DetailModel>> {
        val jsonType = object : TypeToken<HttpModel<DetailModel>>() {}.type
        // A GET to the bare relaxType path, with empty params.
        val url = RelaxRoutes.N2 + "/" + relaxType
        val methodName = HttpMethod.GET
        val params = HttpParams()
        val headers = HttpHeaders()
        return RxRequestUtil.request(context, TAG, methodName, url, jsonType, params, headers)
    }

    fun endPlay(context: Context, relaxType: String, id: String, source: String?, tuid: String?): Observable<HttpModel<PlayEndModel>> {
        val jsonType: Type = object : TypeToken<HttpModel<PlayEndModel>>() {}.getType()
        val url = RelaxRoutes.N2 + "/" + relaxType + "/" + id + "/end"
        val methodName = HttpMethod.POST
        val params = HttpParams()
        // Same optional source and teacher_id rules as startPlay, but without a time param.
        if (!TextUtils.isEmpty(source)) {
            params.put("source", source)
        }
        if (!TextUtils.isEmpty(tuid)) {
            params.put("teacher_id", tuid)
        }
        val headers = HttpHeaders()
        return RxRequestUtil.request(context, TAG, methodName, url, jsonType, params, headers)
    }
}
