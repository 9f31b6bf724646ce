package com.lanvovo.dashi.home.checker;

import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.dailyactivity.DailyActivityService;
import com.talvavan.lingjidashi.base.lib.common.callback.ActionCallback;
import com.talvavan.lingjidashi.base.lib.utils.LifecycleUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxSchedulers;

/**
 * Once the newcomer gift shows, loads today's activities for the newcomer (the server records them as seen);
 * the callback, if any, hears when that ended.
 */
public class NewComerActivityChecker {

    private static final String TAG = "NewComerActivityChecker";

    public void check(FragmentActivity activity, ActionCallback callback) {
        DailyActivityService.requestDaily(activity, TAG)
                .compose(RxSchedulers.ioToMain())
                .compose(LifecycleUtils.bindLifecycle(activity))
                .subscribe(model -> done(callback), error -> done(callback));
    }

    private void done(ActionCallback callback) {
        if (callback != null) {
            callback.onAction();
        }
    }
}
