/*
 * Adapter: wraps a Callback into a PermissionCallBack and hands the callback's items over as the
 * tip messages, so PermissionUtil does the checking, the tips and the asking.
 */
package oms.mmc.permissionsutil;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

/**
 * Permission requests with their tips given as {@link PermissionItems.PermissionItem}s (see
 * {@link PermissionUtil}).
 */
public class PermissionUtils {

    /**
     * The tips of a request and its outcome.
     */
    public abstract static class Callback {
        private final Activity activity;
        /**
         * PermissionItem extends Params.Message, so this array serves directly as the messages;
         * when it is null, showTip returns early and no tips appear.
         */
        private final PermissionItems.PermissionItem[] items;

        public Callback(Activity activity, PermissionItems.PermissionItem[] items) {
            this.activity = activity;
            this.items = items;
        }

        public abstract void onGranted();

        public abstract void onDenied(List<String> denied);
    }

    public static boolean hasPermission(Context context, String permission) {
        return PermissionUtil.hasPermission(context, permission);
    }

    /**
     * The permissions come separately from the callback, which only supplies the tips and hears
     * the outcome.
     */
    public static void requestPermissions(Activity activity, final Callback callback, String[] permissions) {
        // The activity must be a FragmentActivity, or this cast throws ClassCastException.
        PermissionUtil.requestPermissions((FragmentActivity) activity,
                new PermissionCallbacks.PermissionCallBack(activity, permissions) {
                    @Override
                    public void onGranted() {
                        callback.onGranted();
                    }

                    @Override
                    public void onDenied(List<String> denied) {
                        callback.onDenied(denied);
                    }
                }, callback.items);
    }
}
