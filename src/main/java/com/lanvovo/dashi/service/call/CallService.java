package com.lanvovo.dashi.service.call;

import androidx.fragment.app.Fragment;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import com.talvavan.lingjidashi.base.lib.protocol.callback.ProtocolCallback;
import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The call module's service (ARouter provider at "/calls/main").
 */
public interface CallService extends IProvider {

    /** The list of teachers to call, shown as the home screen's connect tab. */
    Fragment callListFragment();

    /** Shows the call protocol the first time; the callback hears of the user's agreement. */
    void firstCallShowProtocol(FragmentActivity activity, ProtocolCallback callback);

    /** Opens the call page to call the given user. */
    void routeCallPage(FragmentActivity activity, String targetId);

    /** Opens the call page with a call instruction (extra "extra_im_call_model"). */
    void routeCallPage(Bundle bundle);

    /** Brings the running call page back to the front. */
    void resumeCallPage();

    /** Opens the call packages of the given teacher. */
    void routerSetmeal(String teacherId, int type);

    /** The arguments of the last call page opened, or null. */
    Bundle getBundle();

    void setBundle(Bundle bundle);

    /** Starts a call with the user (the call page, after the call protocol when it is due). */
    static void startCall(androidx.fragment.app.FragmentActivity activity, String targetId) {
        CallNavigator.startCallPage(activity, targetId);
    }
}
