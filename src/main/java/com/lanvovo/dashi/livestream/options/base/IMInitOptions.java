package com.lanvovo.dashi.livestream.options.base;

/**
 * The set-up an IM engine is started with; each engine takes its own kind.
 */
public abstract class IMInitOptions {
}
