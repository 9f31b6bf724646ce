/*
 * Keeps home-screen state in one MMKV store named "home_storage", opened in multi-process mode.
 * Getters read a key and fall back to a default when it is missing, and setters write the same
 * key. Some keys start with the current AppConfig user id, so each user has separate values.
 * Others, such as the first-enter flag and the find-guide flag, are shared across users.
 */
package com.lanvovo.dashi.home

import com.talvavan.lingjidashi.base.lib.config.AppConfig
import com.talvavan.lingjidashi.base.lib.utils.KVUtil
import com.tencent.mmkv.MMKV

/**
 * 用户数据存储
 */
object HomeDispatcherStore {
    /**
     * Holds the JSON string given to saveDispatcherData.
     */
    const val KEY_DISPATCHER_DATA = "KEY_DISPATCHER_DATA"//缓存首页Dispatch数据
    const val KEY_DISPATCHER_ALL_DATA = "KEY_DISPATCHER_ALL_DATA"//缓存首页Dispatch数据

    @JvmStatic
    val dispatcherData: String
        get() = KVUtil.getData(getKv(), KEY_DISPATCHER_DATA, "")

    @JvmStatic
    val dispatcherAllData: String
        get() = KVUtil.getData(getKv(), KEY_DISPATCHER_ALL_DATA, "")

    /**
     * Defaults to true until setFirstEnter writes a value, and the key is not per user.
     */
    @JvmStatic
    val isFirstEnter: Boolean
        get() = KVUtil.getBoolean(getKv(), enterKey, true)

    @JvmStatic
    val isDispatchActivity: Boolean
        get() = KVUtil.getBoolean(getKv(), dispatchActivityKey, false)

    /**
     * The key is built from the current user id, so this returns "" unless saveUserId ran while
     * the same id was active.
     */
    val userId: String
        get() = KVUtil.getData(getKv(), userKey, "")

    // 以当前用户标识作为存储键
    @JvmStatic
    val isHaveShowGuide: Boolean
        get() = KVUtil.getBoolean(getKv(), AppConfig.getUserId(), false)

    /**
     * Epoch milliseconds from saveLastEnterTime for the current user, or 0L if never saved.
     */
    val lastEnterTime: Long
        get() = KVUtil.getLong(getKv(), lastEnterTimeKey, 0L)

    /**
     * Looks up the instance by id on every call, and multi-process mode lets other processes see
     * these writes.
     */
    private fun getKv(): MMKV {
        return MMKV.mmkvWithID("home_storage", MMKV.MULTI_PROCESS_MODE)
    }

    @JvmStatic
    fun saveUserId() {
        KVUtil.putString(getKv(), userKey, AppConfig.getUserId())
    }

    @JvmStatic
    fun saveLastEnterTime() {
        KVUtil.putLong(getKv(), lastEnterTimeKey, System.currentTimeMillis())
    }

    @JvmStatic
    fun setFirstEnter(firstEnter: Boolean) {
        KVUtil.putBoolean(getKv(), enterKey, firstEnter)
    }

    @JvmStatic
    fun setDispatchActivity(dispatchActivity: Boolean) {
        KVUtil.putBoolean(getKv(), dispatchActivityKey, dispatchActivity)
    }

    // 以当前用户标识作为存储键
    @JvmStatic
    fun setHaveShowGuide(haveShowGuide: Boolean) {
        KVUtil.putBoolean(getKv(), AppConfig.getUserId(), haveShowGuide)
    }

    @JvmStatic
    fun setHaveShowFindGuide(haveShowGuide: Boolean) {
        KVUtil.putBoolean(getKv(), haveShowFindGuideKey, haveShowGuide)
    }

    @JvmStatic
    fun isHaveShowFindGuideFlag(): Boolean {
        return KVUtil.getBoolean(getKv(), haveShowFindGuideKey, false)
    }

    @JvmStatic
    fun saveDispatcherData(json: String) {
        KVUtil.putString(getKv(), KEY_DISPATCHER_DATA, json)
    }

    @JvmStatic
    fun saveDispatcherAllData(dispatchModel: String) {
        KVUtil.putString(getKv(), KEY_DISPATCHER_ALL_DATA, dispatchModel)
    }

    /**
     * Rebuilt on each access, so a user id of "42" gives "42KEY_USER_ID", and switching users
     * moves reads and writes to other entries.
     */
    private val userKey: String get() = AppConfig.getUserId() + "KEY_USER_ID"
    private val lastEnterTimeKey: String get() = AppConfig.getUserId() + "KEY_LAST_ENTER_TIME"

    private val haveShowFindGuideKey = "haveShowFindGuide"
    private val haveShowContentRecommendGuideKey = "haveShowContentRecommendGuide"
    private val enterKey = "ENTER_KEY"
    private val dispatchActivityKey: String
        get() = AppConfig.getUserId() + "DispatchActivityKey"
}
