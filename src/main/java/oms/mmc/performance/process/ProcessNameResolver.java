/*
 * Turns a record's stack traces into a short label for the first frame that belongs to this app's
 * process. resolve scans the first non-empty trace line by line. matchLine compares each line with
 * the process name, which is looked up once through ActivityManager and cached in static fields.
 * stripFrame then cuts the chosen line down to the text inside its parentheses.
 */
package oms.mmc.performance.process;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.util.List;

public final class ProcessNameResolver {
    private static String processName;
    /**
     * Set on the first lookup even if the name comes back null, so a failed lookup is not retried.
     */
    private static boolean processNameResolved;
    public static String resolve(Context context, PerformanceRecord elapsed) {
        String label = "";
        for (String stackTrace : elapsed.stackList) {
            if (!TextUtils.isEmpty(stackTrace)) {
                String[] stackLines = stackTrace.split("\n");
                for (String stackLine : stackLines) {
                    label = matchLine(context, stackLine);
                    if (label != null)
                        return label;
                }
                // When no line matches, the trace's first line is used instead, and the loop
                // stops, so later traces are never examined.
                label = stackLines[0];
                break;
            }
        }
        // Reached with an empty label when the list holds no non-empty trace, and stripFrame
        // returns that unchanged.
        return stripFrame(label);
    }
    private static String matchLine(Context context, String stackLine) {
        if (!processNameResolved) {
            processNameResolved = true;
            processName = getProcessName(context);
        }
        if (processName != null && stackLine.startsWith(processName)) {
            return stripFrame(stackLine);
        }
        return null;
    }
    private static String stripFrame(String str) {
        String label = str;
        // Example: a.b.C.run(C.java:42) becomes C.java:42. A line without both parentheses is
        // returned as is.
        int left = label.indexOf('(');
        int right = label.indexOf(')');
        if (left >= 0 && right >= 0) {
            label = label.substring(left + 1, right);
        }
        return label;
    }
    private static String getProcessName(Context ctx) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes != null && !processes.isEmpty()) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if ((info != null) && (info.pid == pid)) {
                    return info.processName;
                }
            }
        }
        // Null when no running process has this pid. matchLine then matches no line.
        return null;
    }
}
