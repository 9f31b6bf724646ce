package com.talvavan.richeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talvavan.richeditor.enums.TitleSizeEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RichEditorTest {

    @Test
    public void callsThePageScriptsOnceLoadedAndParsesStatusUrls() {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        RichEditor editor = new RichEditor();
        editor.init(webView);
        assertEquals("file:///android_asset/index.html", shadowOf(webView).getLastLoadedUrl());

        WebViewClient client = shadowOf(webView).getWebViewClient();
        // The page-finished callback is fired by hand before any editor call, as the scripts are
        // meant to run only once the page has loaded.
        client.onPageFinished(webView, "file:///android_asset/index.html");
        editor.setHtml("it's <b>\"x\"</b>");
        // Single and double quotes in the HTML are backslash-escaped so the value stays inside the
        // single-quoted JavaScript string.
        assertEquals("javascript:setValue('it\\'s <b>\\\"x\\\"</b>');", shadowOf(webView).getLastEvaluatedJavascript());
        final List<String> sizes = new ArrayList<>();
        editor.setActionListener((oldSize, newSize, isBody) -> sizes.add(oldSize + ">" + newSize));
        editor.setTitleSize(TitleSizeEnum.H2);
        assertEquals("javascript:titleSize('h2');", shadowOf(webView).getLastEvaluatedJavascript());
        // The starting size is H0, so the listener reports H0 to H2.
        assertEquals("[H0>H2]", sizes.toString());

        final List<String> states = new ArrayList<>();
        editor.setStateListener((bold, italic, underline, deleteLine, font) ->
                states.add(bold + "," + italic + "," + underline + "," + deleteLine + "," + font));
        // The URL has no deleteLine parameter, and the listener receives false for it; true means
        // the editor consumed the URL.
        assertTrue(client.shouldOverrideUrlLoading(webView, "status://status?bold=true&italic=false&underline=true&font=5"));
        assertEquals("[true,false,true,false,5]", states.toString());
    }

    @Test
    public void aClickedLinkIsLeftToTheWebView() {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        new RichEditor().init(webView);
        assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "file:///android_asset/other.html"));
    }
}
