package oms.mmc.young.common.utils

import oms.mmc.liba_young.base.YoungConstants

/**
 * The log tag of youth mode.
 */
object TagUtil {
    fun getTag(): String = YoungConstants.TAG
}
