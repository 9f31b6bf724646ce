package com.lanvovo.dashi.call.model;

import java.io.Serializable;

/**
 * Whether the action of a call request was done.
 */
public class StateModel implements Serializable {
    private boolean status;

    /** The request's action was done. */
    public boolean isStatus() {
        return status;
    }
}
