package com.talvavan.richeditor;

/**
 * Told when the editor page has finished loading; loaded is false for any other page.
 */
public interface PageListener {
    void onLoaded(boolean loaded);
}
