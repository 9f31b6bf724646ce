/*
 * Opens the call page for a target user after some checks. A teacher login gets a toast and
 * nothing else happens. The call service is looked up by router path. If calling isn't available
 * yet and the call protocol hasn't been shown, the protocol is shown first, and the page opens
 * only after the user agrees.
 */
package com.lanvovo.dashi.service.call;

import androidx.fragment.app.FragmentActivity;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.base.AppSettings;
import com.talvavan.lingjidashi.base.lib.common.CallSettings;
import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;
import com.talvavan.lingjidashi.base.lib.protocol.callback.ProtocolCallback;
import com.talvavan.lingjidashi.base.lib.login2.RouterHelper;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;

public class CallNavigator {

    /**
     * 打开通话页面，老师身份不能发起通话
     */
    public static void startCallPage(FragmentActivity activity, String targetId) {
        if (LoginPrefs.isTeacher()) {
            ToastUtils.showToast(activity, R.string.base_call_teacher_unable);
            return;
        }
        // If the router returns null, the method ends without any message to the user.
        final CallService service = (CallService) RouterHelper.navigate("/calls/main");
        if (service != null) {
            boolean isCall = CallSettings.isCallAvailable();
            //显示权限协议
            if (!isCall) {
                boolean isShow = AppSettings.getAppShowCallProtocol();
                // For example, isCall false and isShow false shows the protocol and routes in
                // onAgreed. If either flag is true, the code falls through to the direct route
                // below.
                if (!isShow) {
                    service.firstCallShowProtocol(activity, new ProtocolCallback() {
                        @Override
                        public void onAgreed() {
                            service.routeCallPage(activity, targetId);
                        }
                    });
                    // This return stops the page from opening before the user has agreed.
                    return;
                }
            }
            service.routeCallPage(activity, targetId);
        }
    }
}
