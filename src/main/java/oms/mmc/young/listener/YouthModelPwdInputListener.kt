package oms.mmc.young.listener

/**
 * Told when the youth-mode PIN was entered right.
 */
interface YouthModelPwdInputListener {
    fun onPwdSuccess()
}
