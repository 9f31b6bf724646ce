/* Stand-in for OkGo 3 (com.lzy.okgo), which no Maven registry serves: how a request uses the response cache. */
package com.lzy.okgo.cache;

public enum CacheMode {
    /** No cache is read or written. */
    DEFAULT,
    NO_CACHE,
    /** The network first; a failed request falls back to the cache. */
    REQUEST_FAILED_READ_CACHE,
    /** A cached response younger than the cache time answers; else the network, and the result is cached. */
    IF_NONE_CACHE_REQUEST,
    /** The cache answers first, then the network. */
    FIRST_CACHE_THEN_REQUEST
}
