package com.lanvovo.dashi.call.state.callstate;

/**
 * Where a voice call is: not started, waiting for the other side, talking, ended.
 */
public enum CallStateEnum {
    INIT, WAIT, ING, END
}
