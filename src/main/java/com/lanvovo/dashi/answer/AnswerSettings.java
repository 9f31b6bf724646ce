/*
 * Reads and writes three values through KVUtil in an MMKV store with id answer_settings, opened in
 * multi-process mode. The tip switch defaults to true and both counts default to 0 when unset.
 */
package com.lanvovo.dashi.answer;

import com.talvavan.lingjidashi.base.lib.utils.KVUtil;
import com.tencent.mmkv.MMKV;

/** The consult chat's stored settings: the alone-consult tip switch and how often popups were shown. */
public class AnswerSettings {

    private static MMKV store() {
        return MMKV.mmkvWithID("answer_settings", MMKV.MULTI_PROCESS_MODE);
    }

    public static boolean isAloneConsultTipEnabled() {
        return KVUtil.getBoolean(store(), "alone_consult_tip", true);
    }

    public static void setAloneConsultTipEnabled(boolean enabled) {
        KVUtil.putBoolean(store(), "alone_consult_tip", enabled);
    }

    public static int getConsultCardShowCount() {
        // Counts are stored as long and narrowed to int on read, so a stored value above
        // Integer.MAX_VALUE would wrap.
        return (int) KVUtil.getLong(store(), "consult_card_count", 0);
    }

    public static void setConsultCardShowCount(int count) {
        KVUtil.putLong(store(), "consult_card_count", count);
    }

    public static int getRetainShowCount() {
        return (int) KVUtil.getLong(store(), "retain_count", 0);
    }

    public static void setRetainShowCount(int count) {
        KVUtil.putLong(store(), "retain_count", count);
    }
}
