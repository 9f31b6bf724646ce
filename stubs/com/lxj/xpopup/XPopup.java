// Stand-in for XPopup's entry (com.lxj.xpopup, not served by Maven Central): the Builder the app uses to show a
// custom popup, with its touch-outside setting.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupSettings;

public class XPopup {

    public static class Builder {
        private boolean dismissOnTouchOutside = true;

        public Builder(Context context) {
        }

        public Builder dismissOnTouchOutside(Boolean dismiss) {
            dismissOnTouchOutside = dismiss;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            PopupSettings.apply(popupView, dismissOnTouchOutside);
            return popupView;
        }
    }
}
