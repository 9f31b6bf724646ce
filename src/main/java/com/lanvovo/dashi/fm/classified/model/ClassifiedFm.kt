package com.lanvovo.dashi.fm.classified.model

import com.lanvovo.dashi.fm.common.model.ModelState
import com.lanvovo.dashi.fm.main.model.ClassifiedTabModel

/**
 * One tab of the category page: the category, and its state (its name, and whether it is the one shown).
 */
class ClassifiedFm(val tab: ClassifiedTabModel) {
    val state = ModelState(tab.name)
}
