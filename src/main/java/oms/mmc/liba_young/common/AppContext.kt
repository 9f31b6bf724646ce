package oms.mmc.liba_young.common

import oms.mmc.liba_young.base.YoungConstants

/**
 * Shared facts of the youth-mode module: the log tag its messages use.
 */
object AppContext {

    fun getTag(): String = YoungConstants.TAG
}
