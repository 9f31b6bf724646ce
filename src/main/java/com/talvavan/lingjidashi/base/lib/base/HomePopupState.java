package com.talvavan.lingjidashi.base.lib.base;

/**
 * Whether the home screen has had its popup turn in this run of the app.
 */
public class HomePopupState {

    private static boolean popupWindowShow;

    public static boolean isPopupWindowShow() {
        return popupWindowShow;
    }

    public static void setPopupWindowShow(boolean show) {
        popupWindowShow = show;
    }
}
