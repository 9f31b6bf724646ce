/*
 * Describes a dialog shown either from a possibly null Activity or through a FragmentManager with
 * a tag, which then receives cancel and dismiss events.
 */
package oms.mmc.liba_young.listener

import android.app.Activity
import android.content.DialogInterface

import androidx.fragment.app.FragmentManager

interface YoungDialogCallback {

    fun show(activity: Activity?)

    fun show(fragmentManager: FragmentManager, tag: String?)
    fun onCancel(dialog: DialogInterface)

    fun onDismiss(dialog: DialogInterface)

}
