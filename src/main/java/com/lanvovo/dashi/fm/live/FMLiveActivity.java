/*
 * Hosts the FM room as a single fragment in a plain container layout, passing the launching
 * intent's extras on as that fragment's arguments.
 */
package com.lanvovo.dashi.fm.live;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.fm.R;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;

/**
 * The FM room's page ("/fm/live"): hosts {@link FMLiveFragment} with the intent's type, id and audio.
 */
@Route(path = "/fm/live")
public class FMLiveActivity extends BaseLingJiActivity {

    @Override
    public int getLayoutId() {
        return R.layout.base_container;
    }

    @Override
    public void onBindView(View view) {
    }

    @Override
    public void initFragment() {
        // The tag lookup keeps a second room from being added when the activity is recreated and
        // the fragment manager has already restored the first one; commitNow attaches the fragment
        // before this method returns.
        if (getSupportFragmentManager().findFragmentByTag(FMLiveFragment.TAG) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.base_container, FMLiveFragment.newInstance(getIntent().getExtras()), FMLiveFragment.TAG)
                    .commitNow();
        }
    }
}
