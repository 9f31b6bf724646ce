/*
 * Decides whether to show the new-comer gift dialog and otherwise hands control back through
 * callBack. handle skips the network request when HomeCache shows the same user was already
 * checked today. Otherwise requestNewComerData fetches the data, and showGiftDialog either shows
 * it or calls callBack when nothing is left to claim. The dialog and activity checker are built
 * once per instance and reused later; a uid picked in the dialog goes to checkByUid.
 */
package com.lanvovo.dashi.home.dialog.handle

import androidx.fragment.app.FragmentActivity
import com.lanvovo.dashi.home.HomeCache
import com.lanvovo.dashi.home.checker.NewComerActivityChecker
import com.lanvovo.dashi.home.core.RequestBuilder
import com.lanvovo.dashi.home.dialog.NewComerGiftDialog
import com.lanvovo.dashi.home.dialog.model.NewComerModel
import com.talvavan.base.ext.isNull
import com.talvavan.base.ext.toast
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel
import com.talvavan.lingjidashi.base.lib.user.UserManager
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle
import com.talvavan.lingjidashi.base.lib.utils.RxSchedulers
import com.talvavan.lingjidashi.base.lib.utils.TimeUtils

class NewComerDialogCheck(
    val callBack: () -> Unit
) : BaseDialogHandler() {

    companion object {
        const val TAG = "NewComerDialogCheck"
    }

    private var mNewComerGiftDialog: NewComerGiftDialog? = null

    private var mNewComerActivityChecker: NewComerActivityChecker? = null

    override fun handle(activity: FragmentActivity) {
        val todayTimestamp = System.currentTimeMillis()
        // Both conditions must hold, so a different uid on the same calendar day still triggers a
        // fresh request.
        if (TimeUtils.isSameDay(todayTimestamp, HomeCache.lastTime) && HomeCache.lastUid == UserManager.getUid()) {
            callBack()
        } else {
            requestNewComerData(activity)
        }
    }

    private fun checkByUid(activity: FragmentActivity, uid: String) {
        RequestBuilder.create(activity, TAG, uid)
            .schedule(RxSchedulers.ioToMain())
            .bindLifecycle(RxLifecycle.bind(activity))
            .subscribe(
                { model ->
                    if (HttpModel.dataSuccess(model)) {
                        // Only a successful response shows the server message; failures and errors
                        // give no feedback.
                        toast(model.msg)
                    }
                },
                {
                    // errors are ignored
                }
            )
    }

    /**
     * 新人礼包弹窗数据检测
     *
     */
    fun requestNewComerData(activity: FragmentActivity) {
        RequestBuilder.create(activity, TAG)
            .schedule(RxSchedulers.ioToMain())
            .bindLifecycle(RxLifecycle.bind(activity))
            .subscribe(
                { model ->
                    if (HttpModel.dataSuccess(model)) {
                        showGiftDialog(activity, model.data)
                    } else {
                        callBack()
                    }
                },
                {
                    // On a request error both callBack and handleNext run, whereas a non-success
                    // response only calls callBack.
                    callBack()
                    handleNext(activity)
                }
            )
    }

    /**
     * Shows the gift dialog for already loaded data.
     */
    fun showDialog(activity: FragmentActivity, data: NewComerModel) {
        showGiftDialog(activity, data)
    }

    private fun showGiftDialog(activity: FragmentActivity, data: NewComerModel?) {
        if (data.isNull()) {
            callBack()
            return
        }

        // The dialog is skipped for an empty or null list, or when isAllReceived finds nothing
        // still claimable.
        if (data!!.dataList.isNullOrEmpty() || isAllReceived(data.dataList)) {
            callBack()
            return
        }

        if (mNewComerGiftDialog.isNull()) {
            mNewComerGiftDialog = NewComerGiftDialog(activity, activity) { uid -> checkByUid(activity, uid) }
        }

        // The checker is created and its check runs only on the first dialog shown by this
        // instance.
        if (mNewComerActivityChecker.isNull()) {
            mNewComerActivityChecker = NewComerActivityChecker()
            mNewComerActivityChecker?.check(activity, null)
        }

        mNewComerGiftDialog?.setData(data)
        mNewComerGiftDialog?.show()
    }

    private fun isAllReceived(list: List<NewComerModel.NewComerInfoModel?>?): Boolean {
        list?.forEach {
            // Null entries are ignored. For example, a list of one received, non-auth entry plus a
            // null counts as all received.
            if (it != null && (it.isAuth || !it.isIsReceive)) {
                return false
            }
        }
        return true
    }
}
