/*
 * Requests Android permissions through PermissionRequest and reduces each result to a single
 * granted flag in its own Result type.
 */
package com.talvavan.lingjidashi.base.lib.utils.lunarpicker;

import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;
import oms.mmc.permissionsutil.Params;

/**
 * 申请权限（经 {@link PermissionRequest}），结果是是否全部授予。
 */
public class RxPermissions {

    public Observable<Result> request(FragmentActivity activity, String[] permissions, Params.MessageInterface[] messages) {
        // A new PermissionRequest for each call; each emitted result becomes one Result keeping
        // only isGranted.
        return new PermissionRequest().requestPermissions(activity, permissions, messages)
                .map(result -> new Result(result.isGranted()));
    }

    public static class Result {
        private final boolean granted;

        public Result(boolean granted) {
            this.granted = granted;
        }

        public boolean isGranted() {
            return granted;
        }
    }
}
