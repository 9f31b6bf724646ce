package com.lanvovo.dashi.relax.main.model

import com.google.gson.annotations.SerializedName

/** A meditation group's home: its id, name and member count. */
class RelaxGroupModel {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("member_count")
    var memberCount: Int = 0
}
