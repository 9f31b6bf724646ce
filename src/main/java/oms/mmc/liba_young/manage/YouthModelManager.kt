/*
 * Runs a youth mode for an Android app as one process-wide object that keeps its settings, on/off
 * state and password digest in memory and mirrors them in MMKV storage. init must run first: it
 * stores the application and the limits and registers lifecycle callbacks, and most entry points
 * log and return, or do nothing, while the application is still null. setYoungPatternCallBack then
 * reads an online switch, restores the saved state, runs checkLimitAndShow and asks the server for
 * the current state. checkLimitAndShow chooses one dialog from the allowed hours, the pause period
 * and a once-a-day tip. Starting the timer service, stopTimerService and clearTimeRecords share
 * the usage-time keys in storage.
 */
package oms.mmc.liba_young.manage

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.HttpMethod
import com.lzy.okgo.model.HttpParams

import java.util.Calendar

import oms.mmc.liba_young.activity.YoungChangePasswordActivity
import oms.mmc.liba_young.activity.YoungPatternSettingActivity
import oms.mmc.liba_young.dialog.YouthModelPayDialog
import oms.mmc.online.OnlineConfig
import oms.mmc.security.digest.Md5Util
import oms.mmc.util.DateUtil
import oms.mmc.util.LogUtil
import oms.mmc.util.MMKVUtil
import oms.mmc.young.common.utils.TagUtil
import oms.mmc.young.listener.YoungCloseListener
import oms.mmc.young.listener.YoungEnterCallback
import oms.mmc.young.listener.YoungPatternCallBack
import oms.mmc.young.listener.YouthModelPwdInputListener
import oms.mmc.youthmodel.lib.R

/**
 * 青少年模式管理类
 */
object YouthModelManager {
    /**
     * 应用上下文
     */
    private var mApplicationContext: Application? = null
    /**
     * 是否开启青少年模式
     */
    private var isOpenYoungPattern = false
    /**
     * 青少年模式管理状态是否已更新
     */
    private var isUpdateYoungManage = false
    /**
     * 计时服务的 Intent
     */
    private var serviceIntent: Intent? = null
    /**
     * Held next to serviceIntent; the shown methods never assign or read it.
     */
    private var service: ServiceConnection? = null
    /**
     * 是否使用青少年模式
     */
    var isUseYoung: Boolean = false
    /**
     * 调试开关，作为在线参数的默认值
     */
    var isYoungDebug: Boolean = false
    /**
     * 进入MainActivity的类名
     */
    private var initMainActivityName: String = ""
    /**
     * 用户ID
     */
    var USER_ID: String? = null
    /**
     * 密码长度
     */
    const val PASSWORD_SIZE = 4
    /**
     * 平台号
     */
    var PLATFORM_ID = 1
    /**
     * Set only by init, together with PLATFORM_ID and CHANNEL.
     */
    var V1_APP_ID: String = ""
    /**
     * 渠道
     */
    var CHANNEL: String = ""
    /**
     * 密码
     */
    private var mMd5PassWord: String = ""
    /**
     * 青少年模式单次使用时长
     */
    var mYoungPatternSingleMinutes = 40.0f
    /**
     * 青少年模式停用时长
     */
    var mYoungPatternPauseMinutes = 20
    /**
     * 青少年模式解锁开始时间
     */
    var mYoungUnLockStartTime = 6
    /**
     * 青少年模式解锁结束时间
     */
    var mYoungUnLockEndTime = 23
    /**
     * 应用是否在前台
     */
    var isForeground = true
    /**
     * Activity 计数
     */
    private var activityCount = 0
    /**
     * 青少年回调
     */
    private var mYoungPatternCallBack: YoungPatternCallBack? = null

    /**
     * 初始化
     * @param isDebug Boolean 调试开关
     * @param applicationContext Application
     * @param platformId Int 平台Id
     * @param app_id String 应用ID
     * @param channel String 渠道
     * @param youngPatternSingleMinutes Float 青少年模式单次使用时长
     * @param youngPatternPauseMinutes Int 青少年模式停用时长
     * @param youngUnLockStartTime Int 解锁开始时间
     * @param youngUnLockEndTime Int 解锁结束时间
     */
    fun init(isDebug: Boolean, applicationContext: Application, platformId: Int, app_id: String, channel: String, youngPatternSingleMinutes: Float, youngPatternPauseMinutes: Int, youngUnLockStartTime: Int, youngUnLockEndTime: Int) {
        // The debug flag is later used as the default of the online switch in
        // setYoungPatternCallBack, so a debug build counts as enabled when the online value is
        // missing.
        isYoungDebug = isDebug
        mApplicationContext = applicationContext
        PLATFORM_ID = platformId
        V1_APP_ID = app_id
        CHANNEL = channel
        mYoungPatternSingleMinutes = youngPatternSingleMinutes
        mYoungPatternPauseMinutes = youngPatternPauseMinutes
        mYoungUnLockStartTime = youngUnLockStartTime
        mYoungUnLockEndTime = youngUnLockEndTime
        // A new callbacks object is registered on every call, so calling init twice registers two.
        applicationContext.registerActivityLifecycleCallbacks(LifecycleCallbacks())
    }

    /**
     * Returns the digest set by setYoungPatternOpen or restored from storage, not the plain
     * password.
     */
    fun getMd5Password(): String {
        return mMd5PassWord
    }

    fun isOpenYoung(): Boolean {
        return isOpenYoungPattern
    }

    /**
     * 使用青少年模式且已初始化
     */
    fun isYoungEnabled(): Boolean {
        // Both the online switch and init are needed; openYoungPatternSetting and
        // openChangePassword do nothing when this is false.
        return isUseYoung && mApplicationContext != null
    }

    /**
     * 打开青少年模式设置页

     * @param mContext
     */
    fun openYoungPatternSetting(mContext: Context) {
        if (isYoungEnabled()) {
            mContext.startActivity(Intent(mContext, YoungPatternSettingActivity::class.java))
        }
    }

    fun openPasswordSetting(mContext: Context) {
        // Left entirely to the host callback; nothing happens if setYoungPatternCallBack has not
        // stored one.
        mYoungPatternCallBack?.openPasswordSetting(mContext)
    }

    fun openChangePassword(mContext: Context) {
        if (isYoungEnabled()) {
            mContext.startActivity(Intent(mContext, YoungChangePasswordActivity::class.java))
        }
    }

    fun openCallbackPage(mContext: Context) {
        mYoungPatternCallBack?.openPage(mContext)
    }

    /**
     * 把网络请求交给回调检查
     */
    fun checkNetwork(mContext: Context, originParams: HttpParams, originHeaders: HttpHeaders, url: String, method: HttpMethod) {
        // Only forwards the request data; with no stored callback the request is dropped.
        mYoungPatternCallBack?.checkNetwork(mContext, originParams, originHeaders, url, method)
    }

    /**
     * 设置改变青少年模式关闭状态
     * @param isOpen Boolean
     * *
     * @param md5PassWord String
     */
    fun setYoungPatternOpen(isOpen: Boolean, md5PassWord: String = "") {
        // Memory is updated before storage, so the in-memory state changes even when init has not
        // run and nothing is saved.
        mMd5PassWord = md5PassWord
        isOpenYoungPattern = isOpen
        mYoungPatternCallBack?.onYoungPatternOpen(isOpen)
        val application = mApplicationContext
        if (application != null) {
            MMKVUtil.put(application, "youth_is_open_young_pattern", isOpen)
            // Closing the mode also wipes the stored password, so the next restore finds no
            // digest.
            if (!isOpenYoungPattern) {
                MMKVUtil.put(application, "young_password", "")
            } else {
                MMKVUtil.put(application, "young_password", md5PassWord)
            }
        }
    }

    /**
     * 清除计时记录
     */
    private fun clearTimeRecords() {
        // Zeroes the last-time, total-time and over-time records; a zero over-time is what
        // isTimeOver treats as no pause running.
        MMKVUtil.put(mApplicationContext, "youth_last_time_time", 0L)
        MMKVUtil.put(mApplicationContext, "youth_total_time", 0)
        MMKVUtil.put(mApplicationContext, "youth_over_time", 0L)
    }

    /**
     * 用密码请求关闭青少年模式
     */
    fun closeYoungPattern(activity: Activity, mCloseListener: YoungCloseListener) {
        // Sends the in-memory digest, so the mode must have been opened or restored first for the
        // request to carry a password.
        YoungRequestManager.requestCloseYoung(mApplicationContext, mMd5PassWord, CloseRequestCallback(activity, mCloseListener))
    }

    /**
     * 青少年模式入口
     */
    fun setYoungPatternCallBack(uid: String?, activity: Activity, youngPatternCallBack: YoungPatternCallBack? = null) {
        // Stops when init has not run, before any state is touched.
        if (mApplicationContext == null) {
            LogUtil.e(TagUtil.getTag(), "请先调用initSetting（）方法")
            return
        }
        // The online value is compared as the exact string "true"; any other value turns the whole
        // feature off and skips everything below.
        val isOpen = OnlineConfig.getInstance().getValue(mApplicationContext, "youth_online_is_use_youth_model", if (isYoungDebug) "true" else "false")
        if (isOpen != "true") {
            isUseYoung = false
            return
        }
        isUseYoung = true
        // The local class name of the first activity is kept as the main activity name.
        initMainActivityName = activity.localClassName
        USER_ID = uid
        mYoungPatternCallBack = youngPatternCallBack

        // 本地已有青少年模式状态时先按本地状态处理
        var hasLocalState = false
        // A null here means the open flag was never saved, so only the server request below can
        // decide the state.
        val youngBoolean = isYoungPatternOpen()
        if (youngBoolean != null) {
            hasLocalState = true
            isOpenYoungPattern = youngBoolean
            mMd5PassWord = getYoungPassword()
            // Dialogs from the saved state appear at once; the server reply, handled by
            // YoungStateCallback, is told whether this already happened.
            checkLimitAndShow(activity)
        }
        YoungRequestManager.requestYoungState(mApplicationContext, YoungStateCallback(hasLocalState, activity))
    }

    /**
     * 输入密码
     */
    private fun showPwdInputDialog(activity: Activity, listener: YouthModelPwdInputListener): DialogFragment? {
        // The dialog is built from a layout, not a DialogFragment, so the method returns null and
        // callers get no handle to it.
        val pwdDialog = Dialog(activity, R.style.TransparentBottomSheetDialog80)
        pwdDialog.setContentView(R.layout.young_dialog_pwd_input)
        pwdDialog.setCancelable(true)
        pwdDialog.show()
        val tvPassWord1 = pwdDialog.findViewById<TextView>(R.id.tvPassWord1)
        val tvPassWord2 = pwdDialog.findViewById<TextView>(R.id.tvPassWord2)
        val tvPassWord3 = pwdDialog.findViewById<TextView>(R.id.tvPassWord3)
        val tvPassWord4 = pwdDialog.findViewById<TextView>(R.id.tvPassWord4)
        val etPassword = pwdDialog.findViewById<EditText>(R.id.etPassword)
        val cbPassWord1 = pwdDialog.findViewById<CheckBox>(R.id.cbPassWord1)
        val cbPassWord2 = pwdDialog.findViewById<CheckBox>(R.id.cbPassWord2)
        val cbPassWord3 = pwdDialog.findViewById<CheckBox>(R.id.cbPassWord3)
        val cbPassWord4 = pwdDialog.findViewById<CheckBox>(R.id.cbPassWord4)
        pwdDialog.findViewById<ImageButton>(R.id.youthCloseBtn).setOnClickListener(PwdCloseClickListener(pwdDialog))
        pwdDialog.findViewById<LinearLayout>(R.id.llService).setOnClickListener(ServiceClickListener(activity))
        // The watcher gets the hidden EditText, the four digit views and check boxes, the listener
        // and the dialog, so it drives the digit display and what happens after input.
        pwdDialog.findViewById<EditText>(R.id.etPassword).addTextChangedListener(PwdTextWatcher(etPassword, tvPassWord1, cbPassWord1,
                tvPassWord2, cbPassWord2, tvPassWord3, cbPassWord3, tvPassWord4, cbPassWord4, activity, listener, pwdDialog))
        // The Dialog is shown and owned by the activity window; this return value carries nothing.
        return null
    }

    /**
     * 进入青少年模式
     */
    private fun showEnterDialog(activity: Activity, callback: YoungEnterCallback? = null): DialogFragment? {
        // Logs and returns before building anything when init has not run.
        if (mApplicationContext == null) {
            LogUtil.e(TagUtil.getTag(), "请先调用initSetting（）方法")
            return null
        }
        val enterDialog = Dialog(activity, R.style.TransparentBottomSheetDialog80)
        enterDialog.setContentView(R.layout.young_dialog_enter_youtth_model)
        // The enter dialog cannot be dismissed with back, so one of its two buttons must close it.
        enterDialog.setCancelable(false)
        enterDialog.show()
        val forward = enterDialog.findViewById<TextView>(R.id.enterYouthModelBtn)
        forward.setOnClickListener(EnterClickListener(enterDialog, callback, activity))
        //知道了
        val closeForward = enterDialog.findViewById<TextView>(R.id.enterYouthModelKnowBtn)
        closeForward.setOnClickListener(EnterKnowClickListener(enterDialog))
        return null
    }

    /**
     * 退出青少年模式
     */
    private fun showCloseDialog(activity: Activity): DialogFragment? {
        // Not cancelable; the user leaves only through the close text or the exit button.
        val closeDialog = Dialog(activity, R.style.TransparentBottomSheetDialog80)
        closeDialog.setContentView(R.layout.young_dialog_close_youth_model)
        closeDialog.setCancelable(false)
        closeDialog.show()
        val loadAgainForward = closeDialog.findViewById<TextView>(R.id.youthCloseTv)
        loadAgainForward.setOnClickListener(CloseTvClickListener(activity, closeDialog))
        val closeForward = closeDialog.findViewById<TextView>(R.id.youthExitBtn)
        closeForward.setOnClickListener(CloseExitClickListener(closeDialog))
        return null
    }

    /**
     * 退出dialog,独立界面
     */
    fun showExitDialog(activity: Activity): DialogFragment? {
        try {
            // A finishing activity cannot show a window, so nothing is built.
            if (activity.isFinishing) {
                return null
            }
            val exitDialog = Dialog(activity, R.style.TransparentBottomSheetDialog80)
            exitDialog.setContentView(R.layout.young_dialog_exit_youth_model)
            exitDialog.setCancelable(false)
            exitDialog.show()
            val passwordDesc = exitDialog.findViewById<TextView>(R.id.youthModelDesc)
            // The message is formatted with the pause length in minutes, for example 20.
            passwordDesc.text = activity.getString(R.string.young_overtime_desc, mYoungPatternPauseMinutes)
            val loadAgainForward = exitDialog.findViewById<TextView>(R.id.exitYouthModelExitBtn)
            loadAgainForward.setOnClickListener(ExitClickListener(exitDialog))
            val closeForward = exitDialog.findViewById<TextView>(R.id.exitYouthModelUnlockBtn)
            closeForward.setOnClickListener(ExitUnlockClickListener(activity, exitDialog))
        } catch (e: Exception) {
            LogUtil.e(TagUtil.getTag(), e.localizedMessage)
        }

        return null
    }

    /**
     * 开启计时服务
     * @param activity
     */
    fun startTimerService(activity: Activity) {
        LogUtil.e("日志", "startTimerService" + activity.javaClass.name)
        // The Intent is built once from the first activity and reused for every later start and
        // for stopTimerService.
        if (serviceIntent == null) {
            serviceIntent = Intent(activity, TimeService::class.java)
        }
        try {
            // A failed start is logged and swallowed, so callers cannot tell whether the service
            // is running.
            activity.startService(serviceIntent)
        } catch (e: Exception) {
            LogUtil.e("错误", e.localizedMessage)
        }
    }

    fun isYoungPatternActivity(password: String): Boolean {
        // Requires exactly PASSWORD_SIZE characters and an MD5 digest equal to the stored one, so
        // a wrong length fails before any hashing.
        return password.length == PASSWORD_SIZE && mMd5PassWord == Md5Util.md5(password)
    }

    fun isTimeOver(): Boolean {
        val lastOverTime = MMKVUtil.get(mApplicationContext, "youth_over_time", 0L) as Long
        Log.e("日志", "" + (System.currentTimeMillis() - lastOverTime) / 1000 / 60)
        // Elapsed minutes are floored by integer division; with a 20-minute pause, an over-time 12
        // minutes ago gives 12 < 20, so the pause still holds and this returns true.
        if (lastOverTime != 0L && (System.currentTimeMillis() - lastOverTime) / 1000 / 60 < mYoungPatternPauseMinutes) {
            return true
        }
        // 25 minutes later gives 25 > 20, so the record resets to 0; at exactly 20 neither branch
        // runs and false comes back with the record kept.
        if (lastOverTime != 0L && (System.currentTimeMillis() - lastOverTime) / 1000 / 60 > mYoungPatternPauseMinutes) {
            MMKVUtil.put(mApplicationContext, "youth_over_time", 0L)
        }
        return false
    }

    fun stopTimerService(activity: Activity) {
        LogUtil.e(TagUtil.getTag(), "stopTimerService")
        // Records are cleared before the service stops, using the intent kept by
        // startTimerService, so that method must have run first.
        clearTimeRecords()
        activity.stopService(serviceIntent)
    }

    private fun showLimitTimeDialog(activity: Activity): DialogFragment? {
        val exitDialog = Dialog(activity, R.style.TransparentBottomSheetDialog80)
        exitDialog.setContentView(R.layout.young_dialog_limit_time)
        exitDialog.setCancelable(false)
        exitDialog.show()
        // Start and end hours, for example 6 and 23, are filled into the message before
        // String.format sees it.
        val tip = String.format(activity.getString(R.string.young_limit_desc, mYoungUnLockStartTime, mYoungUnLockEndTime))
        val passwordDesc = exitDialog.findViewById<View>(R.id.youthModelDesc) as TextView
        passwordDesc.text = tip
        val loadAgainForward = exitDialog.findViewById<TextView>(R.id.youthExitBtn)
        loadAgainForward.setOnClickListener(LimitExitClickListener(exitDialog))
        val closeForward = exitDialog.findViewById<TextView>(R.id.youthUnlockBtn)
        closeForward.setOnClickListener(LimitUnlockClickListener(activity, exitDialog))
        return null
    }

    fun showPayDialog(curActivity: Activity, youthModelPwdInputListener: YouthModelPwdInputListener? = null) {
        // Nothing is shown while the mode is off or when the activity cannot host a
        // DialogFragment.
        if (!isOpenYoungPattern) {
            return
        }
        if (curActivity !is FragmentActivity) {
            return
        }
        val dialog = YouthModelPayDialog()
        dialog.setListener(PayListener(dialog, youthModelPwdInputListener))
        // Not cancelable, so the pay dialog closes only through its listener.
        dialog.isCancelable = false
        val supportFragmentManager = curActivity.supportFragmentManager
        // The fragment tag is empty, so the dialog cannot be found again by tag.
        dialog.show(supportFragmentManager, "")
    }

    /**
     * 检查是否超出限制
     */
    internal fun checkLimitAndShow(activity: Activity) {
        if (isOpenYoungPattern) {
            // The order matters: allowed hours come first, then the pause period, and only then
            // the close prompt with the timer.
            if (!isInLimitTime()) {
                showLimitTimeDialog(activity)
                return
            }
            if (isTimeOver()) {
                showExitDialog(activity)
                return
            }
            // Both the close prompt and the timer start when the mode is open, inside the hours
            // and not paused.
            showCloseDialog(activity)
            startTimerService(activity)
        } else {
            // The key carries today's date, so the tip resets each day; a missing key reads as
            // false and shows the tip.
            val value = MMKVUtil.get(mApplicationContext, "youth_is_tip_young_today${DateUtil.getTodayDate()}", false) as? Boolean
            // 当天尚未提示过时才提示
            if (value != null && !value) {
                showEnterDialog(activity, TipClickListener())
                // The flag is written right after showing, whichever button the user picks.
                MMKVUtil.put(mApplicationContext, "youth_is_tip_young_today${DateUtil.getTodayDate()}", true)
            }
        }
    }

    /**
     * 本地保存的青少年模式开关，未保存时返回 null
     */
    private fun isYoungPatternOpen(): Boolean? {
        // Checking the key first separates never saved (null) from saved as false.
        if (MMKVUtil.containsKey(mApplicationContext, "youth_is_open_young_pattern")) {
            val value = MMKVUtil.get(mApplicationContext, "youth_is_open_young_pattern", false) as? Boolean
            // Anything other than a stored true, including a value of another type, counts as
            // closed.
            return value == true
        }
        return null
    }

    private fun isInLimitTime(): Boolean {
        // The end hour is exclusive: with start 6 and end 23, hours 6 to 22 pass, while 23:xx and
        // 5:xx fail.
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= mYoungUnLockStartTime && Calendar.getInstance().get(Calendar.HOUR_OF_DAY) <= mYoungUnLockEndTime - 1
    }

    private fun setPwdInput(text: String, tv: TextView, cb: CheckBox) {
        tv.text = text
        // A digit slot shows as filled only when it holds some text.
        cb.isChecked = text.isNotEmpty()
    }

    private fun getYoungPassword(): String {
        // A missing or non-string value gives an empty string instead of null.
        return MMKVUtil.get(mApplicationContext, "young_password", "") as? String ?: ""
    }

}
