/*
 * Reports one of three outcomes: success, cancellation, or failure with a message.
 */
package oms.mmc.liba_young.listener

interface YoungCareCallback {

    fun onOk()

    fun onCancel()

    fun onError(msg: String)

}
