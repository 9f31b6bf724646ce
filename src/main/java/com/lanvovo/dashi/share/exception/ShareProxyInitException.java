package com.lanvovo.dashi.share.exception;

/**
 * Thrown when ShareProxyImpl is used before init has completed.
 */
public class ShareProxyInitException extends RuntimeException {
    public ShareProxyInitException() {
        super("ShareProxyImpl.init must run first");
    }
}
