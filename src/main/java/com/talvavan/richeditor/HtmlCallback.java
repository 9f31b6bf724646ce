package com.talvavan.richeditor;

/**
 * Receives html (or a value) read from the editor page.
 */
public interface HtmlCallback {
    void onHtml(String html);
}
