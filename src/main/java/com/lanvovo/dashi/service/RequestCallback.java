package com.lanvovo.dashi.service;

/**
 * Tells the caller that a request ended, with or without success.
 */
public interface RequestCallback {

    void onSuccess();

    void onError();
}
