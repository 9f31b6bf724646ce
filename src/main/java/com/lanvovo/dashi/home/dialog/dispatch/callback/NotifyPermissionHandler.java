/*
 * Shows the notification-permission prompt when AppSettings reports that a notify day is due and
 * notifications are disabled, and otherwise passes control to showFallback.
 */
package com.lanvovo.dashi.home.dialog.dispatch.callback;

import androidx.fragment.app.FragmentActivity;

import com.talvavan.lingjidashi.base.lib.base.AppSettings;
import com.talvavan.lingjidashi.base.lib.utils.LifecycleUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxObservers;
import com.talvavan.lingjidashi.base.lib.utils.notificationhelper.NotificationService;
import com.talvavan.lingjidashi.base.lib.view.dialog.PermissionDialog;

/**
 * 通知权限开放提示框
 */
public class NotifyPermissionHandler extends AbstractPopupDialog {

    private PermissionDialog permissionDialog;

    @Override
    public void show(FragmentActivity activity) {
        if (isActivityGone(activity)) {
            return;
        }
        if (isDialogShowing(permissionDialog)) {
            return;
        }
        if (AppSettings.isNotifyDayNeeded() && !NotificationService.getInstance().isNotificationEnabled()) {
            // The day is recorded before the dialog opens, so it is recorded whatever the user
            // then chooses.
            AppSettings.markNotifyDayToday();
            permissionDialog = new PermissionDialog(activity, activity);
            // The result goes to RxObservers.onNotifyResult(), and this branch does not call
            // showFallback.
            permissionDialog.showForResult().compose(LifecycleUtils.bindLifecycle(activity))
                    .subscribe(RxObservers.onNotifyResult());
        } else {
            showFallback(activity);
        }
    }
}
