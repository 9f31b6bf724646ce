/*
 * Shortens or hides user names for display: getVisitorName swaps qualifying nicknames for a
 * localized visitor label plus five characters, and maskName keeps only the first and last
 * characters.
 */
package com.lanvovo.dashi.live.util;

import android.content.Context;
import android.text.TextUtils;

import com.lanvovo.dashi.live.R;

/**
 * desc : 脱敏
 */
public class NameMaskUtils {

    public static String getVisitorName(Context context, String nickname) {
        // Indices 7 to 11 are taken whatever position "android" holds, so "android12345" yields
        // the label plus "12345".
        if (!TextUtils.isEmpty(nickname) && nickname.contains("android") && (nickname.length() >= 12)) {
            return context.getString(R.string.livestream_visitor)+ nickname.substring(7, 12);
        }
        return nickname;
    }

    /**
     * 名字脱敏处理  只展示first + *** + last  如: z***h
     */
    public static String maskName(String userName) {
        if (TextUtils.isEmpty(userName) || userName.length() == 1) {
            return userName;
        }
        String first = String.valueOf(userName.charAt(0));
        String last = String.valueOf(userName.charAt(userName.length() - 1));
        return first + "***" + last;
    }
}
