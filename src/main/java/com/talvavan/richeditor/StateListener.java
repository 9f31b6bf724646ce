package com.talvavan.richeditor;

/**
 * Told the formatting at the cursor each time the page reports it.
 */
public interface StateListener {
    void onStatusChanged(boolean bold, boolean italic, boolean underline, boolean deleteLine, String currentFont);
}
