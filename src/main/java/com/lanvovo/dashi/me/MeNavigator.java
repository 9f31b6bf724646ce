package com.lanvovo.dashi.me;

import android.app.Activity;
import android.content.Context;

import com.talvavan.lingjidashi.base.lib.router.RouterHelper;

/**
 * Pages the "me" module opens from its rows: login and the user's score.
 */
public class MeNavigator {

    public static void openLogin(Context context) {
        RouterHelper.navigate("/login/login/phone");
    }

    public static void openScore(Activity activity) {
        RouterHelper.navigate("/mine/score");
    }
}
