/*
 * Holds the abstract callback that carries an activity and its permissions into
 * PermissionUtil.requestPermissions and then hears onGranted or onDenied.
 */
package oms.mmc.permissionsutil;

import android.app.Activity;

import java.util.List;

/**
 * Results of {@link PermissionUtil#requestPermissions}.
 */
public class PermissionCallbacks {

    /**
     * Names the permissions to ask for and hears the outcome.
     */
    public abstract static class PermissionCallBack {
        private final Activity activity;
        /**
         * Stored as given; requestPermissions reads it through getPermissions.
         */
        private final String[] permissions;

        public PermissionCallBack(Activity activity, String[] permissions) {
            this.activity = activity;
            this.permissions = permissions;
        }

        public Activity getActivity() {
            return activity;
        }

        public String[] getPermissions() {
            return permissions;
        }

        public abstract void onGranted();

        /**
         * When called from PermissionUtil, denied is never empty: it holds the missing or refused
         * permissions.
         */
        public abstract void onDenied(List<String> denied);
    }
}
