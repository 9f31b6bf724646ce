/*
 * The "about us" screen, reached by the router path on the class. onBindView sets up the title
 * bar's back button and finds the version label and the privacy and agreement links. onInitData
 * fills the version label, so it depends on onBindView having run first. Each link click builds
 * fresh web parameters and opens the in-app web page with its own URL.
 */
package com.torvarex.tz.self;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.home.web.LingJiWebActivity;
import com.talvavan.lingjidashi.base.lib.listener.SafeClickListener;
import com.talvavan.lingjidashi.base.lib.login.AppSettings;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.httpcallback.RequestHeaderHelper;
import com.talvavan.lingjidashi.base.lib.view.TopBar;
import com.torvarex.tz.R;

import oms.mmc.config.AppConfig;
import oms.mmc.web.WebIntentParams;

/**
 * @function 关于我们
 */
@Route(path = "/app_tzqs/self")
public class SelfActivity extends BaseLingJiActivity {

    private static final String TAG = "SelfActivity";
    /**
     * These fields are assigned in onBindView and are null until then.
     */
    private TextView mVersion;
    private TextView mSecret;
    private TextView mAgreement;

    /**
     * Builds a new parameter set on each call. User id, channel and app key are read at call time,
     * so a login change since the screen opened is picked up. Callers must set the URL themselves.
     */
    private WebIntentParams getWebParams() {
        WebIntentParams params = new WebIntentParams();
        // 配置业务线标记
        params.setSourceTag("ljds");
        // 配置UID
        params.setUserId(AppSettings.getInstance().getUserId());
        //页面类型
        params.setPageType("200");
        params.setShowType("100");
        //渠道
        params.setChannel(RequestHeaderHelper.getChannel(this));
        //app_id
        params.setAppKey(AppSettings.getInstance().getAppKey());
        return params;
    }


    @Override
    public int getLayoutId() {
        return R.layout.tzqs_self_activity_self;
    }

    @Override
    public void onInitData() {
        // Prefixes the version name with "V"; for example, "3.2.0" is shown as "V3.2.0".
        mVersion.setText(String.format("V%s", AppConfig.getVersionName(getActivity())));
    }

    @Override
    public void onBindView(View view) {
        TopBar topBar = view.findViewById(R.id.top_bar);
        topBar.setTitle(R.string.tzqs_mine_about_us);
        // The null check keeps a click that arrives after detachment from failing.
        topBar.getLeftView().setOnClickListener(v -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
        mVersion = findViewById(R.id.version);
        mSecret = findViewById(R.id.secret);
        mAgreement = findViewById(R.id.agreeMent);
        mSecret.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                WebIntentParams params = getWebParams();
                // The privacy URL is read at click time from the app settings, not cached on the
                // screen.
                params.setUrl(AppSettings.getInstance().getPrivacyUrl());
                LingJiWebActivity.start(SelfActivity.this, params);
            }
        });
        mAgreement.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                WebIntentParams params = getWebParams();
                // Same parameters as the privacy link; only the URL differs.
                params.setUrl(AppSettings.getInstance().getAgreementUrl());
                LingJiWebActivity.start(SelfActivity.this, params);
            }
        });

    }

}
