/*
 * Counts down once and then fetches recommended teachers, showing them in a popup dialog. Nothing
 * happens until start() is called. When the countdown ends, onFinish may check the user level
 * before calling getPlatformRecommendTeacherInfo. That method picks a request based on source and
 * handles the result on the main thread, bound to the activity lifecycle. The dialog's replace
 * callback runs the same fetch again, and popupView tracks the popup so it can be dismissed.
 */
package com.lanvovo.dashi.answer.dialog

import android.os.CountDownTimer
import com.lanvovo.dashi.answer.R
import com.lanvovo.dashi.answer.answerService
import com.talvavan.base.ext.bindLifecycle
import com.talvavan.base.ext.ioMain
import com.talvavan.base.ext.isNotNull
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity
import com.talvavan.lingjidashi.base.lib.routes.uCenterService
import com.talvavan.lingjidashi.base.lib.stat.StatHelper
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

class PlatformRecommendTimer(
    val context: BaseLingJiActivity,
    val source: String,
    delayTimeMillis: Long = 1000,
    private val haveLevelLimit: Boolean = true,
    val audioId: String = ""
) : CountDownTimer(delayTimeMillis, 1000) {

    /**
     * Waits 8 seconds, keeps the level check on and leaves audioId empty.
     */
    constructor(context: BaseLingJiActivity, source: String) : this(context, source, 8000L, true)

    /**
     * 弹窗 view
     */
    private var popupView: BasePopupView? = null

    fun getPopup(): BasePopupView? = popupView

    /**
     * 获取平台推荐老师信息
     */
    private fun getPlatformRecommendTeacherInfo(showTip: Boolean = false) {
        // true when the request comes from the service tab or the service teacher list
        var isServiceSource = true
        // Closing the current popup before the request keeps a replace tap from stacking a new
        // dialog on top of the old one.
        dismissPopup()
        // Only the two companion constants use the service tab list. Any other source, including
        // an empty one, uses the recommend list and sets isServiceSource to false, which is passed
        // to the dialog.
        val httpObservable = if (source == SERVICE_TAB || source == SERVICE_TEACHER_LIST){
            answerService.getServiceTabList(context, "TAG", source)
        } else{
            isServiceSource = false
            answerService.getRecommendTeacherList(context, "TAG", source)
        }
        httpObservable
            .ioMain()
            .bindLifecycle(context.lifecycleOwner)
            .subscribe({
                // A failed response or null data shows nothing. The no-more-teachers toast appears
                // only on the replace path, because the timer path leaves showTip false.
                if (it.success() && it.data.isNotNull()) {
                    popupView = XPopup.Builder(context)
                        .dismissOnTouchOutside(true)
                        .asCustom(
                            PlatformRecommendDialog(
                                context,
                                it.data,
                                isServiceSource,
                                audioId
                            ) {
                                StatHelper.onEvent("service_recommend_replace", "服务tab_推荐弹窗_换位老师")
                                getPlatformRecommendTeacherInfo(true)
                            }
                        )
                        .show()
                } else {
                    if (showTip){
                        ToastUtils.showToastRes(context, R.string.answer_no_more_recommend_teacher_txt)
                    }
                }
            }, { e: Throwable ->
                ToastUtils.showToast(context, e.message)
            })
    }

    /**
     * 取消弹窗
     */
    fun dismissPopup() {
        if (popupView.isNotNull()) {
            // Only a popup that is showing is dismissed and cleared. One that is not showing stays
            // referenced.
            if (popupView?.isShow!!) {
                popupView?.dismiss()
                popupView = null
            }
        }
    }

    override fun onFinish() {
        // With the limit on, only users below level 4 get the popup. For example, level 4 or
        // higher skips the fetch entirely.
        if (haveLevelLimit) {
            if (uCenterService.level < 4) {
                getPlatformRecommendTeacherInfo()
            }
        } else {
            getPlatformRecommendTeacherInfo()
        }
    }

    override fun onTick(millisUntilFinished: Long) {}

    companion object {
        const val SERVICE_TEACHER_LIST:String = "service_teacherlist"

        const val SERVICE_TAB: String = "service_tab"
    }
}
