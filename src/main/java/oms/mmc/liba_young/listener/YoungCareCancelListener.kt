/*
 * Single-method callback for code that only needs to hear about cancellation.
 */
package oms.mmc.liba_young.listener

interface YoungCareCancelListener {

    fun onCancel()

}
