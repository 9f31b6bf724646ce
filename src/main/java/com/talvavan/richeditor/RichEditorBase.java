/*
 * Drives a rich text editor page hosted in a WebView. init configures the view, installs the
 * client wrappers and loads the page from getIndexUrl. onPageFinished sets the loaded flag only
 * when the finished URL matches that page. runJs re-posts itself every 100 ms until that flag is
 * set, then runs the script through evaluateJavascript on API 19 and later, or by loading it as a
 * URL on older versions, where the result comes back through an alert. handleJsResult strips
 * quotes and backslashes before passing the text on, and init must precede runJs, which
 * dereferences the view.
 */
package com.talvavan.richeditor;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talvavan.richeditor.enums.TitleSizeEnum;
import com.talvavan.richeditor.util.HtmlParser;

import java.util.HashMap;

/**
 * 富文本   方法基类
 */
public abstract class RichEditorBase implements IRichEditor {
    private WebView webView;
    private boolean loaded = false;
    /**
     * Keyed by page URL, so each URL holds one pending callback and a newer call replaces an older
     * one.
     */
    private HashMap<String, HtmlCallback> callbacks;
    private PageListener pageListener;
    private StateListener stateListener;
    private ActionListener actionListener;
    /**
     * Starts at H0, and updateTitleSize flags an H0 target to the listener with true.
     */
    private TitleSizeEnum titleSize = TitleSizeEnum.H0;
    protected ChromeClient chromeClient = new ChromeClient();
    protected WebClient webClient = new WebClient();

    /**
     * Subclass hook; returning true stops the WebView from loading the URL itself.
     */
    protected abstract boolean shouldOverrideUrlLoading2(WebView view, String url);

    protected abstract String getIndexUrl();

    protected WebViewClient createWebViewClient() {
        return new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The wrapper is recorded as the delegate before forwarding, so the WebClient
                // always holds the wrapper currently installed.
                webClient.setDelegate(this);
                return webClient.shouldOverride(view, url);
            }

            @Override
            public void onPageFinished(final WebView view, final String url) {
                webClient.setDelegate(this);
                webClient.onPageFinished(view, url);
            }

        };
    }

    protected WebChromeClient createWebChromeClient() {
        return new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Returning true tells the WebView the alert was handled, so no dialog is shown;
                // handleJsAlert cancels the result itself.
                super.onJsAlert(view, url, message, result);
                return chromeClient.handleJsAlert(view, url, message, result);
           }
        };
    }


    protected boolean isKitKatOrLater() {
        return Build.VERSION.SDK_INT >= 19;
    }

    public StateListener getStateListener() {
        return stateListener;
    }

    public PageListener getPageListener() {
        return pageListener;
    }

    @Override
    public TitleSizeEnum getTitleSize() {
        return titleSize;
    }

    protected void configureSettings(WebSettings settings) {
    }

    @Override
    public void destroy() {
        // The null guard makes repeated calls harmless, and nulling the field makes pending runJs
        // retries stop at their own null check.
        if (webView != null) {
            webView.destroy();
            ViewParent parent = webView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView = null;
        }
    }

    private void executeJs(final String js, final HtmlCallback callback) {
        if (isKitKatOrLater()) {
            // evaluateJavascript returns a JSON-encoded value, so a string result arrives wrapped
            // in double quotes, which handleJsResult strips.
            webView.evaluateJavascript(js, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    handleJsResult(callback, value);
                }
            });
        } else {
            // The callback is stored under the index URL because alerts raised by the page report
            // that URL, which is what ChromeClient looks up.
            callbacks.put(getIndexUrl(), callback);
            webView.loadUrl(js);
        }
    }

    protected void executeJs(String js) {
        runJs(js, null);
    }

    protected void execJs(String js) {
        runJs(js, null);
    }

    protected void evaluateJs(String js, HtmlCallback callback) {
        runJs(js, callback);
    }

    /**
     * True when script results come back from evaluateJavascript; otherwise the page hands them
     * over through alert().
     */
    protected boolean isReturnMode() {
        return isKitKatOrLater();
    }

    public StateListener getStatusListener() {
        return stateListener;
    }

    protected void notifyTitleSize(boolean change, TitleSizeEnum type) {
        updateTitleSize(change, type);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void init(WebView webView) {
        this.webView = webView;
        // The map is created only once, so callbacks stored before a repeated init survive it.
        if (this.callbacks == null) {
            callbacks = new HashMap<String, HtmlCallback>(16);
        }

        this.webView.setVerticalScrollBarEnabled(false);
        this.webView.setHorizontalScrollBarEnabled(false);

        WebSettings webSettings = this.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        configureSettings(webSettings);

        this.webView.setWebChromeClient(createWebChromeClient());
        this.webView.setWebViewClient(createWebViewClient());
        // Loading starts here, and loaded stays false until onPageFinished reports this same URL.
        this.webView.loadUrl(getIndexUrl());
        RichEditorManager.DebugConfig debugConfig =
                RichEditorManager.getInstance().getDebugConfig();
        // Debugging is switched on or off only when the manager supplies a config; otherwise the
        // WebView setting is left unchanged.
        if (null != debugConfig) {
            boolean debug = debugConfig.isDebug();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                WebView.setWebContentsDebuggingEnabled(debug);
            }
        }
    }

    @Override
    public boolean isPageListener(PageListener listener) {
        return pageListener == listener;
    }

    @Override
    public boolean isStateListener(StateListener listener) {
        return stateListener == listener;
    }

    @Override
    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
    }

    protected void updateTitleSize(boolean change, TitleSizeEnum type) {
        // When change is false, neither the stored size nor the listener is touched.
        if (change) {
            TitleSizeEnum cacheType = this.titleSize;
            this.titleSize = type;
            if (actionListener != null) {
                actionListener.onTitleSizeChanged(cacheType, type, type == TitleSizeEnum.H0);
            }
        }
    }

    @Override
    public void getHtml(int index, final HtmlCallback hc) {
        // Builds an expression reading the src of the index-th img element; for example, index 2
        // gives [2].getAttribute('src'). The text passes through handleJsResult twice, once in
        // executeJs and once in this wrapper.
        String result = "document.getElementsByTagName('img')[" + index + "].getAttribute('src')";
        this.runJs(result, new HtmlCallback() {
            @Override
            public void onHtml(String html) {
                if (hc != null) {
                    handleJsResult(hc, html);
                }
            }
        });
    }

    public class ChromeClient {
        public boolean handleJsAlert(WebView view, String url, String message, JsResult result) {
            // An alert from a URL with no stored callback is still cancelled and consumed.
            HtmlCallback hc = callbacks.get(url);
            if (hc != null) {
                handleJsResult(hc, message);
            }
            result.cancel();
            return true;
        }
    }

    public class WebClient {
        private WebViewClient delegate;

        public boolean shouldOverride(WebView view, String url) {
            if (shouldOverrideUrlLoading2(view, url)) {
                return true;
            }
            return false;
        }

        public void setDelegate(WebViewClient delegate) {
            this.delegate = delegate;
        }

        public void onPageFinished(WebView view, String url) {
            // The comparison ignores case, and finishing any other URL resets loaded to false, so
            // later script calls wait again.
            loaded = url.equalsIgnoreCase(getIndexUrl());
            if (pageListener != null) {
                pageListener.onLoaded(loaded);
            }
        }
    }

    protected void runJs(final String js, final HtmlCallback hc) {
        // The retry has no limit and repeats every 100 ms until the page is loaded or destroy
        // clears the view.
        if (loaded) {
            executeJs(js, hc);
        } else {
            // page not ready yet, retry shortly
            webView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (webView != null) {
                        runJs(js, hc);
                    }
                }
            }, 100);
        }
    }

    private void handleJsResult(HtmlCallback hc, String html) {
        // Empty text and a bare pair of quotes both become empty; otherwise a quoted value such as
        // "<p>a</p>" loses its outer quotes and becomes <p>a</p>.
        if (TextUtils.isEmpty(html) || "\"\"".equals(html)) {
            html = "";
        } else if (html.startsWith("\"") && html.endsWith("\"")) {
            html = html.substring(1, html.length() - 1);
        }

        // The regex \\\\ matches a single literal backslash, so every backslash left by the JSON
        // encoding is removed.
        html = HtmlParser.parse(html).replaceAll("\\\\", "");

        // A JavaScript null comes back as the text null and is delivered as empty.
        if ("null".equals(html)) {
            html = "";
        }
        if (hc != null) {
            hc.onHtml(html);
        }
    }

    @Override
    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    @Override
    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public boolean isActionListener(ActionListener actionListener) {
        return this.actionListener == actionListener;
    }
}
