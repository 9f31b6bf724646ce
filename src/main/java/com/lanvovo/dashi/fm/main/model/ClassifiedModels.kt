package com.lanvovo.dashi.fm.main.model

/** The names the category row binder uses for the category pairs of the FM home page. */
typealias ClassifiedModelWraper = ClassifiedTabList

typealias ClassifiedModel = ClassifiedTabPair
