// Stand-in for XPopup's XPopupUtils (com.lxj.xpopup): the window-size helper the popups call.
package com.lxj.xpopup.util;

import android.content.Context;

public class XPopupUtils {
    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
