/*
 * Wraps a runtime permission request in an Observable. PermissionRequester.requestEach passes the
 * permissions and rationales to PermissionUtil.requestPermissions. Its callback turns the single
 * granted or denied answer into one Permission per requested name, then completes. Permission is a
 * fixed pair of a name and a granted flag.
 */
package com.talvavan.lingjidashi.base.lib.utils;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import oms.mmc.permissionsutil.Params;
import oms.mmc.permissionsutil.PermissionCallbacks;
import oms.mmc.permissionsutil.PermissionUtil;

/**
 * 运行时权限的 Rx 封装，请求交给 {@link PermissionUtil#requestPermissions}。
 */
public class PermissionHelper {

    /** 一个权限的请求结果 */
    public static class Permission {
        private final String name;
        private final boolean granted;

        public Permission(String name, boolean granted) {
            this.name = name;
            this.granted = granted;
        }

        public String getName() {
            return name;
        }

        public boolean isGranted() {
            return granted;
        }
    }

    public static class PermissionRequester {

        /**
         * 请求这些权限，用户作答后按请求的顺序逐个发出每个权限的结果，然后结束。
         */
        public Observable<Permission> requestEach(FragmentActivity activity, String[] permissions,
                                                  Params.MessageInterface[] rationales) {
            // Observable.create runs this lambda on each subscribe, so nothing is requested until
            // subscription, and every subscriber triggers its own request.
            return Observable.create(emitter -> PermissionUtil.requestPermissions(activity,
                    new PermissionCallbacks.PermissionCallBack(activity, permissions) {
                        @Override
                        public void onGranted() {
                            // Granted means nothing was denied, so the empty list makes every
                            // requested permission report true.
                            emitAll(new ArrayList<>());
                        }

                        @Override
                        public void onDenied(List<String> denied) {
                            // Only names in denied report false; the rest of the requested names
                            // report true.
                            emitAll(denied);
                        }

                        // This walks the requested array, not the denied list, so the count and
                        // order of emissions follow the request. A denied name that is not in the
                        // array is never emitted.
                        private void emitAll(List<String> denied) {
                            for (String permission : permissions) {
                                emitter.onNext(new Permission(permission, !denied.contains(permission)));
                            }
                            emitter.onComplete();
                        }
                    }, rationales));
        }
    }
}
