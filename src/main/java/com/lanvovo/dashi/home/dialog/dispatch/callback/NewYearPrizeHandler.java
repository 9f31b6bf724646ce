/*
 * Decides whether the New Year red-packet dialog appears. show() asks DailyActivityService whether
 * a prize can be claimed, opens NewYearPrizeDialog on a positive answer, and otherwise passes
 * control to showFallback. Confirming inside the dialog sends a claim request behind a loading
 * indicator, and a successful claim leads to the wallet. Both requests run on the IO scheduler,
 * deliver results on the main thread and are bound to the activity lifecycle. The newYearDialog
 * field is the only state and stops a second dialog from opening.
 */
package com.lanvovo.dashi.home.dialog.dispatch.callback;

import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.dailyactivity.DailyActivityService;
import com.lanvovo.dashi.dailyactivity.NewYearPrizeDialog;
import com.lanvovo.dashi.dailyactivity.model.NewYearPrizeResultModel;
import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.service.pay.PayService;
import com.talvavan.lingjidashi.base.lib.login2.RouterHelper;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.LifecycleUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxSchedulers;
import com.talvavan.lingjidashi.base.lib.utils.WaitLoadingController;

import io.reactivex.functions.Consumer;

/**
 * 新春红包弹窗
 */
public class NewYearPrizeHandler extends AbstractPopupDialog {
    /**
     * Used as the request tag for both the check call and the claim call.
     */
    private static final String TAG = "GetNewYearPrizeDialogCheck";
    private NewYearPrizeDialog newYearDialog;

    @Override
    public void show(FragmentActivity activity) {
        if (isActivityGone(activity)) {
            return;
        }
        if (isDialogShowing(newYearDialog)) {
            return;
        }
        DailyActivityService.checkNewYearPrize(activity, TAG)
                .compose(RxSchedulers.ioToMain())
                .compose(LifecycleUtils.bindLifecycle(activity))
                .subscribe(new Consumer<HttpModel<NewYearPrizeResultModel>>() {
                    @Override
                    public void accept(HttpModel<NewYearPrizeResultModel> model) throws Exception {
                        // All three conditions must hold. For example, a successful response whose
                        // data is null goes to the fallback, as does any non-success response.
                        boolean shouldGet = model.success() && model.getData() != null && model.getData().shouldGet();
                        if (shouldGet) {
                            showPrize(activity, model.getData());
                        } else {
                            showFallback(activity);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed check is treated like a negative answer, unless the activity is
                        // already gone.
                        if (isActivityGone(activity)) {
                            return;
                        }
                        showFallback(activity);
                    }
                });
    }

    private void showPrize(FragmentActivity activity, NewYearPrizeResultModel model) {
        // Checked again because the response arrives asynchronously, and a dialog may have opened
        // since show() ran its own check.
        if (isDialogShowing(newYearDialog)) {
            return;
        }
        newYearDialog = new NewYearPrizeDialog(activity, activity);
        newYearDialog.setPrize(model, new NewYearPrizeDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                WaitLoadingController waitLoading = new WaitLoadingController(activity, activity);
                waitLoading.show();
                DailyActivityService.claimNewYearPrize(activity, TAG).compose(RxSchedulers.ioToMain())
                        .compose(LifecycleUtils.bindLifecycle(activity))
                        .subscribe(new Consumer<HttpModel>() {
                            @Override
                            public void accept(HttpModel model) throws Exception {
                                // The loading indicator is dismissed first in both the result
                                // handler and the error handler.
                                waitLoading.dismiss();
                                if (model.success()) {
                                    ToastUtils.showToast(activity, R.string.dailyactivity_newyear_prize_get_go);
                                    Object nav = RouterHelper.navigate("/pays/main");
                                    // The pay route can return null. The wallet step is then
                                    // skipped, but the dialog still closes.
                                    if (nav != null) {
                                        PayService service = (PayService) nav;
                                        service.routeMyWallet();
                                    }
                                    newYearDialog.dismiss();
                                } else {
                                    // On a failed claim the dialog stays open, so the user can
                                    // confirm again.
                                    ToastUtils.show(activity, R.string.base_net_error);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                waitLoading.dismiss();
                                ToastUtils.show(activity, R.string.base_net_error);
                            }
                        });
            }
        });
        newYearDialog.show();
    }
}
