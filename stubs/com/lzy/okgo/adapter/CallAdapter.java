/* Stand-in for OkGo 3 (com.lzy.okgo), which no Maven registry serves: turns a request into another form
 * (okrx2's ObservableBody makes an Observable of it). */
package com.lzy.okgo.adapter;

import com.lzy.okgo.request.base.Request;

public interface CallAdapter<T, R> {
    R adapt(Request<T, ? extends Request> request);
}
