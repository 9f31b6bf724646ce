/*
 * Shared integer codes that mark a call timeout and a busy response.
 */
package com.lanvovo.dashi.call.presenter;

public interface CallStatusCodes {

    int TIMEOUT_CODE = 2034;

    int BUSY_CODE = 2409;

}
