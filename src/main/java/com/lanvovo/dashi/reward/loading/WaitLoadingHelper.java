/*
 * A minimal contract to show and hide a wait indicator and set whether it can be cancelled.
 */
package com.lanvovo.dashi.reward.loading;

/**
 * Description: 简单的等待loading交互,封装 WaitLoadingController
 */
public interface WaitLoadingHelper {

    void hideLoading();

    void showLoading();

    void setCancelable(boolean cancelable);
}
