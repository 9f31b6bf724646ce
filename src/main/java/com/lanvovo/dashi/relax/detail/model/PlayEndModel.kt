package com.lanvovo.dashi.relax.detail.model

import com.google.gson.annotations.SerializedName

/** The state of a relax session after continue, pause or end, with the minutes played so far. */
class PlayEndModel {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("status")
    var status: String? = null

    @SerializedName("minute")
    var minute: Int = 0
}
