// Part of the XPopup stand-in: lets the Builder hand its settings to a popup.
package com.lxj.xpopup.core;

public final class PopupSettings {
    private PopupSettings() {
    }

    public static void apply(BasePopupView popupView, boolean dismissOnTouchOutside) {
        popupView.dismissOnTouchOutside = dismissOnTouchOutside;
    }
}
