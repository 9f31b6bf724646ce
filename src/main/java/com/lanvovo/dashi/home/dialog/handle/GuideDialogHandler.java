/*
 * Decides whether this step of the home dialog chain shows the first-run guide dialog. It stops
 * when the host is finished or when dialogCheckKey returns true for the held guide dialog.
 * Otherwise it hands off to nextHandler if no guide is needed or one was already shown.
 */
package com.lanvovo.dashi.home.dialog.handle;

import androidx.fragment.app.FragmentActivity;

import com.talvavan.lingjidashi.base.lib.base.AppCache;
import com.talvavan.lingjidashi.base.lib.utils.config.GuideConfig;
import com.talvavan.lingjidashi.base.lib.utils.LifecycleUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxConsumers;
import com.talvavan.lingjidashi.base.lib.view.dialog.GuideDialog;

/**
 * 引导弹窗
 */
public class GuideDialogHandler extends BaseDialogHandler {

    private GuideDialog guideDialog;


    @Override
    public void handle(FragmentActivity host) {
        if (isFinished(host)) {
            return;
        }
        if (dialogCheckKey(guideDialog)) {
            return;
        }

        if (!AppCache.isNeedGuide() || GuideConfig.getInstance().isGuideShown()) {
            nextHandler(host);
            return;
        }
        // The guide is marked shown before the dialog is built and loaded, so the mark is set even
        // if loading later fails.
        AppCache.markGuideShown();
        guideDialog = new GuideDialog(host, host);
        // The load stream is bound to the host's lifecycle and its emissions are ignored.
        // nextHandler is not called on this path.
        guideDialog.load().compose(LifecycleUtils.bind(host)).subscribe(RxConsumers.emptyConsumer());
    }
}
