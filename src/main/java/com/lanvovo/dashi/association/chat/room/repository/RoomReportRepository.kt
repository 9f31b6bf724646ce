/*
 * Provides the network calls for reporting a chat room: fetching the list of report tags and
 * submitting a report. Both return RxJava Observables that emit the server response parsed into
 * HttpModel wrappers. Both tag their request with TAG. Fetching tags delegates to RxRequestUtil as
 * a GET. Submission builds its own OkGo POST with a JSON body and its own response converter.
 */
package com.lanvovo.dashi.association.chat.room.repository

import android.content.Context
import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.lanvovo.dashi.association.chat.info.model.bean.ResponseStatusModel
import com.lanvovo.dashi.association.chat.report.model.bean.ReportTagModel
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpCallbackUtil
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel
import com.talvavan.lingjidashi.base.lib.httpcallback.ModelConverter
import com.talvavan.lingjidashi.base.lib.routes.ApiUrl
import com.talvavan.lingjidashi.base.lib.utils.JsonUtils as JsonUtil
import com.talvavan.lingjidashi.base.lib.utils.RxRequestUtil
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpMethod
import com.lzy.okgo.model.HttpParams
import com.lzy.okrx2.adapter.ObservableBody
import io.reactivex.Observable
import java.util.LinkedHashMap

class RoomReportRepository {
    /**
     * Passed as the request tag by both calls, so their requests share one OkGo tag.
     */
    private val TAG = "RoomReportRepository"

    /**
     * 获取举报标签列表
     */
    fun getReportTags(context: Context): Observable<HttpModel<MutableList<ReportTagModel>>> {
        // An anonymous TypeToken subclass keeps the full generic type, which erasure would
        // otherwise lose, so the nested list of tags can be parsed.
        val type =
            object : TypeToken<HttpModel<MutableList<ReportTagModel>>>() {}.type
        return RxRequestUtil.request(context, TAG, HttpMethod.GET, ApiUrl.REPORT_TAGS, type)
    }

    /**
     * 提交举报信息
     */
    fun submitReport(
        context: Context,
        roomId: String,
        tagName: String,
        content: String?,
        attachment: List<String>
    ): Observable<HttpModel<ResponseStatusModel>> {
        val type =
            object : TypeToken<HttpModel<ResponseStatusModel>>() {}.type
        val request = OkGo.post<HttpModel<ResponseStatusModel>>(ApiUrl.ASSOCIATION_REPORT)
        request.tag(TAG)
        HttpCallbackUtil.attach(context, request)
        // LinkedHashMap keeps insertion order, so the JSON body lists its keys as id, tag_name,
        // feedback_info, attachment.
        val parms: MutableMap<String, Any?> = LinkedHashMap()
        parms["id"] = roomId
        parms["tag_name"] = tagName
        // A null content leaves feedback_info out of the body. An empty attachment list likewise
        // drops the attachment key on the next line.
        if (content != null) parms["feedback_info"] = content
        if (attachment.isNotEmpty()) parms["attachment"] = attachment
        val params = HttpParams()
        params.put("id", roomId)
        params.put("tag_name", tagName)
        if (!TextUtils.isEmpty(content)) {
            params.put("feedback_info", content)
        }
        if (attachment.isNotEmpty()) {
            params.putUrlParams("attachment", attachment)
        }
        request.upJson(JsonUtil.toJson(parms))
        // The converter parses the response with the captured type, and ObservableBody emits only
        // that parsed body.
        return request.converter(ModelConverter<HttpModel<ResponseStatusModel>>(type))
            .adapt(ObservableBody<HttpModel<ResponseStatusModel>>())
    }


}
