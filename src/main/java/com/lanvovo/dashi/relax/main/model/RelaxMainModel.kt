package com.lanvovo.dashi.relax.main.model

import com.google.gson.annotations.SerializedName

/** The relax home page for an hour of the day: a greeting and the tools to offer. */
class RelaxMainModel {
    @SerializedName("greeting")
    var greeting: String? = null

    @SerializedName("tools")
    var tools: List<String>? = null
}
