/*
 * Keeps one process-wide stack of activities that callers register with pushActivity and
 * unregister with removeActivity, and finishes chosen ones by class, by position or from the top.
 * The stack is created on the first push, so every query and finish method treats a null stack as
 * empty. The finish methods take an activity off the stack and then call finish on it. exitApp
 * finishes all of them before asking the ActivityManager to stop the package. No method
 * synchronises access to the stack.
 */
package oms.mmc.liba_young.manage

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.util.Log
import java.util.Stack

object AppActivityManager {
    /**
     * Stays null until the first push; the last element is the most recently pushed, or top,
     * activity.
     */
    private var activityStack: Stack<Activity>? = null
    

    @SuppressLint("MissingPermission")
    /**
     * 退出应用(关闭所有activity以及结束进程)
     * @param context
     */
    fun exitApp(context: Context) {
        try {
            // Activities are finished before the ActivityManager calls, so they close even if
            // those calls throw.
            finishAllActivities()
            val activityMgr = context
                .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            activityMgr.restartPackage(context.packageName)
            activityMgr.killBackgroundProcesses(context.packageName)
        } catch (e: Exception) {
            // Any failure, including a failed cast of the system service, is only logged.
            Log.e("AppActivityManager", "" + e)
        }
    }

    /**
     * 结束所有Activity
     */
    fun finishAllActivities() {
        activityStack?.let {
            for (i in it.indices) {
                // The loop only calls finish, and the stack is cleared in one step afterwards, so
                // indices stay stable while it runs.
                it[i]?.finish()
            }
            it.clear()
        }
    }

    /**
     * 将当前Activity压入栈
     *
     * @param activity
     */
    fun pushActivity(activity: Activity) {
        if (activityStack == null) {
            activityStack = Stack()
        }
        activityStack?.add(activity)
    }

    /**
     * 检查是否包含指定Activity类
     *
     * @param cls Activity类
     * @return true 包含，false 不包含
     */
    fun containsActivityOfClass(cls: Class<*>): Boolean {
        // Compares exact runtime classes, so a subclass of cls does not match.
        activityStack?.forEach { activity ->
            if (activity?.javaClass == cls) {
                return true
            }
        }
        return false
    }

    /**
     * 结束指定类名之外的所有Activity
     *
     * @param cls 保留的Activity类名
     */
    fun finishActivitiesExceptClass(cls: Class<*>) {
        activityStack?.let { stack ->
            val iterator = stack.iterator()
            while (iterator.hasNext()) {
                val activity = iterator.next()
                // Removing through the iterator lets the stack change while it is being walked.
                if (activity?.javaClass != cls) {
                    iterator.remove()
                    activity?.finish()
                }
            }
        }
    }

    /**
     * 结束指定类名的所有Activity
     *
     * @param cls
     */
    fun finishActivitiesOfClass(cls: Class<*>) {
        activityStack?.let { stack ->
            val iterator = stack.iterator()
            while (iterator.hasNext()) {
                val activity = iterator.next()
                if (activity?.javaClass == cls) {
                    iterator.remove()
                    activity?.finish()
                }
            }
        }
    }

    /**
     * 检查activity的数量是否不少于给定的最小值。
     *
     * @param minActivityNum 最小activity数量，默认为4
     * @return 如果activity的数量大于等于minActivityNum，则返回true，否则返回false
     */
    fun hasMinActivities(minActivityNum: Int = 4): Boolean {
        val stack = activityStack
        // Example: with three pushed activities and the default of 4, this returns false.
        return stack != null && stack.size >= minActivityNum
    }

    /**
     * 获取当前最顶部的Activity
     *
     * @return 当前最顶部的Activity，如果Activity栈未创建或为空，则返回null
     */
    fun getTopActivity(): Activity? {
        // Returns null if nothing was ever pushed or every activity was removed.
        return activityStack?.lastOrNull()
    }

    /**
     * 从Activity栈中移除一个指定的Activity
     *
     * @param activity 要移除的Activity
     */
    fun removeActivity(activity: Activity) {
        // Removes the first equal entry, and does nothing if there is none or the stack was never
        // created.
        activityStack?.remove(activity)
    }

    /**
     * 关闭栈中第三个及之后的所有Activity
     */
    fun finishExtraActivities() {
        activityStack?.let { stack ->
            val iterator = stack.iterator()
            while (iterator.hasNext()) {
                val activity = iterator.next()
                // The position is read again after each removal: for [A, B, C, D], C at index 2 is
                // removed, then D moves to index 2 and is removed too, leaving [A, B].
                if (stack.indexOf(activity) >= 2) {
                    iterator.remove()
                    activity.finish()
                }
            }
        }
    }

    /**
     * 关闭栈顶的activity
     */
    fun finishTopActivity() {
        // With an empty or absent stack this passes null, and finishActivity then finishes
        // nothing.
        finishActivity(activityStack?.lastOrNull())
    }

    /**
     * 关闭activity
     *
     * @param activity 需要关闭的activity
     */
    private fun finishActivity(activity: Activity?) {
        activityStack?.let { stack ->
            stack.remove(activity)
            activity?.finish()
        }
    }

    /**
     * 获取Activity栈的引用
     */
    fun getActivityStack(): Stack<Activity>? {
        // Returns the live stack itself, so any change the caller makes to it changes this
        // manager's state.
        return activityStack
    }
}
