/*
 * Empty implementation of ShareListener, so a caller can subclass it and override only the
 * callbacks it cares about. Every method here does nothing, so any callback that is not overridden
 * is silently ignored.
 */
package com.lanvovo.dashi.share.callback;

import com.lanvovo.dashi.share.ThirdPartyUserInfo;
import com.lanvovo.dashi.share.api.Platform;

import java.util.Map;

public class ShareListenerAdapter implements ShareListener
{
    @Override
    public void onStart(Platform platform)
    {

    }

    @Override
    public void onCancel(Platform platform)
    {

    }

    @Override
    public void onComplete(Platform platform, ThirdPartyUserInfo shareResult, Map<String, String> resources)
    {

    }

    @Override
    public void onError(Platform platform, Throwable t)
    {

    }
}
