package com.lanvovo.dashi.service.home;

/**
 * Why the user is sent to a live room.
 */
public enum DispatchLiveSource {
    EXIT_CODE
}
