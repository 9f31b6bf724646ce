/* Stand-in for the debug HTTP monitor (github.leavesc.monitor), which no Maven registry serves: a network
 * interceptor that logs each exchange (request line, status, time) under the tag "Monitor". */
package github.leavesc.monitor;

import android.content.Context;
import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class MonitorInterceptor implements Interceptor {

    public MonitorInterceptor(Context context) {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        long start = System.currentTimeMillis();
        Response response = chain.proceed(chain.request());
        Log.d("Monitor", chain.request().method() + " " + chain.request().url() + " -> " + response.code()
                + " (" + (System.currentTimeMillis() - start) + " ms)");
        return response;
    }
}
