/* Stand-in for OkGo 3 (com.lzy.okgo), which no Maven registry serves: the HTTP methods of a request. */
package com.lzy.okgo.model;

public enum HttpMethod {
    GET, POST, PUT, DELETE, HEAD, PATCH, OPTIONS, TRACE;

    /** Whether the request sends its parameters in a body rather than in the query string. */
    public boolean hasBody() {
        return this == POST || this == PUT || this == PATCH || this == DELETE;
    }
}
