package com.lanvovo.dashi.share.callback;

import com.lanvovo.dashi.share.ShareCallbacks;

/**
 * Outcome of one share: success, cancel, failure or error.
 */
public interface ShareCallback extends ShareCallbacks.ShareListener {
}
