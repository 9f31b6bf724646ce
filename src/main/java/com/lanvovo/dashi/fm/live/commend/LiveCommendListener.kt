/*
 * Callback that receives a commend action as partner id, fm id and commend type.
 */
package com.lanvovo.dashi.fm.live.commend

interface LiveCommendListener {
    fun onCommend(partnerId: Int, fmId: Int, commendType: Int)
}
