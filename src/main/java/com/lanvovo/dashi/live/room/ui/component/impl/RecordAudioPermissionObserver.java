/*
 * Observes the outcome of the record-audio permission request. When the permission is refused, it
 * shows a denial toast using the live core component's context, reached through the handler.
 */
package com.lanvovo.dashi.live.room.ui.component.impl;

import com.lanvovo.dashi.live.R;
import com.talvavan.lingjidashi.base.lib.http.rx.ToastErrorObserver;
import com.talvavan.lingjidashi.base.lib.utils.lunarpicker.PermissionRequest;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;

class RecordAudioPermissionObserver extends ToastErrorObserver<PermissionRequest.PermissionResult> {

    final LiveCoreComponent.PermissionHandler permissionHandler;

    RecordAudioPermissionObserver(LiveCoreComponent.PermissionHandler permissionHandler) {
        this.permissionHandler = permissionHandler;
    }

    @Override
    public void onNext(PermissionRequest.PermissionResult result) {
        // A granted result needs no action here.
        if (!result.isGranted()) {
            ToastUtils.showToast(permissionHandler.liveCoreComponent.getContext(), R.string.live_permission_record_audio_denied_tip);
        }
    }
}
