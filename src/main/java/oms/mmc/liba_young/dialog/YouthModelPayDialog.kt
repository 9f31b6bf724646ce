package oms.mmc.liba_young.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import oms.mmc.youthmodel.lib.R

/**
 * Asks for the youth-mode PIN before a payment or an unlock; the listener checks it.
 */
class YouthModelPayDialog : DialogFragment() {

    /** Hears the PIN the user confirmed. */
    interface OnPwdListener {
        fun onPwd(password: String)
    }

    private var listener: OnPwdListener? = null

    fun setListener(listener: OnPwdListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.young_dialog_pay, container, false)
        val input = view.findViewById<EditText>(R.id.etPayPassword)
        view.findViewById<View>(R.id.btnPayConfirm).setOnClickListener { listener?.onPwd(input.text.toString()) }
        return view
    }
}
