/*
 * Mutable label and selected flag; each constructor sets at most one, leaving the other at its
 * default.
 */
package com.lanvovo.dashi.fm.common.model

class ModelState {
    var text: String? = null
    var selected: Boolean = false

    constructor(text: String?) {
        this.text = text
    }

    constructor() {}
    constructor(selected: Boolean) {
        this.selected = selected
    }
}
