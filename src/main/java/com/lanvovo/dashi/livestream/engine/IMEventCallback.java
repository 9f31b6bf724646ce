package com.lanvovo.dashi.livestream.engine;

import com.lanvovo.dashi.livestream.audioengine.IMEventListener;

/**
 * One receiver of the IM SDK's events as IMDispatcher hands them out.
 */
public interface IMEventCallback extends IMEventListener {
}
