/*
 * Shows a dialog listing teacher coupons and lets the user claim one. newInstance stores the
 * TeacherCouponModels in the arguments, loadData reads them back into a list, and registerBinder
 * maps the title, coupon and spacer models to their views. Tapping a coupon sends a claim request
 * off the main thread and handles the reply on the main thread, bound to the fragment lifecycle. A
 * successful claim updates that coupon in place, redraws the list and sends a refresh broadcast.
 */
package com.lanvovo.dashi.coupon

import android.os.Bundle
import android.view.View
import com.lanvovo.dashi.coupon.model.ReceiveCouponModel
import com.lanvovo.dashi.coupon.model.TeacherCouponModel
import com.lanvovo.dashi.coupon.model.TeacherCouponModels
import com.lanvovo.dashi.coupon.viewbinder.TeacherCouponViewBinder
import com.talvavan.base.ext.bindLifecycle
import com.talvavan.base.ext.ioToMain
import com.talvavan.lingjidashi.base.lib.base.cards.ClickableItemAdapter
import com.talvavan.lingjidashi.base.lib.base.fragment.BaseRvDialogFragment
import com.talvavan.lingjidashi.base.lib.base.viewbinder.model.BaseTitleModel
import com.talvavan.lingjidashi.base.lib.http.rx.ToastErrorObserver
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel
import com.talvavan.lingjidashi.base.lib.list.RAdapter
import com.talvavan.lingjidashi.base.lib.list.empty.Space
import com.talvavan.lingjidashi.base.lib.list.empty.SpaceViewBinder
import com.talvavan.lingjidashi.base.lib.login.LoginPrefs
import com.talvavan.lingjidashi.base.lib.utils.BroadcastUtils
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils
import me.drakeet.multitype.Items

class CouponDialogFragment : BaseRvDialogFragment() {
    companion object {
        const val COUPON_LIST = "coupon_list"

        @JvmStatic
        fun newInstance(teacherCouponModels: TeacherCouponModels): CouponDialogFragment {
            val fragment = CouponDialogFragment()
            val args = Bundle()
            args.putSerializable(COUPON_LIST, teacherCouponModels)
            fragment.arguments = args

            return fragment
        }
    }

    override fun loadData() {
        // If the arguments or the key are missing, this cast to a non-null type throws, so the
        // fragment cannot load.
        val baseTitleModels = arguments?.getSerializable(COUPON_LIST) as TeacherCouponModels
        val items = Items()
        items.addAll(baseTitleModels.coupons)
        // A transparent spacer always ends the list, after the last coupon, including when the
        // coupon list is empty.
        items.add(Space(R.color.oms_mmc_transparent))
        // The title row is passed as its own list with an empty string, separate from the coupon
        // items.
        setData(
            items,
            listOf(
                BaseTitleModel(
                    ""
                )
            )
        )
    }

    override fun registerBinder(adapter: RAdapter) {
        // Every model type that loadData adds needs a binder here: BaseTitleModel,
        // TeacherCouponModel and the trailing Space.
        adapter.register(
            BaseTitleModel::class.java,
            ClickableItemAdapter(R.layout.coupon_ucenter_tea_dialog_title)
        )
        adapter.register(
            TeacherCouponModel::class.java,
            TeacherCouponViewBinder(activity, {
                // When this flag is set, only a toast is shown and no request is sent.
                if (LoginPrefs.isNoTeacherCoupon()) {
                    ToastUtils.show(activity, R.string.base_teacher_no_coupon)
                    return@TeacherCouponViewBinder
                }
                CouponApi.receiveCoupon(context, javaClass.name, it.teacher.uid, it.id)
                    .ioToMain()
                    .bindLifecycle(this)
                    .subscribe(object : ToastErrorObserver<HttpModel<ReceiveCouponModel>>() {
                        override fun onNext(httpModel: HttpModel<ReceiveCouponModel>) {
                            // A refused claim carries no coupon: the row stays as it was.
                            if (!httpModel.success() || httpModel.data == null) {
                                ToastUtils.show(activity, httpModel.msg)
                                return
                            }
                            // The tapped model is changed in place, and notifyDataSetChanged then
                            // redraws every row so the new held state and expiry appear.
                            it.isIsHave = true
                            it.expiredAt =
                                httpModel.data!!.couponEndTime
                            adapter.notifyDataSetChanged()
                            // Other screens listening for "action_refresh_services" are told to
                            // reload after a claim succeeds.
                            BroadcastUtils.send("action_refresh_services")
                        }
                    })
            }, R.layout.coupon_ucenter_tea_dialog_coupon_item)
        )
        adapter.register(Space::class.java, SpaceViewBinder())
    }

    override fun onBindView(view: View?) {
        super.onBindView(view)
        // Both coupon flags are cleared each time the view is bound, so they are reset once this
        // dialog has been shown.
        CouponPrefs.setNoTeacherCoupon(false)
        CouponPrefs.setAutoLogin(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
