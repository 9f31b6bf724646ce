/*
 * Shows a summary dialog after a paid connection ends, built from an IMPaidConnectModel. The
 * caller calls bindConnectModel, which returns the dialog for chaining, to fill the time and
 * consumption views. When a nickname is present, a single colored sentence replaces both and the
 * consumption row is hidden. Tapping the bottom button dismisses the dialog and then runs block.
 */
package com.lanvovo.dashi.live.room.ui.dialog

import android.content.Context
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.common.view.text.MoneyTextHelper
import com.lanvovo.dashi.live.R
import com.lanvovo.dashi.livestream.model.IMPaidConnectModel
import com.talvavan.base.ext.onClick
import com.talvavan.lingjidashi.base.lib.utils.TextBuilder as SpanTextBuilder
import com.talvavan.lingjidashi.base.lib.utils.TimeUtils as TimeFormatUtils
import com.talvavan.lingjidashi.base.lib.view.BaseLifecycleDialog

class ConnectEndDialog(context: Context, lifecycleOwner: LifecycleOwner, val block: () -> Unit) : BaseLifecycleDialog(context, lifecycleOwner) {
    override fun getLayoutId(): Int {
        return R.layout.live_room_connect_end_dialog
    }

    fun bindConnectModel(imPaidConnectModel: IMPaidConnectModel): ConnectEndDialog {
        val connectTime = imPaidConnectModel.connectTime
        val formatTimeStr = TimeFormatUtils.formatDuration(connectTime)
        val str = context.getString(R.string.live_room_connect_time, formatTimeStr)
        // This default time text is overwritten below when the nickname is non-empty.
        findViewById<TextView>(R.id.vTime).text = str

        MoneyTextHelper.showMoney(context, imPaidConnectModel.consumeMoney, findViewById<TextView>(R.id.vConsume))

        val nickname = imPaidConnectModel.nickname
        // TextUtils.isEmpty treats both null and "" as empty, so either keeps the plain time and
        // consumption layout.
        if (!TextUtils.isEmpty(nickname)) {
            val sb = SpanTextBuilder()

            // Integer division truncates, so a connectTime of 150 gives "2" rather than 2.5.
            val minuteStr = (connectTime / 60).toString()
            sb.append(context.getString(R.string.live_room_connect_end_with_name, nickname))
            sb.appendWithSpan(minuteStr, ForegroundColorSpan(context.resources.getColor(R.color.base_color_ffa719)))
            sb.append(context.getString(R.string.live_room_minute))

            val cost = imPaidConnectModel.consumeMoney
            // The cost is appended as given, without going through MoneyTextHelper.
            sb.appendWithSpan(cost, ForegroundColorSpan(context.resources.getColor(R.color.base_color_ffa719)))
            sb.append(context.getString(R.string.live_room_connect_end_cost_yb))

            findViewById<TextView>(R.id.vTime).text = sb
            findViewById<TextView>(R.id.vTime).setTextColor(context.resources.getColor(R.color.base_txt_color_normal_second))
            findViewById<TextView>(R.id.vTime).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)

            // The sentence above already states the cost, so the separate consumption row is
            // hidden.
            val llConsume = findViewById<LinearLayout>(R.id.llConsume)
            llConsume.visibility = View.GONE
        }

        return this
    }

    override fun onBindView(view: View) {
        findViewById<TextView>(R.id.tvBottom).onClick {
            dismiss()
            // Dismissal happens before the callback, so block runs with the dialog already
            // closing.
            block()
        }
    }

    override fun getDialogSize(screenWidth: Int, screenHeight: Int): IntArray {
        // The width is 80% of the screen, truncated; for example 1080 gives 864. The height
        // follows the content.
        return intArrayOf((screenWidth * 0.8).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
