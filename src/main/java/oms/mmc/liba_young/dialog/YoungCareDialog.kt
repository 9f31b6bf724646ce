/*
 * Shows a centered dialog with two buttons. The user cannot close it with back or by tapping
 * outside. Each button dismisses the dialog first and then calls the listener's onAgree or
 * onRefuse callback. If setYoungCareListener was never called, the buttons only dismiss it.
 */
package oms.mmc.liba_young.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import oms.mmc.liba_young.listener.YoungCareListener
import oms.mmc.util.SingleClickListener
import oms.mmc.youthmodel.lib.R

class YoungCareDialog(context: Context) : Dialog(context, R.style.TransparentBottomSheetDialog80) {
    private var mYoungCareListener: YoungCareListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.young_dialog_young_care)

        // Back presses and outside taps are both blocked, so the user has to pick one of the two
        // buttons.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        window?.attributes?.apply {
            gravity = Gravity.CENTER
        }

        findViewById<TextView>(R.id.tvGo).setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View?) {
                // The dialog is dismissed before the callback runs, for both buttons.
                dismiss()
                mYoungCareListener?.onAgree()
            }
        })

        findViewById<TextView>(R.id.tvOut).setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View?) {
                dismiss()
                mYoungCareListener?.onRefuse()
            }
        })
    }

    /**
     * The listener is read at click time, so it can be set before or after show(), and a later
     * call replaces the earlier one.
     */
    fun setYoungCareListener(youngCareListener: YoungCareListener) {
        mYoungCareListener = youngCareListener
    }
}
