package oms.mmc.permissionsutil.lifecycle;

/**
 * A headless fragment that does work for its host.
 */
public interface IDelegateFragment {

    /**
     * Told when the delegate fragment is destroyed.
     */
    interface OnDestroyListener {
        void onDestroy(BaseDelegateFragment fragment);
    }

    void setOnDestroyListener(OnDestroyListener listener);
}
