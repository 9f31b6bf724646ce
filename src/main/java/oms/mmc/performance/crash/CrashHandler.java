/*
 * Installs a process-wide uncaught-exception handler that collects and uploads the crash through
 * PerformanceLogger, opens UploadErrorActivity with the throwable, and then passes the crash to
 * the handler that was installed before it. The handler is swapped when getInstance first creates
 * the instance. init then supplies the context that both the reporting and the activity launch
 * need.
 */
package oms.mmc.performance.crash;

import android.content.Context;
import android.content.Intent;

import oms.mmc.app.report.ErrorReporter;
import oms.mmc.performance.PerformanceLogger;

import org.json.JSONObject;

public class CrashHandler  implements Thread.UncaughtExceptionHandler {
    public static CrashHandler instance;
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;
    private CrashHandler() {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }
    private void setContext(Context context) {
        this.context = context;
    }
    public static CrashHandler getInstance() {
        // Locking makes concurrent first calls create only one instance, so the default handler is
        // replaced once and defaultHandler never ends up pointing back at this object.
        synchronized (ErrorReporter.class) {
            if (instance == null) {
                instance = new CrashHandler();
            }
        }
        return instance;
    }
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // handleException returns true on every path, so once init has supplied a context the
        // error screen is started and the previous handler then runs.
        if ((!handleException(ex) || context == null) && defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        } else {
            Intent intent = new Intent(context, UploadErrorActivity.class);
            intent.putExtra("data", ex);
            // Needed because the stored context may not be an Activity, and starting an activity
            // from such a context requires a new task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            defaultHandler.uncaughtException(thread, ex);

        }
    }
    private boolean handleException(Throwable ex) {
        if (ex == null || context == null) {
            return true;
        }
        //收集
        JSONObject res = PerformanceLogger.getInstance().collect(ex);
        //上传报错
        PerformanceLogger.getInstance().upload(res);
        String des = "---" + PerformanceLogger.getInstance().getSummary();

        return true;
    }
    /**
     * 必须调用
     */
    public void init(Context context) {
        // Until this runs, context is null, and crashes go straight to the previous handler
        // without being reported.
        setContext(context);
    }
}
