package com.talvavan.lingjidashi.base.lib.binder;

/**
 * Service-card views of the base library.
 */
public class ServerCardBinder {

    /**
     * A choice made on a card or a page (e.g. "other login way").
     */
    public interface OnServerSelectListener {
        void onSelect();
    }
}
