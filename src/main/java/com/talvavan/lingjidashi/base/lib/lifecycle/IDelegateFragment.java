/*
 * Lets whoever holds a delegate fragment hear when it is destroyed, and hands that fragment itself
 * to the listener.
 */
package com.talvavan.lingjidashi.base.lib.lifecycle;

/**
 * 无界面的代理 Fragment。
 */
public interface IDelegateFragment {

    void setOnDestroyListener(OnDestroyListener listener);

    interface OnDestroyListener {
        void onDestroy(BaseDelegateFragment fragment);
    }
}
