/*
 * Groups up to two classified tabs, and either slot may be null.
 */
package com.lanvovo.dashi.fm.main.model

class ClassifiedTabPair(var first: ClassifiedTabModel? = null, var second: ClassifiedTabModel? = null)
