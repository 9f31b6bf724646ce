package com.lanvovo.dashi.shanyan;

import android.app.Activity;

import com.chuanglan.shanyan_sdk.Wwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2;
import com.lanvovo.dashi.shanyan.ui.ShanyanUiFactory;
import com.talvavan.lingjidashi.base.lib.binder.ServerCardBinder;

/**
 * The look of the one-key login page.
 */
public class ShanyanUi {

    public static class Builder {

        /**
         * The auth page config (see ShanyanUiFactory); otherWay hears the "other login way" tap.
         */
        public static Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 buildConfig(Activity activity, ServerCardBinder.OnServerSelectListener otherWay) {
            return ShanyanUiFactory.buildAuthUiConfig(activity, otherWay);
        }
    }
}
