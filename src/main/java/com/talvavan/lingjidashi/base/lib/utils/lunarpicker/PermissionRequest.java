/*
 * Wraps the runtime-permission helper from oms.mmc.permissionsutil in an RxJava Observable. Each
 * subscription starts one request for the given permissions on the activity. The helper's grant or
 * deny callback is turned into a PermissionResult and pushed to the subscriber. The Fragment
 * overload delegates with the fragment's host activity. The outer class fills PermissionResult
 * through its private fields, and callers read it through its getters.
 */
package com.talvavan.lingjidashi.base.lib.utils.lunarpicker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.core.app.ActivityCompat;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

import oms.mmc.permissionsutil.Params;
import oms.mmc.permissionsutil.PermissionCallbacks;

public class PermissionRequest {

    public Observable<PermissionResult> requestPermissions(Fragment fragment,
            String[] permissions,
            Params.MessageInterface[] messageInterfaces) {
        return requestPermissions(fragment.getActivity(), permissions, messageInterfaces);
    }

    public Observable<PermissionResult> requestPermissions(final FragmentActivity activity,
            final String[] permissions,
            final Params.MessageInterface[] messageInterfaces) {
        // Observable.create is lazy: nothing is requested until subscribe, and each new subscriber
        // triggers its own request.
        return Observable.create(new ObservableOnSubscribe<PermissionResult>() {
            @Override
            public void subscribe(final ObservableEmitter<PermissionResult> confirmView)
                    throws Exception {
                oms.mmc.permissionsutil.PermissionUtil.requestPermissions(activity,
                        new PermissionCallbacks.PermissionCallBack(activity, permissions) {
                            @Override
                            public void onGranted() {
                                // A granted result keeps the field defaults for the rest: denied
                                // and shouldShowRationale stay false and names stays null.
                                PermissionResult result = new PermissionResult();
                                result.granted = true;
                                confirmView.onNext(result);
                            }

                            @Override
                            public void onDenied(List<String> list) {
                                PermissionResult result = new PermissionResult();
                                result.denied = true;
                                result.names = list;
                                // The OR keeps the flag true once any denied permission still
                                // allows a rationale. For example, denied CAMERA (false) then
                                // RECORD_AUDIO (true) gives true, and an empty list leaves it
                                // false.
                                for (String name : list) {
                                    result.shouldShowRationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, name);
                                }
                                confirmView.onNext(result);
                            }
                        }, messageInterfaces);
            }
        });
    }

    /**
     * Each callback sets only one of granted or denied, so a result built here has exactly one of
     * them true.
     */
    public static class PermissionResult {

        private boolean granted;
        private boolean denied;
        private List<String> names;
        private boolean shouldShowRationale;

        /**
         * Whether permissions are granted or not .
         */
        public boolean isGranted() {
            return granted;
        }

        public boolean isDenied() {
            return denied;
        }

        public void setDenied(boolean denied) {
            this.denied = denied;
        }

        public void setGranted(boolean granted) {
            this.granted = granted;
        }

        /** A refusal the user may still be asked again about (not "don't ask again"). */
        public boolean isShouldShowRationale() {
            return shouldShowRationale;
        }

        public List<String> getNames() {
            return names;
        }

    }
}
