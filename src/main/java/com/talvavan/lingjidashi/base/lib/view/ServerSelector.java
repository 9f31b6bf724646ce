package com.talvavan.lingjidashi.base.lib.view;

/**
 * A choice between going on (1) and giving up (0), answered through its listener.
 */
public interface ServerSelector {

    interface OnServerSelectListener {
        void onSelect(int type);
    }
}
