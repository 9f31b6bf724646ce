/* Stand-in for the maker's HTTP library (com.mmc.base.http), which no registry serves: the callbacks of a request,
 * on the main thread: onSuccess or onFailure (which hands on to onError), then onFinish. */
package com.mmc.base.http;

import com.mmc.base.http.error.HttpError;

public class DefaultHttpListener<T> {
    public void onSuccess(T result) {
    }

    public void onFailure(HttpError error) {
        onError(error);
    }

    public void onError(HttpError error) {
    }

    public void onFinish() {
    }
}
