package com.lanvovo.dashi.call;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.call.dialog.CallConfirmDialog;
import com.lanvovo.dashi.service.call.CallService;
import com.talvavan.lingjidashi.base.lib.base.AppSettings;
import com.talvavan.lingjidashi.base.lib.login2.RouterHelper;
import com.talvavan.lingjidashi.base.lib.protocol.callback.ProtocolCallback;

/**
 * The call module's service: opens the call page (/call/call) and remembers the arguments of the last
 * one so that it can be brought back.
 */
@Route(path = "/calls/main")
public class CallServiceImpl implements CallService {

    private Bundle bundle;

    @Override
    public void init(Context context) {
    }

    /** The home screen's Connect tab: the teachers to call. */
    @Override
    public Fragment callListFragment() {
        return new com.lanvovo.dashi.call.sort.CallTeacherListFragment();
    }

    /** Shows the call protocol; agreeing marks it shown, so it is not asked again, and tells the callback. */
    @Override
    public void firstCallShowProtocol(FragmentActivity activity, final ProtocolCallback callback) {
        CallConfirmDialog dialog = new CallConfirmDialog(activity, activity);
        dialog.setMessage(activity.getString(R.string.call_protocol_agree));
        dialog.setOnConfirmListener(() -> {
            CallTrackReporter.reportProtocolDialogAgreeChoose();
            CallTrackReporter.reportProtocolDialogContinueCall();
            AppSettings.markCallProtocolShown();
            if (callback != null) {
                callback.onAgreed();
            }
        });
        dialog.show();
    }

    @Override
    public void routeCallPage(FragmentActivity activity, String targetId) {
        Bundle args = new Bundle();
        args.putString("extra_im_call_to_uid", targetId);
        routeCallPage(args);
    }

    @Override
    public void routeCallPage(Bundle bundle) {
        setBundle(bundle);
        RouterHelper.navigate("/call/call", bundle);
    }

    @Override
    public void resumeCallPage() {
        if (bundle != null) {
            RouterHelper.navigate("/call/call", bundle);
        }
    }

    @Override
    public void routerSetmeal(String teacherId, int type) {
        Bundle args = new Bundle();
        args.putString("teacher_id", teacherId);
        args.putInt("type", type);
        RouterHelper.navigate("/call/set_meal", args);
    }

    @Override
    public Bundle getBundle() {
        return bundle;
    }

    @Override
    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }
}
