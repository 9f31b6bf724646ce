package com.lanvovo.dashi.home

import com.talvavan.lingjidashi.base.lib.utils.KVUtil
import com.tencent.mmkv.MMKV

/**
 * When the newcomer gift popup was last shown, and to which user (it shows once a day per user).
 */
object HomeCache {
    private const val KEY_LAST_TIME = "newcomer_last_time"
    private const val KEY_LAST_UID = "newcomer_last_uid"

    private fun kv(): MMKV = MMKV.mmkvWithID("home_cache", MMKV.MULTI_PROCESS_MODE)

    @JvmStatic
    var lastTime: Long
        get() = KVUtil.getLong(kv(), KEY_LAST_TIME, 0L)
        set(value) = KVUtil.putLong(kv(), KEY_LAST_TIME, value)

    @JvmStatic
    var lastUid: String
        get() = KVUtil.getData(kv(), KEY_LAST_UID, "")
        set(value) = KVUtil.putString(kv(), KEY_LAST_UID, value)
}
