/*
 * Tracks the voice call state by reacting to call instructions: a received user call moves it to
 * WAIT, a connection to ING, an up instruction to END, and onCallEnd back to INIT. The order of
 * these events decides what selectServer reports.
 */
package com.lanvovo.dashi.call.callrecord;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.call.R;
import com.talvavan.lingjidashi.base.lib.listener.OnSafeClickListener;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.view.TopBar;

import me.yokeyword.fragmentation.ISupportFragment;

@Route(path = "/call/history")
public class CallRecordListActivity extends BaseLingJiActivity {
    @Override
    public int getLayoutId() {
        return R.layout.base_container_with_topbar;
    }

    @Override
    public void initFragment() {
        // Looking the fragment up by class name keeps a recreated activity from stacking a second
        // list over the restored one.
        if (findFragment(CallRecordListFragment.class.getName()) == null) {
            // The intent extras go straight to the fragment and may be null when the route carried
            // none.
            Bundle bundle = getIntent().getExtras();
            CallRecordListFragment callRecordListFragment =
                    CallRecordListFragment.newInstance(bundle);
            showRootFragment(R.id.base_container,
                    (ISupportFragment) callRecordListFragment);
        }
    }

    @Override
    public void onBindView(View view) {
        TopBar topBar = view.findViewById(R.id.top_bar);
        topBar.getLeftView().setOnClickListener(new OnSafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        topBar.setTitle(R.string.call_record);
    }
}
