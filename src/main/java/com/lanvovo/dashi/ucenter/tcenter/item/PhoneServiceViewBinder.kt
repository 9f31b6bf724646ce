/*
 * Binds one teacher phone-service row from the model's user. The answer count and per-minute price
 * are formatted into the two texts. The call area opens that user's page and then starts a call
 * with the same id. Taps are filtered twice: first by the quick-click listener, then by
 * ClickUtils.isFastClick, which shows a toast instead of acting. Without a user, the texts and the
 * listener are cleared so a recycled view keeps none of an earlier teacher's data.
 */
package com.lanvovo.dashi.ucenter.tcenter.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.lanvovo.dashi.service.call.CallService
import com.lanvovo.dashi.ucenter.R
import com.lanvovo.dashi.ucenter.UCenterRouter
import com.lanvovo.dashi.ucenter.tcenter.model.PhoneServiceModel
import com.talvavan.lingjidashi.base.lib.click.ClickUtils
import com.talvavan.lingjidashi.base.lib.list.BaseItemBinder
import com.talvavan.lingjidashi.base.lib.list.RViewHolder
import com.talvavan.lingjidashi.base.lib.listener.BasePreventQuickClickListener
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils

class PhoneServiceViewBinder : BaseItemBinder<PhoneServiceModel, RViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RViewHolder {

        // attachToRoot is false because the list attaches the row itself; the parent only supplies
        // layout params.
        return RViewHolder(inflater.inflate(R.layout.ucenter_teacher_phone_service_item, parent, false))
    }

    override fun onBindViewHolder(holder: RViewHolder, phoneServiceModel: PhoneServiceModel) {
        val context = holder.getContext()
        val teacherInfoModel = phoneServiceModel.user
        // With no user, the counts, price and call listener are cleared for this row.
        if (teacherInfoModel != null) {
            val tvHelpPersonNum = holder.getView(R.id.tv_help_person_num) as TextView
            val llCall = holder.getView(R.id.ll_call) as LinearLayout
            val tvIngotEachMinute = holder.getView(R.id.tv_ingot_each_minute) as TextView
            tvHelpPersonNum.text = context.resources.getString(R.string.ucenter_teacher_help_person_num_txt, teacherInfoModel.answerCount)
            tvIngotEachMinute.text = context.resources.getString(R.string.ucenter_teacher_ignot_each_minute_txt, teacherInfoModel.vocMinutePrice)
            // A new listener is set on each bind and captures this user, so a recycled row never
            // calls with a previous user's id.
            llCall.setOnClickListener(object : BasePreventQuickClickListener() {
                override fun onPreventQuickClick(view: View?) {
                    if (ClickUtils.isFastClick()) {
                        ToastUtils.show(context, R.string.base_no_operate)
                        return
                    }
                    UCenterRouter.openUser(context, teacherInfoModel.id)
                    // The cast needs the item view's context to be a FragmentActivity; any other
                    // context makes it throw ClassCastException.
                    CallService.startCall(context as FragmentActivity, teacherInfoModel.id)
                }
            })
        } else {
            (holder.getView(R.id.tv_help_person_num) as TextView).text = ""
            (holder.getView(R.id.tv_ingot_each_minute) as TextView).text = ""
            (holder.getView(R.id.ll_call) as LinearLayout).setOnClickListener(null)
        }
        holder.itemView.post(object : Runnable {
            override fun run() {
                // 布局完成后取条目高度
                val message = "通话服务：" + holder.itemView.height
            }

        })
    }
}
