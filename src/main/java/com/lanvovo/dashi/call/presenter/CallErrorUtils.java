package com.lanvovo.dashi.call.presenter;

/**
 * The name the call presenter uses for {@link ErrorCodeHelper}: the numeric code of a request's error.
 */
public class CallErrorUtils extends ErrorCodeHelper {
}
