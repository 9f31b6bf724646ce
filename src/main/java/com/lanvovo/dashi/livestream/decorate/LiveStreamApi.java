package com.lanvovo.dashi.livestream.decorate;

import com.lanvovo.dashi.livestream.audioengine.AVEngineService;

/**
 * The audio engine as the decorators see it: the whole AVEngineService, which each decorator passes on to
 * the one it wraps.
 */
public interface LiveStreamApi extends AVEngineService {
}
