/*
 * Glue pieces of the youth-mode module that YouthModelManager and its dialogs wire together:
 * backend requests with their result callbacks, the app-wide lifecycle hook, and the click and
 * text listeners of the PIN, prompt, exit and limit dialogs. Requests go from YoungRequestManager
 * to YoungStateCallback or CloseRequestCallback, which write the result back into
 * YouthModelManager. The foreground flag set by LifecycleCallbacks is what TimeService reads to
 * decide whether a minute counts. PIN checks in this file go through
 * YouthModelManager.isYoungPatternActivity.
 */
package oms.mmc.liba_young.manage

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import oms.mmc.liba_young.base.YoungConstants
import oms.mmc.liba_young.dialog.YouthModelPayDialog
import oms.mmc.util.MMKVUtil
import oms.mmc.young.listener.YoungCloseListener
import oms.mmc.young.listener.YoungEnterCallback
import oms.mmc.young.listener.YoungPatternCallBack
import oms.mmc.young.listener.YouthModelPwdInputListener
import org.json.JSONObject

/** The settings screen's entry to youth mode. */
object YoungModeManager {
    fun openSetting(context: Context, callBack: YoungPatternCallBack?) {
        YouthModelManager.openYoungPatternSetting(context)
    }
}

/**
 * Teen-mode backend calls: the user's state (on/off and the PIN's MD5) and closing the mode.
 * Answers use the envelope {"code":200,"msg","data"}.
 */
object YoungRequestManager {
    fun requestYoungState(context: Context?, callback: YoungStateCallback) {
        // Without a user id, an empty string is sent, so the request still goes out.
        OkGo.get<String>(YoungConstants.Url.baseUrl + YoungConstants.Url.teenInfo)
            .params("user_id", YouthModelManager.USER_ID ?: "")
            .params("app_id", YouthModelManager.V1_APP_ID)
            .execute(object : StringCallback() {
                // Only success is handled here: a failed request, or a body with no data object,
                // never calls the callback and leaves the local state as it was.
                override fun onSuccess(response: Response<String>) {
                    val data = JSONObject(response.body()).optJSONObject("data")
                    // optBoolean gives false for a missing is_open, and optString gives an empty
                    // string for a missing password.
                    if (data != null) callback.onResult(data.optBoolean("is_open"), data.optString("password"))
                }
            })
    }

    fun requestCloseYoung(context: Context?, md5PassWord: String, callback: CloseRequestCallback) {
        OkGo.post<String>(YoungConstants.Url.baseUrl + YoungConstants.Url.teenHealth)
            .params("user_id", YouthModelManager.USER_ID ?: "")
            .params("password", md5PassWord)
            .params("status", "0")
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>) {
                    val body = JSONObject(response.body())
                    // Any code other than 200 counts as a failure and passes on the server's msg,
                    // which can be empty.
                    if (body.optInt("code") == 200) callback.onSuccess() else callback.onFail(body.optString("msg"))
                }

                override fun onError(response: Response<String>) {
                    // A transport error maps to a fixed message, so the listener always gets a
                    // string.
                    callback.onFail("网络错误，请重试")
                }
            })
    }
}

/** Takes the server's youth-mode state as the truth; without a local state, its prompts follow the server's. */
class YoungStateCallback(private val hasLocalState: Boolean, private val activity: Activity) {
    /**
     * The server's state overwrites the local one every time. The limit prompts are checked only
     * when there was no local state, and never on a finishing activity, so no dialog is attached
     * to a closing screen.
     */
    fun onResult(isOpen: Boolean, md5PassWord: String) {
        YouthModelManager.setYoungPatternOpen(isOpen, md5PassWord)
        if (!hasLocalState && !activity.isFinishing) {
            YouthModelManager.checkLimitAndShow(activity)
        }
    }
}

/** Closing youth mode: on success the mode is off and the timer stops. */
class CloseRequestCallback(private val activity: Activity, private val listener: YoungCloseListener) {
    fun onSuccess() {
        // The mode is set off and the timer stopped before the listener runs, so a listener that
        // finishes the screen leaves nothing counting.
        YouthModelManager.setYoungPatternOpen(false)
        YouthModelManager.stopTimerService(activity)
        listener.onCloseSuccess()
    }

    fun onFail(message: String) {
        listener.onCloseFail(message)
    }
}

/** Keeps the activity stack and whether the app is in the foreground. */
class LifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    /**
     * Counts activities between onStart and onStop. When A opens B, B starts before A stops, so
     * the count goes 1, 2, 1 and the app never reads as background in between.
     */
    private var started = 0
    /**
     * Each activity is pushed on create and removed on destroy, so the stack holds the created
     * activities that are not yet destroyed.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = AppActivityManager.pushActivity(activity)
    override fun onActivityStarted(activity: Activity) {
        started++
        YouthModelManager.isForeground = true
    }
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {
        started--
        YouthModelManager.isForeground = started > 0
    }
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) = AppActivityManager.removeActivity(activity)
}

class PwdCloseClickListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) = dialog.dismiss()
}

class ServiceClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View?) = YouthModelManager.openCallbackPage(activity)
}

/** Shows each typed digit in its box; four digits are checked against the PIN. */
class PwdTextWatcher(
    private val et: EditText, private val tv1: TextView, private val cb1: CheckBox, private val tv2: TextView,
    private val cb2: CheckBox, private val tv3: TextView, private val cb3: CheckBox, private val tv4: TextView,
    private val cb4: CheckBox, private val activity: Activity, private val listener: YouthModelPwdInputListener,
    private val dialog: Dialog
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString() ?: ""
        listOf(tv1 to cb1, tv2 to cb2, tv3 to cb3, tv4 to cb4).forEachIndexed { i, (tv, cb) ->
            tv.text = if (i < text.length) text[i].toString() else ""
            cb.isChecked = i < text.length
        }
        // Only full-length input is checked. Clearing the field after a wrong PIN fires this
        // method again with empty text, which blanks every box.
        if (text.length == YouthModelManager.PASSWORD_SIZE) {
            if (YouthModelManager.isYoungPatternActivity(text)) {
                dialog.dismiss()
                listener.onPwdSuccess()
            } else {
                Toast.makeText(activity, "密码错误", Toast.LENGTH_SHORT).show()
                et.setText("")
            }
        }
    }
}

class EnterClickListener(private val dialog: Dialog, private val callback: YoungEnterCallback?, private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The dialog is dismissed before the callback runs, so the next screen does not open under
        // it.
        dialog.dismiss()
        callback?.onEnter(activity)
    }
}

class EnterKnowClickListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) = dialog.dismiss()
}

/** From the daily prompt into the youth-mode settings. */
class TipClickListener : YoungEnterCallback {
    override fun onEnter(activity: Activity) = YouthModelManager.openYoungPatternSetting(activity)
}

class CloseTvClickListener(private val activity: Activity, private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        YouthModelManager.openYoungPatternSetting(activity)
    }
}

class CloseExitClickListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) = dialog.dismiss()
}

class ExitClickListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        AppActivityManager.exitApp(dialog.context)
    }
}

/** The PIN lifts the pause: the time records start again. */
class ExitUnlockClickListener(private val activity: Activity, private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        YouthModelManager.showPayDialog(activity, object : YouthModelPwdInputListener {
            override fun onPwdSuccess() {
                // Writing 0 to youth_over_time clears the pause's start time. The dialog closes
                // only after the right PIN.
                MMKVUtil.put(activity, "youth_over_time", 0L)
                dialog.dismiss()
            }
        })
    }
}

class LimitExitClickListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        AppActivityManager.exitApp(dialog.context)
    }
}

class LimitUnlockClickListener(private val activity: Activity, private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        YouthModelManager.showPayDialog(activity, object : YouthModelPwdInputListener {
            // This unlock only closes the dialog; unlike the pause unlock, it clears no stored
            // time.
            override fun onPwdSuccess() = dialog.dismiss()
        })
    }
}

/** The pay dialog's PIN: right closes it and tells the listener, wrong shows a toast. */
class PayListener(private val dialog: YouthModelPayDialog, private val listener: YouthModelPwdInputListener?) : YouthModelPayDialog.OnPwdListener {
    override fun onPwd(password: String) {
        if (YouthModelManager.isYoungPatternActivity(password)) {
            dialog.dismiss()
            listener?.onPwdSuccess()
        } else {
            // On a wrong PIN the dialog stays open, and its input is not cleared here.
            Toast.makeText(dialog.requireContext(), "密码错误", Toast.LENGTH_SHORT).show()
        }
    }
}
