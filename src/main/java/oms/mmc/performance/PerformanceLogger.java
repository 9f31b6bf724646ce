/*
 * Collects app performance logs for crashes, startup time, ANRs and network calls as JSON objects
 * that share common device and app fields. It keeps them as one JSON array string in the default
 * MMKV store and sends them in a batch by HTTP PUT. The builders only create logs; addLog appends
 * one and starts a send once more than ten are stored. The uploading flag lets one request run at
 * a time, and on a 200 status only the entries that were sent are removed, so logs added meanwhile
 * survive.
 */
package oms.mmc.performance;

import android.os.Build;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.mmkv.MMKV;

import oms.mmc.helper.RandomUtils;
import oms.mmc.performance.upload.UploadUrl;
import oms.mmc.util.Md5Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

public class PerformanceLogger {

    /**
     * Created lazily by getInstance, with no locking.
     */
    private static PerformanceLogger instance;

    private final String logKey = "log_sp_key";

    /**
     * Set from the send until either callback runs; upload() returns early while it is set.
     */
    private boolean uploading = false;

    private PerformanceLogger() {

    }

    public static PerformanceLogger getInstance() {
        if (instance == null) {
            instance = new PerformanceLogger();
        }
        return instance;
    }

    /**
     * Fills the fields every log type shares; if a put fails, the error is printed and the partly
     * filled object is returned. The log_id is the MD5 of the current milliseconds joined with a
     * random long drawn with bounds 10000 and 99999, so logs built in the same millisecond can
     * still differ.
     */
    private JSONObject createBaseLog() {
        JSONObject log = new JSONObject();
        try {
            log.put("app_id", AppInfo.getInstance().getAppId());
            log.put("app_name", AppInfo.getInstance().getAppName());
            log.put("app_version", AppInfo.getInstance().getAppVersion());
            log.put("unique_id", AppInfo.getInstance().getUniqueId());
            log.put("sys", "Android");
            log.put("sys_version", Build.VERSION.RELEASE);
            log.put("equipment_brand", Build.BRAND);
            log.put("equipment_code", Build.MODEL);
            log.put("phone_operator", AppInfo.getInstance().getPhoneOperator());
            log.put("network", AppInfo.getInstance().getNetwork());
            log.put("channel", AppInfo.getInstance().getChannel());
            log.put("jailbreak", 0);
            log.put("log_time", System.currentTimeMillis());
            log.put("log_id", Md5Utils.md5(System.currentTimeMillis() + String.valueOf(RandomUtils.nextLong(10000L, 99999L))));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return log;
    }

    /**
     * Sends the whole stored array as {"data": [...]}. An empty array sends nothing and leaves the
     * flag clear, and unreadable stored text is printed and ignored.
     */
    public void upload() {
        if (uploading) return;
        String logsStr = getLogs();
        try {
            // The sent array is kept so that the success callback removes exactly these entries,
            // not whatever is stored when the reply arrives.
            final JSONArray logs = new JSONArray(logsStr);
            if (logs.length() > 0) {
                uploading = true;
                JSONObject object = new JSONObject();
                object.put("data", logs);
                OkGo.<String>put(UploadUrl.getUploadUrl())
                        .upJson(object)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                try {
                                    JSONObject resObj = new JSONObject(response.body());
                                    // Uploaded logs are removed only on status 200. Any other
                                    // status, or an error, keeps them for a later upload.
                                    if (resObj.getInt("status") == 200) {
                                        removeUploaded(logs);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // Cleared whether or not the reply parsed, so a malformed body
                                // does not block later uploads.
                                uploading = false;
                            }

                            @Override
                            public void onError(Response<String> response) {
                                uploading = false;
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The crash log of a throwable (see {@link #buildCrashLog}).
     */
    public JSONObject collect(Throwable throwable) {
        return buildCrashLog(throwable);
    }

    /**
     * Stores one log and sends the stored logs at once, as a crash must not wait for the batch.
     */
    public void upload(JSONObject log) {
        addLog(log);
        upload();
    }

    /**
     * How many logs wait to be sent, e.g. "3 logs pending".
     */
    public String getSummary() {
        try {
            return new JSONArray(getLogs()).length() + " logs pending";
        } catch (JSONException e) {
            // Stored text that cannot be read counts as zero.
            return "0 logs pending";
        }
    }

    public String getLogs() {
        MMKV kv = MMKV.defaultMMKV();
        // The default "[]" makes a store with no logs yet parse as an empty array.
        return kv.decodeString(logKey, "[]");
    }

    public JSONObject buildCrashLog(Throwable throwable) {
        JSONObject log = createBaseLog();
        try {
            JSONObject crashObj = new JSONObject();
            crashObj.put("crash_date", System.currentTimeMillis());
            // A throwable's toString() is its class name, then ": " and the message if there is
            // one, so the part before the first colon is the class name, e.g.
            // "java.lang.IllegalStateException: bad" gives "java.lang.IllegalStateException".
            String[] items = throwable.toString().split(":");
            if (items.length > 0) {
                crashObj.put("crash_name", items[0]);
            }
            crashObj.put("crash_reason", throwable.getLocalizedMessage());
            StringBuilder stack = new StringBuilder();
            // Each frame becomes one line "class_method(file)", e.g.
            // "com.example.Main_run(Main.java)"; line numbers are not included.
            for (int i = 0; i < throwable.getStackTrace().length; i++) {
                stack.append(throwable.getStackTrace()[i].getClassName());
                stack.append("_");
                stack.append(throwable.getStackTrace()[i].getMethodName());
                stack.append("(");
                stack.append(throwable.getStackTrace()[i].getFileName());
                stack.append(")\n");
            }
            crashObj.put("crash_stack", stack.toString());
            log.put("log_type", "crash");
            log.put("attr", crashObj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return log;
    }

    public JSONObject buildStartLog(long startTime) {
        JSONObject log = createBaseLog();
        try {
            JSONObject attrObj = new JSONObject();
            // The value passed in is stored unchanged as the duration, and load_array is always
            // sent empty here.
            attrObj.put("start_duration", startTime);
            JSONArray loadArray = new JSONArray();
            attrObj.put("load_array", loadArray);
            log.put("log_type", "start_time");
            log.put("attr", attrObj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return log;
    }

    public JSONObject buildAnrLog(long anrDuration, long anrStartDate, long anrEndDate, String anrStackInfo) {
        JSONObject log = createBaseLog();
        try {
            JSONObject attrObj = new JSONObject();
            // Values are stored as given, with no check that the end date follows the start or
            // that the duration matches them.
            attrObj.put("anr_duration", anrDuration);
            attrObj.put("anr_start_date", anrStartDate);
            attrObj.put("anr_end_date", anrEndDate);
            attrObj.put("anr_stack_info", anrStackInfo);
            log.put("log_type", "anr");
            log.put("attr", attrObj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return log;
    }

    public JSONObject buildNetworkLog(String host, String path, long start, long end, String method, long duration, long requestDataLength, long responseDataLength, int responseCode, String responseErrorBody) {
        JSONObject log = createBaseLog();
        try {
            JSONObject attrObj = new JSONObject();
            attrObj.put("network_host", host);
            attrObj.put("network_path", path);
            attrObj.put("network_start_date", start);
            attrObj.put("network_end_date", end);
            attrObj.put("network_request_method", method);
            attrObj.put("network_duration", duration);
            attrObj.put("network_request_data_length", requestDataLength);
            attrObj.put("network_response_data_length", responseDataLength);
            attrObj.put("network_response_code", responseCode);
            attrObj.put("network_response_error_body", responseErrorBody);
            log.put("log_type", "network");
            log.put("attr", attrObj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return log;
    }

    /**
     * Overwrites the whole stored array with this one.
     */
    public void saveLogs(JSONArray logs) {
        MMKV kv = MMKV.defaultMMKV();
        kv.encode(logKey, logs.toString());
    }

    public void addLog(JSONObject log) {
        JSONArray tempArray;
        String logsStr = getLogs();
        try {
            JSONArray logs = new JSONArray(logsStr);
            // With more than 100 stored logs they are dropped and the new log starts a fresh
            // array, e.g. 101 stored becomes 1, which bounds the stored size.
            if (logs.length() > 100) {
                tempArray = new JSONArray();
            } else {
                tempArray = logs;
            }
            tempArray.put(log);
            saveLogs(tempArray);
            // A send starts once the array passes ten, e.g. 10 stored plus this one makes 11;
            // while a send is already running, upload() returns without sending.
            if (tempArray.length() > 10) {
                upload();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Entries are matched by their JSON text, so a stored log is removed only if its text equals
     * one that was sent; logs added after the send began stay stored.
     */
    private void removeUploaded(JSONArray uploaded) {
        try {
            Set<String> sent = new HashSet<String>();
            for (int i = 0; i < uploaded.length(); i++) {
                sent.add(uploaded.get(i).toString());
            }
            JSONArray current = new JSONArray(getLogs());
            JSONArray remaining = new JSONArray();
            for (int i = 0; i < current.length(); i++) {
                if (!sent.contains(current.get(i).toString())) {
                    remaining.put(current.get(i));
                }
            }
            saveLogs(remaining);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void clear() {
        MMKV kv = MMKV.defaultMMKV();
        // Writes an empty array instead of removing the key, so getLogs returns "[]" afterwards.
        kv.encode(logKey, "[]");
    }
}
