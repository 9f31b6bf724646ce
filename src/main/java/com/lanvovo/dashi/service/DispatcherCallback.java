package com.lanvovo.dashi.service;

/**
 * The end of a dispatcher data request.
 */
public interface DispatcherCallback extends RequestCallback {
}
