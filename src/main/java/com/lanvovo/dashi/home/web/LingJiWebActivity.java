/*
 * Starts, shows and navigates a single WebView page. start packs the params into the intent,
 * onBindView wires up the title bar and the WebView, and initData reads the params back and loads
 * the URL that buildUrl makes. initData needs webView, which only onBindView assigns. A back press
 * steps through the WebView's history before the activity finishes.
 */
package com.lanvovo.dashi.home.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanvovo.dashi.home.R;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.view.TopBar;

import oms.mmc.web.WebIntentParams;

/**
 * The app's web page: opens the params' URL (with the source, user, channel and app key as query parameters) in a
 * WebView under a title bar that shows the page title.
 */
public class LingJiWebActivity extends BaseLingJiActivity {

    public static final String EXTRA_PARAMS = "web_intent_params";

    private WebView webView;

    public static void start(Context context, WebIntentParams params) {
        Intent intent = new Intent(context, LingJiWebActivity.class);
        intent.putExtra(EXTRA_PARAMS, params);
        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not
        // an activity, and throws otherwise.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The URL a page opens: the params' URL with their other values added as query parameters. */
    static String buildUrl(WebIntentParams params) {
        // The URL's existing query parameters are kept. Each value below is added after them in
        // this fixed order, encoded by Uri.Builder, and skipped when null or empty. For example,
        // with only a source tag "home" set, just "source=home" is added.
        Uri.Builder builder = Uri.parse(params.getUrl()).buildUpon();
        appendIfSet(builder, "source", params.getSourceTag());
        appendIfSet(builder, "userid", params.getUserId());
        appendIfSet(builder, "pagetype", params.getPageType());
        appendIfSet(builder, "showtype", params.getShowType());
        appendIfSet(builder, "channel", params.getChannel());
        appendIfSet(builder, "appkey", params.getAppKey());
        return builder.build().toString();
    }

    private static void appendIfSet(Uri.Builder builder, String key, String value) {
        if (value != null && !value.isEmpty()) {
            builder.appendQueryParameter(key, value);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_web_activity;
    }

    @Override
    public void onBindView(View view) {
        final TopBar topBar = view.findViewById(R.id.top_bar);
        topBar.getLeftView().setOnClickListener(v -> onBackPressed());
        webView = view.findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView page, String url) {
                // The title follows each finished page, including pages reached through links
                // inside the WebView.
                topBar.setTitle(page.getTitle());
            }
        });
    }

    @Override
    public void initData() {
        WebIntentParams params = (WebIntentParams) getIntent().getSerializableExtra(EXTRA_PARAMS);
        // With no params or no URL, nothing is loaded and the page stays blank.
        if (params != null && params.getUrl() != null) {
            webView.loadUrl(buildUrl(params));
        }
    }

    @Override
    public void handleBackPress() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
}
