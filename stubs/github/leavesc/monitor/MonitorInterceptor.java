/* Stand-in for the debug HTTP monitor (github.leavesc.monitor), which no Maven registry serves: a network
 * interceptor that keeps the latest exchanges (request line, status, time) in memory for inspection. */
package github.leavesc.monitor;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Response;

public class MonitorInterceptor implements Interceptor {
    private static final int MAX = 100;
    private static final List<String> RECORDS = new ArrayList<>();

    public MonitorInterceptor(Context context) {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        long start = System.currentTimeMillis();
        Response response = chain.proceed(chain.request());
        synchronized (RECORDS) {
            if (RECORDS.size() == MAX) RECORDS.remove(0);
            RECORDS.add(chain.request().method() + " " + chain.request().url() + " -> " + response.code()
                    + " (" + (System.currentTimeMillis() - start) + " ms)");
        }
        return response;
    }

    /** The latest exchanges, oldest first. */
    public static List<String> getRecords() {
        synchronized (RECORDS) {
            return new ArrayList<>(RECORDS);
        }
    }
}
