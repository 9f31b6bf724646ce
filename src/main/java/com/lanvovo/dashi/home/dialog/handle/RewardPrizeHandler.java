/*
 * For users who are not pro, asks the reward API whether a prize is waiting and, if one is, shows
 * a reward dialog. Confirming in the dialog sends a claim request for that prize. A successful
 * claim opens the prize's live model through the live service and shows the prize tip. The chain
 * advances when the user is pro, when the check fails, or when no prize is returned. This class
 * does not call handleNext once the dialog is shown.
 */
package com.lanvovo.dashi.home.dialog.handle;

import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.home.core.GetPrizeResponseModel;
import com.lanvovo.dashi.home.core.RewardApi;
import com.lanvovo.dashi.home.core.RewardReceiveModel;
import com.lanvovo.dashi.home.dialog.RewardDialog;
import com.lanvovo.dashi.service.live.LiveInfoModel;
import com.lanvovo.dashi.service.live.LiveService;
import com.talvavan.lingjidashi.base.lib.router.Router;
import com.talvavan.lingjidashi.base.lib.base.BaseUtils;
import com.talvavan.lingjidashi.base.lib.http.rx.RxObserver;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.HttpUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycle;
import com.talvavan.lingjidashi.base.lib.utils.RxSchedulers;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;

public class RewardPrizeHandler extends BaseDialogHandler {

    private RewardDialog dialog;

    @Override
    public void handle(final FragmentActivity activity) {
        if (isInvalid(activity)) {
            return;
        }

        if (isDialogShowing(dialog)) {
            return;
        }

        if (BaseUtils.isProUser()) {
            handleNext(activity);
            return;
        }

        RewardApi
                .check(activity, getClass().getName())
                .compose(RxSchedulers.io())
                .as(RxLifecycle.bindLifecycle(activity))
                .subscribe(httpModel -> {
                    // The callback can fire after the activity is gone, and then neither the
                    // dialog nor the next handler runs.
                    if (isInvalid(activity)) {
                        return;
                    }

                    // A null model, a failed response, and missing data are all treated as "no
                    // prize".
                    if (httpModel == null || !httpModel.success() || httpModel.getData() == null) {
                        handleNext(activity);
                    } else {
                        showDialog(activity, httpModel.getData());
                    }
                }, throwable -> {
                    if (isInvalid(activity)) {
                        return;
                    }

                    // A failed check does not block later handlers.
                    handleNext(activity);
                });
    }

    /**
     * 展示领取奖品的弹窗
     *
     * @param activity         Activity实例对象
     * @param rewardReceiveModel 奖品model
     */
    private void showDialog(FragmentActivity activity, RewardReceiveModel rewardReceiveModel) {
        if (isDialogShowing(dialog)) {
            return;
        }

        // The dialog is kept in the field so the guards in handle and here can detect that it is
        // showing.
        dialog = new RewardDialog(activity, activity, rewardReceiveModel);
        dialog.show();
        BaseUtils.dismissLoading();
        // The listener is attached after show(). On confirm, the claim request starts and the
        // dialog closes immediately, without waiting for the claim result.
        dialog.setOnConfirmListener(new RewardDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                receivePrize(activity, rewardReceiveModel);
                dialog.close();
            }
        });
    }

    /**
     * 领取奖品
     *
     * @param activity        Activity实例对象
     * @param rewardReceiveModel 奖品model
     */
    private void receivePrize(FragmentActivity activity, RewardReceiveModel rewardReceiveModel) {

        // The claim is made by the prize id taken from the model that the check returned.
        RewardApi
                .receive(activity, getClass().getName(), rewardReceiveModel.getPrizeId())
                .compose(RxSchedulers.io())
                .as(RxLifecycle.bindLifecycle(activity))
                .subscribe(new RxObserver<HttpModel<GetPrizeResponseModel>>() {
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(HttpModel<GetPrizeResponseModel> model) {
                        // Only a successful claim triggers navigation and the toast.
                        if (HttpUtils.isSuccess(model)) {
                            LiveInfoModel liveInfoModel = rewardReceiveModel.getLiveModel();
                            LiveService liveService = (LiveService) Router.getService("/lives/main");
                            if (liveService != null) {
                                // The live model comes from the same reward model, and the service
                                // at "/lives/main" opens it.
                                liveService.pareToLive(activity, liveInfoModel);
                            }
                            // The tip is shown even when no live service is registered.
                            ToastUtils.show(activity, rewardReceiveModel.getTip());
                        }
                    }
                });
    }
}
