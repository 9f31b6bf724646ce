/*
 * Holds one timing measurement and its captured stack traces, and renders them as text. Callers
 * fill it through create, setTimes and setStack, and then call build, which copies the current
 * values into key = value lines. Afterwards toString returns those lines, a blank line, and one
 * line per stack entry. Time values changed after build do not appear in the time text.
 */
package oms.mmc.performance.process;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/*
time = <time>
thread-time = <thread-time>
time-start = <time-start>
time-end = <time-end>
*/
public class PerformanceRecord {

    private static final String STACK = "stack";
    private static final String TIME_END = "time-end";
    private static final String TIME_START = "time-start";
    private static final String THREAD_TIME = "thread-time";
    private static final String TIME = "time";
    public static final String NEW_INSTANCE_LABEL = "newInstance: ";
    private static final String SEPARATOR = " = ";
    public static final String NEWLINE = "\n";
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.CHINESE);
    public String name;
    public long elapsedTime;
    private long threadElapsedTime;
    public long startTime;
    public long endTime;
    public long threadStartTime;
    public ArrayList<String> stackList = new ArrayList<String>();
    private StringBuilder timeBuilder = new StringBuilder();
    public StringBuilder stackBuilder = new StringBuilder();

    public static PerformanceRecord create() {
        return new PerformanceRecord();
    }

    public PerformanceRecord build() {
        // Example: setTimes(1000, 1250, 500, 700) and then build gives the lines time = 250,
        // thread-time = 200, time-start = 1000 and time-end = 1250.
        timeBuilder.append(TIME).append(SEPARATOR).append(elapsedTime).append(NEWLINE);
        timeBuilder.append(THREAD_TIME).append(SEPARATOR).append(threadElapsedTime).append(NEWLINE);

        timeBuilder.append(TIME_START).append(SEPARATOR).append(startTime).append(NEWLINE);
        timeBuilder.append(TIME_END).append(SEPARATOR).append(endTime).append(NEWLINE);

        // With a null or empty list, stackBuilder keeps its current content, which starts empty.
        if (!(stackList == null || stackList.isEmpty())) {
            StringBuilder sb = new StringBuilder();
            for (String s : stackList) {
                sb.append(s).append(NEWLINE);
            }
            stackBuilder = sb;
        }
        return this;
    }

    @Override
    public String toString() {
        return timeBuilder.toString() + NEWLINE + stackBuilder.toString();
    }

    public PerformanceRecord setStack(ArrayList<String> stackList) {
        this.stackList = stackList;
        return this;
    }

    public PerformanceRecord setTimes(long startTime, long endTime, long nanoStartTime, long nanoEndTime) {
        // Both elapsed values are plain differences, so each pair must come from the same clock.
        // The second pair feeds thread-time.
        this.elapsedTime = endTime - startTime;
        this.threadElapsedTime = nanoEndTime - nanoStartTime;
        this.startTime = startTime;
        this.endTime = endTime;
        return this;
    }
}
