/*
 * Holds tab pairs; pairs returns the same list object, typed as read-only and not copied.
 */
package com.lanvovo.dashi.fm.main.model

class ClassifiedTabList( var list: ArrayList<ClassifiedTabPair>) {
    val pairs: List<ClassifiedTabPair>
        get() = list
}
