/* Stand-in for OkGo 3 (com.lzy.okgo), which no Maven registry serves: turns an okhttp response into the body type. */
package com.lzy.okgo.convert;

public interface Converter<T> {
    /** Runs on the network thread. */
    T convertResponse(okhttp3.Response response) throws Throwable;
}
