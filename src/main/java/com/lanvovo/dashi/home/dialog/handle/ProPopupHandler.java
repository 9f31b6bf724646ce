/*
 * Shows an upgrade dialog to non-VIP users unless the remote config disables it. The config value
 * "should_show_pro" is parsed as JSON and read for its "enable" flag. Users who are VIP, or for
 * whom the flag is off, go straight to the next handler.
 */
package com.lanvovo.dashi.home.dialog.handle;

import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.home.dialog.ProDialog;
import com.talvavan.lingjidashi.base.lib.config.AppConfig;
import com.talvavan.lingjidashi.base.lib.base.BaseUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;

import org.json.JSONObject;

public class ProPopupHandler extends BaseDialogHandler {

    private ProDialog dialog;

    @Override
    public void handle(FragmentActivity activity) {
        if (isInvalid(activity)) {
            return;
        }

        if (isDialogShowing(dialog)) {
            return;
        }

        // The default is true, so any failure to read the flag leaves the dialog on. For example,
        // the empty default config string makes the JSONObject constructor throw, and enabled
        // stays true.
        boolean enabled = true;
        try {
            String shouldShowPro = AppConfig.
                    getInstance()
                    .getString("should_show_pro", "");

            JSONObject jsonObject = new JSONObject(shouldShowPro);
            enabled = jsonObject.getBoolean("enable");
        } catch (Exception ignore) {

        }

        if (!BaseUtils.isVip() && enabled) {
            dialog = new ProDialog(activity, activity);
            dialog
                    .load()
                    .as(RxLifecycle.bindLifecycle(activity))
                    .subscribe(result -> onProResult(activity, result));
        } else {
            handleNext(activity);
        }
    }

    /**
     * The chain moves on only when the dialog's result reports enabled.
     */
    private void onProResult(FragmentActivity activity, ProDialog.Result result) throws Exception {
        if (result.isEnabled()) {
            handleNext(activity);
        }
    }
}
