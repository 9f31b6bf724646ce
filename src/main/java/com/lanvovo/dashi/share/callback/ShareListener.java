/*
 * Lifecycle callbacks for an operation on a Platform: start, then cancel, completion carrying a
 * ThirdPartyUserInfo and a string map, or an error.
 */
package com.lanvovo.dashi.share.callback;

import com.lanvovo.dashi.share.ThirdPartyUserInfo;
import com.lanvovo.dashi.share.api.Platform;

import java.util.Map;

public interface ShareListener
{
    void onStart(Platform platform);

    void onCancel(Platform platform);

    void onComplete(Platform platform, ThirdPartyUserInfo shareResult, Map<String, String> resources);


    void onError(Platform platform, Throwable t);
}
