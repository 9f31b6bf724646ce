/*
 * A popup step that asks for a recommended banner and shows it in a RecommendDialog. Any other
 * outcome goes to showFallback. The activity is checked before the request and again in each
 * callback, because the response can arrive after the activity is gone. A banner tap records
 * statistics, then routes the banner's action and content to the service at "/homes/main".
 */
package com.lanvovo.dashi.home.dialog.dispatch.callback;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.home.HomeStatistics;
import com.lanvovo.dashi.home.core.HomeApi;
import com.lanvovo.dashi.home.dialog.RecommendDialog;
import com.lanvovo.dashi.service.home.HomeService;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.login2.RouterHelper;
import com.talvavan.lingjidashi.base.lib.utils.RxSchedulers;
import com.talvavan.lingjidashi.base.lib.utils.RxUtils;
import com.talvavan.lingjidashi.base.lib.view.banner.model.BannerModel;

import io.reactivex.functions.Consumer;

public class BannerActionHandler extends AbstractPopupDialog {

    /**
     * Held so that a repeat show call, or a late response, does not stack a second dialog on one
     * still showing.
     */
    private RecommendDialog recommendDialog;

    @Override
    public void show(final FragmentActivity activity) {
        if (isActivityInvalid(activity)) {
            return;
        }

        if (isDialogShowing(recommendDialog)) {
            return;
        }

        // 请求推荐 Banner，无有效数据或请求失败时走默认流程
        HomeApi
                .getRecommendBanner(activity, BannerActionHandler.class.getName())
                .compose(RxUtils.observeOnMain())
                .compose(RxSchedulers.bindLifecycle(activity))
                .subscribe(new Consumer<HttpModel<BannerModel.Banner>>() {
                    @Override
                    public void accept(HttpModel<BannerModel.Banner> bannerHttpModel) throws Exception {
                        // Results arrive on the main thread, bound to the activity's lifecycle;
                        // the activity may still have finished before this runs.
                        if (isActivityInvalid(activity)) {
                            return;
                        }

                        // A null response, a failure, missing data or an empty action all go to
                        // the fallback. For example, a successful response whose action is ""
                        // calls showFallback.
                        if (bannerHttpModel != null && bannerHttpModel.success() && bannerHttpModel.getData() != null
                                && !TextUtils.isEmpty(bannerHttpModel.getData().getAction())) {
                            showRecommendDialog(activity, bannerHttpModel.getData());
                        } else {
                            showFallback(activity);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A request error is treated like an unusable response.
                        if (isActivityInvalid(activity)) {
                            return;
                        }
                        showFallback(activity);
                    }
                });
    }

    private void showRecommendDialog(final FragmentActivity activity, BannerModel.Banner banner) {
        // Checked again, because a dialog may have opened while the request was in flight.
        if (isDialogShowing(recommendDialog)) {
            return;
        }
        // Each call replaces the stored dialog, so only the newest one is tracked.
        recommendDialog = new RecommendDialog(activity, banner, new RecommendDialog.OnBannerClickListener() {
            @Override
            public void onBannerClick(BannerModel.Banner banner) {
                HomeStatistics.onBannerClick(activity, banner.getName());
                // The route lookup may return null; the tap then only records statistics.
                HomeService homeService = (HomeService) RouterHelper.navigate("/homes/main");
                if (homeService != null) {
                    // A null action content is sent as "", otherwise as its toString form.
                    homeService.msgHandle(
                            banner.getAction(),
                            banner.getActionContent() == null ? "" : banner.getActionContent().toString());
                }
            }
        });
        recommendDialog.show();
    }

}
