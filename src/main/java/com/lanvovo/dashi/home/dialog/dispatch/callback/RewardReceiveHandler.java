/*
 * Drives the welfare reward popup. show() skips to showFallback when the AppSettings flag is set,
 * and otherwise fetches reward data through AppContext.post and opens RewardReceiveDialog once the
 * data arrives. Opening the dialog records it as shown in AppSettings. Tapping the dialog
 * background claims the prize through AppContext.getPrize and closes the dialog. A successful
 * claim opens the live page through the live route and toasts the model's tip. The dialog field
 * stops a second dialog from opening.
 */
package com.lanvovo.dashi.home.dialog.dispatch.callback;

import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.home.core.AppContext;
import com.lanvovo.dashi.home.core.GetPrizeResponseModel;
import com.lanvovo.dashi.home.core.RewardReceiveModel;
import com.lanvovo.dashi.home.dialog.RewardReceiveDialog;
import com.lanvovo.dashi.service.live.LiveInfoModel;
import com.lanvovo.dashi.service.live.LiveService;
import com.talvavan.lingjidashi.base.lib.base.AppSettings;
import com.talvavan.lingjidashi.base.lib.http.rx.ToastErrorObserver;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.login2.RouterHelper;
import com.talvavan.lingjidashi.base.lib.utils.LifecycleUtils;
import com.talvavan.lingjidashi.base.lib.utils.RequestTag;
import com.talvavan.lingjidashi.base.lib.utils.RxSchedulers;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;

import io.reactivex.functions.Consumer;

/**
 * 福利弹窗分发处理
 */
public class RewardReceiveHandler extends AbstractPopupDialog {

    private RewardReceiveDialog dialog;

    @Override
    public void show(FragmentActivity activity) {
        if (isActivityGone(activity)) {
            return;
        }
        if (isDialogShowing(dialog)) {
            return;
        }
        // A true flag skips the network request entirely.
        if (AppSettings.getShowRewardReceiveDialog()) {
            showFallback(activity);
            return;
        }
        // The class name serves as the request tag here and in getPrize.
        AppContext.post(activity, RewardReceiveHandler.class.getName())
                .compose(RxSchedulers.ioToMain())
                .compose(LifecycleUtils.bindLifecycle(activity))
                .subscribe(new Consumer<HttpModel<RewardReceiveModel>>() {
                    @Override
                    public void accept(HttpModel<RewardReceiveModel> model) throws Exception {
                        if (isActivityGone(activity)) {
                            return;
                        }
                        // A null model, a failure or null data all fall back. Only complete data
                        // reaches claimPrize.
                        if (model != null && model.success() && model.getData() != null) {
                            claimPrize(activity, model.getData());
                        } else {
                            showFallback(activity);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (isActivityGone(activity)) {
                            return;
                        }
                        showFallback(activity);
                    }
                });
    }

    private void claimPrize(FragmentActivity activity, RewardReceiveModel model) {
        // Re-checked because the response is asynchronous, and another dialog may have opened in
        // the meantime.
        if (isDialogShowing(dialog)) {
            return;
        }
        dialog = new RewardReceiveDialog(activity, activity, model);
        dialog.show();
        // Marked right after showing and before any user action, so the record is written even if
        // the prize is never claimed.
        AppSettings.markRewardReceiveDialogShown();
        dialog.setBgClickListener(new RewardReceiveDialog.OnBgClickListener() {
            @Override
            public void onBgClick() {
                // The claim request starts first, and the dialog closes immediately without
                // waiting for its result.
                getPrize(activity, model);
                dialog.closeDialog();
            }
        });
    }

    private void getPrize(FragmentActivity activity, RewardReceiveModel model) {
        AppContext.getPrize(activity, RewardReceiveHandler.class.getName(), model.getPrizeId())
                .compose(RxSchedulers.ioToMain())
                .compose(LifecycleUtils.bindLifecycle(activity))
                .subscribe(new ToastErrorObserver<HttpModel<GetPrizeResponseModel>>() {
                    @Override
                    public void onNext(HttpModel<GetPrizeResponseModel> response) {
                        if (RequestTag.isSuccess(response)) {
                            LiveInfoModel liveModel = model.getLiveModel();
                            LiveService liveService = (LiveService) RouterHelper.navigate("/lives/main");
                            // The live route may return null. Navigation is then skipped, but the
                            // tip toast still shows.
                            if (liveService != null) liveService.pareToLive(activity, liveModel);
                            ToastUtils.show(activity, model.getTip());
                        }
                    }

                    // Overridden with an empty body, so a failed claim shows nothing here and does
                    // not fall back.
                    @Override
                    public void onError(Throwable throwable) {
                    }
                });
    }
}
