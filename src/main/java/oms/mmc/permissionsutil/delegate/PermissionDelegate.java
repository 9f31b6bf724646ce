/*
 * Singleton entry point that hands out the PermissionDelegateFragment for a FragmentActivity,
 * passing the lookup or creation to DelegateFragmentManager.
 */
package oms.mmc.permissionsutil.delegate;

import androidx.fragment.app.FragmentActivity;

import oms.mmc.permissionsutil.lifecycle.DelegateFragmentManager;

public class PermissionDelegate {

    private static class InstanceHolder {
        private static final PermissionDelegate instance = new PermissionDelegate();
    }

    public static PermissionDelegate getInstance() {
        return InstanceHolder.instance;
    }

    public PermissionDelegateFragment getDelegateFragment(FragmentActivity activity) {
        // A null or finishing activity gives null, so callers must check the result before using
        // it.
        if (activity == null || activity.isFinishing())
            return null;
        return DelegateFragmentManager.getInstance().getFragmentFromActivity(activity, PermissionDelegateFragment.class);
    }

}
