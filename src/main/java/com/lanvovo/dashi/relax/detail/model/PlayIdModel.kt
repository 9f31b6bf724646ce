package com.lanvovo.dashi.relax.detail.model

import com.google.gson.annotations.SerializedName

/** The id of a started relax session, used by its continue, pause and end requests. */
class PlayIdModel {
    @SerializedName("id")
    var id: String? = null
}
