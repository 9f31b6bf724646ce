/*
 * Binds one teacher coupon row: the inflated layout gets the teacher's avatar and nickname, a tip
 * built from the minimum spend and amount, and a claim button whose background, text, enabled
 * state and expiry line all follow whether the coupon is already held. Taps on that button pass
 * the bound item to the supplied listener.
 */
package com.lanvovo.dashi.coupon.viewbinder

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.gcssloop.widget.RCImageView
import com.lanvovo.dashi.coupon.R
import com.lanvovo.dashi.coupon.model.TeacherCouponModel
import com.talvavan.base.ext.onClick
import com.talvavan.lingjidashi.base.lib.list.RItemViewBinder
import com.talvavan.lingjidashi.base.lib.list.RViewHolder
import com.talvavan.lingjidashi.base.lib.utils.DateUtils
import com.talvavan.lingjidashi.base.lib.utils.MoneyUtils
import mmc.image.MMCImageLoader

/**
 * A custom layoutRes must still contain all five view ids that ViewHolder looks up.
 */
class TeacherCouponViewBinder(
    private val activity: Activity?,
    private val clickListener: (item: TeacherCouponModel) -> Unit,
    private val layoutRes: Int = R.layout.coupon_live_tea_coupon_item
) : RItemViewBinder<TeacherCouponModel, TeacherCouponViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        ViewHolder(inflater.inflate(layoutRes, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: TeacherCouponModel) {
        MMCImageLoader.getInstance()
            .loadImage(activity, item.teacher.avatar, holder.couponTeaAvatar, -1)
        holder.couponTeaText.text = item.teacher.nickname

        val amount: String = item.amount
        val mininum: String = item.mininum
        // The format arguments go in order minimum first, then amount, each passed through
        // MoneyUtils.formatMoney.
        holder.couponTeaValueTip.text = holder.context.getString(
            R.string.coupon_prize_tip, MoneyUtils.formatMoney(mininum),
            MoneyUtils.formatMoney(amount)
        )

        // 领取情况
        holder.couponTeaGet.isEnabled = !item.isIsHave
        // expiredAt is multiplied by 1000 before formatting, so a value of 1700000000 reaches
        // formatDate as 1700000000000.
        if (item.isIsHave) {    // 已领取
            holder.couponTeaGet.setBackgroundResource(R.drawable.coupon_get_disable_bg)
            holder.couponTeaGet.setText(R.string.coupon_got_gift)

            holder.couponTeaEndTime.visibility = View.VISIBLE
            holder.couponTeaEndTime.text = holder.context.getString(
                R.string.coupon_expire_time, DateUtils.formatDate(
                    "yyyy年MM月dd日", item.expiredAt * 1000
                )
            )
        } else {
            // Both branches set visibility, background and text because rows are reused, and a
            // held item's expiry line would otherwise stay on an unheld one.
            holder.couponTeaEndTime.visibility = View.GONE
            holder.couponTeaGet.setBackgroundResource(R.drawable.coupon_get_enable_bg)
            holder.couponTeaGet.setText(R.string.coupon_click_get)
        }

        // The listener is set again on every bind so a tap reports the item currently shown.
        holder.couponTeaGet.onClick { clickListener(item) }
    }

    /**
     * All five views are looked up once, when the holder is created, and reused on every later
     * bind.
     */
    inner class ViewHolder(itemView: View?) : RViewHolder(itemView) {
        val couponTeaAvatar = getView<RCImageView>(R.id.coupon_tea_avatar)
        val couponTeaText = getView<TextView>(R.id.coupon_tea_text)
        val couponTeaValueTip = getView<TextView>(R.id.coupon_tea_value_tip)
        val couponTeaEndTime = getView<TextView>(R.id.coupon_tea_end_time)
        val couponTeaGet = getView<TextView>(R.id.coupon_tea_get)
    }
}
