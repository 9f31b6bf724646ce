/*
 * Contract for showing, hiding and setting cancelability of a loading indicator.
 */
package com.talvavan.lingjidashi.base.lib.view.loading;

public interface LoadingView {

    void showLoading();

    void hideLoading();

    void setLoadingCancelable(boolean cancelable);
}
