package oms.mmc.young.listener

/**
 * Hears whether closing youth mode went through.
 */
interface YoungCloseListener {
    fun onCloseSuccess()
    fun onCloseFail(message: String)
}
