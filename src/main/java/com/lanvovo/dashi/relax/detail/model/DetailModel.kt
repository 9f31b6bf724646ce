package com.lanvovo.dashi.relax.detail.model

import com.google.gson.annotations.SerializedName

/** One relax tool page: its title, audio and the durations (minutes) offered. */
class DetailModel {
    @SerializedName("type")
    var type: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("audio")
    var audio: String? = null

    @SerializedName("times")
    var times: List<Int>? = null
}
