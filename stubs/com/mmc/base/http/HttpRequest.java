/* Stand-in for the maker's HTTP library (com.mmc.base.http), which no registry serves: a request (method 0 GET,
 * 1 POST; the parameters go into the query or the form body), with its timeout and retry count. */
package com.mmc.base.http;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpRequest {
    public static final int GET = 0;
    public static final int POST = 1;

    private final String url;
    private final int method;
    private final Map<String, String> params;
    private final int timeoutMs;
    private final int retries;

    private HttpRequest(Builder b) {
        url = b.url;
        method = b.method;
        params = b.params;
        timeoutMs = b.timeoutMs;
        retries = b.retries;
    }

    public String getUrl() {
        return url;
    }

    public int getMethod() {
        return method;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public int getTimeoutMs() {
        return timeoutMs;
    }

    public int getRetries() {
        return retries;
    }

    public static class Builder {
        private final String url;
        private int method = GET;
        private final Map<String, String> params = new LinkedHashMap<>();
        private int timeoutMs = 10000;
        private int retries;

        public Builder(String url) {
            this.url = url;
        }

        /** The timeout of one try, how many times a failed try is repeated, and the backoff (not used). */
        public Builder setRetryPolicy(int timeoutMs, int retries, float backoffMultiplier) {
            this.timeoutMs = timeoutMs;
            this.retries = retries;
            return this;
        }

        public Builder setMethod(int method) {
            this.method = method;
            return this;
        }

        public Builder addParam(String key, String value) {
            if (key != null && value != null) params.put(key, value);
            return this;
        }

        public HttpRequest build() {
            return new HttpRequest(this);
        }
    }
}
