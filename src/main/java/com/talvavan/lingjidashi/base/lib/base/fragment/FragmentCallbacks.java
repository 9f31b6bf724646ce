/*
 * Declares hooks for a fragment being shown, hidden and released.
 */
package com.talvavan.lingjidashi.base.lib.base.fragment;

/**
 * fragment 显示、隐藏与释放回调
 */
public interface FragmentCallbacks {

    void onShow();

    void onHide();

    void onRelease();

}
