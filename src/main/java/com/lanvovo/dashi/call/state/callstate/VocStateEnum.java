package com.lanvovo.dashi.call.state.callstate;

/**
 * How a voice call ended, as the voc_status of the up_voc_instruct the server sends.
 */
public enum VocStateEnum {
    /** The caller cancelled before the call was answered. */
    CALLER_CANCEL(1),
    CALLER_HANG_UP(2),
    RECEIVER_HANG_UP(3),
    /** The server ended the call (the balance ran out). */
    SYSTEM_HANG_UP(4),
    RECEIVER_RECEJECT(5),
    /** Nobody answered in time. */
    OVER_TIME(6);

    private final int status;

    VocStateEnum(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
