package com.lanvovo.dashi.fm.main.fm.model

/** A content tag of the FM recommend filter; its text is its name. */
data class ContentTagModel(var id: String = "", var name: String = "") {
    override fun toString(): String = name
}
