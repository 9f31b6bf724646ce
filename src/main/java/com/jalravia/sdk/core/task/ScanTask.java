/*
 * Describes a scan event named "$Scan" and, unlike the other tasks here, overrides execute to
 * report itself directly. It passes the URL given to the Builder constructor, the task name and
 * the parameters as a JSON object to EventReporter. That URL is separate from the "$url" parameter
 * set by setUrl; only the constructor value becomes report's first argument.
 */
package com.jalravia.sdk.core.task;

import com.jalravia.sdk.core.EventReporter;
import com.jalravia.sdk.core.base.BaseTask;
import com.jalravia.sdk.core.context.AppContext;
import com.jalravia.sdk.core.context.SdkConfig;
import com.jalravia.sdk.core.log.SdkLogger;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 扫描任务
 */
public class ScanTask extends BaseTask {

    private String url;

    private ScanTask(LinkedHashMap<String, String> params, String url) {
        this.url = url;
        setTaskName("$Scan");
        for (Map.Entry<String, String> entry : params.entrySet()) {
            addParam(entry.getKey(), entry.getValue());
        }
        params.clear();
    }

    @Override
    public void execute() {
        // The parameter map is wrapped in a JSONObject here, so each string pair becomes one JSON
        // member.
        EventReporter.getInstance().report(url, getTaskName(),
                new JSONObject(getParams()));
    }

    /**
     * 建造者实现类
     */
    public static class Builder {
        private LinkedHashMap<String, String> params;
        private String url;

        public Builder(String url) {
            this.url = url;
            params = new LinkedHashMap<>();
        }

        /**
         * 设置链接URL
         *
         * @param url
         */
        public Builder setUrl(String url) {
            params.put("$url", url);
            return this;
        }

        /**
         * 设置标题
         *
         * @param title
         */
        public Builder setTitle(String title) {
            params.put("$title", title);
            return this;
        }

        /**
         * 设置扫描的时间参数
         *
         * @param scanTime
         */
        private Builder setScanTime(long scanTime) {
            params.put("$scan_time", String.valueOf(scanTime));
            return this;
        }

        /**
         * 添加扩展参数
         */
        public Builder addParam(String paramKey, String paramValue) {
            params.put(paramKey, paramValue);
            return this;
        }

        /**
         * 创建实现类
         */
        public ScanTask build() {
            // Logging needs both an initialised AppContext and the debug flag. If setTitle was
            // never called, the title in the message is null.
            if (AppContext.getInstance().getContext() != null && SdkConfig.getInstance().debug) {
                SdkLogger.getInstance().log("浏览事件：" + params.get("$title"));
            }
            return new ScanTask(params, url);
        }

        /**
         * With this constructor url stays null, and execute passes that null to report.
         */
        public Builder() {
            params = new LinkedHashMap<>();
        }
    }
}
