/*
 * Shows the protocol dialog when getAppShowProtocol() is false and the online config flag allows
 * it. Only an accepted result continues to showFallback.
 */
package com.lanvovo.dashi.home.dialog.dispatch.callback;

import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.home.dialog.ProDialog;
import com.talvavan.lingjidashi.base.lib.base.AppSettings;
import com.talvavan.lingjidashi.base.lib.config.OnlineConfig;
import com.talvavan.lingjidashi.base.lib.utils.LifecycleUtils;

import org.json.JSONObject;

public class ProShowHandler extends AbstractPopupDialog {

    private ProDialog proDialog;

    @Override
    public void show(FragmentActivity activity) {
        if (isActivityGone(activity)) {
            return;
        }
        if (isDialogShowing(proDialog)) {
            return;
        }
        // 配置缺失或无法解析时默认展示
        boolean shouldShow = true;
        try {
            String config = OnlineConfig.getInstance().getString("should_show_pro", "");
            JSONObject object = new JSONObject(config);
            // getBoolean also throws when the enable key is absent. The catch absorbs that, and
            // the default stays in place.
            shouldShow = object.getBoolean("enable");
        } catch (Exception ignore) {
        }
        // If getAppShowProtocol() is true or the config flag is false, the dialog is skipped and
        // the fallback runs at once.
        if (!AppSettings.getAppShowProtocol() && shouldShow) {
            proDialog = new ProDialog(activity, activity);
            proDialog.showForResult().compose(LifecycleUtils.bindLifecycle(activity))
                    .subscribe(isAgree -> {
                        // Only a checked result continues the chain. An unchecked one ends here
                        // without calling showFallback.
                        if (isAgree.isChecked()) {
                            showFallback(activity);
                        }
                    });
        } else {
            showFallback(activity);
        }
    }
}
