/*
 * Binds one TeacherCouponModels item into a row that holds its own nested RecyclerView. Each bind
 * fills that nested list with the item's coupons through a fresh RAdapter. That adapter hands
 * every TeacherCouponModel row to TeacherCouponViewBinder, passing on the activity and click
 * callback given here.
 */
package com.lanvovo.dashi.coupon.viewbinder

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanvovo.dashi.coupon.R
import com.lanvovo.dashi.coupon.model.TeacherCouponModel
import com.lanvovo.dashi.coupon.model.TeacherCouponModels
import com.talvavan.lingjidashi.base.lib.list.RAdapter
import com.talvavan.lingjidashi.base.lib.list.RViewHolder
import com.talvavan.lingjidashi.base.lib.list.ItemViewBinder

/**
 * Description: 　老师优惠券列表
 */
class TeacherCouponsAdapter(private val activity: Activity?, private val clickListener: (TeacherCouponModel) -> Unit) : ItemViewBinder<TeacherCouponModels, RViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RViewHolder {
        return RViewHolder(inflater.inflate(R.layout.coupon_live_tea_coupons_layout, parent, false))
    }

    override fun onBindViewHolder(holder: RViewHolder, teacherCouponModels: TeacherCouponModels) {
        // A new adapter is built on every bind, so a recycled row drops the adapter and coupons of
        // its previous item.
        val adapter = RAdapter()
        adapter.register(TeacherCouponModel::class.java, TeacherCouponViewBinder(activity, clickListener))
        holder.getView<RecyclerView>(R.id.coupon_list).adapter = adapter
        // The adapter is attached first, so notifyDataSetChanged redraws the visible nested list
        // with the new coupons.
        adapter.setData(teacherCouponModels.coupons)
        adapter.notifyDataSetChanged()
    }

}
