/*
 * Persists a show/hide flag for the advanced server tip, one per proId, in the multi-process MMKV
 * store "dashi_ucenter", keyed by the prefix joined directly to proId.
 */
package com.lanvovo.dashi.ucenter;

import com.talvavan.lingjidashi.base.lib.utils.PreferenceUtils;
import com.tencent.mmkv.MMKV;

public class ServerTipPrefs {

    private static final String TIP_KEY_PREFIX = "ucenter_show_advanced_server_tip";

    public static void saveShowTip(String proId, boolean show){
        // A null proId makes concat throw a NullPointerException.
        PreferenceUtils.putBoolean(getStore(), TIP_KEY_PREFIX.concat(proId), show);
    }

    public static boolean isShowTip(String proId){
        return PreferenceUtils.getBoolean(getStore(), TIP_KEY_PREFIX.concat(proId), false);
    }

    public static MMKV getStore(){
        return MMKV.mmkvWithID("dashi_ucenter", MMKV.MULTI_PROCESS_MODE);
    }


}
