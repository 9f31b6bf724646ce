package com.lanvovo.dashi.fm.main.fm.model

/**
 * A section title of the recommend tab, with its count and an optional "more" link.
 */
class ClassTitleModel(
    val count: Int,
    val title: String = "",
    val subTitle: String = "",
    val moreText: String = "",
    val showMore: Boolean = false
)
