package oms.mmc.young.listener

import android.app.Activity

/**
 * Told when the user chooses to enter youth mode from the daily prompt.
 */
interface YoungEnterCallback {
    fun onEnter(activity: Activity)
}
