/*
 * Hosts the call screen inside a base activity. At startup it asks for call permission and clears
 * any bundle held by the call service looked up by router path. It places one CallFragment, built
 * from the launch extras, and hands the extras of any later intent to that same fragment. It also
 * reports lifecycle points to the shared LiveStreamController: create once in onCreate, resume
 * once per start–stop cycle, and unregister in onDestroy.
 */
package com.lanvovo.dashi.call;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.livestream.LiveStreamController;
import com.lanvovo.dashi.service.call.CallService;
import com.talvavan.lingjidashi.base.lib.login2.RouterHelper;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.utils.ActivityUtils;
import com.talvavan.lingjidashi.base.lib.utils.PermissionUtils;
import com.talvavan.lingjidashi.base.lib.view.dialog.LoadingDialogHelper;

@Route(path = "/call/call")
public class CallActivity extends BaseLingJiActivity {

    // Guards against notifying the controller again on every resume until the activity stops
    boolean registered;

    @Override
    public int getLayoutId() {
        return R.layout.call_container;
    }

    @Override
    public void initData() {
        PermissionUtils.requestCallPermission(getApplicationContext(), 10010);
        // If the router returns null, no stored bundle is reset and the screen still opens.
        CallService callService = (CallService) RouterHelper.navigate("/calls/main");
        if (callService != null) {
            callService.setBundle(null);
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        LoadingDialogHelper.dismiss();
    }

    @Override
    public void onBindView(View bindView) {
        ActivityUtils.fitSystemBar(getActivity());
        // After recreation the fragment manager restores the existing fragment under this tag, so
        // checking first keeps a second CallFragment from being stacked on top.
        if (findFragmentByTag(CallFragment.class.getName()) == null) {
            // Opened without extras, the page gets empty arguments, which CallFragment answers by closing.
            Bundle extras = getIntent().getExtras();
            loadRootFragment(R.id.base_container, CallFragment.newInstance(extras != null ? extras : new Bundle()));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LiveStreamController.getInstance().register(LiveStreamController.STATE_CREATE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LiveStreamController.getInstance().unregister();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents without extras are dropped, so the current call arguments stay unchanged.
        if (null != intent && null != intent.getExtras()) {
            forwardBundleToFragment(intent.getExtras());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!registered) {
            registered = true;
            // The flag limits this to the first resume after each stop, so pausing and resuming
            // without a stop does not notify the controller again.
            LiveStreamController.getInstance().register(LiveStreamController.STATE_RESUME);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clearing the flag here lets the next resume after the page returns to the foreground
        // report STATE_RESUME again.
        registered = false;
    }

    private void forwardBundleToFragment(Bundle bundle) {
        Fragment fragment = findFragmentByTag(CallFragment.class.getName());
        // If the fragment is not attached yet, the forwarded extras are discarded.
        if (fragment != null) {
            ((CallFragment) fragment).handleCallArguments(bundle);
        }
    }
}
